/*
 * The server's version string could not be read as numbers.
 */
package oracle.express.olapi.data.full;

public class UnknownServerVersionException extends RuntimeException
{
  public UnknownServerVersionException(String serverVsnnum)
  {
    super(serverVsnnum);
  }
}
