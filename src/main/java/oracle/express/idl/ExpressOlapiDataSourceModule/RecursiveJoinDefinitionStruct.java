/*
 * A recursive join definition: its source ID, the indices of its base, joinee, comparison and
 * parent sources among the definitions sent, the comparison rule, the recursion flags and the
 * maximum number of iterations.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

public class RecursiveJoinDefinitionStruct
{
  public String id;
  public short baseIndex;
  public short joineeIndex;
  public short comparisonIndex;
  public short parentIndex;
  public ComparisonRuleEnum comparisonRule;
  public boolean parentsFirst;
  public boolean parentsRestrictedToBase;
  public boolean visible;
  public int maxIterations;

  public RecursiveJoinDefinitionStruct()
  {
  }

  public RecursiveJoinDefinitionStruct(String id, short baseIndex, short joineeIndex, short comparisonIndex, short parentIndex, ComparisonRuleEnum comparisonRule, boolean parentsFirst, boolean parentsRestrictedToBase, boolean visible, int maxIterations)
  {
    this.id = id;
    this.baseIndex = baseIndex;
    this.joineeIndex = joineeIndex;
    this.comparisonIndex = comparisonIndex;
    this.parentIndex = parentIndex;
    this.comparisonRule = comparisonRule;
    this.parentsFirst = parentsFirst;
    this.parentsRestrictedToBase = parentsRestrictedToBase;
    this.visible = visible;
    this.maxIterations = maxIterations;
  }
}
