/*
 * Sends an interrupt request to a server-side object through a JDBC callable statement,
 * identifying that object by its remote pointer. The call runs while holding the connection's
 * monitor. During execution the statement is recorded in currentStmtMap under the connection, and
 * the entry is cleared afterwards. The server reports an error as a STRUCT out parameter whose SQL
 * type depends on the server version string. Once the statement is closed, that error is converted
 * to a Java exception and thrown.
 */
package oracle.express.idl.ExpressModule;

import oracle.express.idl.jpubgen.GenOlapiException;
import oracle.express.idl.sqlcommon.SQLOLAPIException;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiExceptionHelper;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleTypes;
import oracle.sql.NUMBER;

/*
 * using InterruptableInterface -- used to interrupt the server you are connected to  
*/
public class InterruptableInterfaceStub
    extends InterfaceStub
    implements InterruptableInterface
{
    /**
     * Passes everything to the superclass, which supplies the connection, the version string and
     * the remote object pointer used by interrupt.
     */
    public InterruptableInterfaceStub(OracleConnection olapiConnection,
                                      String serverVsnnum,
                                      NUMBER oid,
                                      String realInterfaceName)
    {
        super(olapiConnection, serverVsnnum, oid, realInterfaceName);
    }


    /*
     * interrupts the executing server
     */
    public void interrupt()
    {
        OracleCallableStatement cs1 = null;
        Object exception = null;
        OracleConnection conn = getOlapiConnection();
        try
        {
            synchronized (conn)
            {
                cs1 = 
prepareCall("{ call ", ".interrupt(?, ?) }");
                //
                // 9.2.0.1 servers report errors as SYS.SQLOLAPIEXCEPTION
                //
                if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
                  // A null statement from prepareCall is reported as NOT_SUPPORTED, with the
                  // server version appended to the message.
                  if (cs1 == null)
                    throw new OlapiException(
"NOT_SUPPORTED",
                               "Not supported by server version"+getServerVsnnum());                 
                  // Parameter 1 names the server object to interrupt, and parameter 2 receives the
                  // error STRUCT typed for this server version.
                  cs1.setNUMBER(1, getRemoteObjectPointer());
		  cs1.registerOutParameter(2, OracleTypes.STRUCT, "SYS.SQLOLAPIEXCEPTION");
		             // The connection maps to this statement only while executeUpdate runs and is
		             // reset to null right after.
		             currentStmtMap.put(conn,cs1);
                 cs1.executeUpdate();
                 currentStmtMap.put(conn,null);
                 // A null result means the server reported no error.
                 exception = cs1.getObject(2); //may be null
                }
                else {
                  if (cs1 == null)
                    throw new OlapiException(
"NOT_SUPPORTED",
                               "Not supported by server version"+getServerVsnnum());                 
                  cs1.setNUMBER(1, getRemoteObjectPointer());
                  cs1.registerOutParameter(2, OracleTypes.STRUCT, "SYS.GENOLAPIEXCEPTION");
		              currentStmtMap.put(conn,cs1);
                 cs1.executeUpdate();
                 currentStmtMap.put(conn,null);
                 exception = cs1.getObject(2); //may be null
                }
            }
        } catch (Exception ex)
        {
            // Every failure inside the try, including the NOT_SUPPORTED exception above, is
            // rewrapped with ex.toString() as its first argument.
            throw new OlapiException(ex.toString(), ex.getMessage());
        } finally
        {
            currentStmtMap.remove(conn, cs1);
            try
            {
                // A close failure, including one from a null cs1, is ignored so it cannot replace
                // an exception already in flight.
                cs1.close();
            } catch (Exception ignore)
            {
            }
        }
        // Conversion happens after the statement is closed and outside the connection lock.
        if (exception != null)
        {
          //
          // 9.2.0.1 servers report errors as SYS.SQLOLAPIEXCEPTION
          //
            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
               // If the object is not the class expected for this version, nothing is thrown and
               // the method returns normally.
               if (exception instanceof SQLOLAPIException)
               {
                 throw OlapiExceptionHelper.SQL2Java92010(
                    (SQLOLAPIException) exception);
               }
            }
            else {
               if (exception instanceof GenOlapiException)
               {
                  throw OlapiExceptionHelper.SQL2Java(
                    (GenOlapiException) exception);
               }  
             }
        }
    }
}
