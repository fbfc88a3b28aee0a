/*
 * JPub-style bean for the server object type (servers from 9.2.0.2 on) of a RangeDefinitionStruct.
 */
package oracle.express.idl.jpubgen;

public class GenRangeDefinitionStruct
{
  private String id;
  private Short bottomindex;
  private Short topindex;

  public GenRangeDefinitionStruct()
  {
  }

  public String getId() { return id; }
  public void setId(String id) { this.id = id; }

  public Short getBottomindex() { return bottomindex; }
  public void setBottomindex(Short bottomindex) { this.bottomindex = bottomindex; }

  public Short getTopindex() { return topindex; }
  public void setTopindex(Short topindex) { this.topindex = topindex; }
}
