/*
 * The metadata provider of a data provider's MDM objects; it registers itself with the data
 * provider under its ID. Its one custom object factory makes the custom expressions and measures
 * asked of it.
 */
package oracle.olapi.metadata.mdm;

import oracle.olapi.data.source.DataProvider;
import oracle.olapi.metadata.MetadataProvider;

public class MdmMetadataProvider extends MetadataProvider
{
  private static final String ID = "MDM";

  private final DataProvider m_DataProvider;
  private final MdmCustomObjectFactory m_CustomObjectFactory = new MdmCustomObjectFactory(this);

  public MdmMetadataProvider(DataProvider dataProvider)
  {
    m_DataProvider = dataProvider;
    dataProvider.addMetadataProvider(this);
  }

  public String getID()
  {
    return ID;
  }

  public DataProvider getDataProvider()
  {
    return m_DataProvider;
  }

  public MdmCustomObjectFactory getMdmCustomObjectFactory()
  {
    return m_CustomObjectFactory;
  }
}
