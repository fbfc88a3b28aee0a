/*
 * The server does not speak the client's version of the remote interfaces.
 */
package oracle.express.idl.ExpressConnectionModule;

public class RemoteAPIVersionMismatchException extends Exception
{
  public RemoteAPIVersionMismatchException()
  {
  }

  public RemoteAPIVersionMismatchException(String message)
  {
    super(message);
  }
}
