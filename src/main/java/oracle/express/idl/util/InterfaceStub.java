/*
 * Holds what a generated server stub needs to reach its interface on the database: the Oracle
 * connection, the server version string, the remote object pointer and the real interface name.
 * prepareCall derives a PL/SQL package name from the interface name and prepares a callable
 * statement from prefix, package name and suffix. The static currentStmtMap is shared by every
 * stub and lets another thread cancel the statement registered for a connection via
 * interruptCurrentStmtExecution. This class only reads and clears entries in that map, so code
 * that runs a statement must put it there first for it to be cancellable.
 */
package oracle.express.idl.util;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.sql.NUMBER;

/** 
  * This class is a wrapper that provides convenience services to
  * server stubs.
  *   - Obtain the current connection from the stub.
  *   - Obtain the name of the PLSQL package of the interface.
  *   - Obtain a handle to the interface on the server.
  *   - Obtain the server vsnnum.
  *   - A mechanism to interrupt an operation running against 
  *         the interface.
  */
public class InterfaceStub
{
  // This map is an implementation for aborting an in-progress operation
  // on the client.  A value of type OracleCallableStatement (containing
  // a running procedure) is put into the map, keyed by a Connection.
  //
  // If the client needs to abort the operation, it retrieves stmt handle using 
  // the connection, then issues a cancel against it.

  protected static Map currentStmtMap = Collections.synchronizedMap(new HashMap());

  private OracleConnection _olapiConnection;
  private NUMBER _remoteObjectPointer;
  private String _realInterfaceName;
  private String _vsnnum;

  /**
    * Constructor.
    */
  public InterfaceStub(OracleConnection con, String vsnnum, NUMBER ptr, String realInterfaceName)
  {
     _olapiConnection = con;
     _vsnnum = vsnnum;
     _remoteObjectPointer = ptr;
     _realInterfaceName = realInterfaceName;
  }

  /**
    * Return the connection object from the stub.
    */
  public OracleConnection getOlapiConnection()
  {
     return _olapiConnection;
  }

  /**
    * Return the name of the PLSQL package of the interface:
    * "Gen" followed by the part of the real interface name after "::".
    */   
  public String getPlsqlPackageName()
  {
      // Returns an empty string when no interface name is set. Otherwise it returns "Gen" followed
      // by everything after the first "::"; for example, "Mod::Foo" gives "GenFoo".
      String pkgName = "";
      if (_realInterfaceName != null && !_realInterfaceName.equals(""))
      {
        int colonIdx = _realInterfaceName.indexOf("::");
        String moduleName = _realInterfaceName.substring(0, colonIdx);
        String shortname = _realInterfaceName.substring(colonIdx+2);
        pkgName = "Gen" + shortname;  
      }
      return pkgName;
  }

  /**
    * Return the name of real interface supported by the stub.
    */
  public String getRealInterfaceName()
  {
     return _realInterfaceName;
  }

  /**
    * Return the pointer (id) of the remote object in question.
    *
    */
  public NUMBER getRemoteObjectPointer()
  {
     return _remoteObjectPointer;
  }

  /**
    * Return the version number (String) of the server
    * @return version number
    */
  public String getServerVsnnum()
  {
     return _vsnnum;
  }


  /**
    * Cancel the execution of a prepare stmt for multithreaded remoting purposes.
    * A separate thread can call this to interrupt the implicitly executing
    * operation.
    */
  public void interruptCurrentStmtExecution() throws SQLException
  {
      OracleCallableStatement stmt = null;

      // get the currently executing stmt handle associated with
      // this connection
      stmt = (OracleCallableStatement) currentStmtMap.get(_olapiConnection);
      
      // A null entry means either no statement was registered for this connection or it was
      // already cancelled, so nothing is done.
      if (stmt != null)
      {
          // cancel is issued from the calling thread while the statement may still be executing on
          // another thread; that cross-thread use is the point of this method.
          stmt.cancel();
          stmt = null;

          // null out the stmt place holder in the hash map.  note:
          // the connection associated remains untouched.
          currentStmtMap.put(_olapiConnection,stmt);
      } 

      return;
  }


  /**
   * Return a prepared OracleCallableStatement for the string
   * prefix + generated package name + suffix.
   * @param prefix - strings beginning of statement, before gen package name 
   * @param suffix - strings end of statement, after gen package name 
   * @return an OracleCallableStatement, prepared and ready to go, or null on failure.
   */
  public OracleCallableStatement prepareCall (String prefix, String suffix)
  {

     try
     {
        String PLSQL = "";

        //get the generated catalog PLSQL package name
        String pname = getPlsqlPackageName();

        // An empty package name from getPlsqlPackageName skips the version check and leaves the
        // statement text as just prefix plus suffix.
        if (pname != null && !pname.equals(""))
        {
           //for server version ORAOLAP9.2.0.1.0
           //skip over the first 3 characters of the generated package
           //name, i.e. GenCwm2OlapiDatasource becomes Cwm2OlapiDatasource 
           if (_vsnnum.equals("ORAOLAP9.2.0.1.0"))
           {
              pname = pname.substring(3);
           }
        }
        else
        {
           pname = "";
        }

        // create a prepared statement string

        PLSQL = prefix+pname+suffix;      

        // The prepared statement is not added to currentStmtMap here. Any exception while building
        // the name or preparing the call ends in a null return, so callers must check for null.
        return (OracleCallableStatement) _olapiConnection.prepareCall(PLSQL);

     }
     catch (Exception e) { }
     return null;
  }

}
