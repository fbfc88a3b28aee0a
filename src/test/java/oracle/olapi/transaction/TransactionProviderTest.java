/*
 * Finishing a subtransaction through the TransactionProvider: the order in which its participants
 * and its parent's update-aware participants are called, and where the provider goes next.
 */
package oracle.olapi.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TransactionProviderTest
{
  /**
   * Each Recorder appends one entry per participant call to this list, so a test checks the whole
   * order of calls by comparing it against one list of strings.
   */
  private final List calls = new ArrayList();
  private final TransactionProvider provider = new TransactionProvider();
  /**
   * This is the transaction the provider treats as current right after it is built, and label()
   * compares parents against it by identity.
   */
  private final Transaction top = provider.getCurrentTransactionForDataRead();

  /**
   * A participant that logs every call under its name. When refuse is set, prepare logs first and
   * then throws NotCommittableException, so the log shows how far a commit got.
   */
  private final class Recorder implements UpdateAwareParticipant
  {
    private final String name;
    private final boolean refuse;

    Recorder(String name, boolean refuse)
    {
      this.name = name;
      this.refuse = refuse;
    }

    public void prepare(Transaction parent) throws NotCommittableException
    {
      calls.add(name + ".prepare(" + label(parent) + ")");
      if (refuse)
        throw new NotCommittableException(name);
    }

    public void commit(Transaction parent)
    {
      calls.add(name + ".commit(" + label(parent) + ")");
    }

    public void rollback()
    {
      calls.add(name + ".rollback");
    }

    public void prepareSubtransaction(Transaction child)
    {
      calls.add(name + ".prepareSubtransaction");
    }

    public void commitSubtransaction()
    {
      calls.add(name + ".commitSubtransaction");
    }

    public void rollbackSubtransaction(Transaction child)
    {
      calls.add(name + ".rollbackSubtransaction");
    }
  }

  /**
   * Names the parent a participant was handed. A transaction that commits at the top gives null,
   * the initial transaction gives "top", and any other gives "other".
   */
  private String label(Transaction t)
  {
    return t == null ? "null" : t == top ? "top" : "other";
  }

  /**
   * Registers U as update-aware on top, then begins a child that becomes current. The child gets P
   * as a plain participant and C as an update-aware one, and refuse makes P's prepare fail.
   */
  private Transaction childWithParticipants(boolean refuse)
  {
    top.registerUpdateAwareParticipant(new Recorder("U", false));
    Transaction child = provider.beginSubtransaction();
    child.registerParticipant(new Recorder("P", refuse));
    child.registerUpdateAwareParticipant(new Recorder("C", false));
    return child;
  }

  @Test
  public void commitPreparesThenCommitsIntoTheParentAndHandsOverPlainParticipants() throws Exception
  {
    Transaction child = childWithParticipants(false);
    assertSame(child, provider.getCurrentTransactionForMetadataWrite());
    // The child's participants prepare against top in the order they were registered, and only
    // then is the parent's U told. Commit repeats that order.
    provider.commitCurrentTransaction();
    assertEquals(List.of("P.prepare(top)", "C.prepare(top)", "U.prepareSubtransaction",
                         "P.commit(top)", "C.commit(top)", "U.commitSubtransaction"), calls);
    assertSame(top, provider.getCurrentTransactionForDataRead());
    assertFalse(child.isActive());

    // The plain participant now belongs to the top transaction, which commits into null.
    calls.clear();
    // P shows up again because committing the child moved it to top, but C does not. After this
    // commit the provider holds a different current transaction.
    provider.commitCurrentTransaction();
    assertEquals(List.of("P.prepare(null)", "U.prepare(null)", "P.commit(null)", "U.commit(null)"),
                 calls);
    assertFalse(top.isActive());
    assertFalse(top == provider.getCurrentTransactionForDataRead());
  }

  @Test
  public void rollbackRollsBackParticipantsThenTellsTheParent()
  {
    childWithParticipants(false);
    // The child's participants roll back in registration order before the parent's U is told, and
    // the provider goes back to top.
    provider.rollbackCurrentTransaction();
    assertEquals(List.of("P.rollback", "C.rollback", "U.rollbackSubtransaction"), calls);
    assertSame(top, provider.getCurrentTransactionForDataRead());
  }

  @Test
  public void aRefusedPrepareLeavesTheTransactionCurrent()
  {
    Transaction child = childWithParticipants(true);
    try
    {
      // P refuses on the first prepare, so C never prepares and U is never called.
      provider.commitCurrentTransaction();
      fail();
    }
    catch (NotCommittableException e)
    {
      assertEquals(List.of("P.prepare(top)"), calls);
    }
    // A refused commit leaves the child as the current transaction.
    assertSame(child, provider.getCurrentTransactionForDataRead());
  }
}
