/*
 * Bean for the server object type of 9.2.0.1.0 servers that mirrors GenBaseOnlyDefinitionStruct,
 * the form of a BaseOnlyDefinitionStruct.
 */
package oracle.express.idl.sqlcommon;

public class SQLBaseOnlyDefinitionStruct
{
  private String id;
  private Short baseindex;

  public SQLBaseOnlyDefinitionStruct()
  {
  }

  public String getId() { return id; }
  public void setId(String id) { this.id = id; }

  public Short getBaseindex() { return baseindex; }
  public void setBaseindex(Short baseindex) { this.baseindex = baseindex; }
}
