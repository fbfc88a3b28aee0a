/*
 * The metadata provider of a data provider's MDM objects; it registers itself with the data
 * provider under its ID.
 */
package oracle.olapi.metadata.mdm;

import oracle.olapi.data.source.DataProvider;
import oracle.olapi.metadata.MetadataProvider;

public class MdmMetadataProvider extends MetadataProvider
{
  private static final String ID = "MDM";

  private final DataProvider m_DataProvider;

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
}
