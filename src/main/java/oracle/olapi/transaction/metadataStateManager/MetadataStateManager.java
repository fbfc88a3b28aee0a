/*
 * Keeps a versioned chain of metadata states, with the newest at the bottom, each tagged with the
 * transaction that wrote it. It decides which version a transaction may read and how a write
 * changes the chain. A read walks from the bottom up through the parents and takes the first
 * holder whose transaction is null or an ancestor of the caller's metadata read transaction. A
 * write replaces the bottom state when the same write transaction owns it, pushes a new holder for
 * a descendant transaction, or fails. Read access returns the held object, while write access and
 * storage use clones. Participants registered here are driven by the holders during the
 * transaction's outcome.
 */
package oracle.olapi.transaction.metadataStateManager;

import com.sun.java.util.collections.HashSet;

import oracle.olapi.transaction.Participant;
import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.TransactionInactiveException;
import oracle.olapi.transaction.TransactionTypeUnavailableException;
import oracle.olapi.transaction.TransactionalObject;
import oracle.olapi.transaction.TransactionalObjectInvalidException;
import oracle.olapi.transaction.WriteLockException;

/**
 * <P>A MetadataStateManager manages a chainable sequence of MetadataState objects.</P>
 * <P>The bottom object in the list is the newest.  Each holder points to its parent,
 * the next older item in the list.</P>
 */
public class MetadataStateManager implements TransactionalObject
{
    /**
     * Newest holder; null means no state exists, and then the lookups throw
     * TransactionalObjectInvalidException.
     */
    private MetadataStateHolder m_BottomHolder = null;
    /**
     * Taken in setCurrentState and by a holder's rollback when it pops the newest holder. The other
     * methods read m_BottomHolder without it.
     */
    private Object m_BottomHolderLock = new Object();
    /**
     * Always locked on itself, both when adding participants and when holders iterate over it.
     */
    private HashSet m_Participants = new HashSet();

    /**
     * <P>Constructs a new instance of the MetadataStateManager using the given MetadataState object
     * and its bottom transaction as the only item in the list.</P>
     *
     * @param inState the new MetadataState
     * @param inBottomTransaction the new MetadataState's transaction
     */
    public MetadataStateManager(MetadataState inState, Transaction inBottomTransaction)
        throws TransactionTypeUnavailableException, TransactionInactiveException
    {
        // The first holder has a null parent and registers itself with inBottomTransaction.
        setBottomState(inState, inBottomTransaction);
    }

    MetadataStateHolder getBottomHolder()
    {
        return m_BottomHolder;
    }

    Object getBottomHolderLock()
    {
        return m_BottomHolderLock;
    }

    /**
     * Fetch a copy of the current state for the transaction provided.
     *
     * (This is the same as calling getCurrentStateForWrite.)
     *
     * @param inTransaction the transaction to use in the lookup
     * @return a clone of the metadata state visible to the transaction
     * @throws TransactionalObjectInvalidException if no state is found for the provided transaction
     */
    public MetadataState getCurrentState(Transaction inTransaction)
        throws TransactionTypeUnavailableException, TransactionInactiveException, TransactionalObjectInvalidException
    {
        return getCurrentStateForWrite(inTransaction);
    }

    /**
     * Fetch the version of state as requested by the given transaction.
     * The actual held object is returned, not a copy.
     *
     * @return MetadataState
     */
    public MetadataState getCurrentStateForRead(Transaction inTransaction)
        throws TransactionTypeUnavailableException, TransactionInactiveException, TransactionalObjectInvalidException
    {
        // The held object is returned, so any change the caller makes to it alters the stored
        // version.
        return getCurrentStateHolder(inTransaction.getTransactionForMetadataRead()).getState();
    }

    /**
     * Fetch a copy of the version of state as requested by the given transaction.
     * @param inTransaction The transaction to be used to perform the request.
     * @return MetadataState A MetadataState from this manager that may be modified.
     * @throws TransactionalObjectInvalidException if no state is found for the provided transaction
     */
    public MetadataState getCurrentStateForWrite(Transaction inTransaction)
        throws TransactionTypeUnavailableException, TransactionInactiveException, TransactionalObjectInvalidException
    {
        // clone the object found
        return (MetadataState)getCurrentStateForRead(inTransaction).clone();
    }

    /**
     * Fetch the holder of the state visible to the given transaction.
     * @param inTransaction The transaction to be used to perform the request.
     * @return the newest holder whose transaction is unset or an ancestor of the metadata read transaction.
     * @throws TransactionalObjectInvalidException if no state is found for the provided transaction
     */
    private MetadataStateHolder getCurrentStateHolder(Transaction inTransaction)
        throws TransactionTypeUnavailableException, TransactionInactiveException, TransactionalObjectInvalidException
    {
        Transaction metadataReadTransaction = inTransaction.getTransactionForMetadataRead();

        // walk from the newest holder up through its parents
        MetadataStateHolder moonwalk = getBottomHolder();
        while (moonwalk != null)
        {
            Transaction activeTransaction = moonwalk.getActiveTransaction();
            if (activeTransaction == null
                || activeTransaction.isAncestorOf(metadataReadTransaction))
            {
                return moonwalk;
            }
            moonwalk = moonwalk.getParent();
        }

        // Reached when the chain is empty or no holder is visible to the reader.
        throw new TransactionalObjectInvalidException();
    }

    public Transaction getWriteLockTransaction()
        throws TransactionalObjectInvalidException
    {
        // The write lock is held by the bottom holder's transaction, which may be null.
        if (getBottomHolder() != null)
            return getBottomHolder().getActiveTransaction();

        throw new TransactionalObjectInvalidException();
    }

    HashSet getParticipants()
    {
        return m_Participants;
    }

    /**
     * <P>Check to see if the provided transaction has a state associated with it.</P>
     *
     * @param inTransaction the transaction to look up
     * @return boolean true if a metadata state case be retrived by the given transaction
     */
    public boolean hasCurrentState(Transaction inTransaction)
        throws TransactionTypeUnavailableException, TransactionInactiveException
    {
        // Same walk as getCurrentStateHolder, but it reports a miss as false instead of throwing.
        Transaction metadataReadTransaction = inTransaction.getTransactionForMetadataRead();

        // walk from the newest holder up through its parents
        MetadataStateHolder moonwalk = getBottomHolder();
        while (moonwalk != null)
        {
            Transaction activeTransaction = moonwalk.getActiveTransaction();
            if (activeTransaction == null
                || activeTransaction.isAncestorOf(metadataReadTransaction))
            {
                return true;
            }
            moonwalk = moonwalk.getParent();
        }

        return false;
    }

    /**
     * Inspect whether or not this object has been modified within the given transaction.
     *
     * @return true only if the given transaction has modified the state.
     */
    public final boolean isModified(Transaction inTransaction)
    {
        if (inTransaction == null)
            return false;

        MetadataStateHolder moonwalk = getBottomHolder();
        while (moonwalk != null)
        {
            // Compares by identity rather than ancestry, so a descendant transaction's changes do
            // not count for its parent.
            if (moonwalk.getActiveTransaction() == inTransaction)
                return true;
            moonwalk = moonwalk.getParent();
        }
        return false;
    }

    public final void registerParticipant(Participant inParticipant)
    {
        synchronized (getParticipants())
        {
            getParticipants().add(inParticipant); // HashSet ignores double registrations
        }
    }

    /**
     * Takes no lock; the holder's rollback calls it under getBottomHolderLock to pop the newest
     * holder.
     */
    final void setBottomHolder(MetadataStateHolder inBottomHolder)
    {
        m_BottomHolder = inBottomHolder;
    }
    /**
     * Place a new metadata state on the bottom of the state list.
     *
     * @param inState the new state to put
     * @param inBottomTransaction the new state's bottom transaction
     */
    private void setBottomState(MetadataState inState, Transaction inBottomTransaction)
    {
        // The new holder's parent is the previous bottom, and its constructor registers it with
        // inBottomTransaction.
        m_BottomHolder = new MetadataStateHolder(inState, this, inBottomTransaction, m_BottomHolder);
    }

    /**
     * Set the current state for the provided transaction.
     * A clone of the given state is stored.
     *
     * @param inState the metadata state to set
     * @param inTransaction the transaction to use in the action
     * @throws WriteLockException if another transaction holds the write lock
     * @throws TransactionalObjectInvalidException if there is no state or the oldest state's transaction is not an ancestor
     */
    public void setCurrentState(MetadataState inState, Transaction inTransaction)
        throws TransactionTypeUnavailableException, TransactionInactiveException, TransactionalObjectInvalidException, WriteLockException
    {
        // fetch the write transaction before taking the lock
        Transaction metadataWriteTransaction = inTransaction.getTransactionForMetadataWrite();

        // Checking the bottom holder and pushing or replacing under one lock stops two writers
        // from both building on the same bottom.
        synchronized (getBottomHolderLock())
        {
            MetadataStateHolder bottomHolder = getBottomHolder();

            if (bottomHolder == null)
                throw new TransactionalObjectInvalidException();

            Transaction bottomTransaction = bottomHolder.getActiveTransaction();

            // The write transaction already owns the newest version, so that version is
            // overwritten and no holder is added.
            if (bottomTransaction != null && bottomTransaction.equals(metadataWriteTransaction))
            {
                // the same transaction already holds the bottom state.  Replace it.
                bottomHolder.setState((MetadataState)inState.clone());
            }
            else if (bottomTransaction == null || bottomTransaction.isAncestorOf(metadataWriteTransaction))
            {
                // we have a new sub-transaction....add one to the list
                setBottomState((MetadataState)inState.clone(), metadataWriteTransaction);
            }
            else
            {
                // otherwise, someone else has the write lock.
                // find the oldest transaction in the list.
                MetadataStateHolder moonwalk = bottomHolder;
                // Walks to the oldest holder, whose transaction decides which error is raised.
                while (moonwalk.getParent() != null)
                    moonwalk = moonwalk.getParent();

                Transaction top = moonwalk.getActiveTransaction();
                // If the oldest holder is unowned or an ancestor of the caller, the caller belongs
                // to the same tree but another branch holds the write lock, so WriteLockException
                // is thrown. Otherwise the caller cannot see this object at all.
                if (top == null || top.isAncestorOf(inTransaction))
                    throw new WriteLockException(inState, inTransaction, top);
                throw new TransactionalObjectInvalidException();
            }
        }
    }
}
