/*
 * The compatibility wrapper a data provider gives as its default metadata provider: it hands
 * everything to its subordinate MDM metadata provider.
 */
package oracle.express.mdm;

import oracle.olapi.data.source.Source;
import oracle.olapi.metadata.MetadataProvider;

public class MdmMetadataProvider extends MetadataProvider
{
  private final oracle.olapi.metadata.mdm.MdmMetadataProvider m_Subordinate;

  public MdmMetadataProvider(oracle.olapi.metadata.mdm.MdmMetadataProvider subordinate)
  {
    m_Subordinate = subordinate;
  }

  public oracle.olapi.metadata.mdm.MdmMetadataProvider getSubordinate()
  {
    return m_Subordinate;
  }

  public String getID()
  {
    return m_Subordinate.getID();
  }

  public Source getSource(String uniqueID)
  {
    return m_Subordinate.getSource(uniqueID);
  }

  public void addSource(Source source)
  {
    m_Subordinate.addSource(source);
  }
}
