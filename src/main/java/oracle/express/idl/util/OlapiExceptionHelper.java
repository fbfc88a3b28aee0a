/*
 * Turns the server's general exception object, in its Gen* form or its 9.2.0.1.0 SQL* form, into
 * an OlapiException with the same code and message.
 */
package oracle.express.idl.util;

import oracle.express.idl.jpubgen.GenOlapiException;
import oracle.express.idl.sqlcommon.SQLOLAPIException;

public class OlapiExceptionHelper
{
  private OlapiExceptionHelper()
  {
  }

  public static OlapiException SQL2Java(GenOlapiException e)
  {
    return new OlapiException(e.getCode(), e.getMessage());
  }

  public static OlapiException SQL2Java92010(SQLOLAPIException e)
  {
    return new OlapiException(e.getCode(), e.getMessage());
  }
}
