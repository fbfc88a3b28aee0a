/*
 * Maps a level hierarchy to the table or view its values are read from.
 */
package oracle.olapi.metadata.mtm;

public class MtmLevelHierarchyMap extends MtmObject
{
  private final MtmTabularSource m_Table;

  public MtmLevelHierarchyMap(MtmTabularSource table)
  {
    m_Table = table;
  }

  public MtmTabularSource getTable()
  {
    return m_Table;
  }
}
