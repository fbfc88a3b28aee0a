/*
 * One transaction in a tree of nested transactions. It keeps the participants registered with it
 * and, when its TransactionProvider finishes it, commits into its parent (null at the top) or
 * rolls back:
 * - prepare: every participant gets prepare(parent), then every update-aware participant of the
 *   parent gets prepareSubtransaction(this);
 * - commit: every participant gets commit(parent), then every update-aware participant of the
 *   parent gets commitSubtransaction(); the plain participants then belong to the parent (an
 *   update-aware participant registers itself again if it wants to stay);
 * - rollback: every participant gets rollback(), then every update-aware participant of the
 *   parent gets rollbackSubtransaction(this).
 * Plain participants go before update-aware ones, each in registration order. After commit or
 * rollback the transaction is no longer active.
 */
package oracle.olapi.transaction;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class Transaction
{
  private Transaction m_Parent;
  private LinkedHashSet m_Participants = new LinkedHashSet();
  private LinkedHashSet m_UpdateAwareParticipants = new LinkedHashSet();
  private boolean m_Prepared = false;
  private boolean m_Active = true;

  public Transaction(Transaction parent)
  {
    m_Parent = parent;
  }

  public Transaction getParent()
  {
    return m_Parent;
  }

  /**
   * False once the transaction has been committed or rolled back.
   */
  public boolean isActive()
  {
    return m_Active;
  }

  /**
   * True when this transaction is t or one of t's ancestors.
   */
  public boolean isAncestorOf(Transaction t)
  {
    for (Transaction x = t; x != null; x = x.getParent())
    {
      if (x == this)
        return true;
    }
    return false;
  }

  public Transaction getTransactionForMetadataRead()
    throws TransactionTypeUnavailableException, TransactionInactiveException
  {
    if (!isActive())
      throw new TransactionInactiveException();
    return this;
  }

  public Transaction getTransactionForMetadataWrite()
    throws TransactionTypeUnavailableException, TransactionInactiveException
  {
    if (!isActive())
      throw new TransactionInactiveException();
    return this;
  }

  public synchronized void registerParticipant(Participant participant)
  {
    m_Participants.add(participant);
  }

  public synchronized void unregisterParticipant(Participant participant)
  {
    m_Participants.remove(participant);
  }

  public synchronized void registerUpdateAwareParticipant(UpdateAwareParticipant participant)
  {
    m_UpdateAwareParticipants.add(participant);
  }

  public synchronized void unregisterUpdateAwareParticipant(UpdateAwareParticipant participant)
  {
    m_UpdateAwareParticipants.remove(participant);
  }

  boolean isPrepared()
  {
    return m_Prepared;
  }

  void prepare() throws NotCommittableException
  {
    Transaction parent = getParent();
    for (Object p : allParticipants())
      ((Participant)p).prepare(parent);
    if (parent != null)
    {
      for (Object u : parent.updateAwareParticipants())
        ((UpdateAwareParticipant)u).prepareSubtransaction(this);
    }
    m_Prepared = true;
  }

  void commit()
  {
    Transaction parent = getParent();
    List plain = participants();
    for (Object p : allParticipants())
      ((Participant)p).commit(parent);
    if (parent != null)
    {
      for (Object u : parent.updateAwareParticipants())
        ((UpdateAwareParticipant)u).commitSubtransaction();
      for (Object p : plain)
        parent.registerParticipant((Participant)p);
    }
    end();
  }

  void rollback()
  {
    Transaction parent = getParent();
    for (Object p : allParticipants())
      ((Participant)p).rollback();
    if (parent != null)
    {
      for (Object u : parent.updateAwareParticipants())
        ((UpdateAwareParticipant)u).rollbackSubtransaction(this);
    }
    end();
  }

  private synchronized void end()
  {
    m_Participants.clear();
    m_UpdateAwareParticipants.clear();
    m_Active = false;
  }

  // The loops above work on copies, because participants register and unregister while they run.
  private synchronized List participants()
  {
    return new ArrayList(m_Participants);
  }

  private synchronized List updateAwareParticipants()
  {
    return new ArrayList(m_UpdateAwareParticipants);
  }

  private synchronized List allParticipants()
  {
    List all = new ArrayList(m_Participants);
    all.addAll(m_UpdateAwareParticipants);
    return all;
  }
}
