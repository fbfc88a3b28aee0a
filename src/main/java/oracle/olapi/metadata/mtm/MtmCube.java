/*
 * A cube: the mapping of the measures that share its dimensions.
 */
package oracle.olapi.metadata.mtm;

public abstract class MtmCube extends MtmObject
{
}
