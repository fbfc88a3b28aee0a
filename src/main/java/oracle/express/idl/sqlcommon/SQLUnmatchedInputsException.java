/*
 * Server exception object for UnmatchedInputsException for 9.2.0.1.0 servers: adds the unmatched
 * source IDs.
 */
package oracle.express.idl.sqlcommon;

public class SQLUnmatchedInputsException extends SQLOLAPIException
{
  private String[] ids;

  public SQLUnmatchedInputsException()
  {
  }

  public String[] getIds() { return ids; }
  public void setIds(String[] ids) { this.ids = ids; }
}
