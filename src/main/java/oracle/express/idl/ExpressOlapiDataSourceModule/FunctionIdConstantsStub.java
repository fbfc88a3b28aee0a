/*
 * Ties FunctionIdConstants to a server object through InterfaceStub and adds only a constructor
 * that passes connection, version, pointer and name straight through.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.util.InterfaceStub;
import oracle.jdbc.OracleConnection;
import oracle.sql.NUMBER;

public class FunctionIdConstantsStub extends InterfaceStub implements FunctionIdConstants {

  public FunctionIdConstantsStub(OracleConnection connection, String serverVsnnum, NUMBER remoteObjectPointer, String remoteObjectName) { super(connection, serverVsnnum, remoteObjectPointer, remoteObjectName); }
}
