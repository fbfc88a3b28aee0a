/*
 * One block of fetched cursor data: its values, in the order the server gave them.
 */
package oracle.express.olapi.data;

public class CursorBlock
{
  private final Object[] m_Values;

  public CursorBlock(Object[] values)
  {
    m_Values = values;
  }

  public Object[] getValues()
  {
    return m_Values;
  }
}
