/*
 * The positions of the base source's values.
 */
package oracle.olapi.data.source;

/**
 * Stores the base definition it is given and, when visited, passes itself to
 * visitPositionDefinition, returning whatever that call returns.
 */
public class PositionDefinition extends SourceDefinition
{
  private final SourceDefinition m_Base;

  public PositionDefinition(DataProvider dataProvider, SourceDefinition base)
  {
    super(dataProvider);
    m_Base = base;
  }

  public SourceDefinition getBase()
  {
    return m_Base;
  }

  public Object acceptVisitor(DataDescriptorDefinitionVisitor visitor, Object context)
  {
    return visitor.visitPositionDefinition(this, context);
  }
}
