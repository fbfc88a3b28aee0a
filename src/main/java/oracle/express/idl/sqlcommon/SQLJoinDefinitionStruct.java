/*
 * Bean for the server object type of 9.2.0.1.0 servers that mirrors GenJoinDefinitionStruct, the
 * form of a JoinDefinitionStruct.
 */
package oracle.express.idl.sqlcommon;

/**
 * TypeMapHelper registers this class under SYS.SQLJOINDEFINITIONSTRUCT (SYS. plus its simple name
 * in capitals), so the driver builds instances of it for that server type. Every attribute is a
 * boxed wrapper and reads null until it is set.
 */
public class SQLJoinDefinitionStruct
{
  private String id;
  private Short baseindex;
  /**
   * This is a Short, the form ShortHelper.Java2SQL produces. ShortHelper.SQL2Java unboxes it, so
   * it throws a NullPointerException if the index was never set.
   */
  private Short joinedindex;
  private Short comparisonindex;
  private Integer comparisonrule;
  private Integer visible;

  public SQLJoinDefinitionStruct()
  {
  }

  public String getId() { return id; }
  public void setId(String id) { this.id = id; }

  public Short getBaseindex() { return baseindex; }
  public void setBaseindex(Short baseindex) { this.baseindex = baseindex; }

  public Short getJoinedindex() { return joinedindex; }
  public void setJoinedindex(Short joinedindex) { this.joinedindex = joinedindex; }

  public Short getComparisonindex() { return comparisonindex; }
  public void setComparisonindex(Short comparisonindex) { this.comparisonindex = comparisonindex; }

  public Integer getComparisonrule() { return comparisonrule; }
  public void setComparisonrule(Integer comparisonrule) { this.comparisonrule = comparisonrule; }

  public Integer getVisible() { return visible; }
  public void setVisible(Integer visible) { this.visible = visible; }
}
