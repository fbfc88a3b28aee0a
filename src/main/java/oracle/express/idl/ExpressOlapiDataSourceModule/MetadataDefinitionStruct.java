/*
 * A definition of a metadata source (hidden or metadata property): its source ID, the ID of its
 * metadata provider and its persistent ID.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

public class MetadataDefinitionStruct
{
  public String id;
  public String metadataProviderId;
  public String persistentId;

  public MetadataDefinitionStruct()
  {
  }

  public MetadataDefinitionStruct(String id, String metadataProviderId, String persistentId)
  {
    this.id = id;
    this.metadataProviderId = metadataProviderId;
    this.persistentId = persistentId;
  }
}
