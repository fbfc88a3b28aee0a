/*
 * The specification's transaction has already been committed or rolled back.
 */
package oracle.olapi.data.source;

public class CursorManagerSpecificationExpiredException extends RuntimeException
{
  public CursorManagerSpecificationExpiredException()
  {
    super();
  }
}
