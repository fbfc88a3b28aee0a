/*
 * Turns the server's RemoteAPIVersionMismatchException object, in its Gen* form or its
 * 9.2.0.1.0 SQL* form, into a RemoteAPIVersionMismatchException with the same message.
 */
package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.jpubgen.GenRemoteAPIVersionMismatchExc;
import oracle.express.idl.sqlcommon.SQLRemoteAPIVersionMismatchExc;

public class RemoteAPIVersionMismatchExceptionHelper
{
  private RemoteAPIVersionMismatchExceptionHelper()
  {
  }

  public static RemoteAPIVersionMismatchException SQL2Java(GenRemoteAPIVersionMismatchExc e)
  {
    return new RemoteAPIVersionMismatchException(e.getMessage());
  }

  public static RemoteAPIVersionMismatchException SQL2Java92010(SQLRemoteAPIVersionMismatchExc e)
  {
    return new RemoteAPIVersionMismatchException(e.getMessage());
  }
}
