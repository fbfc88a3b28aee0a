/*
 * The caller's part, run against the stand-in database: open a data provider, run a command and
 * an expression, create cursor managers and cursors on both server paths, show a checked mistake,
 * change a cursor manager in subtransactions, do it again on a 9.2.0.1.0 server, and close
 * everything.
 */
import java.util.Arrays;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.List;

import oracle.express.aw.AWSourceExpressionFactory;
import oracle.express.idl.ExpressConnectionModule.ConnectionInterface;
import oracle.express.idl.util.BooleanHolder;
import oracle.express.idl.util.OlapiException;
import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.express.olapi.data.full.ExpressGenerationInfoListener;
import oracle.olapi.data.cursor.Cursor;
import oracle.olapi.data.source.ConstantListDefinition;
import oracle.olapi.data.source.CursorManagerSpecification;
import oracle.olapi.data.source.DataProviderMismatchException;
import oracle.olapi.data.source.DynamicDefinition;
import oracle.olapi.data.source.JoinDefinition;
import oracle.olapi.data.source.NumberSource;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SpecifiedCursorManager;
import oracle.olapi.data.source.StringSource;
import oracle.olapi.data.source.Template;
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
import standin.StandinDatabase;

public class Example
{
  public static void main(String[] args) throws Exception
  {
    // 1. Open a data provider on a server reporting 9.2.0.4.0.
    ExpressDataProvider dp = open("9.2.0.4.0");
    System.out.println("default metadata provider: "
                       + dp.getDefaultMetadataProvider().getClass().getName());
    ConnectionInterface connection = dp.getConnectionInterface();
    System.out.println("command output: " + connection.executeCommand("show 'hello'", 0));
    BooleanHolder na = new BooleanHolder();
    String value = connection.evaluateStringExpression("'a string'", na, 1);
    System.out.println("expression: " + value + " (NA: " + na.value + ")");

    // 2. Cursor managers for a constant list and a join on the 9.2.0.4.0 server.
    dp.setGenerationInfoListener(new Listener());
    List managers = new ArrayList();
    run(dp, managers);

    // 3. The same against a 9.2.0.2.0 server, the older-server path.
    ExpressDataProvider older = open("9.2.0.2.0");
    run(older, managers);

    // 4. A specification whose root source belongs to the other data provider.
    try
    {
      dp.createCursorManager(new CursorManagerSpecification(strings(older, "x")), null);
    }
    catch (DataProviderMismatchException e)
    {
      System.out.println("mismatch: " + e);
    }

    // AW expressions through the AW source expression factory.
    aw(dp);

    // Input sources and a template's definition changed in subtransactions, on a new provider.
    ExpressDataProvider third = open("9.2.0.4.0");
    subtransactions(third);
    third.close();

    // A 9.2.0.1.0 server: it answers in its SQL* forms and has no generation info.
    ExpressDataProvider oldest = open("9.2.0.1.0");
    connection = oldest.getConnectionInterface();
    System.out.println("command output: " + connection.executeCommand("show 1", 0));
    System.out.println("integer: " + connection.evaluateIntegerExpression("42", na, 1));
    String[] list = connection.evaluateStringListExpression("'north', 'south'", na, 1);
    System.out.println("string list: " + Arrays.toString(list) + " (NA: " + na.value + ")");
    list = connection.evaluateStringListExpression("regions", na, 1);
    System.out.println("string list: " + Arrays.toString(list) + " (NA: " + na.value + ")");
    run(oldest, managers);
    subtransactions(oldest);
    oldest.close();

    // 5. Close the cursor managers and the providers.
    String open = "";
    for (int i = 0; i < managers.size(); i++)
    {
      SpecifiedCursorManager manager = (SpecifiedCursorManager)managers.get(i);
      manager.close();
      open += " " + manager.isOpen();
    }
    System.out.println("cursor managers open:" + open);
    dp.close();
    older.close();
    System.out.println("providers open: " + dp.isOpen() + ", " + older.isOpen());
  }

  /** Opens a data provider on a new stand-in database and prints its server version. */
  private static ExpressDataProvider open(String version) throws Exception
  {
    System.out.println("== stand-in database " + version);
    ExpressDataProvider dp = new ExpressDataProvider(new StandinDatabase(version).connect(),
                                                     new TransactionProvider());
    dp.initialize();
    System.out.println("server version: " + Arrays.toString(dp.getOraolapServerVersionArray()));
    System.out.println("later than 9.2.0.3.0: "
                       + dp.isServerVersionLaterThan(new int[] {9, 2, 0, 3, 0}));
    return dp;
  }

  /** A StringSource over a constant list of the given strings. */
  private static StringSource strings(ExpressDataProvider dp, String... values)
  {
    List list = new ArrayList();
    for (int i = 0; i < values.length; i++)
      list.add(values[i]);
    return new StringSource(new ConstantListDefinition(dp, list));
  }

  /**
   * Creates a cursor manager and a cursor for a constant list and for a join of it with another
   * list, and prints the cursor's values and the manager's generation info.
   */
  private static void run(ExpressDataProvider dp, List managers) throws Exception
  {
    StringSource colors = strings(dp, "red", "green", "blue");
    StringSource sizes = strings(dp, "small", "large");
    Source joined = new Source(new JoinDefinition(dp, colors.getDefinition(),
        sizes.getDefinition(), sizes.getDefinition(), 0, true));
    Source[] roots = {colors, joined};
    for (int i = 0; i < roots.length; i++)
    {
      SpecifiedCursorManager manager =
        dp.createCursorManager(new CursorManagerSpecification(roots[i]), null);
      managers.add(manager);
      Cursor cursor = manager.createCursor();
      System.out.println("source " + roots[i].getID() + " values: "
                         + Arrays.toString(cursor.getValues()));
      printGenerationInfo(manager);
    }
  }

  /** Prints a cursor manager's generation info, or why the server gives none. */
  private static void printGenerationInfo(SpecifiedCursorManager manager)
  {
    try
    {
      System.out.print(manager.getGenerationInfo(0));
    }
    catch (OlapiException e)
    {
      System.out.println("generation info: " + e.getMessage());
    }
  }

  /** A number Source over a one-element constant list. */
  private static NumberSource number(ExpressDataProvider dp, int value)
  {
    List list = new ArrayList();
    list.add(Integer.valueOf(value));
    return new NumberSource(new ConstantListDefinition(dp, list));
  }

  /**
   * AW expressions: a measure of a partitioned cube whose solved base cube reads the AW view
   * SALES_VIEW (row-to-cell column CELL), and a time hierarchy mapped to the AW view TIME_VIEW.
   */
  private static void aw(ExpressDataProvider dp) throws Exception
  {
    System.out.println("== AW expressions");
    MdmMetadataProvider mdm =
      ((oracle.express.mdm.MdmMetadataProvider)dp.getDefaultMetadataProvider()).getSubordinate();
    List baseCubes = new ArrayList();
    baseCubes.add(new MtmSolvedCube(new MtmAWView("SALES_VIEW", new MtmColumnExpression("CELL"))));
    MdmMeasure unitsMeasure = new MdmMeasure("SALES.UNITS",
        new MtmMeasureMap(new MtmPartitionedCube(baseCubes), new MtmColumnExpression("UNITS")));
    NumberSource units = new NumberSource(new MdmSourceDefinition(dp, unitsMeasure), mdm,
                                          unitsMeasure.getID());
    List levels = new ArrayList();
    MdmLevelHierarchy calendar = new MdmLevelHierarchy("TIME.CALENDAR", levels,
        new MtmSolvedLevelHierarchyMap(new MtmAWView("TIME_VIEW", null),
                                       new MtmColumnExpression("TIME")));
    levels.add(new MdmLevel("TIME.CALENDAR.YEAR", calendar));
    MdmLevel month = new MdmLevel("TIME.CALENDAR.MONTH", calendar);
    levels.add(month);

    AWSourceExpressionFactory factory = new AWSourceExpressionFactory(dp, mdm);
    Source plus = factory.plus(units, number(dp, 1));
    Source[] results = {plus, factory.gt(units, number(dp, 100)), factory.lag(units, calendar, 1),
                        factory.cumulativeTotal(units, calendar, 0, month),
                        factory.times(number(dp, 2), number(dp, 3))};
    String[] names = {"plus", "gt", "lag", "cumulativeTotal", "times of two constants"};
    for (int i = 0; i < results.length; i++)
    {
      Object definition = results[i].getDefinition();
      String built = definition instanceof MdmSourceDefinition
        ? ((MtmCustomExpression)((MdmMeasure)((MdmSourceDefinition)definition).getMdmSource())
             .getMeasureMap().getMappedExpression(null)).getExpression()
        : "fallback " + definition.getClass().getSimpleName();
      System.out.println(names[i] + ": " + results[i].getClass().getSimpleName() + ", " + built);
    }
    SpecifiedCursorManager manager =
      dp.createCursorManager(new CursorManagerSpecification(plus), null);
    printGenerationInfo(manager);
    manager.close();
  }

  /**
   * A cursor manager over a dynamic definition: a subtransaction changes its input sources and
   * the definition of the template behind its root and commits; the specification is updated and
   * the cursor made again. A second one is rolled back.
   */
  private static void subtransactions(ExpressDataProvider dp) throws Exception
  {
    System.out.println("== subtransactions");
    TransactionProvider provider = dp.getTransactionProvider();
    Template template = new Template(strings(dp, "red", "green").getDefinition(),
                                     provider.getCurrentTransactionForMetadataWrite());
    Source root = new Source(new DynamicDefinition(dp, template));
    SpecifiedCursorManager manager =
      dp.createCursorManager(new CursorManagerSpecification(root), null);
    System.out.println("values: " + Arrays.toString(manager.createCursor().getValues()));
    change(dp, manager, template, "small", "large");
    provider.commitCurrentTransaction();
    System.out.println("committed; input sources: " + manager.getInputSources().length);
    manager.updateSpecification(new CursorManagerSpecification(root));
    System.out.println("values: " + Arrays.toString(manager.createCursor().getValues()));
    change(dp, manager, template, "blue");
    provider.rollbackCurrentTransaction();
    System.out.println("rolled back; input sources: " + manager.getInputSources().length
                       + ", update needed: " + manager.isSpecificationUpdateNeeded());
    printGenerationInfo(manager);
    manager.close();
  }

  /**
   * Begins a subtransaction, gives the manager one more input source and the template a constant
   * list of the values, prepares it and prints what the manager then shows.
   */
  private static void change(ExpressDataProvider dp, SpecifiedCursorManager manager,
                             Template template, String... values) throws Exception
  {
    TransactionProvider provider = dp.getTransactionProvider();
    provider.beginSubtransaction();
    Source[] inputs = Arrays.copyOf(manager.getInputSources(), manager.getInputSources().length + 1);
    inputs[inputs.length - 1] = strings(dp, "input");
    manager.setInputSources(inputs);
    Source definition = strings(dp, values);
    template.setCurrentDefinition(definition.getDefinition(),
                                  provider.getCurrentTransactionForMetadataWrite());
    provider.prepareCurrentTransaction();
    System.out.println("prepared (input " + inputs[inputs.length - 1].getID() + ", template "
                       + definition.getID() + "); input sources: " + manager.getInputSources().length
                       + ", update needed: " + manager.isSpecificationUpdateNeeded());
    printGenerationInfo(manager);
  }

  /** Asks for generation info type 4 on each cursor manager created, and says when one is. */
  private static class Listener implements ExpressGenerationInfoListener
  {
    public long getGenerationInfoTypeForCreateCursorManager()
    {
      return 4;
    }

    public void notifyOfCreateCursorManager(SpecifiedCursorManager manager)
    {
      System.out.println("listener: cursor manager created for " + manager.getSource().getID());
    }

    public void notifyOfUpdateSpecification(SpecifiedCursorManager manager)
    {
      System.out.println("listener: specification updated for " + manager.getSource().getID());
    }
  }
}
