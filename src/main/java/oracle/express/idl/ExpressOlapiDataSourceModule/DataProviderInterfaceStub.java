/*
 * Runs data-provider operations on a server object through JDBC callable statements and returns
 * new DefinitionManagerInterfaceStub objects for the server objects they create. Each call holds
 * the connection's lock while it prepares the statement, binds the remote pointer and the
 * converted inputs, executes, and reads back a numeric pointer, a name string and an exception
 * struct. The server version string chooses between the SQL* types used for ORAOLAP9.2.0.1.0 and
 * the Gen* types used otherwise. After the statement closes, any exception struct the server sent
 * back is rebuilt as its Java exception and thrown.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import java.sql.SQLException;

import oracle.express.idl.ExpressConnectionModule.ConnectionInterfaceStub;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.ExpressExceptionHelper;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedExceptionHelper;
import oracle.express.idl.ExpressOlapiModule.ShortSequenceHelper;
import oracle.express.idl.jpubgen.GenExpressException;
import oracle.express.idl.jpubgen.GenOlapiException;
import oracle.express.idl.jpubgen.GenRemoteObjectClosedException;
import oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept;
import oracle.express.idl.jpubgen.GenUnmatchedInputsException;
import oracle.express.idl.sqlcommon.SQLExpressException;
import oracle.express.idl.sqlcommon.SQLOLAPIException;
import oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException;
import oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept;
import oracle.express.idl.sqlcommon.SQLUnmatchedInputsException;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiExceptionHelper;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleTypes;
import oracle.sql.NUMBER;

/**
 * Connection, version string, remote pointer, prepareCall and currentStmtMap all come from
 * ConnectionInterfaceStub; this class adds only the two factory calls.
 */
public class DataProviderInterfaceStub extends ConnectionInterfaceStub implements DataProviderInterface {

  public DataProviderInterfaceStub(OracleConnection connection, String serverVsnnum, NUMBER remoteObjectPointer, String remoteObjectName) { super(connection, serverVsnnum, remoteObjectPointer, remoteObjectName); }

  /**
   * java oracle.express.idl.ExpressOlapiDataSourceModule.ExpressOlapiDataSourceModule::DataProviderInterface.createDefinitionManager mapping
   * @param decs
   * @param typeids
   * @param lengths
   * @returns oracle.express.idl.ExpressOlapiDataSourceModule.ExpressOlapiDataSourceModule::DefinitionManagerInterface
   * @throws oracle.express.idl.ExpressOlapiDataSourceModule.ExpressOlapiDataSourceModule::UnmatchedInputsException
   * @throws oracle.express.idl.ExpressModule.ExpressModule::RemoteTaskInterruptedException
   * @throws oracle.express.idl.ExpressModule.ExpressModule::ExpressException
   * @throws oracle.express.idl.ExpressModule.ExpressModule::RemoteObjectClosedException
   */
  public DefinitionManagerInterface createDefinitionManager(DefinitionUnion[] decs, short[] typeids, short[] lengths) throws UnmatchedInputsException, RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException {
    // Given to prepareCall together with the placeholder list; after the return value, the six
    // placeholders are the remote pointer, the three inputs, the name output and the exception
    // struct.
    String methName = ".createDefinitionManager";
    OracleCallableStatement stmt = null;
    NUMBER result = null;
    NUMBER result92 = null;
    String objid = null;
    Object exGen = null; 
    Object exSql92010 = null; 
    // Fetched once so that the same object serves as both the lock and the currentStmtMap key.
    final OracleConnection con = getOlapiConnection();
    try {
      // Serializes the whole prepare, bind, execute and read sequence against other calls that
      // lock the same connection.
      synchronized(con) {
        stmt = prepareCall("{ ? = call ", methName+"(?, ?, ?, ?, ?, ?) }");
        // The OlapiException thrown here is caught by the handler below and rewrapped, so callers
        // receive a new OlapiException built from its toString and message.
        if (stmt == null) throw new OlapiException("NOT_SUPPORTED","Not supported by server version"+getServerVsnnum());

        // 9.2.0.1.0 servers use the SQL* object types, later ones the Gen* types
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
          stmt.registerOutParameter(1, OracleTypes.NUMBER);
          stmt.setNUMBER(2, getRemoteObjectPointer());
          stmt.setObject(3, DefinitionSequenceHelper.Java2SQL92010INARG(decs));
          stmt.setObject(4, ShortSequenceHelper.Java2SQL92010INARG(typeids));
          stmt.setObject(5, ShortSequenceHelper.Java2SQL92010INARG(lengths));
          stmt.registerOutParameter(6, OracleTypes.CHAR);
          stmt.registerOutParameter(7, OracleTypes.STRUCT,"SYS.SQLOLAPIEXCEPTION");
          // Marks this statement as the connection's running statement only for the span of
          // executeUpdate; the entry goes back to null once executeUpdate returns normally.
          currentStmtMap.put(con,stmt);
          stmt.executeUpdate();
          currentStmtMap.put(con,null);
          // All outputs are read before finally closes the statement: 7 is the exception struct, 1
          // the new object's pointer and 6 its name.
          exSql92010 = stmt.getObject(7);
          result92 = stmt.getNUMBER(1);
          objid = stmt.getString(6);
        } else {
          stmt.registerOutParameter(1, OracleTypes.NUMBER);
          stmt.setNUMBER(2, getRemoteObjectPointer());
          stmt.setObject(3, DefinitionSequenceHelper.Java2SQL(decs));
          stmt.setObject(4, ShortSequenceHelper.Java2SQL(typeids));
          stmt.setObject(5, ShortSequenceHelper.Java2SQL(lengths));
          stmt.registerOutParameter(6, OracleTypes.CHAR);
          stmt.registerOutParameter(7, OracleTypes.STRUCT,"SYS.GENOLAPIEXCEPTION");
          currentStmtMap.put(con,stmt);
          stmt.executeUpdate();
          currentStmtMap.put(con,null);
          exGen = stmt.getObject(7);
          result = stmt.getNUMBER(1);
          objid = stmt.getString(6);
        }
      }
    } catch (Exception e) {
      // SQL error code 1013 becomes RemoteTaskInterruptedException. Any other failure from
      // preparing, binding or executing, including NOT_SUPPORTED, is rewrapped as an
      // OlapiException.
      if (e instanceof SQLException
          && ((SQLException)e).getErrorCode() == 1013)
        throw new RemoteTaskInterruptedException();
      else
        throw new OlapiException(e.toString(),e.getMessage());
    }
    finally {
      // Runs on every path. A close failure is ignored, including the one from a null stmt when
      // the statement was never prepared, so it cannot replace the exception already in flight.
      currentStmtMap.remove(con, stmt);
      try { stmt.close(); } catch (Exception ignore){}
    }
    // Server-reported exceptions are thrown only after the statement is closed; the struct's class
    // decides which helper rebuilds the Java exception.
    if (exSql92010 != null) {
      if (exSql92010 instanceof SQLUnmatchedInputsException) throw UnmatchedInputsExceptionHelper.SQL2Java92010((SQLUnmatchedInputsException)exSql92010);
      else if (exSql92010 instanceof SQLRemoteTaskInterruptedExcept) throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept)exSql92010);
      else if (exSql92010 instanceof SQLExpressException) throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException)exSql92010);
      else if (exSql92010 instanceof SQLRemoteObjectClosedException) throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException)exSql92010);
      else if (exSql92010 instanceof SQLOLAPIException) throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)exSql92010);
    } else if (exGen != null) {
      if (exGen instanceof GenUnmatchedInputsException) throw UnmatchedInputsExceptionHelper.SQL2Java((GenUnmatchedInputsException)exGen);
      else if (exGen instanceof GenRemoteTaskInterruptedExcept) throw RemoteTaskInterruptedExceptionHelper.SQL2Java((GenRemoteTaskInterruptedExcept)exGen);
      else if (exGen instanceof GenExpressException) throw ExpressExceptionHelper.SQL2Java((GenExpressException)exGen);
      else if (exGen instanceof GenRemoteObjectClosedException) throw RemoteObjectClosedExceptionHelper.SQL2Java((GenRemoteObjectClosedException)exGen);
      else if (exGen instanceof GenOlapiException) throw OlapiExceptionHelper.SQL2Java((GenOlapiException)exGen);
    }
    // The version check is repeated so the code picks whichever pointer the branch above filled;
    // on ORAOLAP9.2.0.1.0, for example, result stays null and result92 carries the pointer. objid
    // becomes the new stub's remote object name.
    if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) return new DefinitionManagerInterfaceStub(getOlapiConnection(), getServerVsnnum(), result92, objid);
    else return new DefinitionManagerInterfaceStub(getOlapiConnection(), getServerVsnnum(), result, objid);
  }

  /**
   * Creates a definition manager without sending any definitions and works only on the Gen* path.
   * After the return value, the placeholders are the remote pointer, the name output and the
   * exception struct.
   */
  public DefinitionManagerInterface createDfnMgrWithNoArgs() throws UnmatchedInputsException, RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException {
    String methName = ".createDfnMgrWithNoArgs";
    OracleCallableStatement stmt = null;
    NUMBER result = null;
    String objid = null;
    Object exGen = null; 
    Object exSql92010 = null; 
    final OracleConnection con = getOlapiConnection();
    try {
      synchronized(con) {
        stmt = prepareCall("{ ? = call ", methName+"(?, ?, ?) }");
        if (stmt == null) throw new OlapiException("NOT_SUPPORTED","Not supported by server version"+getServerVsnnum());

        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
          stmt.registerOutParameter(1, OracleTypes.NUMBER);
          stmt.setNUMBER(2, getRemoteObjectPointer());
          // On ORAOLAP9.2.0.1.0 the call is refused before it executes; as with a null statement,
          // the handler below rewraps this exception.
          throw new OlapiException("NOT_SUPPORTED","Not supported by server version"+getServerVsnnum());
        } else {
          stmt.registerOutParameter(1, OracleTypes.NUMBER);
          stmt.setNUMBER(2, getRemoteObjectPointer());
          stmt.registerOutParameter(3, OracleTypes.CHAR);
          stmt.registerOutParameter(4, OracleTypes.STRUCT,"SYS.GENOLAPIEXCEPTION");
          currentStmtMap.put(con,stmt);
          stmt.executeUpdate();
          currentStmtMap.put(con,null);
          // Here 4 is the exception struct, 1 the pointer and 3 the name, all read before the
          // statement closes.
          exGen = stmt.getObject(4);
          result = stmt.getNUMBER(1);
          objid = stmt.getString(3);
        }
      }
    } catch (Exception e) {
      if (e instanceof SQLException
          && ((SQLException)e).getErrorCode() == 1013)
        throw new RemoteTaskInterruptedException();
      else
        throw new OlapiException(e.toString(),e.getMessage());
    }
    finally {
      currentStmtMap.remove(con, stmt);
      try { stmt.close(); } catch (Exception ignore){}
    }
    if (exSql92010 != null) {
      if (exSql92010 instanceof SQLOLAPIException) throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)exSql92010);
    } else if (exGen != null) {
      // Each matching Gen* struct is rebuilt into its Java exception and thrown before any stub is
      // created.
      if (exGen instanceof GenUnmatchedInputsException) throw UnmatchedInputsExceptionHelper.SQL2Java((GenUnmatchedInputsException)exGen);
      else if (exGen instanceof GenRemoteTaskInterruptedExcept) throw RemoteTaskInterruptedExceptionHelper.SQL2Java((GenRemoteTaskInterruptedExcept)exGen);
      else if (exGen instanceof GenExpressException) throw ExpressExceptionHelper.SQL2Java((GenExpressException)exGen);
      else if (exGen instanceof GenRemoteObjectClosedException) throw RemoteObjectClosedExceptionHelper.SQL2Java((GenRemoteObjectClosedException)exGen);
      else if (exGen instanceof GenOlapiException) throw OlapiExceptionHelper.SQL2Java((GenOlapiException)exGen);
    }
    if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) throw new OlapiException("NOT_SUPPORTED","Not supported by server version"+getServerVsnnum());
    return new DefinitionManagerInterfaceStub(getOlapiConnection(), getServerVsnnum(), result, objid);
  }
}
