/*
 * Stand-in database: one session, behind the connection the client holds. It answers the
 * connection methods the back end calls, keeps the session's remote objects by number, and routes
 * each call by the name in its text:
 * - a name without a package (OlapiBootstrap) or in a package put into `packages` (dbms_aw and
 *   dbms_aw_utilities, served by AnalyticWorkspace) goes to that package's handler;
 * - any other Package.method is a call on a remote object, found by its pointer argument (position
 *   1, or 2 in a function); a closed object answers RemoteObjectClosedException.
 * A handler is any object with a public method `void NAME(Call)` for each routine NAME it serves.
 */
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.HashMap;
import java.util.Map;

import oracle.jdbc.OracleConnection;
import oracle.sql.NUMBER;

class Session implements InvocationHandler
{
  final StandinDatabase database;
  final OracleConnection connection;
  /** Package name ("" for none) to the handler of its routines. */
  final Map packages = new HashMap();
  private final Map objects = new HashMap();
  private Map typeMap = new HashMap();
  private boolean closed;
  private long lastNumber;

  Session(StandinDatabase database)
  {
    this.database = database;
    connection = (OracleConnection)Proxy.newProxyInstance(OracleConnection.class.getClassLoader(),
        new Class[] { OracleConnection.class }, this);
    packages.put("", new Bootstrap(this));
    AnalyticWorkspace analyticWorkspace = new AnalyticWorkspace();
    packages.put("dbms_aw", analyticWorkspace);
    packages.put("dbms_aw_utilities", analyticWorkspace);
  }

  /** Keeps a new remote object and gives its number. */
  NUMBER add(RemoteObject o)
  {
    NUMBER number = new NUMBER(++lastNumber);
    objects.put(number, o);
    return number;
  }

  /** The remote object of a number. */
  RemoteObject object(long number)
  {
    return (RemoteObject)objects.get(new NUMBER(number));
  }

  /**
   * The class the type map gives for a server object type. A 9.2.0.1.0 server names its types
   * SYS.SQL* where the others name them SYS.GEN*.
   */
  Class typeClass(String typeName)
  {
    return (Class)typeMap.get(database.version.equals("9.2.0.1.0")
                              ? typeName.replace("SYS.GEN", "SYS.SQL") : typeName);
  }

  void route(Call call) throws SQLException, Fault
  {
    int dot = call.name.lastIndexOf('.');
    Object handler = packages.get(dot < 0 ? "" : call.name.substring(0, dot));
    if (handler == null)
    {
      handler = objects.get(call.in(call.function ? 2 : 1));
      if (handler == null)
        throw undeclared(call.name);
      if (((RemoteObject)handler).closed)
        throw new Fault("SYS.GENREMOTEOBJECTCLOSEDEXCEPTION",
                        "remote object " + call.in(call.function ? 2 : 1) + " is closed");
    }
    try
    {
      handler.getClass().getMethod(call.name.substring(dot + 1), Call.class).invoke(handler, call);
    }
    catch (NoSuchMethodException e)
    {
      throw undeclared(call.name);
    }
    catch (IllegalAccessException e)
    {
      throw new SQLException(e.toString(), e);
    }
    catch (InvocationTargetException e)
    {
      if (e.getCause() instanceof Fault)
        throw (Fault)e.getCause();
      if (e.getCause() instanceof SQLException)
        throw (SQLException)e.getCause();
      throw new SQLException(e.getCause().toString(), e.getCause());
    }
  }

  private static SQLException undeclared(String name)
  {
    return new SQLException("PLS-00201: identifier '" + name + "' must be declared", "65000", 6550);
  }

  public Object invoke(Object proxy, Method method, Object[] args) throws SQLException
  {
    switch (method.getName())
    {
      case "prepareCall": return new Call(this, (String)args[0]).statement;
      case "getTypeMap": return typeMap;
      case "setTypeMap": typeMap = (Map)args[0]; return null;
      case "isClosed": return Boolean.valueOf(closed);
      case "close": closed = true; return null;
      case "hashCode": return Integer.valueOf(System.identityHashCode(proxy));
      case "equals": return Boolean.valueOf(proxy == args[0]);
      case "toString": return "stand-in session on " + database.version;
    }
    throw new SQLFeatureNotSupportedException("stand-in connection: " + method.getName());
  }
}
