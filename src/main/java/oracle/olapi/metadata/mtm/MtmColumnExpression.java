/*
 * The values of one column, named by its name.
 */
package oracle.olapi.metadata.mtm;

public class MtmColumnExpression extends MtmValueExpression
{
  private final String m_ColumnName;

  public MtmColumnExpression(String columnName)
  {
    m_ColumnName = columnName;
  }

  public String getColumnName()
  {
    return m_ColumnName;
  }
}
