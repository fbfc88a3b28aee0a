/*
 * Turns the server's RemoteObjectClosedException object, in its Gen* form or its 9.2.0.1.0
 * SQL* form, into a RemoteObjectClosedException with the same message.
 */
package oracle.express.idl.ExpressModule;

import oracle.express.idl.jpubgen.GenRemoteObjectClosedException;
import oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException;

public class RemoteObjectClosedExceptionHelper
{
  private RemoteObjectClosedExceptionHelper()
  {
  }

  public static RemoteObjectClosedException SQL2Java(GenRemoteObjectClosedException e)
  {
    return new RemoteObjectClosedException(e.getMessage());
  }

  public static RemoteObjectClosedException SQL2Java92010(SQLRemoteObjectClosedException e)
  {
    return new RemoteObjectClosedException(e.getMessage());
  }
}
