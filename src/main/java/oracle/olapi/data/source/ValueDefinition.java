/*
 * The values of the base source for each value of an input source.
 */
package oracle.olapi.data.source;

public class ValueDefinition extends SourceDefinition
{
  private final SourceDefinition m_Base;
  private final SourceDefinition m_Input;

  public ValueDefinition(DataProvider dataProvider, SourceDefinition base, SourceDefinition input)
  {
    super(dataProvider);
    m_Base = base;
    m_Input = input;
  }

  public SourceDefinition getBase()
  {
    return m_Base;
  }

  public SourceDefinition getInput()
  {
    return m_Input;
  }

  public Object acceptVisitor(DataDescriptorDefinitionVisitor visitor, Object context)
  {
    return visitor.visitValueDefinition(this, context);
  }
}
