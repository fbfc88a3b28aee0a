/*
 * One version of metadata state kept by a MetadataStateManager, which stores and hands out clones.
 */
package oracle.olapi.transaction.metadataStateManager;

public interface MetadataState extends Cloneable
{
  Object clone();
}
