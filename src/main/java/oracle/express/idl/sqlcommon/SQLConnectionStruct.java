/*
 * Server object type of ExpressConnectionModule.ConnectionStruct as 9.2.0.1.0 servers send and
 * take it.
 */
package oracle.express.idl.sqlcommon;

public class SQLConnectionStruct
{
  private String _user;

  public SQLConnectionStruct()
  {
  }

  public String getUser()
  {
    return _user;
  }

  public void setUser(String user)
  {
    _user = user;
  }
}
