/*
 * Reads an IDL sequence of wide strings out of a remote call: the elements of the
 * SYS.GENWSTRINGSEQUENCE array, or the 9.2.0.1.0 SYS.SQLWSTRINGSEQUENCE object.
 */
package oracle.express.idl.ExpressModule;

import oracle.express.idl.sqlcommon.SQLWstringSequence;
import oracle.express.idl.util.WstringHelper;

public class WstringSequenceHelper
{
  private WstringSequenceHelper()
  {
  }

  public static String[] SQL2Java(Object[] a)
  {
    String[] result = new String[a.length];
    for (int i = 0; i < a.length; i++)
      result[i] = WstringHelper.SQL2Java((String)a[i]);
    return result;
  }

  public static String[] SQL2Java92010(Object o)
  {
    return SQL2Java(((SQLWstringSequence)o).getArray());
  }
}
