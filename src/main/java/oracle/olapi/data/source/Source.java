/*
 * A query or data-description node, made over the SourceDefinition that says what it is. It takes
 * its data provider from the definition and a new unique ID from that provider's
 * ExpressFundamentalIdProvider, and becomes the definition's source. A source backed by a metadata
 * object also carries its metadata provider and the object's persistent ID, and its metadata
 * provider can then find it by that ID.
 */
package oracle.olapi.data.source;

import oracle.olapi.data.cursor.SourceIdentifier;
import oracle.olapi.metadata.MetadataProvider;

public class Source implements SourceIdentifier
{
  private final SourceDefinition m_Definition;
  private final String m_ID;
  private final MetadataProvider m_MetadataProvider;
  private final String m_PersistentID;

  public Source(SourceDefinition definition)
  {
    this(definition, null, null);
  }

  public Source(SourceDefinition definition, MetadataProvider metadataProvider, String persistentID)
  {
    m_Definition = definition;
    m_ID = definition.getDataProvider().getFundamentalIdProvider().newSourceID();
    m_MetadataProvider = metadataProvider;
    m_PersistentID = persistentID;
    definition.setSource(this);
    if (metadataProvider != null)
      metadataProvider.addSource(this);
  }

  public SourceDefinition getDefinition()
  {
    return m_Definition;
  }

  public DataProvider getDataProvider()
  {
    return m_Definition.getDataProvider();
  }

  public String getID()
  {
    return m_ID;
  }

  /**
   * Null for a source that no metadata object backs.
   */
  public MetadataProvider getMetadataProvider()
  {
    return m_MetadataProvider;
  }

  /**
   * Null for a source that no metadata object backs.
   */
  public String getPersistentID()
  {
    return m_PersistentID;
  }
}
