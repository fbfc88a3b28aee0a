/*
 * Converts an IDL short to and from its server attribute form, a Short.
 */
package oracle.express.idl.util;

public class ShortHelper
{
  private ShortHelper()
  {
  }

  public static Short Java2SQL(short s)
  {
    return Short.valueOf(s);
  }

  public static short SQL2Java(Short s)
  {
    return s.shortValue();
  }
}
