/*
 * Converts an IDL sequence<short> (short[]) to the collection the server takes, an ARRAY of Short
 * in both dialects, and back from the ARRAY elements (Gen*) or the SQLShortSequence (9.2.0.1.0).
 */
package oracle.express.idl.ExpressOlapiModule;

import oracle.express.idl.sqlcommon.SQLShortSequence;
import oracle.express.idl.util.ShortHelper;
import oracle.sql.ARRAY;

public class ShortSequenceHelper
{
  private ShortSequenceHelper()
  {
  }

  public static ARRAY Java2SQL(short[] s)
  {
    return new ARRAY(toSQL(s));
  }

  public static ARRAY Java2SQL92010INARG(short[] s)
  {
    return new ARRAY(toSQL(s));
  }

  /** Reads the elements of an ARRAY out parameter, each a Short. */
  public static short[] SQL2Java(Object[] s)
  {
    short[] result = new short[s.length];
    for (int i = 0; i < s.length; i++) result[i] = ShortHelper.SQL2Java((Short)s[i]);
    return result;
  }

  public static short[] SQL2Java92010(SQLShortSequence s)
  {
    return SQL2Java(s.getArray());
  }

  private static Short[] toSQL(short[] s)
  {
    Short[] result = new Short[s.length];
    for (int i = 0; i < s.length; i++) result[i] = ShortHelper.Java2SQL(s[i]);
    return result;
  }
}
