/*
 * Server object type of ExpressModule.ExpressException as 9.2.0.1.0 servers send it: the message
 * and the error descriptions, errortypes[i] being the type code and errortexts[i] the text.
 */
package oracle.express.idl.sqlcommon;

public class SQLExpressException extends SQLOLAPIException
{
  private Integer[] _errortypes;
  private String[] _errortexts;

  public SQLExpressException()
  {
  }

  public Integer[] getErrortypes()
  {
    return _errortypes;
  }

  public void setErrortypes(Integer[] errortypes)
  {
    _errortypes = errortypes;
  }

  public String[] getErrortexts()
  {
    return _errortexts;
  }

  public void setErrortexts(String[] errortexts)
  {
    _errortexts = errortexts;
  }
}
