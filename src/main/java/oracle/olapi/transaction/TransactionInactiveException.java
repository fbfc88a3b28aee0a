/*
 * The transaction has already been committed or rolled back.
 */
package oracle.olapi.transaction;

public class TransactionInactiveException extends RuntimeException
{
  public TransactionInactiveException()
  {
    super();
  }
}
