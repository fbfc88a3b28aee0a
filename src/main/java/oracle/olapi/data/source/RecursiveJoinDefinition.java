/*
 * A join that also follows a parent relation through the joined source's hierarchy, up to a
 * maximum number of recursions, parents first or last, optionally keeping only parents in the
 * base. The comparison rule and visibility are those of JoinDefinition.
 */
package oracle.olapi.data.source;

public class RecursiveJoinDefinition extends JoinDefinition
{
  private final SourceDefinition m_Parent;
  private final boolean m_ParentsFirst;
  private final boolean m_ParentsRestrictedToBase;
  private final int m_MaxRecursions;

  public RecursiveJoinDefinition(DataProvider dataProvider, SourceDefinition base,
                                 SourceDefinition joined, SourceDefinition comparison,
                                 SourceDefinition parent, int comparisonRule,
                                 boolean parentsFirst, boolean parentsRestrictedToBase,
                                 boolean visible, int maxRecursions)
  {
    super(dataProvider, base, joined, comparison, comparisonRule, visible);
    m_Parent = parent;
    m_ParentsFirst = parentsFirst;
    m_ParentsRestrictedToBase = parentsRestrictedToBase;
    m_MaxRecursions = maxRecursions;
  }

  public SourceDefinition getParent()
  {
    return m_Parent;
  }

  public boolean isParentsFirst()
  {
    return m_ParentsFirst;
  }

  public boolean isParentsRestrictedToBase()
  {
    return m_ParentsRestrictedToBase;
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
