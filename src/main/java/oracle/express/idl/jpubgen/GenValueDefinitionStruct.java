/*
 * JPub-style bean for the server object type (servers from 9.2.0.2 on) of a ValueDefinitionStruct.
 */
package oracle.express.idl.jpubgen;

public class GenValueDefinitionStruct
{
  private String id;
  private Short baseindex;
  private Short inputindex;

  public GenValueDefinitionStruct()
  {
  }

  public String getId() { return id; }
  public void setId(String id) { this.id = id; }

  public Short getBaseindex() { return baseindex; }
  public void setBaseindex(Short baseindex) { this.baseindex = baseindex; }

  public Short getInputindex() { return inputindex; }
  public void setInputindex(Short inputindex) { this.inputindex = inputindex; }
}
