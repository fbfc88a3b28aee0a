/*
 * Takes part in the outcome of the transaction it is registered with. When that transaction
 * finishes, it is prepared and then committed into the transaction's parent (null at the top), or
 * rolled back.
 */
package oracle.olapi.transaction;

public interface Participant
{
  void prepare(Transaction parent) throws NotCommittableException;

  void commit(Transaction parent);

  void rollback();
}
