/*
 * The client-side failure of a remote call that is not one of the interfaces' declared exceptions:
 * a code (for example "NOT_SUPPORTED" or "BAD_PARAM") and a message. Unchecked, since the stubs
 * throw it where no throws clause covers it.
 */
package oracle.express.idl.util;

public class OlapiException extends RuntimeException
{
  private String _code;

  public OlapiException(String code, String message)
  {
    super(message);
    _code = code;
  }

  public String getCode()
  {
    return _code;
  }
}
