/*
 * Subtransactions against the stand-in database: what a prepare sends through the definition
 * managers, cursor managers' input sources and templates per transaction, updateSpecification and
 * close.
 */
package oracle.express.olapi.data.full;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import oracle.express.ObjectClosedException;
import oracle.express.olapi.transaction.ExpressDataReadTransaction;
import oracle.jdbc.OracleConnection;
import oracle.olapi.data.cursor.AbstractCursorManager;
import oracle.olapi.data.cursor.CursorManagerUpdateListener;
import oracle.olapi.data.cursor.SpecificationUpdateNeededException;
import oracle.olapi.data.source.ConstantListDefinition;
import oracle.olapi.data.source.CursorManagerSpecification;
import oracle.olapi.data.source.CursorManagerSpecificationExpiredException;
import oracle.olapi.data.source.DynamicDefinition;
import oracle.olapi.data.source.JoinDefinition;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.StringSource;
import oracle.olapi.data.source.Template;
import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.TransactionProvider;
import org.junit.Test;
import standin.StandinDatabase;

public class SubtransactionTest
{
  /**
   * Holds the routine names prepared through a recording connection, in call order. Tests clear
   * the list just before the step whose calls they inspect.
   */
  private final List calls = new ArrayList();

  /** A connection to a new stand-in database that records the routine of each call it prepares. */
  private OracleConnection recording(String version) throws Exception
  {
    final OracleConnection real = new StandinDatabase(version).connect();
    return (OracleConnection)Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class[] {OracleConnection.class}, (p, m, a) -> {
        if (m.getName().equals("prepareCall"))
          calls.add(((String)a[0]).replaceAll(".*\\.(\\w+)\\(.*", "$1"));
        return ExpressDataProviderTest.forward(m, real, a);
      });
  }

  private static Source strings(ExpressDataProvider dp, String value)
  {
    com.sun.java.util.collections.List values = new com.sun.java.util.collections.ArrayList();
    values.add(value);
    return new StringSource(new ConstantListDefinition(dp, values));
  }

  /**
   * The cast relies on this provider returning ExpressSpecifiedCursorManager instances.
   */
  private static ExpressSpecifiedCursorManager manager(ExpressDataProvider dp, Source root)
    throws Exception
  {
    return (ExpressSpecifiedCursorManager)dp.createCursorManager(
      new CursorManagerSpecification(root), null);
  }

  /**
   * The template is bound to whichever metadata-write transaction is current when it is made, so
   * the call order decides its owner.
   */
  private static Template template(ExpressDataProvider dp, Source initial)
  {
    return new Template(initial.getDefinition(),
                        dp.getTransactionProvider().getCurrentTransactionForMetadataWrite());
  }

  @Test
  public void subtransactionsGoThroughTheDefinitionManagers() throws Exception
  {
    // The later server sends the changed input sources through prepareWthCursorMgrs, and the older
    // one through prepareWithInputTypes.
    prepareCommitAndRollback("9.2.0.4.0", "prepareWthCursorMgrs");
    prepareCommitAndRollback("9.2.0.2.0", "prepareWithInputTypes");

    // A definition manager made in a child merges into the parent's on prepare and commit.
    ExpressDataProvider dp = ExpressDataProviderTest.open(recording("9.2.0.4.0"));
    TransactionProvider tp = dp.getTransactionProvider();
    ExpressSpecifiedCursorManager parent = manager(dp, strings(dp, "a"));
    tp.beginSubtransaction();
    ExpressSpecifiedCursorManager child = manager(dp, strings(dp, "b"));
    // A cursor manager created inside the subtransaction gets its own definition manager, separate
    // from the parent's.
    assertNotSame(parent.getDefinitionManager(), child.getDefinitionManager());
    calls.clear();
    tp.prepareCurrentTransaction();
    assertTrue(calls.contains("mergeSrcInfoToParentDfnMgr"));
    // After the merge, the parent's generation info names the child's source.
    assertTrue(parent.getGenerationInfo(0).contains("definition " + child.getSource().getID()));
    tp.commitCurrentTransaction();
    // Once merged and committed, the child's definition manager is closed.
    assertFalse(child.getDefinitionManager().isOpen());

    // With none in the parent, the child's takes the parent over.
    dp = ExpressDataProviderTest.open("9.2.0.4.0");
    tp = dp.getTransactionProvider();
    Transaction top = tp.getCurrentTransactionForDataRead();
    tp.beginSubtransaction();
    DefinitionManager dm = manager(dp, strings(dp, "c")).getDefinitionManager();
    tp.commitCurrentTransaction();
    // The committed child manager becomes the top transaction's manager, and later cursor managers
    // reuse it.
    assertSame(dm, ((ExpressDataReadTransaction)top).getDefinitionManager());
    assertSame(dm, manager(dp, strings(dp, "d")).getDefinitionManager());

    // Rolling back closes the child's.
    tp.beginSubtransaction();
    dm = manager(dp, strings(dp, "e")).getDefinitionManager();
    tp.rollbackCurrentTransaction();
    assertFalse(dm.isOpen());
  }

  /**
   * Input sources changed in a subtransaction are sent by the named prepare: new ones change the
   * structure, the same ones again only the data.
   */
  private void prepareCommitAndRollback(String version, String prepare) throws Exception
  {
    ExpressDataProvider dp = ExpressDataProviderTest.open(recording(version));
    TransactionProvider tp = dp.getTransactionProvider();
    // The cursor manager is created in the top transaction, before any subtransaction, so its
    // input sources start out empty.
    ExpressSpecifiedCursorManager m = manager(dp, strings(dp, "red"));
    final List events = new ArrayList();
    m.addCursorManagerListener(new CursorManagerUpdateListener()
    {
      public void dataUpdated(AbstractCursorManager manager)
      {
        events.add("data");
      }

      public void structureUpdated(AbstractCursorManager manager)
      {
        events.add("structure");
      }

      public void specificationUpdated(AbstractCursorManager manager)
      {
      }
    });
    Source[] inputs = {strings(dp, "small")};
    tp.beginSubtransaction();
    m.setInputSources(inputs);
    calls.clear();
    tp.prepareCurrentTransaction();
    assertTrue(calls.contains(prepare));
    // The first prepare with new input sources reports a structure change only.
    assertEquals(List.of("structure"), events);
    assertTrue(m.getGenerationInfo(0).contains("definition " + inputs[0].getID()));
    try
    {
      // After a structure change, cursors cannot be made until updateSpecification has run.
      m.createCursor();
      fail();
    }
    catch (SpecificationUpdateNeededException e)
    {
    }
    tp.commitCurrentTransaction();
    // Commit clears the prepared subtransaction held by the definition manager.
    assertNull(m.getDefinitionManager().m_PreparedSubtransaction);
    // A rebuilt specification over the same root clears the pending update, and the cursor still
    // yields "red" because input sources do not change the root's values.
    m.updateSpecification(new CursorManagerSpecification(m.getSource()));
    assertArrayEquals(new Object[] {"red"}, m.createCursor().getValues());

    tp.beginSubtransaction();
    // Setting the same inputs again leads only to a data change on prepare.
    m.setInputSources(inputs);
    tp.prepareCurrentTransaction();
    assertEquals(List.of("structure", "data"), events);
    // A data-only prepare does not require a specification update.
    assertFalse(m.isSpecificationUpdateNeeded());
    calls.clear();
    tp.rollbackCurrentTransaction();
    // Rolling back after a prepare sends the rollback routine and nothing else.
    assertEquals(List.of("rollback"), calls);
  }

  @Test
  public void inputSourcesBelongToTheTransactionThatSetThem() throws Exception
  {
    // The metadata read transaction can be pinned, to read what the parent sees.
    final Transaction[] reader = {null};
    // The override lets the test pin metadata reads to a chosen transaction while a child
    // transaction stays current.
    TransactionProvider tp = new TransactionProvider()
    {
      public Transaction getCurrentTransactionForMetadataRead()
      {
        return reader[0] != null ? reader[0] : super.getCurrentTransactionForMetadataRead();
      }
    };
    ExpressDataProvider dp =
      ExpressDataProviderTest.open(new StandinDatabase("9.2.0.4.0").connect(), tp);
    ExpressSpecifiedCursorManager m = manager(dp, strings(dp, "red"));
    Source[] inputs = {strings(dp, "small")};
    Transaction top = tp.getCurrentTransactionForDataRead();
    tp.beginSubtransaction();
    m.setInputSources(inputs);
    assertArrayEquals(inputs, m.getInputSources());
    reader[0] = top;
    // Read as the top transaction, the inputs set in the uncommitted child are not visible yet.
    assertEquals(0, m.getInputSources().length);
    reader[0] = null;
    tp.commitCurrentTransaction();
    // Commit carries the child's inputs up to the top transaction.
    assertArrayEquals(inputs, m.getInputSources());

    tp.beginSubtransaction();
    // Null clears the inputs, which then read back as an empty array.
    m.setInputSources(null);
    assertEquals(0, m.getInputSources().length);
    tp.rollbackCurrentTransaction();
    // Rollback restores the inputs that were committed before.
    assertArrayEquals(inputs, m.getInputSources());
  }

  @Test
  public void aTemplateChangedInASubtransactionIsSentAgain() throws Exception
  {
    ExpressDataProvider dp = ExpressDataProviderTest.open("9.2.0.4.0");
    TransactionProvider tp = dp.getTransactionProvider();
    Template template = template(dp, strings(dp, "red"));
    Source dynamic = new Source(new DynamicDefinition(dp, template));
    Source other = strings(dp, "x");
    // The join's base is the dynamic source, so a template change reaches this manager through the
    // join.
    ExpressSpecifiedCursorManager m = manager(dp, new Source(new JoinDefinition(dp,
      dynamic.getDefinition(), other.getDefinition(), other.getDefinition(), 0, true)));
    Source sizes = strings(dp, "small");
    tp.beginSubtransaction();
    // The template changes inside the subtransaction, and the prepare sends the new definition.
    template.setCurrentDefinition(sizes.getDefinition(), tp.getCurrentTransactionForMetadataWrite());
    tp.prepareCurrentTransaction();
    // The trailing space makes the id match exactly, not as a prefix of a longer id.
    assertTrue(m.getGenerationInfo(0).contains("definition " + sizes.getID() + " "));
    assertTrue(m.isSpecificationUpdateNeeded());

    // The template outlives a top-level commit and is set again in the next transaction.
    tp.commitCurrentTransaction();
    tp.commitCurrentTransaction();
    // The template can still be set and read in the transaction that follows.
    template.setCurrentDefinition(other.getDefinition(), tp.getCurrentTransactionForMetadataWrite());
    assertSame(other.getDefinition(),
               template.getCurrentDefinition(tp.getCurrentTransactionForMetadataRead()));
  }

  /**
   * Passes only if updateSpecification rejects the specification with IllegalArgumentException.
   */
  private static void refused(ExpressSpecifiedCursorManager m, CursorManagerSpecification spec)
  {
    try
    {
      m.updateSpecification(spec);
      fail();
    }
    catch (IllegalArgumentException e)
    {
    }
  }

  @Test
  public void updateSpecificationChecksItThenRebuildsTheCursorFromIt() throws Exception
  {
    ExpressDataProvider dp = ExpressDataProviderTest.open(recording("9.2.0.4.0"));
    TransactionProvider tp = dp.getTransactionProvider();
    Template template = template(dp, strings(dp, "red"));
    Source root = new Source(new DynamicDefinition(dp, template));
    ExpressSpecifiedCursorManager m = manager(dp, root);
    assertArrayEquals(new Object[] {"red"}, m.createCursor().getValues());
    CursorManagerSpecification spec = new CursorManagerSpecification(root);
    // A specification over a different root is refused.
    refused(m, new CursorManagerSpecification(strings(dp, "x")));
    tp.beginSubtransaction();
    // Inside the subtransaction, even a specification over the same root is refused.
    refused(m, new CursorManagerSpecification(root));
    template.setCurrentDefinition(strings(dp, "small").getDefinition(),
                                  tp.getCurrentTransactionForMetadataWrite());
    tp.commitCurrentTransaction();
    calls.clear();
    // The specification built before the subtransaction is accepted after the commit and sends
    // only the updateSpecification routine.
    m.updateSpecification(spec);
    assertEquals(List.of("updateSpecification"), calls);
    // The cursor now reflects the template's new definition.
    assertArrayEquals(new Object[] {"small"}, m.createCursor().getValues());

    // Ending the top-level transaction makes the saved specification expire.
    tp.commitCurrentTransaction();
    try
    {
      m.updateSpecification(spec);
      fail();
    }
    catch (CursorManagerSpecificationExpiredException e)
    {
    }
  }

  @Test
  public void aClosedCursorManagerHasNoStubAndNoGenerationInfo() throws Exception
  {
    ExpressDataProvider dp = ExpressDataProviderTest.open("9.2.0.4.0");
    ExpressSpecifiedCursorManager m = manager(dp, strings(dp, "red"));
    m.close();
    // A closed manager returns empty generation info rather than throwing, while asking it for its
    // stub does throw.
    assertEquals("", m.getGenerationInfo(0));
    try
    {
      m.getRemoteStub();
      fail();
    }
    catch (ObjectClosedException e)
    {
    }
  }
}
