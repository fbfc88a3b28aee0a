/*
 * The server's version is not one this client can work with.
 */
package oracle.express.connection;

public class InvalidVersionConnectionFailureException extends Exception
{
  public InvalidVersionConnectionFailureException()
  {
    super();
  }
}
