/*
 * Drives the data provider, definition manager and cursor manager stubs against the stand-in
 * database, on a connection made as ConnectionLayerTest makes it: definitions sent in either form
 * come back as the block of the root constant list, prepares tell whether definitions changed.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import oracle.express.idl.ExpressConnectionModule.ConnectionLayerTest;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressOlapiDataSourceModule.BaseOnlyDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListValuesUnion;
import oracle.express.idl.ExpressOlapiDataSourceModule.DataProviderInterface;
import oracle.express.idl.ExpressOlapiDataSourceModule.DataProviderInterfaceHelper;
import oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionManagerInterface;
import oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionPost92Union;
import oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionUnion;
import oracle.express.idl.ExpressOlapiModule.DataSequenceUnion;
import oracle.express.idl.ExpressOlapiModule.ShortSequenceHolder;
import oracle.express.idl.util.ClobStream;
import oracle.express.idl.util.ClobStreamHolder;
import oracle.express.idl.util.InterfaceStub;
import org.junit.Before;
import org.junit.Test;

public class CursorManagerInterfaceTest
{
  /**
   * The root cursor specifier names c1, so each fetched root block holds the values of the
   * constant list c1.
   */
  private static final CursorSpecifierStruct[] ROOT_C1 = { new CursorSpecifierStruct("c1") };
  private static final CursorValueUnion[] NO_VALUES = {};

  private DataProviderInterface provider;

  @Before
  public void connect() throws Exception
  {
    // JUnit runs only this class's @Before, so ConnectionLayerTest's bootstrap is called by hand
    // on a fresh instance before connect().
    ConnectionLayerTest layer = new ConnectionLayerTest();
    layer.bootstrap();
    // The connection returned by connect is narrowed to the data provider interface, which makes
    // the definition managers.
    provider = DataProviderInterfaceHelper.narrow(layer.connect());
  }

  private static ConstantListDefinitionStruct c1(DataSequenceUnion literals)
  {
    ConstantListValuesUnion values = new ConstantListValuesUnion();
    values.literals(literals);
    // Choosing the literals branch of the union makes the list's values the given data sequence.
    return new ConstantListDefinitionStruct("c1", values);
  }

  /** Constant list c1 of the strings, and alias a1 of it. */
  private static DefinitionPost92Union[] definitions(String... strings)
  {
    DataSequenceUnion literals = new DataSequenceUnion();
    literals.wstringValues(strings);
    // Post-9.2 form: each union carries one definition, here the constant list c1 and the alias a1
    // with base argument 0.
    DefinitionPost92Union[] d = { new DefinitionPost92Union(), new DefinitionPost92Union() };
    d[0].constantListDefinition(c1(literals));
    d[1].aliasDefinition(new BaseOnlyDefinitionStruct("a1", (short)0));
    return d;
  }

  private ClobStream metadata(String xml)
  {
    // The stream rides on the stub's OLAPI connection, and the whole text is written before the
    // call that takes it.
    ClobStream stream = new ClobStream(((InterfaceStub)provider).getOlapiConnection());
    stream.writeAll(xml);
    return stream;
  }

  private CursorManagerInterface cursorManager(DefinitionManagerInterface manager) throws Exception
  {
    // Empty input-type arrays, root c1 and metadata <m/>;
    // generationInfoTellsDefinitionsAndMetadata reads that metadata back.
    return manager.crtCurMgrWthInputTypes(definitions("a", "b"), new short[0], new short[0], ROOT_C1,
                                          metadata("<m/>"), 0);
  }

  private static String[] fetch(CursorManagerInterface c) throws Exception
  {
    // Only the wstring branch of the block is read, so this fits the string lists built by
    // definitions() only.
    return c.fetchInitialBlocks(NO_VALUES).values.wstringValues();
  }

  private boolean prepare(DefinitionManagerInterface m, CursorManagerInterface c, String... strings)
    throws Exception
  {
    // Sends the new definitions with the cursor manager's internal id, so that cursor manager sees
    // them, and returns whether any definition changed.
    return m.prepareWthCursorMgrs(definitions(strings), new short[0], new short[0], new short[0],
                                  new long[] { c.getInternalID() }, metadata(""));
  }

  @Test
  public void post92DefinitionsComeBackAsTheRootBlock() throws Exception
  {
    assertArrayEquals(new String[] { "a", "b" }, fetch(cursorManager(provider.createDfnMgrWithNoArgs())));
  }

  @Test
  public void definitionArraysComeBackAsTheRootBlock() throws Exception
  {
    DataSequenceUnion literals = new DataSequenceUnion();
    literals.doubleValues(new double[] { 1.5, 2 });
    DefinitionUnion d = new DefinitionUnion();
    d.constantListDefinition(c1(literals));
    // The older path: definitions go in when the manager is created, and createCursorManager takes
    // only the root specifiers; doubles compare with delta 0.
    DefinitionManagerInterface m = provider.createDefinitionManager(new DefinitionUnion[] { d }, new short[0], new short[0]);
    CursorBlockStruct block = m.createCursorManager(ROOT_C1).fetchInitialBlocks(NO_VALUES);
    assertArrayEquals(new double[] { 1.5, 2 }, block.values.doubleValues(), 0);
  }

  @Test
  public void prepareTellsWhetherADefinitionChanged() throws Exception
  {
    DefinitionManagerInterface m = provider.createDfnMgrWithNoArgs();
    CursorManagerInterface c = cursorManager(m);
    // Sending a, b again changes nothing, so false; z changes c1, so true and the next fetch shows
    // z; rollback then restores a, b.
    assertFalse(prepare(m, c, "a", "b"));
    assertTrue(prepare(m, c, "z"));
    assertArrayEquals(new String[] { "z" }, fetch(c));
    m.rollback();
    assertArrayEquals(new String[] { "a", "b" }, fetch(c));
  }

  @Test
  public void generationInfoTellsDefinitionsAndMetadata() throws Exception
  {
    ClobStreamHolder info = new ClobStreamHolder();
    cursorManager(provider.createDfnMgrWithNoArgs()).getGenerationInfo(0, info);
    // One line per definition, its name and lower-case kind, in the order sent, then the metadata
    // text, each line ending in a newline.
    assertEquals("definition c1 constantlistdefinition\ndefinition a1 aliasdefinition\nmetadata <m/>\n",
                 info.value.readAll());
  }

  @Test
  public void closedCursorManagerRefusesCalls() throws Exception
  {
    CursorManagerInterface c = cursorManager(provider.createDfnMgrWithNoArgs());
    c.close();
    assertThrows(RemoteObjectClosedException.class, () -> fetch(c));
    // The holders are made outside the lambdas, which can only use effectively final locals.
    CursorBlockStructHolder blocks = new CursorBlockStructHolder();
    CursorSpecifierSequenceHolder specifiers = new CursorSpecifierSequenceHolder();
    ShortSequenceHolder lengths = new ShortSequenceHolder();
    // Fetching, both synchronize calls and generation info all throw RemoteObjectClosedException
    // after close.
    assertThrows(RemoteObjectClosedException.class,
                 () -> c.fetchBlocksAndSpecifiers(1, new int[0], new long[0], NO_VALUES, blocks, specifiers));
    assertThrows(RemoteObjectClosedException.class,
                 () -> c.synchronize(1, NO_VALUES, blocks, specifiers, lengths));
    assertThrows(RemoteObjectClosedException.class,
                 () -> c.synchronizeWithoutFetch(1, specifiers, lengths));
    assertThrows(RemoteObjectClosedException.class, () -> c.getGenerationInfo(0, new ClobStreamHolder()));
  }
}
