/*
 * Server object type of ExpressConnectionModule.RemoteAuthenticationException as servers from
 * 9.2.0.2 on send it (its name at most 30 characters, as the generator writes it); it adds nothing
 * to its base.
 */
package oracle.express.idl.jpubgen;

public class GenRemoteAuthenticationExcepti extends GenOlapiException
{
  public GenRemoteAuthenticationExcepti()
  {
  }
}
