/*
 * Server exception object for InvalidIndexSpecificationException (name truncated to 30 characters
 * by JPub); it adds nothing to GenOlapiException.
 */
package oracle.express.idl.jpubgen;

public class GenInvalidIndexSpecificationEx extends GenOlapiException
{
  public GenInvalidIndexSpecificationEx()
  {
  }
}
