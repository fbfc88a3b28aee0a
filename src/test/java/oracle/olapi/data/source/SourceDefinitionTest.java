/*
 * Definitions dispatch to their own visit methods, and a dynamic definition follows its
 * template's definition per transaction.
 */
package oracle.olapi.data.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.java.util.collections.ArrayList;

import oracle.express.olapi.data.full.ExpressFundamentalIdProvider;
import oracle.olapi.metadata.mdm.MdmSource;
import oracle.olapi.metadata.mdm.MdmSourceDefinition;
import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.TransactionProvider;
import org.junit.Test;

public class SourceDefinitionTest
{
  private final TransactionProvider transactions = new TransactionProvider();
  /**
   * The empty anonymous subclass is enough to instantiate the provider that every definition below
   * shares.
   */
  private final DataProvider dp = new DataProvider(transactions, new ExpressFundamentalIdProvider()) {};
  /**
   * This definition serves as the base and argument of every composite definition in the tests.
   */
  private final SourceDefinition a = new HiddenDefinition(dp);

  /**
   * Returns a distinct name from each overridden visit method, which reveals which method a
   * definition dispatched to.
   */
  private static final class Namer extends DataDescriptorDefinitionVisitor
  {
    public Object visitAliasDefinition(AliasDefinition d, Object c) { return "alias"; }
    public Object visitConstantListDefinition(ConstantListDefinition d, Object c) { return "constantList"; }
    public Object visitDistinctDefinition(DistinctDefinition d, Object c) { return "distinct"; }
    public Object visitDynamicDefinition(DynamicDefinition d, Object c) { return "dynamic"; }
    public Object visitExtractDefinition(ExtractDefinition d, Object c) { return "extract"; }
    public Object visitHiddenDefinition(HiddenDefinition d, Object c) { return "hidden"; }
    public Object visitJoinDefinition(JoinDefinition d, Object c) { return "join"; }
    public Object visitPositionDefinition(PositionDefinition d, Object c) { return "position"; }
    public Object visitRangeDefinition(RangeDefinition d, Object c) { return "range"; }
    public Object visitRecursiveJoinDefinition(RecursiveJoinDefinition d, Object c) { return "recursiveJoin"; }
    public Object visitValueDefinition(ValueDefinition d, Object c) { return "value"; }
  }

  @Test
  public void everyDefinitionReachesItsOwnVisitMethodOrTheFallback()
  {
    // The test expects MdmSourceDefinition to reach visitHiddenDefinition, since Namer has no
    // visit method of its own for it.
    Object[][] cases = {
      {new AliasDefinition(dp, a), "alias"},
      {new ConstantListDefinition(dp, new ArrayList()), "constantList"},
      {new DistinctDefinition(dp, a), "distinct"},
      {new DynamicDefinition(dp, new Template(a, transactions.getCurrentTransactionForMetadataWrite())), "dynamic"},
      {new ExtractDefinition(dp, a), "extract"},
      {a, "hidden"},
      {new MdmSourceDefinition(dp, new MdmSource("M")), "hidden"},
      {new JoinDefinition(dp, a, a, a, 0, true), "join"},
      {new PositionDefinition(dp, a), "position"},
      {new RangeDefinition(dp, a, a), "range"},
      {new RecursiveJoinDefinition(dp, a, a, a, a, 1, true, false, true, 3), "recursiveJoin"},
      {new ValueDefinition(dp, a, a), "value"},
    };
    // Only visitSourceDefinition is overridden, so the default of each specific visit method must
    // fall through to it.
    DataDescriptorDefinitionVisitor fallback = new DataDescriptorDefinitionVisitor()
    {
      public Object visitSourceDefinition(SourceDefinition d, Object c) { return c; }
    };
    for (Object[] pair : cases)
    {
      SourceDefinition definition = (SourceDefinition)pair[0];
      assertEquals(pair[1], definition.acceptVisitor(new Namer(), null));
      assertEquals("fallback", definition.acceptVisitor(fallback, "fallback"));
      // With no methods overridden, the visitor's defaults return null for every kind.
      assertNull(definition.acceptVisitor(new DataDescriptorDefinitionVisitor() {}, "x"));
    }
  }

  @Test
  public void aDynamicDefinitionFollowsItsTemplateInTheCurrentTransaction() throws Exception
  {
    SourceDefinition b = new HiddenDefinition(dp);
    Transaction top = transactions.getCurrentTransactionForMetadataWrite();
    DynamicDefinition dynamic = new DynamicDefinition(dp, new Template(a, top));
    // Beginning the subtransaction makes the child the current transaction.
    Transaction child = transactions.beginSubtransaction();
    dynamic.getTemplate().setCurrentDefinition(b, child);
    // getCurrent takes no transaction argument and follows the current one, which is the child
    // here, so it yields b.
    assertSame(b, dynamic.getCurrent());
    assertTrue(dynamic.isModified(child));

    transactions.rollbackCurrentTransaction();
    // After the rollback the top transaction is current again, so the template's original
    // definition returns.
    assertSame(a, dynamic.getCurrent());
  }
}
