/*
 * The object, or the remote object behind it, has been closed.
 */
package oracle.express;

public class ObjectClosedException extends RuntimeException
{
  public ObjectClosedException()
  {
    super();
  }

  public ObjectClosedException(String message)
  {
    super(message);
  }
}
