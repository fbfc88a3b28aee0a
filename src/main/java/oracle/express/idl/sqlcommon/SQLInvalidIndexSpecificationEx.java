/*
 * Server exception object for InvalidIndexSpecificationException for 9.2.0.1.0 servers (name
 * truncated to 30 characters by JPub); it adds nothing to SQLOLAPIException.
 */
package oracle.express.idl.sqlcommon;

public class SQLInvalidIndexSpecificationEx extends SQLOLAPIException
{
  public SQLInvalidIndexSpecificationEx()
  {
  }
}
