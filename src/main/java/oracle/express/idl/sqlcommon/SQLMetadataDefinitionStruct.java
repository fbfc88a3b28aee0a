/*
 * Bean for the server object type of 9.2.0.1.0 servers that mirrors GenMetadataDefinitionStruct,
 * the form of a MetadataDefinitionStruct.
 */
package oracle.express.idl.sqlcommon;

public class SQLMetadataDefinitionStruct
{
  private String id;
  private String metadataproviderid;
  private String persistentid;

  public SQLMetadataDefinitionStruct()
  {
  }

  public String getId() { return id; }
  public void setId(String id) { this.id = id; }

  public String getMetadataproviderid() { return metadataproviderid; }
  public void setMetadataproviderid(String metadataproviderid) { this.metadataproviderid = metadataproviderid; }

  public String getPersistentid() { return persistentid; }
  public void setPersistentid(String persistentid) { this.persistentid = persistentid; }
}
