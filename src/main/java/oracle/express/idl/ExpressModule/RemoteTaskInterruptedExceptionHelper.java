/*
 * Turns the server's RemoteTaskInterruptedException object, in its Gen* form or its 9.2.0.1.0
 * SQL* form, into a RemoteTaskInterruptedException with the same message.
 */
package oracle.express.idl.ExpressModule;

import oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept;
import oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept;

public class RemoteTaskInterruptedExceptionHelper
{
  private RemoteTaskInterruptedExceptionHelper()
  {
  }

  public static RemoteTaskInterruptedException SQL2Java(GenRemoteTaskInterruptedExcept e)
  {
    return new RemoteTaskInterruptedException(e.getMessage());
  }

  public static RemoteTaskInterruptedException SQL2Java92010(SQLRemoteTaskInterruptedExcept e)
  {
    return new RemoteTaskInterruptedException(e.getMessage());
  }
}
