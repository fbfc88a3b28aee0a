/*
 * A remote call was made on a server object that has been closed.
 */
package oracle.express.idl.ExpressModule;

public class RemoteObjectClosedException extends Exception
{
  public RemoteObjectClosedException()
  {
  }

  public RemoteObjectClosedException(String message)
  {
    super(message);
  }
}
