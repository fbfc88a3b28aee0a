/*
 * Narrows a database object to its metadata provider: a stub on the database stub's connection,
 * server version, remote pointer and interface name.
 */
package oracle.express.idl.ExpressMdmModule;

import oracle.express.idl.ExpressConnectionModule.DatabaseInterface;
import oracle.express.idl.util.InterfaceStub;

public class MetadataProviderInterfaceHelper
{
  private MetadataProviderInterfaceHelper()
  {
  }

  public static MetadataProviderInterface narrow(DatabaseInterface database)
  {
    InterfaceStub stub = (InterfaceStub)database;
    return new MetadataProviderInterfaceStub(stub.getOlapiConnection(), stub.getServerVsnnum(), stub.getRemoteObjectPointer(), stub.getRealInterfaceName());
  }
}
