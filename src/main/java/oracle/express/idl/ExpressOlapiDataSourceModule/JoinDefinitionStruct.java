/*
 * A join definition: its source ID, the indices of its base, joined and comparison sources among
 * the definitions sent, the comparison rule and whether the joined source stays visible.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

public class JoinDefinitionStruct
{
  public String id;
  public short baseIndex;
  public short joinedIndex;
  public short comparisonIndex;
  public ComparisonRuleEnum comparisonRule;
  public boolean visible;

  public JoinDefinitionStruct()
  {
  }

  public JoinDefinitionStruct(String id, short baseIndex, short joinedIndex, short comparisonIndex, ComparisonRuleEnum comparisonRule, boolean visible)
  {
    this.id = id;
    this.baseIndex = baseIndex;
    this.joinedIndex = joinedIndex;
    this.comparisonIndex = comparisonIndex;
    this.comparisonRule = comparisonRule;
    this.visible = visible;
  }
}
