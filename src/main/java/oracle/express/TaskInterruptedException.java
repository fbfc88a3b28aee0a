/*
 * The server call was interrupted before it finished.
 */
package oracle.express;

public class TaskInterruptedException extends RuntimeException
{
  public TaskInterruptedException(String message)
  {
    super(message);
  }
}
