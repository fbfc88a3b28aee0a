/*
 * Turns the server's RemoteSpecificationUpdateNeededException object, in its Gen* form or its
 * 9.2.0.1.0 SQL* form, into a RemoteSpecificationUpdateNeededException with the same message.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.jpubgen.GenRemoteSpecificationUpdateNe;
import oracle.express.idl.sqlcommon.SQLRemoteSpecificationUpdateNe;

public class RemoteSpecificationUpdateNeededExceptionHelper
{
  private RemoteSpecificationUpdateNeededExceptionHelper()
  {
  }

  public static RemoteSpecificationUpdateNeededException SQL2Java(GenRemoteSpecificationUpdateNe e)
  {
    return new RemoteSpecificationUpdateNeededException(e.getMessage());
  }

  public static RemoteSpecificationUpdateNeededException SQL2Java92010(SQLRemoteSpecificationUpdateNe e)
  {
    return new RemoteSpecificationUpdateNeededException(e.getMessage());
  }
}
