/*
 * Bean for the server object type of 9.2.0.1.0 servers that mirrors GenConstantListDefinitionStruc,
 * the form of a ConstantListDefinitionStruct.
 */
package oracle.express.idl.sqlcommon;

public class SQLConstantListDefinitionStruc
{
  private String id;
  private SQLConstantListValuesUnion values;

  public SQLConstantListDefinitionStruc()
  {
  }

  public String getId() { return id; }
  public void setId(String id) { this.id = id; }

  public SQLConstantListValuesUnion getValues() { return values; }
  public void setValues(SQLConstantListValuesUnion values) { this.values = values; }
}
