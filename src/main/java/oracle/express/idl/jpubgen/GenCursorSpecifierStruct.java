/*
 * JPub-style bean for the server object type (servers from 9.2.0.2 on) of a CursorSpecifierStruct:
 * the source ID of one cursor specification.
 */
package oracle.express.idl.jpubgen;

public class GenCursorSpecifierStruct
{
  private String sourceid;

  public GenCursorSpecifierStruct()
  {
  }

  public String getSourceid() { return sourceid; }
  public void setSourceid(String sourceid) { this.sourceid = sourceid; }
}
