/*
 * Created by the caller; keeps the current transaction and finishes it. The current transaction
 * serves data read, metadata read and metadata write alike. beginSubtransaction makes a child of
 * the current transaction current; prepare, commit and rollback act on the current transaction and
 * make its parent current again, or a new top-level transaction when it had none. Every
 * transaction is made by createTransaction.
 */
package oracle.olapi.transaction;

import oracle.express.olapi.transaction.ExpressDataReadTransaction;

public class TransactionProvider
{
  private Transaction m_CurrentTransaction;

  public TransactionProvider()
  {
    m_CurrentTransaction = createTransaction(null);
  }

  /**
   * Makes each new transaction, top-level when parent is null: an ExpressDataReadTransaction, which
   * carries its definition manager.
   */
  protected Transaction createTransaction(Transaction parent)
  {
    return new ExpressDataReadTransaction(parent);
  }

  public Transaction getCurrentTransactionForDataRead()
  {
    return m_CurrentTransaction;
  }

  public Transaction getCurrentTransactionForMetadataRead()
  {
    return m_CurrentTransaction;
  }

  public Transaction getCurrentTransactionForMetadataWrite()
  {
    return m_CurrentTransaction;
  }

  public Transaction beginSubtransaction()
  {
    m_CurrentTransaction = createTransaction(m_CurrentTransaction);
    return m_CurrentTransaction;
  }

  /**
   * A refusal leaves the transaction current, so the caller can roll it back.
   */
  public void prepareCurrentTransaction() throws NotCommittableException
  {
    m_CurrentTransaction.prepare();
  }

  /**
   * Prepares first when prepareCurrentTransaction has not already done so.
   */
  public void commitCurrentTransaction() throws NotCommittableException
  {
    Transaction transaction = m_CurrentTransaction;
    if (!transaction.isPrepared())
      transaction.prepare();
    transaction.commit();
    finished(transaction);
  }

  public void rollbackCurrentTransaction()
  {
    Transaction transaction = m_CurrentTransaction;
    transaction.rollback();
    finished(transaction);
  }

  private void finished(Transaction transaction)
  {
    Transaction parent = transaction.getParent();
    m_CurrentTransaction = (parent != null) ? parent : createTransaction(null);
  }
}
