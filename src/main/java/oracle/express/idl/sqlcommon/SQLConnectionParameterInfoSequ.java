/*
 * Server object type SYS.SQLCONNECTIONPARAMETERINFOSEQU: the sequence of connection parameter
 * infos as a 9.2.0.1.0 server sends it, a struct holding the element array.
 */
package oracle.express.idl.sqlcommon;

public class SQLConnectionParameterInfoSequ
{
  private SQLConnectionParameterInfoStru[] _array;

  public SQLConnectionParameterInfoSequ()
  {
  }

  public SQLConnectionParameterInfoStru[] getArray()
  {
    return _array;
  }

  public void setArray(SQLConnectionParameterInfoStru[] array)
  {
    _array = array;
  }
}
