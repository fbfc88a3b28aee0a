/*
 * Turns the server's ExpressException object, in its Gen* form or its 9.2.0.1.0 SQL* form, into an
 * ExpressException with the same message and error descriptions.
 */
package oracle.express.idl.ExpressModule;

import oracle.express.idl.jpubgen.GenExpressException;
import oracle.express.idl.sqlcommon.SQLExpressException;

public class ExpressExceptionHelper
{
  private ExpressExceptionHelper()
  {
  }

  public static ExpressException SQL2Java(GenExpressException e)
  {
    return new ExpressException(e.getMessage(), toInts(e.getErrortypes()), e.getErrortexts());
  }

  public static ExpressException SQL2Java92010(SQLExpressException e)
  {
    return new ExpressException(e.getMessage(), toInts(e.getErrortypes()), e.getErrortexts());
  }

  private static int[] toInts(Integer[] a)
  {
    int[] result = new int[a.length];
    for (int i = 0; i < a.length; i++)
      result[i] = a[i].intValue();
    return result;
  }
}
