/*
 * The server refused the answer given to its prompt.
 */
package oracle.express.idl.ExpressConnectionModule;

public class RemoteAuthenticationException extends Exception
{
  public RemoteAuthenticationException()
  {
  }

  public RemoteAuthenticationException(String message)
  {
    super(message);
  }
}
