/*
 * The server's entry object: it opens connections and tells its version.
 */
package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.util.StringHolder;

/**
 * Acts as the server's entry point. connect opens a ConnectionInterface session from the user,
 * password, host, database and property list, and the other three calls report parameter info, the
 * server struct and the version without needing a session.
 */
public interface ServerInterface
{
  /**
   * RemoteAPIVersionMismatchException means the server does not speak this client's version of the
   * remote interfaces.
   */
  ConnectionInterface connect(String user, String password, String host, String database,
                              PropertyStruct[] propList, StringHolder catalogTableName)
      throws RemoteTaskInterruptedException, ExpressException, RemoteAuthenticationException,
             RemoteAPIVersionMismatchException;

  ConnectionParameterInfoStruct[] getConnectionParameterInfo(PropertyStruct[] properties)
      throws ExpressException;

  ServerStruct getServerStruct() throws ExpressException;

  VersionInfoStruct getVersionInfo() throws ExpressException;
}
