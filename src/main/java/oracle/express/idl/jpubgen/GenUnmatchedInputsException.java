/*
 * Server exception object for UnmatchedInputsException: adds the unmatched source IDs.
 */
package oracle.express.idl.jpubgen;

public class GenUnmatchedInputsException extends GenOlapiException
{
  private String[] ids;

  public GenUnmatchedInputsException()
  {
  }

  public String[] getIds() { return ids; }
  public void setIds(String[] ids) { this.ids = ids; }
}
