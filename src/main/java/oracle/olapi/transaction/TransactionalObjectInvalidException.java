/*
 * The object has no state visible to the caller's transaction.
 */
package oracle.olapi.transaction;

public class TransactionalObjectInvalidException extends RuntimeException
{
  public TransactionalObjectInvalidException()
  {
    super();
  }
}
