/*
 * JPub-style bean for the server object type (servers from 9.2.0.2 on) of a
 * MetadataDefinitionStruct (hidden and metadata-property definitions).
 */
package oracle.express.idl.jpubgen;

public class GenMetadataDefinitionStruct
{
  private String id;
  private String metadataproviderid;
  private String persistentid;

  public GenMetadataDefinitionStruct()
  {
  }

  public String getId() { return id; }
  public void setId(String id) { this.id = id; }

  public String getMetadataproviderid() { return metadataproviderid; }
  public void setMetadataproviderid(String metadataproviderid) { this.metadataproviderid = metadataproviderid; }

  public String getPersistentid() { return persistentid; }
  public void setPersistentid(String persistentid) { this.persistentid = persistentid; }
}
