/*
 * What the server tells of a connection: the user it was made for.
 */
package oracle.express.idl.ExpressConnectionModule;

public class ConnectionStruct
{
  public String user;

  public ConnectionStruct()
  {
  }

  public ConnectionStruct(String user)
  {
    this.user = user;
  }
}
