/*
 * The 9.2.0.1.0 server's sequence of cursor specifiers (SQL type SYS.SQLCURSORSPECIFIERSEQU),
 * holding its elements.
 */
package oracle.express.idl.sqlcommon;

public class SQLCursorSpecifierSequence
{
  private SQLCursorSpecifierStruct[] array;

  public SQLCursorSpecifierSequence()
  {
  }

  public SQLCursorSpecifierStruct[] getArray() { return array; }
  public void setArray(SQLCursorSpecifierStruct[] array) { this.array = array; }
}
