/*
 * A join that also follows a parent relation through the joined source's hierarchy, up to a
 * maximum number of recursions, parents first or last, optionally keeping only parents in the
 * base. The comparison rule and visibility are those of JoinDefinition.
 */
package oracle.olapi.data.source;

public class RecursiveJoinDefinition extends SourceDefinition
{
  private final SourceDefinition m_Base;
  private final SourceDefinition m_Joined;
  private final SourceDefinition m_Comparison;
  private final SourceDefinition m_Parent;
  private final int m_ComparisonRule;
  private final boolean m_ParentsFirst;
  private final boolean m_ParentsRestrictedToBase;
  private final boolean m_Visible;
  private final int m_MaxRecursions;

  public RecursiveJoinDefinition(DataProvider dataProvider, SourceDefinition base,
                                 SourceDefinition joined, SourceDefinition comparison,
                                 SourceDefinition parent, int comparisonRule,
                                 boolean parentsFirst, boolean parentsRestrictedToBase,
                                 boolean visible, int maxRecursions)
  {
    super(dataProvider);
    m_Base = base;
    m_Joined = joined;
    m_Comparison = comparison;
    m_Parent = parent;
    m_ComparisonRule = comparisonRule;
    m_ParentsFirst = parentsFirst;
    m_ParentsRestrictedToBase = parentsRestrictedToBase;
    m_Visible = visible;
    m_MaxRecursions = maxRecursions;
  }

  public SourceDefinition getBase()
  {
    return m_Base;
  }

  public SourceDefinition getJoined()
  {
    return m_Joined;
  }

  public SourceDefinition getComparison()
  {
    return m_Comparison;
  }

  public SourceDefinition getParent()
  {
    return m_Parent;
  }

  public int getComparisonRule()
  {
    return m_ComparisonRule;
  }

  public boolean isParentsFirst()
  {
    return m_ParentsFirst;
  }

  public boolean isParentsRestrictedToBase()
  {
    return m_ParentsRestrictedToBase;
  }

  public boolean isVisible()
  {
    return m_Visible;
  }

  public int getMaxRecursions()
  {
    return m_MaxRecursions;
  }

  public Object acceptVisitor(DataDescriptorDefinitionVisitor visitor, Object context)
  {
    return visitor.visitRecursiveJoinDefinition(this, context);
  }
}
