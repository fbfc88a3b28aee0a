/*
 * Ties DataTypeIdConstants to a server object through InterfaceStub and adds only a constructor
 * that passes all four values straight through.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.util.InterfaceStub;
import oracle.jdbc.OracleConnection;
import oracle.sql.NUMBER;

public class DataTypeIdConstantsStub extends InterfaceStub implements DataTypeIdConstants {

  public DataTypeIdConstantsStub(OracleConnection connection, String serverVsnnum, NUMBER remoteObjectPointer, String remoteObjectName) { super(connection, serverVsnnum, remoteObjectPointer, remoteObjectName); }
}
