/*
 * A mapping object: it says where the values of metadata objects are stored.
 */
package oracle.olapi.metadata.mtm;

public abstract class MtmObject
{
}
