/*
 * The database does not support the metadata the caller asked for.
 */
package oracle.express.mdm;

public class UnsupportedDatabaseException extends RuntimeException
{
  public UnsupportedDatabaseException()
  {
    super();
  }
}
