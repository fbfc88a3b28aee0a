/*
 * Gives a data provider's Sources their IDs: each call a new one, unique within the provider.
 */
package oracle.express.olapi.data.full;

public class ExpressFundamentalIdProvider
{
  private int m_LastID = 0;

  public ExpressFundamentalIdProvider()
  {
  }

  public synchronized String newSourceID()
  {
    m_LastID++;
    return "S" + m_LastID;
  }
}
