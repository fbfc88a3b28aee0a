/*
 * Turns the server's InvalidIndexSpecificationException object, in its Gen* form or its 9.2.0.1.0
 * SQL* form, into a InvalidIndexSpecificationException with the same message.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.jpubgen.GenInvalidIndexSpecificationEx;
import oracle.express.idl.sqlcommon.SQLInvalidIndexSpecificationEx;

public class InvalidIndexSpecificationExceptionHelper
{
  private InvalidIndexSpecificationExceptionHelper()
  {
  }

  public static InvalidIndexSpecificationException SQL2Java(GenInvalidIndexSpecificationEx e)
  {
    return new InvalidIndexSpecificationException(e.getMessage());
  }

  public static InvalidIndexSpecificationException SQL2Java92010(SQLInvalidIndexSpecificationEx e)
  {
    return new InvalidIndexSpecificationException(e.getMessage());
  }
}
