/*
 * An out-parameter: the number of cursor structures a factory created.
 */
package oracle.express.olapi.data;

public class CountHolder
{
  private int m_Count;

  public int getCount()
  {
    return m_Count;
  }

  public void setCount(int count)
  {
    m_Count = count;
  }
}
