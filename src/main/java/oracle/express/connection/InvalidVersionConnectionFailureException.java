/*
 * The server's version is not one this client can work with. Unchecked, so initialize() hands it
 * to its caller.
 */
package oracle.express.connection;

public class InvalidVersionConnectionFailureException extends RuntimeException
{
  public InvalidVersionConnectionFailureException()
  {
    super();
  }
}
