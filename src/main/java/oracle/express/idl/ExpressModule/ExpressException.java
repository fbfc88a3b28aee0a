/*
 * The server's general error. It carries the server's error descriptions, index by index:
 * errorTypes[i] is the type code of the i-th one and errorTexts[i] its text.
 */
package oracle.express.idl.ExpressModule;

public class ExpressException extends Exception
{
  public int[] errorTypes;
  public String[] errorTexts;

  public ExpressException()
  {
  }

  public ExpressException(String message)
  {
    super(message);
  }

  public ExpressException(String message, int[] errorTypes, String[] errorTexts)
  {
    super(message);
    this.errorTypes = errorTypes;
    this.errorTexts = errorTexts;
  }
}
