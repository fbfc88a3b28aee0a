/*
 * Turns the server's RemoteAuthenticationException object, in its Gen* form or its
 * 9.2.0.1.0 SQL* form, into a RemoteAuthenticationException with the same message.
 */
package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.jpubgen.GenRemoteAuthenticationExcepti;
import oracle.express.idl.sqlcommon.SQLRemoteAuthenticationExcepti;

public class RemoteAuthenticationExceptionHelper
{
  private RemoteAuthenticationExceptionHelper()
  {
  }

  public static RemoteAuthenticationException SQL2Java(GenRemoteAuthenticationExcepti e)
  {
    return new RemoteAuthenticationException(e.getMessage());
  }

  public static RemoteAuthenticationException SQL2Java92010(SQLRemoteAuthenticationExcepti e)
  {
    return new RemoteAuthenticationException(e.getMessage());
  }
}
