/*
 * Reads a sequence of connection parameter infos out of a remote call: the elements of the
 * SYS.GENCONNECTIONPARAMETERINFOSEQU array, or the 9.2.0.1.0 SYS.SQLCONNECTIONPARAMETERINFOSEQU
 * object.
 */
package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.jpubgen.GenConnectionParameterInfoStru;
import oracle.express.idl.sqlcommon.SQLConnectionParameterInfoSequ;
import oracle.express.idl.sqlcommon.SQLConnectionParameterInfoStru;

/**
 * Converts the server's sequence of connection parameter infos into ConnectionParameterInfoStruct
 * name and value pairs. It has one method per server form: SQL2Java for the Gen* element array and
 * SQL2Java92010 for the 9.2.0.1.0 sequence object.
 */
public class ConnectionParameterInfoSequenceHelper
{
  private ConnectionParameterInfoSequenceHelper()
  {
  }

  /**
   * Each element must be a GenConnectionParameterInfoStru, or the cast throws ClassCastException;
   * an empty array gives an empty result.
   */
  public static ConnectionParameterInfoStruct[] SQL2Java(Object[] a)
  {
    ConnectionParameterInfoStruct[] result = new ConnectionParameterInfoStruct[a.length];
    for (int i = 0; i < a.length; i++)
    {
      GenConnectionParameterInfoStru e = (GenConnectionParameterInfoStru)a[i];
      result[i] = new ConnectionParameterInfoStruct(e.getName(), e.getValue());
    }
    return result;
  }

  public static ConnectionParameterInfoStruct[] SQL2Java92010(Object o)
  {
    // The sequence object is first unwrapped with getArray, so o must be a
    // SQLConnectionParameterInfoSequ.
    SQLConnectionParameterInfoStru[] a = ((SQLConnectionParameterInfoSequ)o).getArray();
    ConnectionParameterInfoStruct[] result = new ConnectionParameterInfoStruct[a.length];
    for (int i = 0; i < a.length; i++)
      result[i] = new ConnectionParameterInfoStruct(a[i].getName(), a[i].getValue());
    return result;
  }
}
