/*
 * Narrows the connection that the server hands out to its data provider: a
 * DataProviderInterfaceStub on the connection stub's connection, server version, remote pointer
 * and interface name.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.ExpressConnectionModule.ConnectionInterface;
import oracle.express.idl.util.InterfaceStub;

public class DataProviderInterfaceHelper
{
  private DataProviderInterfaceHelper()
  {
  }

  public static DataProviderInterface narrow(ConnectionInterface connection)
  {
    InterfaceStub stub = (InterfaceStub)connection;
    return new DataProviderInterfaceStub(stub.getOlapiConnection(), stub.getServerVsnnum(), stub.getRemoteObjectPointer(), stub.getRealInterfaceName());
  }
}
