/*
 * The API's log. Nothing is printed unless the system property oracle.olapi.log is "true"; then
 * each message goes to standard error. Start events bracket an operation and their end events
 * carry the elapsed milliseconds. Levels are accepted but not used to filter.
 */
package oracle.olapi.log;

public final class OlapiLog
{
  private static boolean s_On = Boolean.getBoolean("oracle.olapi.log");

  private OlapiLog()
  {
  }

  /**
   * Reads the system property again.
   */
  public static void init()
  {
    s_On = Boolean.getBoolean("oracle.olapi.log");
  }

  /**
   * Logs a single message at once.
   */
  public static void createEvent(int level, String message)
  {
    addMessage(message);
  }

  public static LogStartEvent createStartEvent(int level, String message)
  {
    return new LogStartEvent(message, System.currentTimeMillis());
  }

  public static String createEndEvent(LogStartEvent start)
  {
    return createEndEvent(start, "end of " + start.getMessage());
  }

  public static String createEndEvent(LogStartEvent start, String message)
  {
    return message + " (" + (System.currentTimeMillis() - start.getStartTime()) + " ms)";
  }

  /**
   * Prints a start event or an end event.
   */
  public static void addMessage(Object message)
  {
    if (s_On)
      System.err.println(message);
  }
}
