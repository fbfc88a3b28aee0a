/*
 * Bean for the server object type of 9.2.0.1.0 servers that mirrors GenValueDefinitionStruct, the
 * form of a ValueDefinitionStruct.
 */
package oracle.express.idl.sqlcommon;

public class SQLValueDefinitionStruct
{
  private String id;
  private Short baseindex;
  private Short inputindex;

  public SQLValueDefinitionStruct()
  {
  }

  public String getId() { return id; }
  public void setId(String id) { this.id = id; }

  public Short getBaseindex() { return baseindex; }
  public void setBaseindex(Short baseindex) { this.baseindex = baseindex; }

  public Short getInputindex() { return inputindex; }
  public void setInputindex(Short inputindex) { this.inputindex = inputindex; }
}
