/*
 * Stand-in database: a connection made by makeConnection. It is the data provider too, so it is
 * handed out as ExpressOlapiDataSourceModule::DataProviderInterface; the data-provider calls belong
 * here. It accepts the prompt it gave, reads expressions as literals, echoes commands, opens
 * databases and creates definition managers.
 */
package standin;

import java.sql.SQLException;
import java.util.function.Function;

import oracle.sql.ARRAY;

class ConnectionObject extends RemoteObject
{
  final String user;
  final String prompt;
  private boolean shared;

  ConnectionObject(Session session, String user)
  {
    super(session, "ExpressOlapiDataSourceModule::DataProviderInterface");
    this.user = user;
    prompt = "prompt " + number;
  }

  /** respond(ptr, response, exc) */
  public void respond(Call call) throws Fault
  {
    if (!prompt.equals(call.in(2)))
      throw new Fault("SYS.GENREMOTEAUTHENTICATIONEXCEPTI", "not the answer to " + prompt);
  }

  /** interrupt(ptr, exc): nothing runs long enough to be interrupted. */
  public void interrupt(Call call)
  {
  }

  /** executeCommand(ptr, command, console, output out, exc): the output is the command. */
  public void executeCommand(Call call)
  {
    call.out(4, call.in(2));
  }

  /*
   * evaluate<X>Expression(ptr, expression, error out, maxSolutions, value out, exc): the
   * expression read as a literal of type X; anything else is NA (error set, an empty value).
   */

  public void evaluateBooleanExpression(Call call)
  {
    evaluate(call, ConnectionObject::bool, Boolean.FALSE);
  }

  public void evaluateDateExpression(Call call)
  {
    evaluate(call, Integer::valueOf, Integer.valueOf(0));
  }

  public void evaluateDecimalExpression(Call call)
  {
    evaluate(call, Double::valueOf, Double.valueOf(0));
  }

  public void evaluateIntegerExpression(Call call)
  {
    evaluate(call, Integer::valueOf, Integer.valueOf(0));
  }

  public void evaluateShortDecimalExpression(Call call)
  {
    evaluate(call, Float::valueOf, Float.valueOf(0));
  }

  public void evaluateShortIntegerExpression(Call call)
  {
    evaluate(call, Short::valueOf, Short.valueOf((short)0));
  }

  public void evaluateStringExpression(Call call)
  {
    evaluate(call, ConnectionObject::string, null);
  }

  /** A list literal is quoted strings separated by commas. */
  public void evaluateStringListExpression(Call call)
  {
    evaluate(call, ConnectionObject::stringList, new ARRAY(new Object[0]));
  }

  private static void evaluate(Call call, Function<String, Object> literal, Object empty)
  {
    Object value;
    try
    {
      value = literal.apply(((String)call.in(2)).trim());
    }
    catch (IllegalArgumentException e)
    {
      value = null;
    }
    call.out(3, Boolean.valueOf(value == null));
    call.out(5, value == null ? empty : value);
  }

  private static Object bool(String s)
  {
    if (!s.equals("true") && !s.equals("false"))
      throw new IllegalArgumentException(s);
    return Boolean.valueOf(s);
  }

  private static Object string(String s)
  {
    if (s.length() < 2 || !s.startsWith("'") || !s.endsWith("'"))
      throw new IllegalArgumentException(s);
    return s.substring(1, s.length() - 1);
  }

  private static Object stringList(String s)
  {
    String[] items = s.split(",");
    Object[] strings = new Object[items.length];
    for (int i = 0; i < items.length; i++)
      strings[i] = string(items[i].trim());
    return new ARRAY(strings);
  }

  /** getConnectionStruct(ptr, struct out, exc) */
  public void getConnectionStruct(Call call)
  {
    call.out(2, new Struct("SYS.GENCONNECTIONSTRUCT").with("user", user));
  }

  /** getConnectionParameterInfo(ptr, name, props, infos out, exc) */
  public void getConnectionParameterInfo(Call call) throws SQLException
  {
    call.out(4, ServerObject.parameterInfo(call.in(3)));
  }

  /** ? = getDefaultDatabase(ptr, name out, exc) */
  public void getDefaultDatabase(Call call)
  {
    call.handOut(new DatabaseObject(session), 3);
  }

  /** ? = openDatabase(ptr, location, props, name out, exc) */
  public void openDatabase(Call call)
  {
    call.handOut(new DatabaseObject(session), 5);
  }

  /** getModuleEVersion(ptr, module, version out, exc): the server version. */
  public void getModuleEVersion(Call call)
  {
    call.out(3, session.database.version);
  }

  /** hasBeenShared(ptr, shared out, exc) */
  public void hasBeenShared(Call call)
  {
    call.out(2, Boolean.valueOf(shared));
  }

  /** shareSession(ptr, session out, exc): the connection's number. */
  public void shareSession(Call call)
  {
    shared = true;
    call.out(2, Integer.valueOf((int)number.longValue()));
  }

  /** ? = createDefinitionManager(ptr, definitions, inputIndexes, inputTypes, name out, exc) */
  public void createDefinitionManager(Call call) throws SQLException
  {
    DefinitionManagerObject manager = new DefinitionManagerObject(session);
    manager.keep(DefinitionManagerObject.unions(call.in(3)));
    call.handOut(manager, 6);
  }

  /** ? = createDfnMgrWithNoArgs(ptr, name out, exc) */
  public void createDfnMgrWithNoArgs(Call call)
  {
    call.handOut(new DefinitionManagerObject(session), 3);
  }
}
