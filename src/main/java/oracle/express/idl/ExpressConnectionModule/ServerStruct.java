/*
 * What the server tells of itself: its version.
 */
package oracle.express.idl.ExpressConnectionModule;

public class ServerStruct
{
  public String version;

  public ServerStruct()
  {
  }

  public ServerStruct(String version)
  {
    this.version = version;
  }
}
