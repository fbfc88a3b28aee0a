/*
 * Stand-in database: one prepared call `{ [? =] call NAME(?, ...) }`, behind the
 * OracleCallableStatement the client holds. It keeps the values bound in; run, it hands itself to
 * the session, which routes it to the handler of NAME. The handler reads the ins with in(i) and
 * answers with out(i, value); a Fault it throws is answered in the last (exception) slot. The
 * client reads the answers through the driver getters; Structs come out as instances of the class
 * the connection's type map gives for their SQL type name; an array answered where the client
 * registered a named STRUCT (a 9.2.0.1.0 sequence) comes out as that struct, holding the array in
 * its attribute "array". An ARRAY or CLOB out is answered empty unless the handler says otherwise;
 * a call that raises a Fault answers null in every out but the exception slot.
 * cancel() makes the running call fail with error 1013.
 */
package standin;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Types;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jdbc.OracleCallableStatement;
import oracle.sql.ARRAY;
import oracle.sql.CLOB;
import oracle.sql.NUMBER;

class Call implements InvocationHandler
{
  private static final Pattern TEXT =
    Pattern.compile("\\{\\s*(\\?\\s*=\\s*)?call\\s+([\\w.$#]+)\\s*\\(([^)]*)\\)\\s*\\}");

  final Session session;
  final OracleCallableStatement statement;
  final String name;
  /** A function call: position 1 is its result. */
  final boolean function;
  /** The number of positions; the last is the exception slot. */
  private final int positions;
  /** Position to the value bound in or answered. */
  private final Map values = new HashMap();
  /** The positions registered as outs. */
  private final Set outs = new HashSet();
  /** Position to the type name of a STRUCT out parameter. */
  private final Map structNames = new HashMap();
  private volatile boolean cancelled;

  Call(Session session, String text) throws SQLException
  {
    Matcher m = TEXT.matcher(text);
    if (!m.matches())
      throw new SQLException("stand-in: not a call: " + text);
    this.session = session;
    name = m.group(2);
    function = m.group(1) != null;
    positions = (function ? 1 : 0) + m.group(3).replaceAll("[^?]", "").length();
    statement = (OracleCallableStatement)Proxy.newProxyInstance(
        OracleCallableStatement.class.getClassLoader(),
        new Class[] { OracleCallableStatement.class }, this);
  }

  /** The value bound in at a position. */
  Object in(int position)
  {
    return values.get(Integer.valueOf(position));
  }

  /** Answers a value at a position. */
  void out(int position, Object value)
  {
    values.put(Integer.valueOf(position), value);
  }

  /** The text of the CLOB bound in at a position. */
  String text(int position) throws IOException
  {
    StringWriter text = new StringWriter();
    ((CLOB)in(position)).getCharacterStream().transferTo(text);
    return text.toString();
  }

  /** Answers a text as a CLOB at a position. */
  void outText(int position, String text) throws IOException
  {
    CLOB clob = CLOB.createTemporary(session.connection, false, CLOB.DURATION_SESSION);
    clob.getCharacterOutputStream().write(text);
    out(position, clob);
  }

  /**
   * Answers a new remote object: its number as the function result, its interface name at
   * namePosition.
   */
  void handOut(RemoteObject o, int namePosition)
  {
    out(1, o.number);
    out(namePosition, o.interfaceName);
  }

  private void run() throws SQLException
  {
    try
    {
      session.route(this);
    }
    catch (Fault f)
    {
      // A server call that raises an exception answers it alone: its other outs are null.
      for (Object position : outs)
        values.put(position, null);
      out(positions, f.struct);
    }
    if (cancelled)
    {
      cancelled = false;
      throw new SQLException("ORA-01013: user requested cancel of current operation", "72000",
                             1013);
    }
  }

  private static Number number(Object v)
  {
    return v == null ? Integer.valueOf(0) : (Number)v;
  }

  public Object invoke(Object proxy, Method method, Object[] args) throws SQLException
  {
    String n = method.getName();
    if (n.startsWith("set") && args != null && args.length == 2 && args[0] instanceof Integer)
    {
      values.put(args[0], args[1]);
      return null;
    }
    Object v = args != null && args.length > 0 ? values.get(args[0]) : null;
    switch (n)
    {
      case "registerOutParameter":
        int type = ((Integer)args[1]).intValue();
        outs.add(args[0]);
        values.put(args[0], type == Types.ARRAY ? new ARRAY(new Object[0])
                            : type == Types.CLOB ? CLOB.createTemporary(session.connection, false,
                                                                        CLOB.DURATION_SESSION)
                            : null);
        if (type == Types.STRUCT && args.length == 3)
          structNames.put(args[0], args[2]);
        return null;
      case "execute": run(); return Boolean.FALSE;
      case "executeUpdate": run(); return Integer.valueOf(0);
      case "getObject":
        if (v instanceof ARRAY && structNames.containsKey(args[0]))
          v = new Struct((String)structNames.get(args[0])).with("array", ((ARRAY)v).getArray());
        return Struct.toClient(v, Object.class, session);
      case "getNUMBER":
        return v == null || v instanceof NUMBER ? v : new NUMBER(((Number)v).longValue());
      case "getString": return v == null ? null : v.toString();
      case "getCLOB": return v;
      case "getBoolean":
        return v instanceof Boolean ? v : Boolean.valueOf(number(v).intValue() != 0);
      case "getShort": return Short.valueOf(number(v).shortValue());
      case "getInt": return Integer.valueOf(number(v).intValue());
      case "getLong": return Long.valueOf(number(v).longValue());
      case "getFloat": return Float.valueOf(number(v).floatValue());
      case "getDouble": return Double.valueOf(number(v).doubleValue());
      case "close": return null;
      case "cancel": cancelled = true; return null;
      case "hashCode": return Integer.valueOf(System.identityHashCode(proxy));
      case "equals": return Boolean.valueOf(proxy == args[0]);
      case "toString": return "stand-in call " + name;
    }
    throw new SQLFeatureNotSupportedException("stand-in statement: " + n);
  }
}
