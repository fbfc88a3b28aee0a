/*
 * A participant refused to prepare, so the transaction cannot be committed.
 */
package oracle.olapi.transaction;

public class NotCommittableException extends Exception
{
  public NotCommittableException(String message)
  {
    super(message);
  }
}
