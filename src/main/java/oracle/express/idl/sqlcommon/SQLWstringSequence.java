/*
 * Server object type SYS.SQLWSTRINGSEQUENCE: a sequence of wide strings as a 9.2.0.1.0 server
 * sends it, a struct holding the element array.
 */
package oracle.express.idl.sqlcommon;

public class SQLWstringSequence
{
  private String[] _array;

  public SQLWstringSequence()
  {
  }

  public String[] getArray()
  {
    return _array;
  }

  public void setArray(String[] array)
  {
    _array = array;
  }
}
