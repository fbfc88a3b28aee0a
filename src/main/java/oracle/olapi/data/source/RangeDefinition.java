/*
 * The values from a bottom position to a top position, each given by a source.
 */
package oracle.olapi.data.source;

public class RangeDefinition extends SourceDefinition
{
  private final SourceDefinition m_Bottom;
  private final SourceDefinition m_Top;

  public RangeDefinition(DataProvider dataProvider, SourceDefinition bottom, SourceDefinition top)
  {
    super(dataProvider);
    m_Bottom = bottom;
    m_Top = top;
  }

  public SourceDefinition getBottom()
  {
    return m_Bottom;
  }

  public SourceDefinition getTop()
  {
    return m_Top;
  }

  public Object acceptVisitor(DataDescriptorDefinitionVisitor visitor, Object context)
  {
    return visitor.visitRangeDefinition(this, context);
  }
}
