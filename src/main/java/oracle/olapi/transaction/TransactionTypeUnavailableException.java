/*
 * The transaction cannot give the kind of transaction asked for (metadata read or write).
 */
package oracle.olapi.transaction;

public class TransactionTypeUnavailableException extends RuntimeException
{
  public TransactionTypeUnavailableException()
  {
    super();
  }
}
