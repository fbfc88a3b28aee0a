/*
 * The base source with repeated values removed.
 */
package oracle.olapi.data.source;

public class DistinctDefinition extends SourceDefinition
{
  /**
   * The definition the distinct values come from; a visitor reaches it only through getBase, since
   * acceptVisitor does not descend into it.
   */
  private final SourceDefinition m_Base;

  public DistinctDefinition(DataProvider dataProvider, SourceDefinition base)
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
    return visitor.visitDistinctDefinition(this, context);
  }
}
