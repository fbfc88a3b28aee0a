/*
 * Runs the caller's jobs through ExpressDataProvider against the stand-in database: initialize,
 * the version rules, cursor managers and cursors on both server paths and on a 9.2.0.1.0 server,
 * the generation-info listener, the exception writer and close.
 */
package oracle.express.olapi.data.full;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.List;

import oracle.express.connection.InvalidVersionConnectionFailureException;
import oracle.express.idl.util.BooleanHolder;
import oracle.express.olapi.replay.ExceptionDefinitionWriter;
import oracle.express.olapi.transaction.ExpressDataReadTransaction;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.olapi.data.source.ConstantListDefinition;
import oracle.olapi.data.source.CursorManagerSpecification;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SpecifiedCursorManager;
import oracle.olapi.data.source.StringSource;
import oracle.olapi.transaction.TransactionProvider;
import oracle.olapi.transaction.TransactionalObjectInvalidException;
import org.junit.Test;
import standin.StandinDatabase;

public class ExpressDataProviderTest
{
  /**
   * Every provider handed to a test has already had initialize called on it, which is where the
   * server version is checked.
   */
  static ExpressDataProvider open(OracleConnection connection) throws Exception
  {
    return open(connection, new TransactionProvider());
  }

  static ExpressDataProvider open(OracleConnection connection, TransactionProvider provider)
    throws Exception
  {
    ExpressDataProvider dp = new ExpressDataProvider(connection, provider);
    dp.initialize();
    return dp;
  }

  /**
   * Each call creates a new StandinDatabase reporting the given version string, so no state is
   * shared between tests.
   */
  static ExpressDataProvider open(String version) throws Exception
  {
    return open(new StandinDatabase(version).connect());
  }

  /**
   * The cursor assertions depend on this list order, "red" then "blue".
   */
  private static Source colors(ExpressDataProvider dp)
  {
    List values = new ArrayList();
    values.add("red");
    values.add("blue");
    return new StringSource(new ConstantListDefinition(dp, values));
  }

  /**
   * The flags are passed straight through; the second argument of createCursorManager is always
   * null here.
   */
  private static SpecifiedCursorManager manager(ExpressDataProvider dp, long flags)
    throws Exception
  {
    return dp.createCursorManager(new CursorManagerSpecification(colors(dp)), null, flags);
  }

  @Test
  public void initializeConnectsOnlyToA9xServer() throws Exception
  {
    ExpressDataProvider dp = open("9.2.0.4.0");
    assertTrue(dp.isOpen());
    // Executing a quoted literal returns that same text, which shows the connection interface is
    // live after initialize.
    assertEquals("'x'", dp.getConnectionInterface().executeCommand("'x'", 0));
    // A 10.1 server is refused during initialize, before the provider can be used.
    assertThrows(InvalidVersionConnectionFailureException.class, () -> open("10.1.0.2.0"));
  }

  @Test
  public void serverVersionComparison() throws Exception
  {
    ExpressDataProvider dp = open("9.2.0.4.0");
    assertArrayEquals(new int[] {9, 2, 0, 4, 0}, dp.getOraolapServerVersionArray());
    assertTrue(dp.isServerVersionLaterThan(new int[] {9, 2, 0, 3, 0}));
    // An equal version counts as later, so the comparison is "at least" rather than strictly
    // later.
    assertTrue(dp.isServerVersionLaterThan(new int[] {9, 2, 0, 4, 0}));
    assertTrue(dp.isServerVersionLaterThan(new int[] {9, 1, 9}));
    // A shorter array compares only the parts it has: {9, 2} matches the first two parts of
    // 9.2.0.4.0 and passes.
    assertTrue(dp.isServerVersionLaterThan(new int[] {9, 2}));
    assertFalse(dp.isServerVersionLaterThan(new int[] {9, 2, 0, 5, 0}));
    // An extra sixth part of 1 makes the given version higher than the server's five parts, so the
    // result is false.
    assertFalse(dp.isServerVersionLaterThan(new int[] {9, 2, 0, 4, 0, 1}));
    assertFalse(dp.isServerVersionLaterThan(new int[] {10}));
  }

  @Test
  public void cursorOnLaterServerSharesTheTransactionsDefinitionManager() throws Exception
  {
    ExpressDataProvider dp = open("9.2.0.4.0");
    SpecifiedCursorManager manager = manager(dp, 0);
    assertArrayEquals(new Object[] {"red", "blue"}, manager.createCursor().getValues());
    String id = manager.getSource().getID();
    assertEquals("definition " + id + " constantlistdefinition\nmetadata <Metadata></Metadata>\n",
                 manager.getGenerationInfo(0));
    ExpressDataReadTransaction t =
      (ExpressDataReadTransaction)dp.getTransactionProvider().getCurrentTransactionForDataRead();
    // On the later-server path the definition manager hangs off the current data-read transaction.
    // The second cursor manager created below must reuse it rather than make a new one.
    DefinitionManager dm = t.getDefinitionManager();
    assertNotNull(dm);
    manager(dp, 0);
    assertSame(dm, t.getDefinitionManager());
  }

  @Test
  public void cursorOnOlderServer() throws Exception
  {
    ExpressDataProvider dp = open("9.2.0.2.0");
    SpecifiedCursorManager manager = manager(dp, 0);
    assertArrayEquals(new Object[] {"red", "blue"}, manager.createCursor().getValues());
    assertEquals("definition " + manager.getSource().getID() + " constantlistdefinition\n",
                 manager.getGenerationInfo(0));
    // On the older path the transaction holds no definition manager; each cursor manager keeps its
    // own instead, as closeEndsCursorManagersAndProvider shows.
    assertNull(((ExpressDataReadTransaction)dp.getTransactionProvider()
                .getCurrentTransactionForDataRead()).getDefinitionManager());
  }

  @Test
  public void cursorAndStringListOnA92010Server() throws Exception
  {
    // 9.2.0.1.0 still passes initialize, and both cursors and string-list evaluation work on it.
    ExpressDataProvider dp = open("9.2.0.1.0");
    assertArrayEquals(new Object[] {"red", "blue"}, manager(dp, 0).createCursor().getValues());
    // The holder receives the NA flag of the evaluated list; false means the result is not NA.
    BooleanHolder na = new BooleanHolder();
    assertArrayEquals(new String[] {"north", "south"}, dp.getConnectionInterface()
                      .evaluateStringListExpression("'north', 'south'", na, 1));
    assertFalse(na.value);
  }

  /**
   * Invokes the method reflectively and rethrows the target's own exception instead of
   * InvocationTargetException. This lets proxies built on it throw exactly what the real object
   * threw, which the exception assertions in these tests depend on.
   */
  public static Object forward(Method m, Object target, Object[] args) throws Throwable
  {
    try
    {
      return m.invoke(target, args);
    }
    catch (InvocationTargetException e)
    {
      throw e.getCause();
    }
  }

  @Test
  public void listenerFlagsAreAddedAndItIsNotified() throws Exception
  {
    // Records the last argument (the flags) of the remote cursor manager creation.
    final long[] sent = {-1};
    final OracleConnection real = new StandinDatabase("9.2.0.4.0").connect();
    // Every call is forwarded to the real connection. Only the statement prepared for the
    // crtCurMgrWthInputTypes routine is wrapped, so setLong calls on other statements are not
    // seen.
    OracleConnection connection = (OracleConnection)Proxy.newProxyInstance(
      getClass().getClassLoader(), new Class[] {OracleConnection.class}, (p, m, a) -> {
        final Object st = forward(m, real, a);
        if (!m.getName().equals("prepareCall") || !((String)a[0]).contains("crtCurMgrWthInputTypes"))
          return st;
        return Proxy.newProxyInstance(getClass().getClassLoader(),
          new Class[] {OracleCallableStatement.class}, (q, n, b) -> {
            // Each setLong overwrites the slot, so the value kept is the last one set on that
            // statement.
            if (n.getName().equals("setLong"))
              sent[0] = ((Long)b[1]).longValue();
            return forward(n, st, b);
          });
      });
    ExpressDataProvider dp = open(connection);
    final List notified = new ArrayList();
    dp.setGenerationInfoListener(new ExpressGenerationInfoListener()
    {
      public long getGenerationInfoTypeForCreateCursorManager()
      {
        // This type is added to whatever flags the caller passes to createCursorManager.
        return 4;
      }

      public void notifyOfCreateCursorManager(SpecifiedCursorManager manager)
      {
        notified.add(manager);
      }

      public void notifyOfUpdateSpecification(SpecifiedCursorManager manager)
      {
      }
    });
    SpecifiedCursorManager manager = manager(dp, 1);
    // The caller passed 1 and the listener asked for 4, so the server must receive 5.
    assertEquals(5, sent[0]);
    // The listener is told exactly once, and it gets the same manager object that
    // createCursorManager returned.
    assertEquals(1, notified.size());
    assertSame(manager, notified.get(0));
  }

  @Test
  public void failureIsWrittenWithTheRootSourceAndRethrown() throws Exception
  {
    ExpressDataProvider dp = open("9.2.0.4.0");
    final List written = new ArrayList();
    dp.setExceptionDefinitionWriter(new ExceptionDefinitionWriter()
    {
      public void write(Source source, RuntimeException e)
      {
        written.add(source);
        written.add(e);
      }
    });
    CursorManagerSpecification spec = new CursorManagerSpecification(colors(dp));
    // The specification was built in the top transaction and the subtransaction is begun
    // afterwards. In this state the test expects createCursorManager to throw
    // TransactionalObjectInvalidException.
    dp.getTransactionProvider().beginSubtransaction();
    try
    {
      dp.createCursorManager(spec, null);
      fail();
    }
    catch (TransactionalObjectInvalidException e)
    {
      // The writer receives the root specification's source and the very exception instance that
      // is then rethrown to the caller.
      assertSame(spec.getRootCursorSpecification().getSource(), written.get(0));
      assertSame(e, written.get(1));
    }
  }

  @Test
  public void closeEndsCursorManagersAndProvider() throws Exception
  {
    ExpressDataProvider dp = open("9.2.0.2.0");
    SpecifiedCursorManager manager = manager(dp, 0);
    // The definition manager is fetched before close, so its state can still be checked
    // afterwards.
    DefinitionManager dm = ((ExpressSpecifiedCursorManager)manager).getDefinitionManager();
    manager.close();
    assertFalse(manager.isOpen());
    // On the older-server path the definition manager lives no longer than its cursor manager.
    assertFalse(dm.isOpen());
    dp.close();
    assertFalse(dp.isOpen());
    // Closing the provider also drops its connection interface, which then reads as null.
    assertNull(dp.getConnectionInterface());
  }
}
