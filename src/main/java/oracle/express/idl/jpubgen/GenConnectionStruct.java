/*
 * Server object type of ExpressConnectionModule.ConnectionStruct as servers from 9.2.0.2 on send
 * and take it.
 */
package oracle.express.idl.jpubgen;

public class GenConnectionStruct
{
  private String _user;

  public GenConnectionStruct()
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
