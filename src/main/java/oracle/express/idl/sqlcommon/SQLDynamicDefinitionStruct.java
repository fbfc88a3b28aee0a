/*
 * Bean for the server object type of 9.2.0.1.0 servers that mirrors GenDynamicDefinitionStruct, the
 * form of a DynamicDefinitionStruct.
 */
package oracle.express.idl.sqlcommon;

public class SQLDynamicDefinitionStruct
{
  private String id;
  private Short currentindex;

  public SQLDynamicDefinitionStruct()
  {
  }

  public String getId() { return id; }
  public void setId(String id) { this.id = id; }

  public Short getCurrentindex() { return currentindex; }
  public void setCurrentindex(Short currentindex) { this.currentindex = currentindex; }
}
