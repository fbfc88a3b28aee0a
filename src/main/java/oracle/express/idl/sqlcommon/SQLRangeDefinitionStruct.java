/*
 * Bean for the server object type of 9.2.0.1.0 servers that mirrors GenRangeDefinitionStruct, the
 * form of a RangeDefinitionStruct.
 */
package oracle.express.idl.sqlcommon;

public class SQLRangeDefinitionStruct
{
  private String id;
  private Short bottomindex;
  private Short topindex;

  public SQLRangeDefinitionStruct()
  {
  }

  public String getId() { return id; }
  public void setId(String id) { this.id = id; }

  public Short getBottomindex() { return bottomindex; }
  public void setBottomindex(Short bottomindex) { this.bottomindex = bottomindex; }

  public Short getTopindex() { return topindex; }
  public void setTopindex(Short topindex) { this.topindex = topindex; }
}
