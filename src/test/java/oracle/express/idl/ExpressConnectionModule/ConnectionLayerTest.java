/*
 * Drives the server and connection stubs against the stand-in database, started as
 * ExpressDataProvider.initialize() starts them, and checks the 9.2.0.1.0 (SQL*) conversions.
 */
package oracle.express.idl.ExpressConnectionModule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.sql.CallableStatement;
import java.sql.Types;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.ExpressExceptionHelper;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.WstringSequenceHelper;
import oracle.express.idl.sqlcommon.SQLConnectionParameterInfoSequ;
import oracle.express.idl.sqlcommon.SQLConnectionParameterInfoStru;
import oracle.express.idl.sqlcommon.SQLExpressException;
import oracle.express.idl.sqlcommon.SQLOLAPIException;
import oracle.express.idl.sqlcommon.SQLPropertyStruct;
import oracle.express.idl.sqlcommon.SQLVersionInfoStruct;
import oracle.express.idl.sqlcommon.SQLWstringSequence;
import oracle.express.idl.util.BooleanHolder;
import oracle.express.idl.util.OlapiExceptionHelper;
import oracle.express.idl.util.StringHolder;
import oracle.express.idl.util.TypeMapHelper;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.sql.NUMBER;
import org.junit.Before;
import org.junit.Test;
import standin.StandinDatabase;

public class ConnectionLayerTest
{
  private ServerInterface server;
  /**
   * Out parameter of server.connect: the server writes the prompt into value, which the respond
   * tests answer.
   */
  private StringHolder prompt = new StringHolder();

  /**
   * Public, like connect(), so CursorManagerInterfaceTest can build its connection by calling both
   * on its own instance.
   */
  @Before
  public void bootstrap() throws Exception
  {
    OracleConnection conn = new StandinDatabase("9.2.0.4.0").connect();
    // Set on the connection before any statement is prepared on it.
    TypeMapHelper.setTypeMap(conn);
    CallableStatement st = conn.prepareCall("{ ? = call OlapiBootstrap(?) }");
    st.registerOutParameter(1, Types.NUMERIC);
    st.registerOutParameter(2, Types.CHAR);
    st.execute();
    // getNUMBER keeps the instance id in Oracle's NUMBER form, which is the type the stub's
    // constructor takes; the personality id is read as text.
    NUMBER instanceId = ((OracleCallableStatement)st).getNUMBER(1);
    String personalityId = st.getString(2);
    st = conn.prepareCall("{ ? = call OlapiHandshake(?) }");
    st.registerOutParameter(1, Types.BIGINT);
    st.registerOutParameter(2, Types.CHAR);
    st.execute();
    // The handshake's integer result is not read; its text output, appended to ORAOLAP, is the
    // name the stub is built with, together with both bootstrap ids.
    server = new ServerInterfaceStub(conn, "ORAOLAP" + st.getString(2), instanceId, personalityId);
  }

  public ConnectionInterface connect() throws Exception
  {
    PropertyStruct[] props = { new PropertyStruct("VERSION", "9.2") };
    // Fills prompt as a side effect, so the prompt is ready whenever a test holds a connection.
    return server.connect("host", "en", "US", "", props, prompt);
  }

  @Test
  public void versionInfo() throws Exception
  {
    VersionInfoStruct v = server.getVersionInfo();
    assertEquals(9, v.majorVersion);
    // The server reports version 9.2, matching the VERSION property sent on connect.
    assertEquals(2, v.minorVersion);
  }

  @Test
  public void connectionAcceptsTheAnswerToItsPrompt() throws Exception
  {
    // Passes only if respond accepts the exact prompt text without throwing.
    connect().respond(prompt.value);
  }

  @Test(expected = RemoteAuthenticationException.class)
  public void wrongAnswerIsRefused() throws Exception
  {
    // Any other answer, here the prompt with text in front, must throw
    // RemoteAuthenticationException.
    connect().respond("wrong " + prompt.value);
  }

  @Test
  public void commandEchoes() throws Exception
  {
    // The command text comes back unchanged as the result.
    assertEquals("show 1", connect().executeCommand("show 1", 0));
  }

  @Test
  public void evaluatesEachType() throws Exception
  {
    ConnectionInterface c = connect();
    BooleanHolder error = new BooleanHolder();
    assertTrue(c.evaluateBooleanExpression("true", error, 1));
    // The date literal 20240101 comes back as that same integer; string literals lose their
    // quotes, and the list literal splits at the comma into a and b.
    assertEquals(20240101, c.evaluateDateExpression("20240101", error, 1));
    assertEquals(2.5, c.evaluateDecimalExpression("2.5", error, 1), 0);
    assertEquals(42, c.evaluateIntegerExpression("42", error, 1));
    assertEquals(1.5f, c.evaluateShortDecimalExpression("1.5", error, 1), 0);
    assertEquals(7, c.evaluateShortIntegerExpression("7", error, 1));
    assertEquals("abc", c.evaluateStringExpression("'abc'", error, 1));
    assertArrayEquals(new String[] { "a", "b" },
                      c.evaluateStringListExpression("'a', 'b'", error, 1));
    // One holder serves all eight calls, so false here means none of them set the error flag.
    assertFalse(error.value);
  }

  @Test
  public void nonLiteralIsNA() throws Exception
  {
    BooleanHolder error = new BooleanHolder();
    // A non-literal expression sets the error flag instead of throwing; the returned number is not
    // checked.
    connect().evaluateIntegerExpression("total(sales)", error, 1);
    assertTrue(error.value);
  }

  @Test
  public void closedConnectionRefusesCalls() throws Exception
  {
    ConnectionInterface c = connect();
    c.close();
    // After close each kind of call, command, evaluation and parameter lookup, throws
    // RemoteObjectClosedException.
    assertThrows(RemoteObjectClosedException.class, () -> c.executeCommand("show 1", 0));
    assertThrows(RemoteObjectClosedException.class,
                 () -> c.evaluateStringListExpression("'a'", new BooleanHolder(), 1));
    assertThrows(RemoteObjectClosedException.class,
                 () -> c.getConnectionParameterInfo("VERSION", new PropertyStruct[0]));
  }

  @Test
  public void sqlFormsOf92010Servers() throws Exception
  {
    SQLExpressException e = new SQLExpressException();
    e.setMessage("failed");
    e.setErrortypes(new Integer[] { 1 });
    e.setErrortexts(new String[] { "no data" });
    // The 92010 converters copy each field of the SQL object forms into the Java forms; the
    // Integer array of error types becomes an int array.
    ExpressException ee = ExpressExceptionHelper.SQL2Java92010(e);
    assertEquals("failed", ee.getMessage());
    assertArrayEquals(new int[] { 1 }, ee.errorTypes);
    assertArrayEquals(new String[] { "no data" }, ee.errorTexts);

    SQLOLAPIException oe = new SQLOLAPIException();
    oe.setCode("BAD_PARAM");
    assertEquals("BAD_PARAM", OlapiExceptionHelper.SQL2Java92010(oe).getCode());

    SQLVersionInfoStruct v = new SQLVersionInfoStruct();
    v.setMajorversion(9);
    v.setMinorversion(2);
    assertEquals(2, VersionInfoStructHelper.SQL2Java92010(v).minorVersion);

    SQLWstringSequence s = new SQLWstringSequence();
    s.setArray(new String[] { "a" });
    assertArrayEquals(new String[] { "a" }, WstringSequenceHelper.SQL2Java92010(s));

    SQLConnectionParameterInfoStru info = new SQLConnectionParameterInfoStru();
    info.setName("VERSION");
    SQLConnectionParameterInfoSequ infos = new SQLConnectionParameterInfoSequ();
    infos.setArray(new SQLConnectionParameterInfoStru[] { info });
    // The sequence's first struct keeps its name through the conversion.
    assertEquals("VERSION", ConnectionParameterInfoSequenceHelper.SQL2Java92010(infos)[0].name);

    // Java2SQL92010INARG goes the other way: the wrapper's array holds SQLPropertyStruct elements
    // carrying the values.
    Object[] props = (Object[])PropertySequenceHelper.Java2SQL92010INARG(
        new PropertyStruct[] { new PropertyStruct("VERSION", "9.2") }).getArray();
    assertEquals("9.2", ((SQLPropertyStruct)props[0]).getValue());
  }
}
