/*
 * The 9.2.0.1.0 server's sequence of shorts (SQL type SYS.SQLSHORTSEQU), holding its elements.
 */
package oracle.express.idl.sqlcommon;

public class SQLShortSequence
{
  private Short[] array;

  public SQLShortSequence()
  {
  }

  public Short[] getArray() { return array; }
  public void setArray(Short[] array) { this.array = array; }
}
