/*
 * Converts a boolean to and from its server attribute form, an Integer that is 1 for true and 0
 * for false.
 */
package oracle.express.idl.util;

public class BooleanHelper
{
  private BooleanHelper()
  {
  }

  public static Integer Java2SQL(boolean b)
  {
    return Integer.valueOf(b ? 1 : 0);
  }

  public static boolean SQL2Java(Integer i)
  {
    return i.intValue() != 0;
  }
}
