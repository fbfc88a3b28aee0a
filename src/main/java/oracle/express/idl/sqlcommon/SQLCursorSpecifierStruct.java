/*
 * Bean for the server object type of 9.2.0.1.0 servers that mirrors GenCursorSpecifierStruct, the
 * form of a CursorSpecifierStruct.
 */
package oracle.express.idl.sqlcommon;

public class SQLCursorSpecifierStruct
{
  private String sourceid;

  public SQLCursorSpecifierStruct()
  {
  }

  public String getSourceid() { return sourceid; }
  public void setSourceid(String sourceid) { this.sourceid = sourceid; }
}
