/*
 * A participant that also hears about the subtransactions of the transaction it is registered
 * with: each child's prepare, commit and rollback reach it after the child's own participants.
 */
package oracle.olapi.transaction;

public interface UpdateAwareParticipant extends Participant
{
  void prepareSubtransaction(Transaction subtransaction) throws NotCommittableException;

  void commitSubtransaction();

  void rollbackSubtransaction(Transaction subtransaction);
}
