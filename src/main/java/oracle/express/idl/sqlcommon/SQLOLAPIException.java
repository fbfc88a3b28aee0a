/*
 * Server object type SYS.SQLOLAPIEXCEPTION: the general exception that 9.2.0.1.0 servers answer in
 * the last (exception) slot of a remote call; the other exception types extend it.
 */
package oracle.express.idl.sqlcommon;

public class SQLOLAPIException
{
  private String _code;
  private String _message;

  public SQLOLAPIException()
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
