/*
 * The server could not match some inputs of the definitions it was sent; ids holds the source IDs
 * of the unmatched inputs.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

public class UnmatchedInputsException extends Exception
{
  public String[] ids;

  public UnmatchedInputsException()
  {
  }

  public UnmatchedInputsException(String message)
  {
    super(message);
  }

  public UnmatchedInputsException(String message, String[] ids)
  {
    super(message);
    this.ids = ids;
  }
}
