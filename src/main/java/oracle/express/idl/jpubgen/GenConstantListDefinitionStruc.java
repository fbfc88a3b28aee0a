/*
 * JPub-style bean for the server object type (servers from 9.2.0.2 on) of a
 * ConstantListDefinitionStruct (name truncated to 30 characters by JPub).
 */
package oracle.express.idl.jpubgen;

public class GenConstantListDefinitionStruc
{
  private String id;
  private GenConstantListValuesUnion values;

  public GenConstantListDefinitionStruc()
  {
  }

  public String getId() { return id; }
  public void setId(String id) { this.id = id; }

  public GenConstantListValuesUnion getValues() { return values; }
  public void setValues(GenConstantListValuesUnion values) { this.values = values; }
}
