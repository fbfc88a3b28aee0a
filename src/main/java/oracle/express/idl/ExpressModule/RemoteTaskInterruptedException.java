/*
 * A remote call was interrupted before it finished.
 */
package oracle.express.idl.ExpressModule;

public class RemoteTaskInterruptedException extends Exception
{
  public RemoteTaskInterruptedException()
  {
  }

  public RemoteTaskInterruptedException(String message)
  {
    super(message);
  }
}
