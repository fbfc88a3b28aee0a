/*
 * The cursor manager's structure changed; updateSpecification must be called before another
 * cursor is created.
 */
package oracle.olapi.data.cursor;

public class SpecificationUpdateNeededException extends RuntimeException
{
  public SpecificationUpdateNeededException()
  {
    super();
  }
}
