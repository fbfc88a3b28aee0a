/*
 * Wrapper for a remote DatabaseInterface: the connection, the server version, the remote object
 * pointer and the interface name the server gave.
 */
package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.util.InterfaceStub;
import oracle.jdbc.OracleConnection;
import oracle.sql.NUMBER;

public class DatabaseInterfaceStub extends InterfaceStub implements DatabaseInterface
{
  public DatabaseInterfaceStub(OracleConnection conn, String vsnnum, NUMBER ptr, String name)
  {
    super(conn, vsnnum, ptr, name);
  }
}
