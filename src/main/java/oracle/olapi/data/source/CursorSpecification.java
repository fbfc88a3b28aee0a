/*
 * Says which source a cursor is to give the values of.
 */
package oracle.olapi.data.source;

public class CursorSpecification
{
  private final Source m_Source;

  public CursorSpecification(Source source)
  {
    m_Source = source;
  }

  public Source getSource()
  {
    return m_Source;
  }

  public Object acceptVisitor(CursorSpecificationVisitor visitor, Object context)
  {
    return visitor.visitCursorSpecification(this, context);
  }
}
