/*
 * The base source joined with another source, whose values are selected or ordered by a
 * comparison source. The comparison rule is 0 (select), 1 (ascending), 2 (descending) or 3
 * (remove); a visible join keeps the joined source's values as an output.
 */
package oracle.olapi.data.source;

public class JoinDefinition extends SourceDefinition
{
  private final SourceDefinition m_Base;
  private final SourceDefinition m_Joined;
  private final SourceDefinition m_Comparison;
  private final int m_ComparisonRule;
  private final boolean m_Visible;

  public JoinDefinition(DataProvider dataProvider, SourceDefinition base, SourceDefinition joined,
                        SourceDefinition comparison, int comparisonRule, boolean visible)
  {
    super(dataProvider);
    m_Base = base;
    m_Joined = joined;
    m_Comparison = comparison;
    m_ComparisonRule = comparisonRule;
    m_Visible = visible;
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

  public int getComparisonRule()
  {
    return m_ComparisonRule;
  }

  public boolean isVisible()
  {
    return m_Visible;
  }

  public Object acceptVisitor(DataDescriptorDefinitionVisitor visitor, Object context)
  {
    return visitor.visitJoinDefinition(this, context);
  }
}
