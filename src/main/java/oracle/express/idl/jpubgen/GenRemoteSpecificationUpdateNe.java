/*
 * Server exception object for RemoteSpecificationUpdateNeededException (name truncated to 30
 * characters by JPub); it adds nothing to GenOlapiException.
 */
package oracle.express.idl.jpubgen;

public class GenRemoteSpecificationUpdateNe extends GenOlapiException
{
  public GenRemoteSpecificationUpdateNe()
  {
  }
}
