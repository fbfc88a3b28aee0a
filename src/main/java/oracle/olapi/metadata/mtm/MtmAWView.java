/*
 * A view over an analytic workspace; its row-to-cell column, when it has one, tells the cell of
 * the workspace each row stands for.
 */
package oracle.olapi.metadata.mtm;

public class MtmAWView extends MtmTableOrView
{
  private final MtmColumnExpression m_RowToCellExpression;

  public MtmAWView(String name, MtmColumnExpression rowToCellExpression)
  {
    super(name);
    m_RowToCellExpression = rowToCellExpression;
  }

  /**
   * Null for a view without a row-to-cell column.
   */
  public MtmColumnExpression getRowToCellExpression()
  {
    return m_RowToCellExpression;
  }
}
