/*
 * Turns the server's server struct, in its Gen* form or its 9.2.0.1.0 SQL* form, into a
 * ServerStruct.
 */
package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.jpubgen.GenServerStruct;
import oracle.express.idl.sqlcommon.SQLServerStruct;

public class ServerStructHelper
{
  private ServerStructHelper()
  {
  }

  public static ServerStruct SQL2Java(GenServerStruct s)
  {
    return new ServerStruct(s.getVersion());
  }

  public static ServerStruct SQL2Java92010(SQLServerStruct s)
  {
    return new ServerStruct(s.getVersion());
  }
}
