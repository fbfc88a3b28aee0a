/*
 * Converts a wide string to and from its server attribute form; JDBC strings are already wide, so
 * both directions hand the string on unchanged.
 */
package oracle.express.idl.util;

public class WstringHelper
{
  private WstringHelper()
  {
  }

  public static String Java2SQL(String s)
  {
    return s;
  }

  public static String SQL2Java(String s)
  {
    return s;
  }
}
