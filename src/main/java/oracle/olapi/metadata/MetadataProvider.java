/*
 * Gives the metadata objects of a data provider. Each Source made with a metadata provider is
 * registered with it, so the provider finds the source again by its persistent ID.
 */
package oracle.olapi.metadata;

import java.util.HashMap;

import oracle.olapi.data.source.Source;

public abstract class MetadataProvider
{
  private final HashMap m_Sources = new HashMap();

  public abstract String getID();

  /**
   * Null when no source with that persistent ID was made with this provider.
   */
  public synchronized Source getSource(String uniqueID)
  {
    return (Source)m_Sources.get(uniqueID);
  }

  public synchronized void addSource(Source source)
  {
    m_Sources.put(source.getPersistentID(), source);
  }
}
