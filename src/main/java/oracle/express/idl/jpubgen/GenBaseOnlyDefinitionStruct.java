/*
 * JPub-style bean for the server object type (servers from 9.2.0.2 on) of a
 * BaseOnlyDefinitionStruct (alias, distinct, extract and position definitions).
 */
package oracle.express.idl.jpubgen;

public class GenBaseOnlyDefinitionStruct
{
  private String id;
  private Short baseindex;

  public GenBaseOnlyDefinitionStruct()
  {
  }

  public String getId() { return id; }
  public void setId(String id) { this.id = id; }

  public Short getBaseindex() { return baseindex; }
  public void setBaseindex(Short baseindex) { this.baseindex = baseindex; }
}
