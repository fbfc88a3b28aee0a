/*
 * The cursor value indexes of a fetch do not match the cursor values the server holds for them.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

public class InvalidIndexSpecificationException extends Exception
{
  public InvalidIndexSpecificationException()
  {
  }

  public InvalidIndexSpecificationException(String message)
  {
    super(message);
  }
}
