/*
 * Converts a string argument to the form a remote call binds with setString; the two are the same.
 */
package oracle.express.idl.util;

public class StringHelper
{
  private StringHelper()
  {
  }

  public static String Java2SQL(String s)
  {
    return s;
  }
}
