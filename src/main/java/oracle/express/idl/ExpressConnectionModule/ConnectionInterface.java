/*
 * A session on the server: it answers the prompt it gave, evaluates expressions and runs commands,
 * and opens databases.
 */
package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.InterruptableInterface;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.util.BooleanHolder;

/**
 * Serves one session on the server: it evaluates expressions of each scalar type and string lists,
 * runs commands, answers the server's prompt, reports its connection parameters and user, and
 * opens databases. It extends InterruptableInterface, and the calls that can run long declare
 * RemoteTaskInterruptedException. Each evaluate method takes a BooleanHolder beside the
 * expression; Example prints its value after the call as the NA flag.
 */
public interface ConnectionInterface extends InterruptableInterface
{
  /**
   * Declares only ExpressException. Like respond, it leaves out the RemoteObjectClosedException
   * that every other member declares.
   */
  void close() throws ExpressException;

  boolean evaluateBooleanExpression(String expression, BooleanHolder error, int maxSolutions)
      throws RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException;

  /**
   * The date comes back as an int, not as a date object.
   */
  int evaluateDateExpression(String expression, BooleanHolder error, int maxSolutions)
      throws RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException;

  double evaluateDecimalExpression(String expression, BooleanHolder error, int maxSolutions)
      throws RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException;

  int evaluateIntegerExpression(String expression, BooleanHolder error, int maxSolutions)
      throws RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException;

  float evaluateShortDecimalExpression(String expression, BooleanHolder error, int maxSolutions)
      throws RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException;

  short evaluateShortIntegerExpression(String expression, BooleanHolder error, int maxSolutions)
      throws RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException;

  String evaluateStringExpression(String expression, BooleanHolder error, int maxSolutions)
      throws RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException;

  /**
   * The whole list comes back as one array. Example passes both a literal list of two strings and
   * a plain name.
   */
  String[] evaluateStringListExpression(String expression, BooleanHolder error, int maxSolutions)
      throws RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException;

  /**
   * Returns the command's output as text; Example passes 0 for console.
   */
  String executeCommand(String command, int console)
      throws RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException;

  /**
   * The properties are name and value pairs, such as
   * ConnectionParameterInfo._propertiesToPropertySequence builds in name order.
   */
  ConnectionParameterInfoStruct[] getConnectionParameterInfo(String name, PropertyStruct[] props)
      throws ExpressException, RemoteObjectClosedException;

  ConnectionStruct getConnectionStruct() throws ExpressException, RemoteObjectClosedException;

  DatabaseInterface getDefaultDatabase() throws ExpressException, RemoteObjectClosedException;

  String getModuleEVersion(String module) throws ExpressException, RemoteObjectClosedException;

  boolean hasBeenShared() throws ExpressException, RemoteObjectClosedException;

  /**
   * MetadataProviderInterfaceHelper.narrow casts the returned database to an InterfaceStub, so
   * other implementations fail there.
   */
  DatabaseInterface openDatabase(String location, PropertyStruct[] props)
      throws RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException,
             RemoteAuthenticationException;

  /**
   * RemoteAuthenticationException means the server refused this answer to its prompt.
   */
  void respond(String response)
      throws RemoteTaskInterruptedException, ExpressException, RemoteAuthenticationException;

  int shareSession() throws ExpressException, RemoteObjectClosedException;
}
