/*
 * The start of a logged operation; OlapiLog.createEndEvent closes it with the time it took.
 */
package oracle.olapi.log;

public final class LogStartEvent
{
  private final String m_Message;
  private final long m_StartTime;

  public LogStartEvent(String message, long startTime)
  {
    m_Message = message;
    m_StartTime = startTime;
  }

  public String getMessage()
  {
    return m_Message;
  }

  public long getStartTime()
  {
    return m_StartTime;
  }

  public String toString()
  {
    return m_Message;
  }
}
