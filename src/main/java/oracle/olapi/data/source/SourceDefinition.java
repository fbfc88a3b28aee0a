/*
 * Says what a Source is. Each kind of definition takes its parts in its constructor and hands
 * itself to the matching visitXxx method of a DataDescriptorDefinitionVisitor. The Source made
 * over a definition becomes its source.
 */
package oracle.olapi.data.source;

public abstract class SourceDefinition
{
  private final DataProvider m_DataProvider;
  private Source m_Source;

  protected SourceDefinition(DataProvider dataProvider)
  {
    m_DataProvider = dataProvider;
  }

  public DataProvider getDataProvider()
  {
    return m_DataProvider;
  }

  public Source getSource()
  {
    return m_Source;
  }

  void setSource(Source source)
  {
    m_Source = source;
  }

  public abstract Object acceptVisitor(DataDescriptorDefinitionVisitor visitor, Object context);
}
