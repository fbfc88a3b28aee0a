/*
 * Forwards each cursor-manager operation to a database stored procedure over JDBC and turns the
 * reply back into Java values and exceptions. Every method takes the connection's monitor,
 * prepares a callable statement, and binds the remote object pointer as parameter 1, then the
 * converted inputs. It registers outputs, the last of which is always an exception struct, runs
 * the call and reads the outputs back. The server version string picks one of two type families:
 * SQL* types with the ...92010 helpers when it equals ORAOLAP9.2.0.1.0, and Gen* types with the
 * plain helpers for any other value. After the statement is closed and the lock is released, a
 * non-null exception struct is converted and thrown; otherwise the converted result is returned.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import java.sql.SQLException;
import java.sql.Types;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.ExpressExceptionHelper;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedExceptionHelper;
import oracle.express.idl.ExpressOlapiModule.LongLongSequenceHelper;
import oracle.express.idl.ExpressOlapiModule.LongSequenceHelper;
import oracle.express.idl.ExpressOlapiModule.ShortSequenceHelper;
import oracle.express.idl.ExpressOlapiModule.ShortSequenceHolder;
import oracle.express.idl.jpubgen.GenCursorBlockStruct;
import oracle.express.idl.jpubgen.GenExpressException;
import oracle.express.idl.jpubgen.GenInvalidIndexSpecificationEx;
import oracle.express.idl.jpubgen.GenOlapiException;
import oracle.express.idl.jpubgen.GenRemoteObjectClosedException;
import oracle.express.idl.jpubgen.GenRemoteSpecificationUpdateNe;
import oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept;
import oracle.express.idl.sqlcommon.SQLCursorBlockStruct;
import oracle.express.idl.sqlcommon.SQLExpressException;
import oracle.express.idl.sqlcommon.SQLInvalidIndexSpecificationEx;
import oracle.express.idl.sqlcommon.SQLOLAPIException;
import oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException;
import oracle.express.idl.sqlcommon.SQLRemoteSpecificationUpdateNe;
import oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept;
import oracle.express.idl.util.ClobStreamHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiExceptionHelper;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.sql.NUMBER;

/**
 * All connection, version and remote-pointer state comes from InterfaceStub. The only state shared
 * between calls is InterfaceStub.currentStmtMap, which is keyed by connection, so stubs on the
 * same connection see each other's entries.
 */
public class CursorManagerInterfaceStub extends InterfaceStub
    implements oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterface
{
  /**
   * Every argument is passed straight to InterfaceStub. Each later call reads them back through
   * getOlapiConnection, getServerVsnnum and getRemoteObjectPointer.
   */
  public CursorManagerInterfaceStub(OracleConnection con, String serverVsnnum, NUMBER remoteObjectPointer, String remoteObjectName)
  {
    super(con,serverVsnnum,remoteObjectPointer,remoteObjectName);
  }

  /**
   * Releases the remote object through the close procedure, which has two parameters: the pointer
   * in and an exception struct out. OlapiException is thrown although only ExpressException is
   * declared, so by the Java rules it must be an unchecked exception. Unlike most methods here, a
   * SQLException with code 1013 is not singled out; it becomes an OlapiException like any other
   * failure.
   */
  public void close()
    throws ExpressException
  {
    Object stubException = null;
    OracleCallableStatement stubExceptionStmt = null;
    // The connection is fetched once, outside the try. The same object is then used both as the
    // lock and as the key into currentStmtMap.
    OracleConnection connection = getOlapiConnection();
    try
    {
      // Holding the connection's monitor makes statement preparation, execution and every
      // out-parameter read on this connection run one call at a time across all stubs that share
      // it. The exception mapping further down runs after the lock is released.
      synchronized(connection)
      {
        // prepareCall joins its two fragments into a call escape for the remote procedure. A null
        // result is turned into NOT_SUPPORTED on the next line. Because that throw happens inside
        // the try, the catch below rewraps it as a new OlapiException built from its toString and
        // message.
        stubExceptionStmt = prepareCall("{ call ",".close(?, ?) }");
        // Prepare for the worst if we are dealing with an old version
        if (stubExceptionStmt == null)
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
        // 9iR2DB
        else
          if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            // Parameter 1 is always the remote object pointer. This is true in both version
            // branches and in every method of this class.
            stubExceptionStmt.setNUMBER(1,getRemoteObjectPointer());
            // For this version the exception comes back as the SYS.SQLOLAPIEXCEPTION struct.
            // getObject(2) then yields the Java class mapped to that type, which the instanceof
            // tests below rely on.
            stubExceptionStmt.registerOutParameter(2,Types.STRUCT,
                                                   "SYS.SQLOLAPIEXCEPTION");
            // The statement is stored under its connection for exactly the span of executeUpdate,
            // and the entry is set to null as soon as the call returns. Keep the put, execute, put
            // order intact if the call is changed.
            InterfaceStub.currentStmtMap.put(connection,stubExceptionStmt);
            stubExceptionStmt.executeUpdate();
            InterfaceStub.currentStmtMap.put(connection,null);
            // A null here means the procedure reported no error. A non-null value is held until
            // after the finally block, so the statement is closed before anything is thrown.
            stubException = stubExceptionStmt.getObject(2);
          }
        else
        {
          stubExceptionStmt.setNUMBER(1,getRemoteObjectPointer());
          // Other server versions use the Gen* family, so the same output slot is typed
          // SYS.GENOLAPIEXCEPTION instead.
          stubExceptionStmt.registerOutParameter(2,Types.STRUCT,
                                                 "SYS.GENOLAPIEXCEPTION");
          InterfaceStub.currentStmtMap.put(connection,stubExceptionStmt);
          stubExceptionStmt.executeUpdate();
          InterfaceStub.currentStmtMap.put(connection,null);
          stubException = stubExceptionStmt.getObject(2);
        }
      }
    }
    catch(Exception e)
    {
      // Any driver or preparation failure is flattened into OlapiException: e.toString() goes in
      // the first argument and e.getMessage() in the second. The original exception object is not
      // kept.
      throw new OlapiException(e.toString(),e.getMessage());
    }
    finally
    {
      // The statement is closed whatever happened. If close itself fails, that failure is
      // swallowed so it cannot hide the real outcome of the call.
      InterfaceStub.currentStmtMap.remove(connection, stubExceptionStmt);
      try
      {
        stubExceptionStmt.close();
      }
      catch (Exception e)
      {
        // do nothing
      }
    }
    // Conversion from the struct to a Java exception happens outside the lock. The version string
    // chooses which helper family reads the struct.
    if (stubException != null)
    {
      // The tests run in source order and the first matching type is thrown. An object that
      // matches none of them falls through, and the method returns normally.
      if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        if (stubException instanceof SQLExpressException)
          throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException)stubException);
        if (stubException instanceof SQLOLAPIException)
          throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)stubException);
      }
      else
      {
        // Same mapping for the Gen* types: GenExpressException is tested before GenOlapiException.
        if (stubException instanceof GenExpressException)
          throw ExpressExceptionHelper.SQL2Java((GenExpressException)stubException);
        if (stubException instanceof GenOlapiException)
          throw OlapiExceptionHelper.SQL2Java((GenOlapiException)stubException);
      }
    }
  }

  /**
   * Fetches cursor blocks for the given positions, element counts and values, and returns the
   * block struct converted to CursorBlockStruct. The three arrays are converted by sequence
   * helpers into parameters 2 to 4. The block result (5) and the exception (6) are both read
   * before the statement closes, but the result is converted only after the exception check has
   * passed.
   */
  public oracle.express.idl.ExpressOlapiDataCursorModule.CursorBlockStruct fetchBlocks(int[] positions, long[] element_counts, oracle.express.idl.ExpressOlapiDataCursorModule.CursorValueUnion[] values)
    throws RemoteTaskInterruptedException, RemoteSpecificationUpdateNeededException, ExpressException, RemoteObjectClosedException, InvalidIndexSpecificationException
  {
    Object sqlrp = null;
    Object genrp = null;
    Object stubException = null;
    OracleCallableStatement stubExceptionStmt = null;
    OracleConnection connection = getOlapiConnection();
    try
    {
      synchronized(connection)
      {
        // Six placeholders: the pointer, the three input sequences, the block struct out and the
        // exception out.
        stubExceptionStmt = prepareCall("{ call ",".fetchBlocks(?, ?, ?, ?, ?, ?) }");
        // Prepare for the worst if we are dealing with an old version
        if (stubExceptionStmt == null)
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
        // 9iR2DB
        else
          if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            stubExceptionStmt.setNUMBER(1,getRemoteObjectPointer());
            // The 92010 branch uses the ...92010INARG helpers for its inputs, while the other
            // branch uses Java2SQL. Both families take the same Java arrays.
            stubExceptionStmt.setObject(2,LongSequenceHelper.Java2SQL92010INARG(positions));
            stubExceptionStmt.setObject(3,LongLongSequenceHelper.Java2SQL92010INARG(element_counts));
            // The values array goes through CursorValueUnionSequenceHelper. Its conversion rules,
            // including what an empty or null array becomes, live in that helper.
            stubExceptionStmt.setObject(4,CursorValueUnionSequenceHelper.Java2SQL92010INARG(values));
            stubExceptionStmt.registerOutParameter(5,Types.STRUCT,
                                                   "SYS.SQLCURSORBLOCKSTRUCT");
            stubExceptionStmt.registerOutParameter(6,Types.STRUCT,
                                                   "SYS.SQLOLAPIEXCEPTION");
            // This is the same publish, execute, clear sequence as in close. The map entry exists
            // only while the server procedure runs.
            InterfaceStub.currentStmtMap.put(connection,stubExceptionStmt);
            stubExceptionStmt.executeUpdate();
            InterfaceStub.currentStmtMap.put(connection,null);
            stubException = stubExceptionStmt.getObject(6);
            // sqlrp is filled only in this branch and genrp only in the other one. The return
            // statement picks between them with the same version test.
            sqlrp = stubExceptionStmt.getObject(5);
          }
        else
        {
          stubExceptionStmt.setNUMBER(1,getRemoteObjectPointer());
          stubExceptionStmt.setObject(2,LongSequenceHelper.Java2SQL(positions));
          stubExceptionStmt.setObject(3,LongLongSequenceHelper.Java2SQL(element_counts));
          stubExceptionStmt.setObject(4,CursorValueUnionSequenceHelper.Java2SQL(values));
          stubExceptionStmt.registerOutParameter(5,Types.STRUCT,
                                                 "SYS.GENCURSORBLOCKSTRUCT");
          stubExceptionStmt.registerOutParameter(6,Types.STRUCT,
                                                 "SYS.GENOLAPIEXCEPTION");
          InterfaceStub.currentStmtMap.put(connection,stubExceptionStmt);
          stubExceptionStmt.executeUpdate();
          InterfaceStub.currentStmtMap.put(connection,null);
          stubException = stubExceptionStmt.getObject(6);
          genrp = stubExceptionStmt.getObject(5);
        }
      }
    }
    catch(Exception e)
    {
      // The interruption mapping applies only to a SQLException whose getErrorCode() is exactly
      // 1013. For example, a SQLException with code 1013 leaves as RemoteTaskInterruptedException
      // with no message. A SQLException with code 1, an OlapiException thrown inside the try, or a
      // RuntimeException all fall through to the OlapiException wrapping below.
      if (e instanceof SQLException)
      {
        if (((SQLException) e).getErrorCode() == 1013)
        {
          throw new RemoteTaskInterruptedException();
        }
      }
      throw new OlapiException(e.toString(),e.getMessage());
    }
    finally
    {
      InterfaceStub.currentStmtMap.remove(connection, stubExceptionStmt);
      try
      {
        stubExceptionStmt.close();
      }
      catch (Exception e)
      {
        // do nothing
      }
    }
    // Six server-side exception types are checked, in this order: task interrupted, specification
    // update needed, Express, object closed, invalid index, and the generic OLAPI exception. The
    // first instanceof that matches decides which Java exception is thrown.
    if (stubException != null)
    {
      if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        if (stubException instanceof SQLRemoteTaskInterruptedExcept)
          throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept)stubException);
        if (stubException instanceof SQLRemoteSpecificationUpdateNe)
          throw RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java92010((SQLRemoteSpecificationUpdateNe)stubException);
        if (stubException instanceof SQLExpressException)
          throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException)stubException);
        if (stubException instanceof SQLRemoteObjectClosedException)
          throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException)stubException);
        if (stubException instanceof SQLInvalidIndexSpecificationEx)
          throw InvalidIndexSpecificationExceptionHelper.SQL2Java92010((SQLInvalidIndexSpecificationEx)stubException);
        if (stubException instanceof SQLOLAPIException)
          throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)stubException);
      }
      else
      {
        // The Gen* checks mirror the SQL* ones above in the same order. Any reordering should be
        // applied to both branches.
        if (stubException instanceof GenRemoteTaskInterruptedExcept)
          throw RemoteTaskInterruptedExceptionHelper.SQL2Java((GenRemoteTaskInterruptedExcept)stubException);
        if (stubException instanceof GenRemoteSpecificationUpdateNe)
          throw RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java((GenRemoteSpecificationUpdateNe)stubException);
        if (stubException instanceof GenExpressException)
          throw ExpressExceptionHelper.SQL2Java((GenExpressException)stubException);
        if (stubException instanceof GenRemoteObjectClosedException)
          throw RemoteObjectClosedExceptionHelper.SQL2Java((GenRemoteObjectClosedException)stubException);
        if (stubException instanceof GenInvalidIndexSpecificationEx)
          throw InvalidIndexSpecificationExceptionHelper.SQL2Java((GenInvalidIndexSpecificationEx)stubException);
        if (stubException instanceof GenOlapiException)
          throw OlapiExceptionHelper.SQL2Java((GenOlapiException)stubException);
      }
    }
    // The result is converted only on the success path. If the procedure left its block output
    // null, that null is handed to the helper unchanged.
    if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      return CursorBlockStructHelper.SQL2Java92010((SQLCursorBlockStruct)sqlrp);
    else
      return CursorBlockStructHelper.SQL2Java((GenCursorBlockStruct)genrp);
  }

  /**
   * Fetches blocks and also returns cursor specifiers. The block struct and the specifiers are
   * returned through the two holders, and the int from out parameter 8 is returned directly. Both
   * holders are assigned before the exception struct is inspected. So when a server exception is
   * thrown, the holders may already contain values converted from that same call.
   */
  public int fetchBlocksAndSpecifiers(int primaryGeneration, int[] positions, long[] element_counts, oracle.express.idl.ExpressOlapiDataCursorModule.CursorValueUnion[] values, oracle.express.idl.ExpressOlapiDataCursorModule.CursorBlockStructHolder returned_blocks, oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierSequenceHolder specifiers)
    throws RemoteTaskInterruptedException, RemoteSpecificationUpdateNeededException, ExpressException, RemoteObjectClosedException, InvalidIndexSpecificationException
  {
    int genrp = 0;
    int sqlrp = 0;
    Object stubException = null;
    OracleCallableStatement stubExceptionStmt = null;
    OracleConnection connection = getOlapiConnection();
    try
    {
      synchronized(connection)
      {
        // Nine placeholders: pointer, generation, three input sequences, blocks out, specifiers
        // out, int out, exception out.
        stubExceptionStmt = prepareCall("{ call ",".fetchBlocksAndSpecifiers(?, ?, ?, ?, ?, ?, ?, ?, ?) }");
        // Prepare for the worst if we are dealing with an old version
        if (stubExceptionStmt == null)
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
        // 9iR2DB
        else
          if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            stubExceptionStmt.setNUMBER(1,getRemoteObjectPointer());
            // primaryGeneration is bound as a plain int. This stub never checks or clamps its
            // value.
            stubExceptionStmt.setInt(2,primaryGeneration);
            stubExceptionStmt.setObject(3,LongSequenceHelper.Java2SQL92010INARG(positions));
            stubExceptionStmt.setObject(4,LongLongSequenceHelper.Java2SQL92010INARG(element_counts));
            stubExceptionStmt.setObject(5,CursorValueUnionSequenceHelper.Java2SQL92010INARG(values));
            stubExceptionStmt.registerOutParameter(6,Types.STRUCT,
                                                   "SYS.SQLCURSORBLOCKSTRUCT");
            // With the 92010 types the specifier sequence arrives as a STRUCT, so getObject(7) is
            // cast straight to SQLCursorSpecifierSequence.
            stubExceptionStmt.registerOutParameter(7,Types.STRUCT,
                                                   "SYS.SQLCURSORSPECIFIERSEQU");
            stubExceptionStmt.registerOutParameter(8,Types.INTEGER);
            stubExceptionStmt.registerOutParameter(9,Types.STRUCT,
                                                   "SYS.SQLOLAPIEXCEPTION");
            InterfaceStub.currentStmtMap.put(connection,stubExceptionStmt);
            stubExceptionStmt.executeUpdate();
            InterfaceStub.currentStmtMap.put(connection,null);
            // Reading and converting outputs inside the synchronized block keeps the statement
            // open and owned by this thread until every value has been extracted.
            returned_blocks.value = CursorBlockStructHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLCursorBlockStruct)stubExceptionStmt.getObject(6));
            specifiers.value = CursorSpecifierSequenceHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLCursorSpecifierSequence)stubExceptionStmt.getObject(7));
            stubException = stubExceptionStmt.getObject(9);
            // getInt on an INTEGER out parameter yields 0 when the SQL value is NULL. That is
            // standard JDBC behaviour.
            sqlrp = stubExceptionStmt.getInt(8);
          }
        else
        {
          stubExceptionStmt.setNUMBER(1,getRemoteObjectPointer());
          stubExceptionStmt.setInt(2,primaryGeneration);
          stubExceptionStmt.setObject(3,LongSequenceHelper.Java2SQL(positions));
          stubExceptionStmt.setObject(4,LongLongSequenceHelper.Java2SQL(element_counts));
          stubExceptionStmt.setObject(5,CursorValueUnionSequenceHelper.Java2SQL(values));
          stubExceptionStmt.registerOutParameter(6,Types.STRUCT,
                                                 "SYS.GENCURSORBLOCKSTRUCT");
          // For the Gen* family the specifier sequence is a SQL collection, so it is registered as
          // ARRAY rather than STRUCT.
          stubExceptionStmt.registerOutParameter(7,Types.ARRAY,
                                                 "SYS.GENCURSORSPECIFIERSEQUENCE");
          stubExceptionStmt.registerOutParameter(8,Types.INTEGER);
          stubExceptionStmt.registerOutParameter(9,Types.STRUCT,
                                                 "SYS.GENOLAPIEXCEPTION");
          InterfaceStub.currentStmtMap.put(connection,stubExceptionStmt);
          stubExceptionStmt.executeUpdate();
          InterfaceStub.currentStmtMap.put(connection,null);
          returned_blocks.value = CursorBlockStructHelper.SQL2Java((oracle.express.idl.jpubgen.GenCursorBlockStruct)stubExceptionStmt.getObject(6));
          // The collection is unwrapped with getArray() into Object[], and that array is what
          // CursorSpecifierSequenceHelper.SQL2Java receives. This differs from the 92010 branch,
          // which passes the struct object itself.
          if (stubExceptionStmt.getObject(7) != null)
            specifiers.value = CursorSpecifierSequenceHelper.SQL2Java((Object [])((oracle.sql.ARRAY)stubExceptionStmt.getObject(7)).getArray());
          stubException = stubExceptionStmt.getObject(9);
          genrp = stubExceptionStmt.getInt(8);
        }
      }
    }
    catch(Exception e)
    {
      // This is the same 1013 check as in fetchBlocks. Only an exact SQLException with that error
      // code becomes RemoteTaskInterruptedException.
      if (e instanceof SQLException)
      {
        if (((SQLException) e).getErrorCode() == 1013)
        {
          throw new RemoteTaskInterruptedException();
        }
      }
      throw new OlapiException(e.toString(),e.getMessage());
    }
    finally
    {
      InterfaceStub.currentStmtMap.remove(connection, stubExceptionStmt);
      try
      {
        stubExceptionStmt.close();
      }
      catch (Exception e)
      {
        // do nothing
      }
    }
    // Every server exception is thrown only after the statement is closed. By then the holders
    // keep whatever was assigned above.
    if (stubException != null)
    {
      if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        if (stubException instanceof SQLRemoteTaskInterruptedExcept)
          throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept)stubException);
        if (stubException instanceof SQLRemoteSpecificationUpdateNe)
          throw RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java92010((SQLRemoteSpecificationUpdateNe)stubException);
        if (stubException instanceof SQLExpressException)
          throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException)stubException);
        if (stubException instanceof SQLRemoteObjectClosedException)
          throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException)stubException);
        if (stubException instanceof SQLInvalidIndexSpecificationEx)
          throw InvalidIndexSpecificationExceptionHelper.SQL2Java92010((SQLInvalidIndexSpecificationEx)stubException);
        if (stubException instanceof SQLOLAPIException)
          throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)stubException);
      }
      else
      {
        if (stubException instanceof GenRemoteTaskInterruptedExcept)
          throw RemoteTaskInterruptedExceptionHelper.SQL2Java((GenRemoteTaskInterruptedExcept)stubException);
        if (stubException instanceof GenRemoteSpecificationUpdateNe)
          throw RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java((GenRemoteSpecificationUpdateNe)stubException);
        if (stubException instanceof GenExpressException)
          throw ExpressExceptionHelper.SQL2Java((GenExpressException)stubException);
        if (stubException instanceof GenRemoteObjectClosedException)
          throw RemoteObjectClosedExceptionHelper.SQL2Java((GenRemoteObjectClosedException)stubException);
        if (stubException instanceof GenInvalidIndexSpecificationEx)
          throw InvalidIndexSpecificationExceptionHelper.SQL2Java((GenInvalidIndexSpecificationEx)stubException);
        if (stubException instanceof GenOlapiException)
          throw OlapiExceptionHelper.SQL2Java((GenOlapiException)stubException);
      }
    }
    // Only the variable set by the matching branch is returned. For example, on a non-92010
    // server, an out parameter 8 of 42 sets genrp to 42, and that is returned while sqlrp stays 0.
    if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      return sqlrp;
    else
      return genrp;
  }

  /**
   * Fetches the first set of blocks from only a values sequence. It uses four parameters: pointer,
   * values in, block struct out and exception out. There is no invalid-index check here, unlike
   * fetchBlocks.
   */
  public oracle.express.idl.ExpressOlapiDataCursorModule.CursorBlockStruct fetchInitialBlocks(oracle.express.idl.ExpressOlapiDataCursorModule.CursorValueUnion[] values)
    throws RemoteTaskInterruptedException, RemoteSpecificationUpdateNeededException, ExpressException, RemoteObjectClosedException
  {
    Object sqlrp = null;
    Object genrp = null;
    Object stubException = null;
    OracleCallableStatement stubExceptionStmt = null;
    OracleConnection connection = getOlapiConnection();
    try
    {
      synchronized(connection)
      {
        // The call text carries four placeholders. Their positions must match the binds and
        // registrations below, or the driver will reject or misread the call.
        stubExceptionStmt = prepareCall("{ call ",".fetchInitialBlocks(?, ?, ?, ?) }");
        // Prepare for the worst if we are dealing with an old version
        if (stubExceptionStmt == null)
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
        // 9iR2DB
        else
          if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            stubExceptionStmt.setNUMBER(1,getRemoteObjectPointer());
            // Only the values sequence is sent; no positions or element counts are bound.
            stubExceptionStmt.setObject(2,CursorValueUnionSequenceHelper.Java2SQL92010INARG(values));
            stubExceptionStmt.registerOutParameter(3,Types.STRUCT,
                                                   "SYS.SQLCURSORBLOCKSTRUCT");
            stubExceptionStmt.registerOutParameter(4,Types.STRUCT,
                                                   "SYS.SQLOLAPIEXCEPTION");
            InterfaceStub.currentStmtMap.put(connection,stubExceptionStmt);
            stubExceptionStmt.executeUpdate();
            InterfaceStub.currentStmtMap.put(connection,null);
            stubException = stubExceptionStmt.getObject(4);
            // The raw struct is stored as Object. It is cast to SQLCursorBlockStruct only at the
            // final return.
            sqlrp = stubExceptionStmt.getObject(3);
          }
        else
        {
          stubExceptionStmt.setNUMBER(1,getRemoteObjectPointer());
          stubExceptionStmt.setObject(2,CursorValueUnionSequenceHelper.Java2SQL(values));
          stubExceptionStmt.registerOutParameter(3,Types.STRUCT,
                                                 "SYS.GENCURSORBLOCKSTRUCT");
          stubExceptionStmt.registerOutParameter(4,Types.STRUCT,
                                                 "SYS.GENOLAPIEXCEPTION");
          InterfaceStub.currentStmtMap.put(connection,stubExceptionStmt);
          stubExceptionStmt.executeUpdate();
          InterfaceStub.currentStmtMap.put(connection,null);
          stubException = stubExceptionStmt.getObject(4);
          genrp = stubExceptionStmt.getObject(3);
        }
      }
    }
    catch(Exception e)
    {
      // SQLException code 1013 again becomes RemoteTaskInterruptedException, and every other
      // failure becomes OlapiException.
      if (e instanceof SQLException)
      {
        if (((SQLException) e).getErrorCode() == 1013)
        {
          throw new RemoteTaskInterruptedException();
        }
      }
      throw new OlapiException(e.toString(),e.getMessage());
    }
    finally
    {
      InterfaceStub.currentStmtMap.remove(connection, stubExceptionStmt);
      try
      {
        stubExceptionStmt.close();
      }
      catch (Exception e)
      {
        // do nothing
      }
    }
    // Five server-side types are checked here, in order: interrupted, specification update needed,
    // Express, object closed, generic OLAPI.
    if (stubException != null)
    {
      if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        if (stubException instanceof SQLRemoteTaskInterruptedExcept)
          throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept)stubException);
        if (stubException instanceof SQLRemoteSpecificationUpdateNe)
          throw RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java92010((SQLRemoteSpecificationUpdateNe)stubException);
        if (stubException instanceof SQLExpressException)
          throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException)stubException);
        if (stubException instanceof SQLRemoteObjectClosedException)
          throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException)stubException);
        if (stubException instanceof SQLOLAPIException)
          throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)stubException);
      }
      else
      {
        if (stubException instanceof GenRemoteTaskInterruptedExcept)
          throw RemoteTaskInterruptedExceptionHelper.SQL2Java((GenRemoteTaskInterruptedExcept)stubException);
        if (stubException instanceof GenRemoteSpecificationUpdateNe)
          throw RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java((GenRemoteSpecificationUpdateNe)stubException);
        if (stubException instanceof GenExpressException)
          throw ExpressExceptionHelper.SQL2Java((GenExpressException)stubException);
        if (stubException instanceof GenRemoteObjectClosedException)
          throw RemoteObjectClosedExceptionHelper.SQL2Java((GenRemoteObjectClosedException)stubException);
        if (stubException instanceof GenOlapiException)
          throw OlapiExceptionHelper.SQL2Java((GenOlapiException)stubException);
      }
    }
    // As in fetchBlocks, the version string is tested again at the end to choose which raw result
    // and which helper to use.
    if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      return CursorBlockStructHelper.SQL2Java92010((SQLCursorBlockStruct)sqlrp);
    else
      return CursorBlockStructHelper.SQL2Java((GenCursorBlockStruct)genrp);
  }

  /**
   * Asks the server for generation information keyed by expected_generation_id and writes the
   * returned CLOB, converted by ClobStreamHelper, into log.value. On the ORAOLAP9.2.0.1.0 version
   * it never executes the call: it fails with OlapiException NOT_SUPPORTED.
   */
  public void getGenerationInfo(long expected_generation_id, oracle.express.idl.util.ClobStreamHolder log)
    throws RemoteObjectClosedException
  {
    Object stubException = null;
    OracleCallableStatement stubExceptionStmt = null;
    OracleConnection connection = getOlapiConnection();
    try
    {
      synchronized(connection)
      {
        // Parameters: pointer, the long id in, the CLOB out and the exception out.
        stubExceptionStmt = prepareCall("{ call ",".getGenerationInfo(?, ?, ?, ?) }");
        // Prepare for the worst if we are dealing with an old version
        if (stubExceptionStmt == null)
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
        // 9iR2DB
        else
          if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            stubExceptionStmt.setNUMBER(1,getRemoteObjectPointer());
            // This NOT_SUPPORTED is thrown inside the try, so the catch below replaces it with an
            // OlapiException whose first argument is the exception's toString.
            throw new OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
          }
        else
        {
          stubExceptionStmt.setNUMBER(1,getRemoteObjectPointer());
          // The expected generation id is sent unchanged as a SQL long. The stub does not compare
          // it with anything itself.
          stubExceptionStmt.setLong(2,expected_generation_id);
          // The CLOB out parameter has no type name, unlike the struct outputs. getCLOB(3) reads
          // it back as an Oracle CLOB.
          stubExceptionStmt.registerOutParameter(3,java.sql.Types.CLOB);
          stubExceptionStmt.registerOutParameter(4,Types.STRUCT,
                                                 "SYS.GENOLAPIEXCEPTION");
          InterfaceStub.currentStmtMap.put(connection,stubExceptionStmt);
          stubExceptionStmt.executeUpdate();
          InterfaceStub.currentStmtMap.put(connection,null);
          // log.value is assigned before the exception struct is read, unless the server left the
          // CLOB null with its exception.
          if (stubExceptionStmt.getCLOB(3) != null)
            log.value = ClobStreamHelper.SQL2Java(stubExceptionStmt.getCLOB(3));
          stubException = stubExceptionStmt.getObject(4);
        }
      }
    }
    catch(Exception e)
    {
      // There is no special case for error code 1013 here. Every failure leaves as OlapiException.
      throw new OlapiException(e.toString(),e.getMessage());
    }
    finally
    {
      InterfaceStub.currentStmtMap.remove(connection, stubExceptionStmt);
      try
      {
        stubExceptionStmt.close();
      }
      catch (Exception e)
      {
        // do nothing
      }
    }
    if (stubException != null)
    {
      if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        if (stubException instanceof SQLOLAPIException)
          throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)stubException);
      }
      else
      {
        // For non-92010 servers an object-closed struct is checked first, then the generic OLAPI
        // struct.
        if (stubException instanceof GenRemoteObjectClosedException)
          throw RemoteObjectClosedExceptionHelper.SQL2Java((GenRemoteObjectClosedException)stubException);
        if (stubException instanceof GenOlapiException)
          throw OlapiExceptionHelper.SQL2Java((GenOlapiException)stubException);
      }
    }
  }

  /**
   * Returns the remote object's internal id, read as a long from a NUMERIC out parameter. No
   * checked exceptions are declared, so every failure path here raises OlapiException, which the
   * Java rules require to be unchecked.
   */
  public long getInternalID()
  {
    long genrp = 0;
    Object stubException = null;
    OracleCallableStatement stubExceptionStmt = null;
    OracleConnection connection = getOlapiConnection();
    try
    {
      synchronized(connection)
      {
        stubExceptionStmt = prepareCall("{ call ",".getInternalID(?, ?, ?) }");
        // Prepare for the worst if we are dealing with an old version
        if (stubExceptionStmt == null)
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
        // 9iR2DB
        else
          if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            stubExceptionStmt.setNUMBER(1,getRemoteObjectPointer());
            // Caught and rewrapped by the catch below, the same way as in getGenerationInfo.
            throw new OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
          }
        else
        {
          stubExceptionStmt.setNUMBER(1,getRemoteObjectPointer());
          // The id is registered as NUMERIC and read with getLong. A value outside the long range
          // would follow the driver's conversion rules.
          stubExceptionStmt.registerOutParameter(2,java.sql.Types.NUMERIC);
          stubExceptionStmt.registerOutParameter(3,Types.STRUCT,
                                                 "SYS.GENOLAPIEXCEPTION");
          InterfaceStub.currentStmtMap.put(connection,stubExceptionStmt);
          stubExceptionStmt.executeUpdate();
          InterfaceStub.currentStmtMap.put(connection,null);
          stubException = stubExceptionStmt.getObject(3);
          // genrp keeps the id; the 92010 path has already thrown.
          genrp = stubExceptionStmt.getLong(2);
        }
      }
    }
    catch(Exception e)
    {
      // Every driver failure, including the NOT_SUPPORTED thrown above, leaves as a new
      // OlapiException.
      throw new OlapiException(e.toString(),e.getMessage());
    }
    finally
    {
      InterfaceStub.currentStmtMap.remove(connection, stubExceptionStmt);
      try
      {
        stubExceptionStmt.close();
      }
      catch (Exception e)
      {
        // do nothing
      }
    }
    // Only the generic OLAPI exception struct is mapped here. Any other non-null struct type is
    // ignored, and the id is returned.
    if (stubException != null)
    {
      if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        if (stubException instanceof SQLOLAPIException)
          throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)stubException);
      }
      else
        if (stubException instanceof GenOlapiException)
          throw OlapiExceptionHelper.SQL2Java((GenOlapiException)stubException);
    }
    // This final version test repeats the NOT_SUPPORTED rule for the 92010 server; every other
    // version gets the id read from parameter 2.
    if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      throw new OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
    else
      return genrp;
  }

  /**
   * Synchronizes the cursor, sending the values and the primary generation. It returns an int and
   * fills three holders: the blocks, the specifier blocks and the specifier lengths. All three
   * holders are assigned inside the lock, before any server exception is thrown.
   */
  public int synchronize(int primaryGeneration, oracle.express.idl.ExpressOlapiDataCursorModule.CursorValueUnion[] values, oracle.express.idl.ExpressOlapiDataCursorModule.CursorBlockStructHolder returned_blocks, oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierSequenceHolder spec_blocks, ShortSequenceHolder specifier_lengths)
    throws RemoteTaskInterruptedException, RemoteSpecificationUpdateNeededException, ExpressException, RemoteObjectClosedException
  {
    int genrp = 0;
    int sqlrp = 0;
    Object stubException = null;
    OracleCallableStatement stubExceptionStmt = null;
    OracleConnection connection = getOlapiConnection();
    try
    {
      synchronized(connection)
      {
        // Eight placeholders: pointer, generation, values in, blocks, specifiers, short lengths,
        // int result and exception out.
        stubExceptionStmt = prepareCall("{ call ",".synchronize(?, ?, ?, ?, ?, ?, ?, ?) }");
        // Prepare for the worst if we are dealing with an old version
        if (stubExceptionStmt == null)
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
        // 9iR2DB
        else
          if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            stubExceptionStmt.setNUMBER(1,getRemoteObjectPointer());
            stubExceptionStmt.setInt(2,primaryGeneration);
            stubExceptionStmt.setObject(3,CursorValueUnionSequenceHelper.Java2SQL92010INARG(values));
            stubExceptionStmt.registerOutParameter(4,Types.STRUCT,
                                                   "SYS.SQLCURSORBLOCKSTRUCT");
            stubExceptionStmt.registerOutParameter(5,Types.STRUCT,
                                                   "SYS.SQLCURSORSPECIFIERSEQU");
            // For the 92010 family the short sequence is a STRUCT named SYS.SQLSHORTSEQU. It is
            // converted with ShortSequenceHelper.SQL2Java92010.
            stubExceptionStmt.registerOutParameter(6,Types.STRUCT,
                                                   "SYS.SQLSHORTSEQU");
            stubExceptionStmt.registerOutParameter(7,Types.INTEGER);
            stubExceptionStmt.registerOutParameter(8,Types.STRUCT,
                                                   "SYS.SQLOLAPIEXCEPTION");
            InterfaceStub.currentStmtMap.put(connection,stubExceptionStmt);
            stubExceptionStmt.executeUpdate();
            InterfaceStub.currentStmtMap.put(connection,null);
            returned_blocks.value = CursorBlockStructHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLCursorBlockStruct)stubExceptionStmt.getObject(4));
            spec_blocks.value = CursorSpecifierSequenceHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLCursorSpecifierSequence)stubExceptionStmt.getObject(5));
            // The specifier lengths come back as a separate short sequence next to the specifier
            // blocks. Both are read from the same execution, so they describe the same server
            // state.
            specifier_lengths.value = ShortSequenceHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLShortSequence)stubExceptionStmt.getObject(6));
            stubException = stubExceptionStmt.getObject(8);
            sqlrp = stubExceptionStmt.getInt(7);
          }
        else
        {
          stubExceptionStmt.setNUMBER(1,getRemoteObjectPointer());
          stubExceptionStmt.setInt(2,primaryGeneration);
          stubExceptionStmt.setObject(3,CursorValueUnionSequenceHelper.Java2SQL(values));
          stubExceptionStmt.registerOutParameter(4,Types.STRUCT,
                                                 "SYS.GENCURSORBLOCKSTRUCT");
          stubExceptionStmt.registerOutParameter(5,Types.ARRAY,
                                                 "SYS.GENCURSORSPECIFIERSEQUENCE");
          // For the Gen* family both sequences are ARRAY collections and are unwrapped with
          // getArray() before conversion.
          stubExceptionStmt.registerOutParameter(6,Types.ARRAY,
                                                 "SYS.GENSHORTSEQUENCE");
          stubExceptionStmt.registerOutParameter(7,Types.INTEGER);
          stubExceptionStmt.registerOutParameter(8,Types.STRUCT,
                                                 "SYS.GENOLAPIEXCEPTION");
          InterfaceStub.currentStmtMap.put(connection,stubExceptionStmt);
          stubExceptionStmt.executeUpdate();
          InterfaceStub.currentStmtMap.put(connection,null);
          returned_blocks.value = CursorBlockStructHelper.SQL2Java((oracle.express.idl.jpubgen.GenCursorBlockStruct)stubExceptionStmt.getObject(4));
          if (stubExceptionStmt.getObject(5) != null)
            spec_blocks.value = CursorSpecifierSequenceHelper.SQL2Java((Object [])((oracle.sql.ARRAY)stubExceptionStmt.getObject(5)).getArray());
          // The cast is to oracle.sql.ARRAY and then to Object[]. ShortSequenceHelper.SQL2Java
          // receives the element objects, not a primitive short array.
          if (stubExceptionStmt.getObject(6) != null)
            specifier_lengths.value = ShortSequenceHelper.SQL2Java((Object [])((oracle.sql.ARRAY)stubExceptionStmt.getObject(6)).getArray());
          stubException = stubExceptionStmt.getObject(8);
          // The int result is read last. Its value is returned only if no server exception struct
          // matched.
          genrp = stubExceptionStmt.getInt(7);
        }
      }
    }
    catch(Exception e)
    {
      // A SQLException with error code 1013 becomes RemoteTaskInterruptedException, and any other
      // failure becomes OlapiException.
      if (e instanceof SQLException)
      {
        if (((SQLException) e).getErrorCode() == 1013)
        {
          throw new RemoteTaskInterruptedException();
        }
      }
      throw new OlapiException(e.toString(),e.getMessage());
    }
    finally
    {
      InterfaceStub.currentStmtMap.remove(connection, stubExceptionStmt);
      try
      {
        stubExceptionStmt.close();
      }
      catch (Exception e)
      {
        // do nothing
      }
    }
    // The mapping order is the same five types as in fetchInitialBlocks, with no invalid-index
    // case.
    if (stubException != null)
    {
      if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        if (stubException instanceof SQLRemoteTaskInterruptedExcept)
          throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept)stubException);
        if (stubException instanceof SQLRemoteSpecificationUpdateNe)
          throw RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java92010((SQLRemoteSpecificationUpdateNe)stubException);
        if (stubException instanceof SQLExpressException)
          throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException)stubException);
        if (stubException instanceof SQLRemoteObjectClosedException)
          throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException)stubException);
        if (stubException instanceof SQLOLAPIException)
          throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)stubException);
      }
      else
      {
        if (stubException instanceof GenRemoteTaskInterruptedExcept)
          throw RemoteTaskInterruptedExceptionHelper.SQL2Java((GenRemoteTaskInterruptedExcept)stubException);
        if (stubException instanceof GenRemoteSpecificationUpdateNe)
          throw RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java((GenRemoteSpecificationUpdateNe)stubException);
        if (stubException instanceof GenExpressException)
          throw ExpressExceptionHelper.SQL2Java((GenExpressException)stubException);
        if (stubException instanceof GenRemoteObjectClosedException)
          throw RemoteObjectClosedExceptionHelper.SQL2Java((GenRemoteObjectClosedException)stubException);
        if (stubException instanceof GenOlapiException)
          throw OlapiExceptionHelper.SQL2Java((GenOlapiException)stubException);
      }
    }
    // The version test selects sqlrp or genrp. Whichever one the other branch would have set stays
    // 0 and is never returned.
    if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      return sqlrp;
    else
      return genrp;
  }

  /**
   * Does the same specifier exchange as synchronize but sends no values and gets no blocks back.
   * It fills only the specifier and length holders and returns the int from parameter 5.
   */
  public int synchronizeWithoutFetch(int primaryGeneration, oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierSequenceHolder spec_blocks, ShortSequenceHolder specifier_lengths)
    throws RemoteTaskInterruptedException, RemoteSpecificationUpdateNeededException, ExpressException, RemoteObjectClosedException
  {
    int genrp = 0;
    int sqlrp = 0;
    Object stubException = null;
    OracleCallableStatement stubExceptionStmt = null;
    OracleConnection connection = getOlapiConnection();
    try
    {
      synchronized(connection)
      {
        // Six placeholders: pointer, generation, specifiers out, lengths out, int out and exception
        // out.
        stubExceptionStmt = prepareCall("{ call ",".synchronizeWithoutFetch(?, ?, ?, ?, ?, ?) }");
        // Prepare for the worst if we are dealing with an old version
        if (stubExceptionStmt == null)
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
        // 9iR2DB
        else
          if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            stubExceptionStmt.setNUMBER(1,getRemoteObjectPointer());
            // The generation is the only input apart from the pointer.
            stubExceptionStmt.setInt(2,primaryGeneration);
            stubExceptionStmt.registerOutParameter(3,Types.STRUCT,
                                                   "SYS.SQLCURSORSPECIFIERSEQU");
            stubExceptionStmt.registerOutParameter(4,Types.STRUCT,
                                                   "SYS.SQLSHORTSEQU");
            stubExceptionStmt.registerOutParameter(5,Types.INTEGER);
            stubExceptionStmt.registerOutParameter(6,Types.STRUCT,
                                                   "SYS.SQLOLAPIEXCEPTION");
            InterfaceStub.currentStmtMap.put(connection,stubExceptionStmt);
            stubExceptionStmt.executeUpdate();
            InterfaceStub.currentStmtMap.put(connection,null);
            // The outputs are converted in the same order they were registered. getObject(3) must
            // be the specifier sequence and getObject(4) the short sequence.
            spec_blocks.value = CursorSpecifierSequenceHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLCursorSpecifierSequence)stubExceptionStmt.getObject(3));
            specifier_lengths.value = ShortSequenceHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLShortSequence)stubExceptionStmt.getObject(4));
            stubException = stubExceptionStmt.getObject(6);
            sqlrp = stubExceptionStmt.getInt(5);
          }
        else
        {
          stubExceptionStmt.setNUMBER(1,getRemoteObjectPointer());
          stubExceptionStmt.setInt(2,primaryGeneration);
          stubExceptionStmt.registerOutParameter(3,Types.ARRAY,
                                                 "SYS.GENCURSORSPECIFIERSEQUENCE");
          stubExceptionStmt.registerOutParameter(4,Types.ARRAY,
                                                 "SYS.GENSHORTSEQUENCE");
          stubExceptionStmt.registerOutParameter(5,Types.INTEGER);
          stubExceptionStmt.registerOutParameter(6,Types.STRUCT,
                                                 "SYS.GENOLAPIEXCEPTION");
          InterfaceStub.currentStmtMap.put(connection,stubExceptionStmt);
          stubExceptionStmt.executeUpdate();
          InterfaceStub.currentStmtMap.put(connection,null);
          // This is the ARRAY unwrapping used in the other Gen* branches. Changing the registered
          // type to STRUCT would make the oracle.sql.ARRAY cast fail at run time.
          if (stubExceptionStmt.getObject(3) != null)
            spec_blocks.value = CursorSpecifierSequenceHelper.SQL2Java((Object [])((oracle.sql.ARRAY)stubExceptionStmt.getObject(3)).getArray());
          if (stubExceptionStmt.getObject(4) != null)
            specifier_lengths.value = ShortSequenceHelper.SQL2Java((Object [])((oracle.sql.ARRAY)stubExceptionStmt.getObject(4)).getArray());
          stubException = stubExceptionStmt.getObject(6);
          genrp = stubExceptionStmt.getInt(5);
        }
      }
    }
    catch(Exception e)
    {
      // Interruption code 1013 is handled the same way as in the other fetch and synchronize
      // calls.
      if (e instanceof SQLException)
      {
        if (((SQLException) e).getErrorCode() == 1013)
        {
          throw new RemoteTaskInterruptedException();
        }
      }
      throw new OlapiException(e.toString(),e.getMessage());
    }
    finally
    {
      InterfaceStub.currentStmtMap.remove(connection, stubExceptionStmt);
      try
      {
        stubExceptionStmt.close();
      }
      catch (Exception e)
      {
        // do nothing
      }
    }
    // The checks are interrupted, update needed, Express, object closed and OLAPI, in that order,
    // and the first match is thrown.
    if (stubException != null)
    {
      if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        if (stubException instanceof SQLRemoteTaskInterruptedExcept)
          throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept)stubException);
        if (stubException instanceof SQLRemoteSpecificationUpdateNe)
          throw RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java92010((SQLRemoteSpecificationUpdateNe)stubException);
        if (stubException instanceof SQLExpressException)
          throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException)stubException);
        if (stubException instanceof SQLRemoteObjectClosedException)
          throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException)stubException);
        if (stubException instanceof SQLOLAPIException)
          throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)stubException);
      }
      else
      {
        if (stubException instanceof GenRemoteTaskInterruptedExcept)
          throw RemoteTaskInterruptedExceptionHelper.SQL2Java((GenRemoteTaskInterruptedExcept)stubException);
        if (stubException instanceof GenRemoteSpecificationUpdateNe)
          throw RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java((GenRemoteSpecificationUpdateNe)stubException);
        if (stubException instanceof GenExpressException)
          throw ExpressExceptionHelper.SQL2Java((GenExpressException)stubException);
        if (stubException instanceof GenRemoteObjectClosedException)
          throw RemoteObjectClosedExceptionHelper.SQL2Java((GenRemoteObjectClosedException)stubException);
        if (stubException instanceof GenOlapiException)
          throw OlapiExceptionHelper.SQL2Java((GenOlapiException)stubException);
      }
    }
    // Only the value set by the branch that ran is returned. For example, a 92010 server returning
    // 7 in parameter 5 gives 7.
    if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      return sqlrp;
    else
      return genrp;
  }

  /**
   * Sends a new array of specifiers to the remote cursor and returns nothing. Its only output is
   * the exception struct, so success is simply the absence of a matching server exception.
   */
  public void updateSpecification(oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierStruct[] specifiers)
    throws RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException
  {
    Object stubException = null;
    OracleCallableStatement stubExceptionStmt = null;
    OracleConnection connection = getOlapiConnection();
    try
    {
      synchronized(connection)
      {
        // Three placeholders: pointer, specifier sequence in and exception out.
        stubExceptionStmt = prepareCall("{ call ",".updateSpecification(?, ?, ?) }");
        // Prepare for the worst if we are dealing with an old version
        if (stubExceptionStmt == null)
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
        // 9iR2DB
        else
          if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            stubExceptionStmt.setNUMBER(1,getRemoteObjectPointer());
            // The 92010 branch converts the specifiers with Java2SQL92010INARG. The conversion
            // runs inside the lock, so a helper failure is caught and becomes OlapiException.
            stubExceptionStmt.setObject(2,CursorSpecifierSequenceHelper.Java2SQL92010INARG(specifiers));
            stubExceptionStmt.registerOutParameter(3,Types.STRUCT,
                                                   "SYS.SQLOLAPIEXCEPTION");
            InterfaceStub.currentStmtMap.put(connection,stubExceptionStmt);
            stubExceptionStmt.executeUpdate();
            InterfaceStub.currentStmtMap.put(connection,null);
            stubException = stubExceptionStmt.getObject(3);
          }
        else
        {
          stubExceptionStmt.setNUMBER(1,getRemoteObjectPointer());
          // The Gen* branch uses CursorSpecifierSequenceHelper.Java2SQL. Its output must match the
          // procedure's parameter 2 type.
          stubExceptionStmt.setObject(2,CursorSpecifierSequenceHelper.Java2SQL(specifiers));
          stubExceptionStmt.registerOutParameter(3,Types.STRUCT,
                                                 "SYS.GENOLAPIEXCEPTION");
          InterfaceStub.currentStmtMap.put(connection,stubExceptionStmt);
          stubExceptionStmt.executeUpdate();
          InterfaceStub.currentStmtMap.put(connection,null);
          stubException = stubExceptionStmt.getObject(3);
        }
      }
    }
    catch(Exception e)
    {
      // A SQLException with code 1013 becomes RemoteTaskInterruptedException. There is no
      // specification-update exception for this call.
      if (e instanceof SQLException)
      {
        if (((SQLException) e).getErrorCode() == 1013)
        {
          throw new RemoteTaskInterruptedException();
        }
      }
      throw new OlapiException(e.toString(),e.getMessage());
    }
    finally
    {
      InterfaceStub.currentStmtMap.remove(connection, stubExceptionStmt);
      try
      {
        stubExceptionStmt.close();
      }
      catch (Exception e)
      {
        // do nothing
      }
    }
    // Four server-side types are mapped, in order: interrupted, Express, object closed and generic
    // OLAPI.
    if (stubException != null)
    {
      if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        if (stubException instanceof SQLRemoteTaskInterruptedExcept)
          throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept)stubException);
        if (stubException instanceof SQLExpressException)
          throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException)stubException);
        if (stubException instanceof SQLRemoteObjectClosedException)
          throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException)stubException);
        if (stubException instanceof SQLOLAPIException)
          throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)stubException);
      }
      else
      {
        // These Gen* checks mirror the SQL* ones above. Any new exception type must be added to
        // both branches in the same order.
        if (stubException instanceof GenRemoteTaskInterruptedExcept)
          throw RemoteTaskInterruptedExceptionHelper.SQL2Java((GenRemoteTaskInterruptedExcept)stubException);
        if (stubException instanceof GenExpressException)
          throw ExpressExceptionHelper.SQL2Java((GenExpressException)stubException);
        if (stubException instanceof GenRemoteObjectClosedException)
          throw RemoteObjectClosedExceptionHelper.SQL2Java((GenRemoteObjectClosedException)stubException);
        if (stubException instanceof GenOlapiException)
          throw OlapiExceptionHelper.SQL2Java((GenOlapiException)stubException);
      }
    }
  }

}// CursorManagerInterfaceStub
