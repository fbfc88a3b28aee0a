/*
 * Wraps a server-side OLAP object so that Java code can call it through JDBC stored-procedure
 * calls on an Oracle connection. Each public method follows the same steps. It takes the
 * connection's lock and prepares a call from a prefix and suffix. It binds this object's remote
 * pointer and the inputs, then records the statement in currentStmtMap while it runs. Next it
 * reads the out parameters and closes the statement. Finally it rethrows any exception struct the
 * server returned before converting the result. Every step branches on whether the server version
 * string is ORAOLAP9.2.0.1.0, because that version uses SYS.SQL* types and the 92010 helper
 * converters, while other versions use SYS.GEN* types.
 */
package oracle.express.idl.ExpressConnectionModule;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.ExpressExceptionHelper;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedExceptionHelper;
import oracle.express.idl.jpubgen.GenExpressException;
import oracle.express.idl.jpubgen.GenOlapiException;
import oracle.express.idl.jpubgen.GenRemoteAPIVersionMismatchExc;
import oracle.express.idl.jpubgen.GenRemoteAuthenticationExcepti;
import oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept;
import oracle.express.idl.jpubgen.GenServerStruct;
import oracle.express.idl.jpubgen.GenVersionInfoStruct;
import oracle.express.idl.sqlcommon.SQLExpressException;
import oracle.express.idl.sqlcommon.SQLOLAPIException;
import oracle.express.idl.sqlcommon.SQLRemoteAPIVersionMismatchExc;
import oracle.express.idl.sqlcommon.SQLRemoteAuthenticationExcepti;
import oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept;
import oracle.express.idl.sqlcommon.SQLServerStruct;
import oracle.express.idl.sqlcommon.SQLVersionInfoStruct;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiExceptionHelper;
import oracle.express.idl.util.StringHelper;
import oracle.express.idl.util.StringHolder;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleTypes;
import oracle.sql.ARRAY;
import oracle.sql.NUMBER;

/**
 * wrapper for remote interface ServerInterface
 * on oracle server.
 */
public class ServerInterfaceStub
    extends InterfaceStub
    implements ServerInterface
{

  /**
   * constructor to create remote object when
   * its interface name is known.
   */
  public ServerInterfaceStub (
      OracleConnection connection,
      String vsnnum,
      NUMBER remoteObjectPointer,
      String realInterfaceName)
  {
    // The connection, version string, remote object pointer and interface name are all held by
    // InterfaceStub; the methods below read them back through getOlapiConnection, getServerVsnnum
    // and getRemoteObjectPointer.
    super (connection, vsnnum, remoteObjectPointer, realInterfaceName);
  }

  /*
   * Connect to the specified connection
   */
  public ConnectionInterface connect(String user, String password,
                                     String host, String database,
                                     PropertyStruct[] propList,
                                     StringHolder catalogTableName)
      throws RemoteTaskInterruptedException, ExpressException,
             RemoteAuthenticationException, RemoteAPIVersionMismatchException
  {
    // rc and connectionInterfaceName are filled inside the locked block and used only after the
    // statement is closed and no server exception has been found.
    NUMBER rc = null;
    String connectionInterfaceName = null;

    // Get the JDBC connection to the server
    OracleConnection conn = getOlapiConnection();
    // excp holds the exception struct from the last out parameter; a non-null value means the
    // server reported a failure in-band even though executeUpdate returned normally.
    Object excp = null;
    OracleCallableStatement cstmt = null;
    try
    {
      // Locking on the shared connection means only one call runs on it at a time, so the
      // currentStmtMap entry for this connection always refers to the statement currently running.
      synchronized (conn)
      {
        // The code treats a null statement as meaning the server version cannot make this call;
        // that OlapiException is thrown inside the try, so the catch below wraps it again in a new
        // OlapiException.
        cstmt =
          prepareCall(
                   "{ ? = call ", ".makeConnection(?, ?, ?, ?, ?, ?, ?, ?, ?) }");
        if (cstmt == null)
          throw new OlapiException("NOT_SUPPORTED",
                                   "Not supported by server version"+getServerVsnnum());
        // In both branches, parameter 1 is the function's return value, so the inputs start at
        // index 2: pointer, user, password, host, database, then the property list at 7; indexes 8
        // to 10 are outputs.
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          cstmt.registerOutParameter(1, OracleTypes.NUMBER);
          cstmt.setNUMBER(2, getRemoteObjectPointer());
          cstmt.setString(3, StringHelper.Java2SQL(user));
          cstmt.setString(4, StringHelper.Java2SQL(password));
          cstmt.setString(5, StringHelper.Java2SQL(host));
          cstmt.setString(6, StringHelper.Java2SQL(database));
          // The ORAOLAP9.2.0.1.0 branch converts the property array with the 92010 IN-argument
          // helper; the other branch uses the plain Java2SQL converter, matching the SYS.GEN*
          // types.
          cstmt.setObject(7,
                           PropertySequenceHelper.Java2SQL92010INARG(
                               propList));
          cstmt.registerOutParameter(8, OracleTypes.CHAR);
          cstmt.registerOutParameter(9, OracleTypes.CHAR);
          // The exception out parameter is typed by the SQL object name, so its getObject result
          // is an instance of the matching SQL* or Gen* class tested for below.
          cstmt.registerOutParameter(10,
                                     OracleTypes.STRUCT,
                                     "SYS.SQLOLAPIEXCEPTION");
          // The running statement is published in currentStmtMap before executeUpdate and the
          // entry is reset to null right after, so other code using the map can find the call
          // while it is in progress.
          currentStmtMap.put(conn, cstmt);
          cstmt.executeUpdate();
          currentStmtMap.put(conn, null);
          // The catalog table name comes back through the caller's StringHolder, as out parameter
          // 8 read as a String.
          catalogTableName.value = (String)cstmt.getObject(8);
          excp = cstmt.getObject(10);
          rc = cstmt.getNUMBER(1);
          connectionInterfaceName = cstmt.getString(9);
        }
        else
        {
          cstmt.registerOutParameter(1, OracleTypes.NUMBER);
          cstmt.setNUMBER(2, getRemoteObjectPointer());
          cstmt.setString(3, StringHelper.Java2SQL(user));
          cstmt.setString(4, StringHelper.Java2SQL(password));
          cstmt.setString(5, StringHelper.Java2SQL(host));
          cstmt.setString(6, StringHelper.Java2SQL(database));
          cstmt.setObject(7,
                           PropertySequenceHelper.Java2SQL(
                               propList));
          cstmt.registerOutParameter(8, OracleTypes.CHAR);
          cstmt.registerOutParameter(9, OracleTypes.CHAR);
          cstmt.registerOutParameter(10,
                                     OracleTypes.STRUCT,
                                     "SYS.GENOLAPIEXCEPTION");
          currentStmtMap.put(conn, cstmt);
          cstmt.executeUpdate();
          currentStmtMap.put(conn, null);
          catalogTableName.value = (String)cstmt.getObject(8);
          excp = cstmt.getObject(10);
          rc = cstmt.getNUMBER(1);
          connectionInterfaceName = cstmt.getString(9);
        }
      }
    }
    catch (Exception e)
    {
      // Only SQL error 1013 becomes a RemoteTaskInterruptedException; every other failure,
      // including non-SQL exceptions, becomes an OlapiException built from the exception's
      // toString and message.
      if (e instanceof SQLException)
      {
        /*
         * Look for specific error codes that are translated into
         * "logical" exceptions
         */
        switch (((SQLException)e).getErrorCode())
        {
          case 1013: /* remote interupt */
            throw new RemoteTaskInterruptedException();
        }
      }
      /*
       * Propagate the exception
       */
      throw new OlapiException(e.toString(), e.getMessage());
    }
    finally
    {
      // The statement is closed whatever happens. If prepareCall threw, cstmt is still null and
      // the NullPointerException from close is swallowed by the empty catch.
      currentStmtMap.remove(conn, cstmt);
      try
      {
        cstmt.close();
      }
      catch (Exception ignore)
      {
      }
    }

    /*
     * Translate the database exceptions into Java exceptions and throw
     */
    if (excp != null)
    {
      // These checks run after the statement is closed. The first instanceof match is thrown, so
      // the more specific types come before the general OLAPI one. A struct that matches none of
      // them falls through, and the method returns normally.
      if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        if (excp instanceof SQLRemoteTaskInterruptedExcept)
          throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((
                  SQLRemoteTaskInterruptedExcept)excp);
        else if (excp instanceof SQLExpressException)
          throw ExpressExceptionHelper.SQL2Java92010((
                  SQLExpressException)excp);
        else if (excp instanceof SQLRemoteAuthenticationExcepti)
          throw RemoteAuthenticationExceptionHelper.SQL2Java92010((
                  SQLRemoteAuthenticationExcepti)excp);
        else if (excp instanceof SQLRemoteAPIVersionMismatchExc)
          throw RemoteAPIVersionMismatchExceptionHelper.SQL2Java92010((
                  SQLRemoteAPIVersionMismatchExc)excp);
        else if (excp instanceof SQLOLAPIException)
          throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)excp);
      }
      else
      {
        // For servers other than ORAOLAP9.2.0.1.0, the same mapping applies to the Gen* struct
        // classes and uses the non-92010 helpers.
        if (excp instanceof GenRemoteTaskInterruptedExcept)
          throw RemoteTaskInterruptedExceptionHelper.SQL2Java((
                  GenRemoteTaskInterruptedExcept)excp);
        else if (excp instanceof GenExpressException)
          throw ExpressExceptionHelper.SQL2Java((
                  GenExpressException)excp);
        else if (excp instanceof GenRemoteAuthenticationExcepti)
          throw RemoteAuthenticationExceptionHelper.SQL2Java((
                  GenRemoteAuthenticationExcepti)excp);
        else if (excp instanceof GenRemoteAPIVersionMismatchExc)
          throw RemoteAPIVersionMismatchExceptionHelper.SQL2Java((
                  GenRemoteAPIVersionMismatchExc)excp);
        else if (excp instanceof GenOlapiException)
          throw OlapiExceptionHelper.SQL2Java((GenOlapiException)excp);
      }
    }

    /*
     * Return the connection
     */
    if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
    {
      // The new stub shares this stub's connection and version string. rc, the number the server
      // returned, and connectionInterfaceName, from out parameter 9, identify the remote connection
      // object to it.
      return new ConnectionInterfaceStub(getOlapiConnection(),
                                         getServerVsnnum(), rc,
                                         connectionInterfaceName);
    }
    else
    {
      return new ConnectionInterfaceStub(getOlapiConnection(),
                                         getServerVsnnum(), rc,
                                         connectionInterfaceName);
    }
  }

  /*
   * Get the parameters associated with the specified property list
   */
  public ConnectionParameterInfoStruct[] getConnectionParameterInfo(
                                           PropertyStruct[] properties)
      throws ExpressException
  {
    // Only one of these two is filled, depending on the version branch. paramList holds the
    // unpacked array elements and paramList92010 the raw struct.
    Object paramList[] = null;
    Object paramList92010 = null;

    // Get the JDBC connection to the server
    OracleConnection conn = getOlapiConnection();
    Object excp = null;
    OracleCallableStatement cstmt = null;
    try
    {
      synchronized (conn)
      {
        // This call has no return value, so the remote pointer binds at index 1, the properties at
        // 2, the result at 3 and the exception at 4.
        cstmt =
          prepareCall(
                   "{ call ", ".getConnectionParameterInfo(?, ?, ?, ?) }");
        if (cstmt == null)
          throw new OlapiException("NOT_SUPPORTED",
                                   "Not supported by server version"+getServerVsnnum());
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          cstmt.setNUMBER(1, getRemoteObjectPointer());
          // For ORAOLAP9.2.0.1.0 the result sequence is registered as a STRUCT named
          // SYS.SQLCONNECTIONPARAMETERINFOSEQU and handed unchanged to the 92010 converter.
          cstmt.setObject(2,
                           PropertySequenceHelper.Java2SQL92010INARG(properties));
          cstmt.registerOutParameter(3,
                                     OracleTypes.STRUCT,
                                     "SYS.SQLCONNECTIONPARAMETERINFOSEQU");
          cstmt.registerOutParameter(4,
                                     OracleTypes.STRUCT,
                                     "SYS.SQLOLAPIEXCEPTION");
          currentStmtMap.put(conn, cstmt);
          cstmt.executeUpdate();
          currentStmtMap.put(conn, null);
          excp = cstmt.getObject(4);
          paramList92010 = cstmt.getObject(3);
        }
        else
        {
          cstmt.setNUMBER(1, getRemoteObjectPointer());
          cstmt.setObject(2,
                           PropertySequenceHelper.Java2SQL(properties));
          // Other versions register the sequence as an ARRAY type, so the result needs the extra
          // unwrapping below.
          cstmt.registerOutParameter(3,
                                     OracleTypes.ARRAY,
                                     "SYS.GENCONNECTIONPARAMETERINFOSEQU");
          cstmt.registerOutParameter(4,
                                     OracleTypes.STRUCT,
                                     "SYS.GENOLAPIEXCEPTION");
          currentStmtMap.put(conn, cstmt);
          cstmt.executeUpdate();
          currentStmtMap.put(conn, null);
          excp = cstmt.getObject(4);
          // getArray converts the SQL collection into a Java array whose elements are passed to
          // ConnectionParameterInfoSequenceHelper.SQL2Java; a server that reports an exception
          // leaves it null.
          if (cstmt.getObject(3) != null)
            paramList =
                (Object[])((ARRAY)cstmt.getObject(3)).getArray();
        }
      }
    }
    catch (Exception e)
    {
      // Unlike connect, this method does not map error 1013; every exception from preparing or
      // running the call becomes an OlapiException.
      throw new OlapiException(e.toString(), e.getMessage());
    }
    finally
    {
      currentStmtMap.remove(conn, cstmt);
      try
      {
        cstmt.close();
      }
      catch (Exception ignore)
      {
      }
    }

    /*
     * Translate the database exceptions into Java exceptions and throw
     */
    if (excp != null)
    {
      // Only Express and OLAPI exception structs are recognised here, which matches the narrower
      // throws clause of this method.
      if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        if (excp instanceof SQLExpressException)
          throw ExpressExceptionHelper.SQL2Java92010((
                  SQLExpressException)excp);
        else if (excp instanceof SQLOLAPIException)
          throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)excp);
      }
      else
      {
        if (excp instanceof GenExpressException)
          throw ExpressExceptionHelper.SQL2Java((
                  GenExpressException)excp);
        else if (excp instanceof GenOlapiException)
          throw OlapiExceptionHelper.SQL2Java((GenOlapiException)excp);
      }
    }

    /*
     * Return the parameter info
     */
    if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
    {
      // The conversion runs outside the lock and after the statement is closed; it uses only the
      // values already copied out of the statement.
      return ConnectionParameterInfoSequenceHelper.SQL2Java92010(
                 paramList92010);
    }
    else
    {
      return ConnectionParameterInfoSequenceHelper.SQL2Java(
                 paramList);
    }
  }

  /*
   * Get this server's Java struct
   */
  public ServerStruct getServerStruct() throws ExpressException
  {
    // The out struct is kept as Object until the version branch at the end casts it to
    // SQLServerStruct or GenServerStruct.
    Object serverStruct = null;
    Object serverStruct92010 = null;

    // Get the JDBC connection to the server
    OracleConnection conn = getOlapiConnection();
    Object excp = null;
    OracleCallableStatement cstmt = null;
    try
    {
      synchronized (conn)
      {
        // The layout is pointer at 1, the struct result at 2 and the exception at 3;
        // getVersionInfo below uses the same three-parameter shape.
        cstmt =
          prepareCall(
                   "{ call ", ".getServerStruct(?, ?, ?) }");
        if (cstmt == null)
          throw new OlapiException("NOT_SUPPORTED",
                                   "Not supported by server version"+getServerVsnnum());
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          cstmt.setNUMBER(1, getRemoteObjectPointer());
          cstmt.registerOutParameter(2,
                                     OracleTypes.STRUCT,
                                     "SYS.SQLSERVERSTRUCT");
          cstmt.registerOutParameter(3,
                                     OracleTypes.STRUCT,
                                     "SYS.SQLOLAPIEXCEPTION");
          currentStmtMap.put(conn, cstmt);
          cstmt.executeUpdate();
          currentStmtMap.put(conn, null);
          // The exception is read before the result, in the same order as the other methods.
          excp = cstmt.getObject(3);
          serverStruct92010 = cstmt.getObject(2);
        }
        else
        {
          cstmt.setNUMBER(1, getRemoteObjectPointer());
          cstmt.registerOutParameter(2,
                                     OracleTypes.STRUCT,
                                     "SYS.GENSERVERSTRUCT");
          cstmt.registerOutParameter(3,
                                     OracleTypes.STRUCT,
                                     "SYS.GENOLAPIEXCEPTION");
          currentStmtMap.put(conn, cstmt);
          cstmt.executeUpdate();
          currentStmtMap.put(conn, null);
          excp = cstmt.getObject(3);
          serverStruct = cstmt.getObject(2);
        }
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e.toString(), e.getMessage());
    }
    finally
    {
      currentStmtMap.remove(conn, cstmt);
      try
      {
        cstmt.close();
      }
      catch (Exception ignore)
      {
      }
    }

    /*
     * Translate the database exceptions into Java exceptions and throw
     */
    if (excp != null)
    {
      if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        if (excp instanceof SQLExpressException)
          throw ExpressExceptionHelper.SQL2Java92010((
                  SQLExpressException)excp);
        else if (excp instanceof SQLOLAPIException)
          throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)excp);
      }
      else
      {
        if (excp instanceof GenExpressException)
          throw ExpressExceptionHelper.SQL2Java((
                  GenExpressException)excp);
        else if (excp instanceof GenOlapiException)
          throw OlapiExceptionHelper.SQL2Java((GenOlapiException)excp);
      }
    }

    /*
     * Return the Java struct
     */
    if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
    {
      // The cast matches the SYS.SQLSERVERSTRUCT type registered for this version; the else branch
      // relies on the SYS.GENSERVERSTRUCT registration in the same way.
      return ServerStructHelper.SQL2Java92010(
                 (SQLServerStruct)serverStruct92010);
    }
    else
    {
      return ServerStructHelper.SQL2Java(
                 (GenServerStruct)serverStruct);
    }
  }

  /*
   * Get this server's version info
   */
  public VersionInfoStruct getVersionInfo()
      throws ExpressException
  {
    // As in getServerStruct, exactly one of these holds the out struct, chosen by the server
    // version string.
    Object version = null;
    Object version92010 = null;

    // Get the JDBC connection to the server
    OracleConnection conn = getOlapiConnection();
    Object excp = null;
    OracleCallableStatement cstmt = null;
    try
    {
      synchronized (conn)
      {
        // The same null-statement check and version branching apply here, with
        // SYS.SQLVERSIONINFOSTRUCT or SYS.GENVERSIONINFOSTRUCT as the result type.
        cstmt =
          prepareCall(
                   "{ call ", ".getVersionInfo(?, ?, ?) }");
        if (cstmt == null)
          throw new OlapiException("NOT_SUPPORTED",
                                   "Not supported by server version"+getServerVsnnum());
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          cstmt.setNUMBER(1, getRemoteObjectPointer());
          cstmt.registerOutParameter(2,
                                     OracleTypes.STRUCT,
                                     "SYS.SQLVERSIONINFOSTRUCT");
          cstmt.registerOutParameter(3,
                                     OracleTypes.STRUCT,
                                     "SYS.SQLOLAPIEXCEPTION");
          currentStmtMap.put(conn, cstmt);
          cstmt.executeUpdate();
          currentStmtMap.put(conn, null);
          excp = cstmt.getObject(3);
          version92010 = cstmt.getObject(2);
        }
        else
        {
          cstmt.setNUMBER(1, getRemoteObjectPointer());
          cstmt.registerOutParameter(2,
                                     OracleTypes.STRUCT,
                                     "SYS.GENVERSIONINFOSTRUCT");
          cstmt.registerOutParameter(3,
                                     OracleTypes.STRUCT,
                                     "SYS.GENOLAPIEXCEPTION");
          currentStmtMap.put(conn, cstmt);
          cstmt.executeUpdate();
          currentStmtMap.put(conn, null);
          excp = cstmt.getObject(3);
          version = cstmt.getObject(2);
        }
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e.toString(), e.getMessage());
    }
    finally
    {
      currentStmtMap.remove(conn, cstmt);
      try
      {
        // Closing here happens before excp is examined, so a server-reported error never leaves
        // the statement open.
        cstmt.close();
      }
      catch (Exception ignore)
      {
      }
    }

    /*
     * Translate the database exceptions into Java exceptions and throw
     */
    if (excp != null)
    {
      if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        if (excp instanceof SQLExpressException)
          throw ExpressExceptionHelper.SQL2Java92010((
                  SQLExpressException)excp);
        else if (excp instanceof SQLOLAPIException)
          throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)excp);
      }
      else
      {
        if (excp instanceof GenExpressException)
          throw ExpressExceptionHelper.SQL2Java((
                  GenExpressException)excp);
        else if (excp instanceof GenOlapiException)
          throw OlapiExceptionHelper.SQL2Java((GenOlapiException)excp);
      }
    }

    /*
     * Return the Java struct
     */
    if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
    {
      // The cast depends on the out parameter registered as SYS.SQLVERSIONINFOSTRUCT in the
      // ORAOLAP9.2.0.1.0 branch.
      return VersionInfoStructHelper.SQL2Java92010(
                 (SQLVersionInfoStruct)version92010);
    }
    else
    {
      // Other servers return a GenVersionInfoStruct, which the non-92010 helper turns into the
      // Java VersionInfoStruct.
      return VersionInfoStructHelper.SQL2Java((
                                                  GenVersionInfoStruct)version);
    }
  }
}
