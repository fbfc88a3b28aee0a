/*
 * Server object type SYS.GENOLAPIEXCEPTION: the general exception that servers from 9.2.0.2 on
 * answer in the last (exception) slot of a remote call; the other exception types extend it.
 */
package oracle.express.idl.jpubgen;

public class GenOlapiException
{
  private String _code;
  private String _message;

  public GenOlapiException()
  {
  }

  public String getCode()
  {
    return _code;
  }

  public void setCode(String code)
  {
    _code = code;
  }

  public String getMessage()
  {
    return _message;
  }

  public void setMessage(String message)
  {
    _message = message;
  }
}
