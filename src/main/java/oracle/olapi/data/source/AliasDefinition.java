/*
 * Another name for the base source: the same values under a source of its own.
 */
package oracle.olapi.data.source;

public class AliasDefinition extends SourceDefinition
{
  private final SourceDefinition m_Base;

  public AliasDefinition(DataProvider dataProvider, SourceDefinition base)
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
    return visitor.visitAliasDefinition(this, context);
  }
}
