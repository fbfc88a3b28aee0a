/*
 * JPub-style bean for the server object type (servers from 9.2.0.2 on) of a
 * RecursiveJoinDefinitionStruct (name truncated to 30 characters by JPub); the rule is the enum's
 * value(), the flags are 1 or 0.
 */
package oracle.express.idl.jpubgen;

/**
 * Bean without logic; every field is boxed and starts null, so an unset index or flag reads as
 * null, not 0, and unboxing it throws NullPointerException.
 */
public class GenRecursiveJoinDefinitionStru
{
  private String id;
  /**
   * Index fields are Short, so each value must lie within -32768 to 32767.
   */
  private Short baseindex;
  private Short joineeindex;
  private Short comparisonindex;
  private Short parentindex;
  /**
   * Integer code for the comparison rule; nothing here checks that it is a valid rule value.
   */
  private Integer comparisonrule;
  /**
   * The setter stores any Integer unchanged, so keeping these flag fields to the 1-or-0 form falls
   * to the caller.
   */
  private Integer parentsfirst;
  private Integer parentsrestrictedtobase;
  private Integer visible;
  /**
   * Integer, unlike the Short index fields, so it can hold counts past 32767.
   */
  private Integer maxiterations;

  /**
   * Creates an empty bean whose fields all stay null until set.
   */
  public GenRecursiveJoinDefinitionStru()
  {
  }

  public String getId() { return id; }
  public void setId(String id) { this.id = id; }

  public Short getBaseindex() { return baseindex; }
  public void setBaseindex(Short baseindex) { this.baseindex = baseindex; }

  public Short getJoineeindex() { return joineeindex; }
  public void setJoineeindex(Short joineeindex) { this.joineeindex = joineeindex; }

  public Short getComparisonindex() { return comparisonindex; }
  public void setComparisonindex(Short comparisonindex) { this.comparisonindex = comparisonindex; }

  public Short getParentindex() { return parentindex; }
  public void setParentindex(Short parentindex) { this.parentindex = parentindex; }

  public Integer getComparisonrule() { return comparisonrule; }
  public void setComparisonrule(Integer comparisonrule) { this.comparisonrule = comparisonrule; }

  public Integer getParentsfirst() { return parentsfirst; }
  public void setParentsfirst(Integer parentsfirst) { this.parentsfirst = parentsfirst; }

  public Integer getParentsrestrictedtobase() { return parentsrestrictedtobase; }
  public void setParentsrestrictedtobase(Integer parentsrestrictedtobase) { this.parentsrestrictedtobase = parentsrestrictedtobase; }

  public Integer getVisible() { return visible; }
  public void setVisible(Integer visible) { this.visible = visible; }

  public Integer getMaxiterations() { return maxiterations; }
  public void setMaxiterations(Integer maxiterations) { this.maxiterations = maxiterations; }
}
