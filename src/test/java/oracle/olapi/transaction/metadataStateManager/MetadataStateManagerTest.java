/*
 * Versions of a MetadataStateManager's state across a parent and a child write transaction.
 */
package oracle.olapi.transaction.metadataStateManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.TransactionProvider;
import oracle.olapi.transaction.WriteLockException;
import org.junit.Test;

public class MetadataStateManagerTest
{
  private final TransactionProvider provider = new TransactionProvider();
  private final Transaction top = provider.getCurrentTransactionForDataRead();
  /**
   * The manager starts with the state "old", which belongs to top.
   */
  private final MetadataStateManager manager = new MetadataStateManager(new Text("old"), top);

  private static final class Text implements MetadataState
  {
    final String value;

    Text(String value)
    {
      this.value = value;
    }

    /**
     * Returns a new Text with the same value, so a copy has no object in common with the original.
     */
    public Object clone()
    {
      return new Text(value);
    }
  }

  private String read(Transaction t)
  {
    // Reads the version that t can see and casts it back to Text.
    return ((Text)manager.getCurrentStateForRead(t)).value;
  }

  @Test
  public void aChildSeesItsOwnVersionAndTheParentTheOldOneUntilCommit() throws Exception
  {
    Transaction child = provider.beginSubtransaction();
    manager.setCurrentState(new Text("first"), child);
    // A second write in the same child replaces its first version, so the read below gives "new"
    // and not "first".
    manager.setCurrentState(new Text("new"), child);
    assertEquals("new", read(child));
    // While the child's version is pending, top still reads the old state.
    assertEquals("old", read(top));
    assertTrue(manager.isModified(child));

    // Committing the child makes its version the one top reads, and the write lock passes to top.
    provider.commitCurrentTransaction();
    assertEquals("new", read(top));
    assertEquals(top, manager.getWriteLockTransaction());
  }

  @Test
  public void aStateCommittedAtTheTopCanBeWrittenAgain() throws Exception
  {
    // Commits top with nothing pending. The transaction that becomes current afterwards can then
    // write the state.
    provider.commitCurrentTransaction();
    Transaction next = provider.getCurrentTransactionForDataRead();
    manager.setCurrentState(new Text("new"), next);
    assertEquals("new", read(next));
  }

  @Test(expected = WriteLockException.class)
  public void theParentCannotWriteWhileTheChildHoldsTheWriteLock() throws Exception
  {
    Transaction child = provider.beginSubtransaction();
    manager.setCurrentState(new Text("new"), child);
    // The write at 195 gave the child the write lock, so this write from top throws the expected
    // WriteLockException.
    manager.setCurrentState(new Text("other"), top);
  }

  @Test
  public void rollbackDropsTheChildsVersion() throws Exception
  {
    Transaction child = provider.beginSubtransaction();
    manager.setCurrentState(new Text("new"), child);
    provider.rollbackCurrentTransaction();
    assertEquals("old", read(top));
    // A child begun after the rollback starts from the old state again.
    assertEquals("old", read(provider.beginSubtransaction()));
  }
}
