/*
 * What a cursor manager is to be made for: a root cursor specification over a Source, bound to the
 * data read transaction that was current when the specification was made. It expires when that
 * transaction has been committed or rolled back.
 */
package oracle.olapi.data.source;

import oracle.olapi.transaction.Transaction;

public class CursorManagerSpecification
{
  private final CursorSpecification m_RootCursorSpecification;
  private final Transaction m_Transaction;

  public CursorManagerSpecification(Source rootSource)
  {
    m_RootCursorSpecification = new CursorSpecification(rootSource);
    m_Transaction =
      rootSource.getDataProvider().getTransactionProvider().getCurrentTransactionForDataRead();
  }

  public CursorSpecification getRootCursorSpecification()
  {
    return m_RootCursorSpecification;
  }

  public Transaction getTransaction()
  {
    return m_Transaction;
  }

  public boolean isExpired()
  {
    return !m_Transaction.isActive();
  }
}
