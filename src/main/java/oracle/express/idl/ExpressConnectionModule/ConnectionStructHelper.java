/*
 * Turns the server's connection struct, in its Gen* form or its 9.2.0.1.0 SQL* form, into a
 * ConnectionStruct.
 */
package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.jpubgen.GenConnectionStruct;
import oracle.express.idl.sqlcommon.SQLConnectionStruct;

public class ConnectionStructHelper
{
  private ConnectionStructHelper()
  {
  }

  public static ConnectionStruct SQL2Java(GenConnectionStruct s)
  {
    return new ConnectionStruct(s.getUser());
  }

  public static ConnectionStruct SQL2Java92010(SQLConnectionStruct s)
  {
    return new ConnectionStruct(s.getUser());
  }
}
