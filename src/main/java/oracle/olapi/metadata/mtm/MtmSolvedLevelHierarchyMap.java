/*
 * Maps a level hierarchy whose values, parents included, are read from one table or view; its ET
 * expression is the column of the hierarchy's values.
 */
package oracle.olapi.metadata.mtm;

public class MtmSolvedLevelHierarchyMap extends MtmLevelHierarchyMap
{
  private final MtmValueExpression m_ETExpression;

  public MtmSolvedLevelHierarchyMap(MtmTabularSource table, MtmValueExpression etExpression)
  {
    super(table);
    m_ETExpression = etExpression;
  }

  public MtmValueExpression getETExpression()
  {
    return m_ETExpression;
  }
}
