/*
 * A base cube whose values, aggregates included, are read from one table or view.
 */
package oracle.olapi.metadata.mtm;

public class MtmSolvedCube extends MtmBaseCube
{
  private final MtmTabularSource m_Table;

  public MtmSolvedCube(MtmTabularSource table)
  {
    m_Table = table;
  }

  public MtmTabularSource getTable()
  {
    return m_Table;
  }
}
