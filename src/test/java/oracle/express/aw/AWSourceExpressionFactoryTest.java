/*
 * Runs AWSourceExpressionFactory over an ExpressDataProvider on the stand-in database: operations
 * on measures of a partitioned cube become custom measures whose expression text reaches the
 * server, other operations fall back to SourceExpressionFactory; and the names AWHelper and
 * AWMetadataLookup find for hierarchies, levels and views.
 */
package oracle.express.aw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static oracle.express.olapi.data.full.ExpressDataProviderTest.forward;

import com.sun.java.util.collections.ArrayList;

import java.lang.reflect.Proxy;
import java.sql.SQLException;

import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.olapi.data.source.BooleanSource;
import oracle.olapi.data.source.ConstantListDefinition;
import oracle.olapi.data.source.CursorManagerSpecification;
import oracle.olapi.data.source.JoinDefinition;
import oracle.olapi.data.source.NumberSource;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.StringSource;
import oracle.olapi.metadata.mdm.MdmLevel;
import oracle.olapi.metadata.mdm.MdmLevelHierarchy;
import oracle.olapi.metadata.mdm.MdmMeasure;
import oracle.olapi.metadata.mdm.MdmMetadataProvider;
import oracle.olapi.metadata.mdm.MdmSourceDefinition;
import oracle.olapi.metadata.mtm.MtmAWView;
import oracle.olapi.metadata.mtm.MtmColumnExpression;
import oracle.olapi.metadata.mtm.MtmCustomExpression;
import oracle.olapi.metadata.mtm.MtmMeasureMap;
import oracle.olapi.metadata.mtm.MtmPartitionedCube;
import oracle.olapi.metadata.mtm.MtmSolvedCube;
import oracle.olapi.metadata.mtm.MtmSolvedLevelHierarchyMap;
import oracle.olapi.transaction.TransactionProvider;
import org.junit.Before;
import org.junit.Test;
import standin.StandinDatabase;

public class AWSourceExpressionFactoryTest
{
  private ExpressDataProvider dp;
  private MdmMetadataProvider mdm;
  private AWSourceExpressionFactory factory;
  /**
   * Measures made on this one cube are the ones combined into custom expressions;
   * measureOfASecondCubeFallsBack calls cube() again to get a different instance.
   */
  private MtmPartitionedCube sales;

  /** The commands sent through dbms_aw.execute. */
  private final java.util.List<String> commands = new java.util.ArrayList<>();
  /** A command starting with this fails once. */
  private String failOnce = "none";

  /** The connection, its dbms_aw.execute calls recorded and failing as failOnce says. */
  private OracleConnection recording(OracleConnection connection)
  {
    // Every call on the connection is forwarded to the real one; only a prepareCall whose SQL
    // contains dbms_aw.execute has its statement wrapped in a second proxy.
    return (OracleConnection)Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] { OracleConnection.class }, (proxy, method, args) -> {
          Object result = forward(method, connection, args);
          if (!method.getName().equals("prepareCall") || !args[0].toString().contains("dbms_aw.execute"))
            return result;
          return Proxy.newProxyInstance(getClass().getClassLoader(),
              new Class[] { OracleCallableStatement.class }, (st, m, a) -> {
                // Index 1 of setString's arguments is the value, index 0 being the parameter
                // position, so each command text is recorded before execute runs.
                if (m.getName().equals("setString"))
                  commands.add((String)a[1]);
                // Only the most recent command is checked; after one failure failOnce goes back to
                // "none", so a second execute of the same command reaches the database.
                if (m.getName().equals("execute") && commands.get(commands.size() - 1).startsWith(failOnce))
                {
                  failOnce = "none";
                  throw new SQLException("workspace busy");
                }
                return forward(m, result, a);
              });
        });
  }

  @Before
  public void open() throws Exception
  {
    dp = new ExpressDataProvider(recording(new StandinDatabase("9.2.0.4.0").connect()),
                                 new TransactionProvider());
    dp.initialize();
    mdm = ((oracle.express.mdm.MdmMetadataProvider)dp.getDefaultMetadataProvider())
            .getSubordinate();
    factory = new AWSourceExpressionFactory(dp, mdm);
    sales = cube();
  }

  /** A partitioned cube whose one solved base cube reads SALES_VIEW, row-to-cell column CELL. */
  private static MtmPartitionedCube cube()
  {
    ArrayList baseCubes = new ArrayList();
    // In the expected texts, view SALES_VIEW gives the workspace prefix SALES_VIEW_AW, and CELL
    // becomes the first argument of each OLAP_EXPRESSION call.
    baseCubes.add(new MtmSolvedCube(new MtmAWView("SALES_VIEW", new MtmColumnExpression("CELL"))));
    return new MtmPartitionedCube(baseCubes);
  }

  private NumberSource measure(MtmPartitionedCube cube, String column)
  {
    // MtmMeasureMap hands back this column expression for every base cube, and the measure's name
    // is the column with a SALES. prefix.
    MdmMeasure m = new MdmMeasure("SALES." + column,
                                  new MtmMeasureMap(cube, new MtmColumnExpression(column)));
    return new NumberSource(new MdmSourceDefinition(dp, m), mdm, m.getID());
  }

  private ConstantListDefinition constant(Object value)
  {
    ArrayList values = new ArrayList();
    values.add(value);
    return new ConstantListDefinition(dp, values);
  }

  private static String expression(Source s)
  {
    MdmMeasure m = (MdmMeasure)((MdmSourceDefinition)s.getDefinition()).getMdmSource();
    // MtmMeasureMap ignores its base-cube argument, so null is enough; the casts succeed only on
    // sources the factory turned into custom measures, not on joins.
    return ((MtmCustomExpression)m.getMeasureMap().getMappedExpression(null)).getExpression();
  }

  @Test
  public void measureOperationsBecomeCustomMeasuresTheServerReceives() throws Exception
  {
    NumberSource units = measure(sales, "UNITS");
    NumberSource sum = factory.plus(units, new NumberSource(constant(Integer.valueOf(1))));
    // Each operand goes in parentheses, the measure as workspace.column and the constant as its
    // literal, and the whole is quoted after CELL.
    assertEquals("OLAP_EXPRESSION(CELL,'(SALES_VIEW_AW.UNITS) + (1)')", expression(sum));
    BooleanSource big = factory.gt(units, new NumberSource(constant(Integer.valueOf(100))));
    // A comparison gives a BooleanSource, so the call becomes OLAP_EXPRESSION_BOOL and gt is
    // written GT.
    assertEquals("OLAP_EXPRESSION_BOOL(CELL,'(SALES_VIEW_AW.UNITS) GT (100)')", expression(big));

    // Creating a cursor manager sends sum's definition to the server; the generation info read
    // with argument 0 must quote the same expression text.
    String info = dp.createCursorManager(new CursorManagerSpecification(sum), null)
                    .getGenerationInfo(0);
    assertTrue(info, info.contains("Expression=\"" + expression(sum) + "\""));
  }

  @Test
  public void constantsOnlyFallBackToTheInheritedJoin()
  {
    NumberSource sum = factory.plus(new NumberSource(constant(Integer.valueOf(2))),
                                    new NumberSource(constant(Integer.valueOf(3))));
    // Without a measure the inherited join form is built: plus(2, 3) is an outer join whose base
    // is an inner join of "plus" with 2, and whose joined list holds 3.
    JoinDefinition outer = (JoinDefinition)sum.getDefinition();
    JoinDefinition inner = (JoinDefinition)outer.getBase();
    assertEquals("plus", ((ConstantListDefinition)inner.getBase()).getElements().get(0));
    assertEquals(Integer.valueOf(2),
                 ((ConstantListDefinition)inner.getJoined()).getElements().get(0));
    assertEquals(Integer.valueOf(3),
                 ((ConstantListDefinition)outer.getJoined()).getElements().get(0));
  }

  @Test
  public void booleanConstantFallsBack()
  {
    // One side is a measure of sales, yet a Boolean constant on the other side is enough to get
    // the join form.
    BooleanSource same = factory.eq(measure(sales, "FLAG"), new BooleanSource(constant(Boolean.TRUE)));
    assertTrue(same.getDefinition() instanceof JoinDefinition);
  }

  @Test
  public void measureOfASecondCubeFallsBack()
  {
    // Both sides are measures, but of two different cube instances, so no single custom expression
    // is made.
    NumberSource sum = factory.plus(measure(sales, "UNITS"), measure(cube(), "COST"));
    assertTrue(sum.getDefinition() instanceof JoinDefinition);
  }

  @Test
  public void quoteInsideAStringConstantIsDoubledInTheCallText()
  {
    BooleanSource same = factory.eq(measure(sales, "NAME"), new StringSource(constant("it's")));
    // Quotes are doubled twice: it's becomes 'it''s' as an OLAP literal, and quoting the whole
    // expression in the call doubles each of those again.
    assertEquals("OLAP_EXPRESSION_BOOL(CELL,'(SALES_VIEW_AW.NAME) EQ (''it''s'')')",
                 expression(same));
  }

  @Test
  public void helperFindsHierarchyAndLevelNames()
  {
    ArrayList levels = new ArrayList();
    MdmLevelHierarchy calendar = new MdmLevelHierarchy("TIME.CALENDAR", levels,
        new MtmSolvedLevelHierarchyMap(new MtmAWView("TIME_VIEW", null),
                                       new MtmColumnExpression("TIME")));
    levels.add(new MdmLevel("TIME.CALENDAR.YEAR", calendar));
    MdmLevel month = new MdmLevel("TIME.CALENDAR.MONTH", calendar);
    // The level list is filled after the hierarchy is built and is shared with it, so YEAR is at
    // index 0 and MONTH at index 1.
    levels.add(month);
    AWHelper helper = new AWHelper(new AWMetadataLookup(dp));
    // The commands sent so far must include the JOINLINES program definition, its lines joined
    // with - continuations; the command list itself is the failure message.
    assertTrue(commands.toString(), commands.contains(
        "PROGRAM JOINLINES(-\n'ARG _DIMVAL INT' -\n'_SAVED.DIMVAL = _DIMVAL' -\n'return NA' -\n)"));

    assertEquals("TIME_VIEW_AW.TIME", helper.getAWName(calendar));
    assertEquals("CALENDAR", helper.getHierarchyName(calendar));
    assertEquals("TIME_VIEW_AW.TIME.GETLEVELREL", helper.getLevelRelation(calendar));
    // MONTH's index 1 in the level list appears in its name; WEEK, which is not in the list, has
    // no name.
    assertEquals("TIME_VIEW_AW.TIME.1.GETLEVELPOS", helper.getLevelName(month));
    assertNull(helper.getLevelName(new MdmLevel("TIME.CALENDAR.WEEK", calendar)));
    // lag names the measure, the offset 1, the hierarchy's name TIME_VIEW_AW.TIME and its level
    // relation inside one LAG call.
    assertEquals("OLAP_EXPRESSION(CELL,'LAG(SALES_VIEW_AW.UNITS,1,TIME_VIEW_AW.TIME,"
                 + "LEVELREL TIME_VIEW_AW.TIME.GETLEVELREL)')",
                 expression(factory.lag(measure(sales, "UNITS"), calendar, 1)));
  }

  @Test
  public void lookupNamesObjectsWithOrWithoutSchemaPrefix()
  {
    AWMetadataLookup lookup = new AWMetadataLookup(dp);
    assertEquals("SALES_VIEW_AW.UNITS", lookup.getAWObjectName("SALES_VIEW", "UNITS"));
    // A schema prefix on the view name is dropped, so both forms give the same workspace object
    // name.
    assertEquals("SALES_VIEW_AW.UNITS", lookup.getAWObjectName("SCOTT.SALES_VIEW", "UNITS"));
  }

  @Test
  public void failedAttachIsTriedAgain()
  {
    AWMetadataLookup lookup = new AWMetadataLookup(dp);
    // The first attach fails; two attach commands over three lookups show one retry and no further
    // attach once attached.
    failOnce = "aw attach";
    lookup.getAWObjectName("SALES_VIEW", "UNITS");
    lookup.getAWObjectName("SALES_VIEW", "COST");
    lookup.getAWObjectName("SALES_VIEW", "NAME");
    assertEquals(2, java.util.Collections.frequency(commands, "aw attach SALES_VIEW_AW ro"));
  }
}
