/*
 * JPub-style bean for the server object type (servers from 9.2.0.2 on) of a
 * DynamicDefinitionStruct.
 */
package oracle.express.idl.jpubgen;

public class GenDynamicDefinitionStruct
{
  private String id;
  private Short currentindex;

  public GenDynamicDefinitionStruct()
  {
  }

  public String getId() { return id; }
  public void setId(String id) { this.id = id; }

  public Short getCurrentindex() { return currentindex; }
  public void setCurrentindex(Short currentindex) { this.currentindex = currentindex; }
}
