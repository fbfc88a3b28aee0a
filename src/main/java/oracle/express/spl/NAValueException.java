/*
 * A DML expression evaluated to NA.
 */
package oracle.express.spl;

public class NAValueException extends Exception
{
  public NAValueException(String message)
  {
    super(message);
  }
}
