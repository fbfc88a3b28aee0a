/*
 * The values of the base source's values, where those are sources themselves.
 */
package oracle.olapi.data.source;

public class ExtractDefinition extends SourceDefinition
{
  private final SourceDefinition m_Base;

  public ExtractDefinition(DataProvider dataProvider, SourceDefinition base)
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
    return visitor.visitExtractDefinition(this, context);
  }
}
