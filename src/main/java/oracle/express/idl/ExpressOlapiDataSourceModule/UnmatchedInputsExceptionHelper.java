/*
 * Turns the server's UnmatchedInputsException object, in its Gen* form or its 9.2.0.1.0 SQL*
 * form, into an UnmatchedInputsException with the same message and source IDs.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.jpubgen.GenUnmatchedInputsException;
import oracle.express.idl.sqlcommon.SQLUnmatchedInputsException;

public class UnmatchedInputsExceptionHelper
{
  private UnmatchedInputsExceptionHelper()
  {
  }

  public static UnmatchedInputsException SQL2Java(GenUnmatchedInputsException e)
  {
    return new UnmatchedInputsException(e.getMessage(), e.getIds());
  }

  public static UnmatchedInputsException SQL2Java92010(SQLUnmatchedInputsException e)
  {
    return new UnmatchedInputsException(e.getMessage(), e.getIds());
  }
}
