/*
 * Converts an IDL sequence<long long> (long[]) to the collection the server takes, an ARRAY of
 * Long in both dialects.
 */
package oracle.express.idl.ExpressOlapiModule;

import oracle.sql.ARRAY;

public class LongLongSequenceHelper
{
  private LongLongSequenceHelper()
  {
  }

  public static ARRAY Java2SQL(long[] s)
  {
    return new ARRAY(toSQL(s));
  }

  public static ARRAY Java2SQL92010INARG(long[] s)
  {
    return new ARRAY(toSQL(s));
  }

  private static Long[] toSQL(long[] s)
  {
    Long[] result = new Long[s.length];
    for (int i = 0; i < s.length; i++) result[i] = Long.valueOf(s[i]);
    return result;
  }
}
