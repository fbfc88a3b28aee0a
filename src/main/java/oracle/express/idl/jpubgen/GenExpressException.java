/*
 * Server object type of ExpressModule.ExpressException as servers from 9.2.0.2 on send it: the
 * message and the error descriptions, errortypes[i] being the type code and errortexts[i] the
 * text.
 */
package oracle.express.idl.jpubgen;

public class GenExpressException extends GenOlapiException
{
  private Integer[] _errortypes;
  private String[] _errortexts;

  public GenExpressException()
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
