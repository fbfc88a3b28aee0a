/*
 * An expression given as text, which the server evaluates.
 */
package oracle.olapi.metadata.mtm;

public class MtmCustomExpression extends MtmValueExpression
{
  private final String m_Expression;

  public MtmCustomExpression(String expression)
  {
    m_Expression = expression;
  }

  public String getExpression()
  {
    return m_Expression;
  }
}
