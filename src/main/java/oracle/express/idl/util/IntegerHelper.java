/*
 * Converts an IDL long (a Java int) to and from its server attribute form, an Integer.
 */
package oracle.express.idl.util;

public class IntegerHelper
{
  private IntegerHelper()
  {
  }

  public static Integer Java2SQL(int i)
  {
    return Integer.valueOf(i);
  }

  public static int SQL2Java(Integer i)
  {
    return i.intValue();
  }
}
