/*
 * Server object type of ExpressConnectionModule.RemoteAuthenticationException as 9.2.0.1.0 servers
 * send it (its name at most 30 characters, as the generator writes it); it adds nothing to its
 * base.
 */
package oracle.express.idl.sqlcommon;

public class SQLRemoteAuthenticationExcepti extends SQLOLAPIException
{
  public SQLRemoteAuthenticationExcepti()
  {
  }
}
