/*
 * Holds one version of metadata state in a chain of holders, where each holder points to the next
 * older holder and records the transaction that wrote it. The holder takes part in that
 * transaction's outcome. The constructor registers the holder with the transaction, so the
 * transaction later drives prepare, commit and rollback on it. Each of those calls is forwarded to
 * every participant gathered in the owning manager, while holding the lock on the manager's
 * participant set. After forwarding, commit rebinds the holder and splices out a parent owned by
 * the same transaction, and rollback pops the manager's newest holder.
 */
package oracle.olapi.transaction.metadataStateManager;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Iterator;

import oracle.olapi.log.LogStartEvent;
import oracle.olapi.log.OlapiLog;
import oracle.olapi.transaction.NotCommittableException;
import oracle.olapi.transaction.Participant;
import oracle.olapi.transaction.Transaction;

/**
 *
 * <p>MetadataStateHolder represents a particular state of metadata, with management of transaction context.</p>
 */
final class MetadataStateHolder implements Participant
{
    private MetadataState m_State = null;
    private MetadataStateManager m_Manager = null;
    /**
     * A null value makes the manager's lookups treat this state as visible to every reader.
     */
    private Transaction m_ActiveTransaction = null;
    /**
     * Next older holder in the chain; null marks the oldest holder.
     */
    private MetadataStateHolder m_Parent = null;

    /**
     * Constrct a new MetadataStateHolder instance
     *
     * @param inState The MetadataState to hold
     * @param inManager the manager that owns this holder
     * @param inTransaction the write transaction that created this state
     * @param inParent The previous MetadataState in the chain
     */
    public MetadataStateHolder(MetadataState inState, MetadataStateManager inManager, Transaction inTransaction, MetadataStateHolder inParent)
    {
        setState(inState);
        setManager(inManager);
        setActiveTransaction(inTransaction);
        setParent(inParent);
        // Registration comes last, so the holder's fields are already set when the transaction
        // calls back into it.
        inTransaction.registerParticipant(this);
    }

    public final void commit(Transaction inTransaction)
    {
        // The holder and the manager's current bottom holder are both logged, so the log shows how
        // the chain changed between entry and exit.
        LogStartEvent event = OlapiLog.createStartEvent(1, "MetadataStateHolder: [" +
            this + ":" + getManager().getBottomHolder() + "] Entering commit()");
        try
        {
            OlapiLog.addMessage(event);

            // Locking the same set that registerParticipant locks keeps new participants from
            // being added while the loop runs.
            synchronized (getManager().getParticipants())
            {
                Iterator it = getManager().getParticipants().iterator();
                while (it.hasNext())
                    ((Participant)it.next()).commit(inTransaction);
            }

            // From here on, the manager's lookups compare readers and writers against the
            // committing transaction.
            setActiveTransaction(inTransaction);

            // if the parent holder belongs to the committing transaction, unregister it
            // from the transaction and drop it from the chain.
            if (getParent() != null && getParent().getActiveTransaction() == inTransaction)
            {
                inTransaction.unregisterParticipant(getParent());
                setParent(getParent().getParent());
            }
        }
        finally
        {
            // Because this runs in a finally block, the end event is logged even if a
            // participant's commit throws.
            OlapiLog.addMessage(OlapiLog.createEndEvent(event, "MetadataStateHolder: [" +
                this + ":" + getManager().getBottomHolder() + "] Leaving commit()"));
        }
    }

    public Transaction getActiveTransaction()
    {
        return m_ActiveTransaction;
    }

    private MetadataStateManager getManager()
    {
        return m_Manager;
    }

    public MetadataStateHolder getParent()
    {
        return m_Parent;
    }

    public MetadataState getState()
    {
        return m_State;
    }

    public final void prepare(Transaction inTransaction) throws NotCommittableException
    {
        // The first participant that throws NotCommittableException stops the loop, and the
        // exception reaches the caller.
        synchronized (getManager().getParticipants())
        {
            Iterator it = getManager().getParticipants().iterator();
            while (it.hasNext())
                ((Participant)it.next()).prepare(inTransaction);
        }
    }

    public final void rollback()
    {
        LogStartEvent event = OlapiLog.createStartEvent(1, "MetadataStateHolder: [" +
            this + ":" + getManager().getBottomHolder() + "] Entering rollback()");
        try
        {
            OlapiLog.addMessage(event);

            // rollback all registered participants
            synchronized (getManager().getParticipants())
            {
                // iterate over a copy because rollback() may remove objects
                // from the manager's list of participants.
                Iterator it = (new ArrayList(getManager().getParticipants())).iterator();
                while (it.hasNext())
                    ((Participant)it.next()).rollback();
            }

            // drop the bottom holder from the manager's chain, under the lock setCurrentState takes
            synchronized (getManager().getBottomHolderLock())
            {
                if (getManager().getBottomHolder() != null)
                    getManager().setBottomHolder(getManager().getBottomHolder().getParent());
            }
        }
        finally
        {
            // The logged bottom holder here reflects the chain after the pop.
            OlapiLog.addMessage(OlapiLog.createEndEvent(event, "MetadataStateHolder: [" +
                this + ":" + getManager().getBottomHolder() + "] Leaving rollback()"));
        }
    }

    public void setActiveTransaction(Transaction inTransaction)
    {
        m_ActiveTransaction = inTransaction;
    }

    private void setManager(MetadataStateManager inManager)
    {
        m_Manager = inManager;
    }
    public void setParent(MetadataStateHolder inParent)
    {
        m_Parent = inParent;
    }

    public void setState(MetadataState inState)
    {
        m_State = inState;
    }
}
