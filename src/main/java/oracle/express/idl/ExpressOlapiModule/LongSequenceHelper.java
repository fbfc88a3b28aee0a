/*
 * Converts an IDL sequence<long> (int[] in Java) to the collection the server takes, an ARRAY of
 * Integer in both dialects.
 */
package oracle.express.idl.ExpressOlapiModule;

import oracle.express.idl.util.IntegerHelper;
import oracle.sql.ARRAY;

public class LongSequenceHelper
{
  private LongSequenceHelper()
  {
  }

  public static ARRAY Java2SQL(int[] s)
  {
    return new ARRAY(toSQL(s));
  }

  public static ARRAY Java2SQL92010INARG(int[] s)
  {
    return new ARRAY(toSQL(s));
  }

  private static Integer[] toSQL(int[] s)
  {
    Integer[] result = new Integer[s.length];
    for (int i = 0; i < s.length; i++) result[i] = IntegerHelper.Java2SQL(s[i]);
    return result;
  }
}
