/*
 * Bean for the server object type of 9.2.0.1.0 servers that mirrors GenCursorBlockStruct, the form
 * of a CursorBlockStruct.
 */
package oracle.express.idl.sqlcommon;

public class SQLCursorBlockStruct
{
  private SQLDataSequenceUnion values;

  public SQLCursorBlockStruct()
  {
  }

  public SQLDataSequenceUnion getValues() { return values; }
  public void setValues(SQLDataSequenceUnion values) { this.values = values; }
}
