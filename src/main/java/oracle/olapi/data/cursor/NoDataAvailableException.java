/*
 * The server has no data for the request (its first error description has error type 1).
 */
package oracle.olapi.data.cursor;

public class NoDataAvailableException extends RuntimeException
{
  public NoDataAvailableException()
  {
    super();
  }
}
