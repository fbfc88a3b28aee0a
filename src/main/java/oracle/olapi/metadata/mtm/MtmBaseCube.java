/*
 * A cube that holds the values of one partition.
 */
package oracle.olapi.metadata.mtm;

public abstract class MtmBaseCube extends MtmCube
{
}
