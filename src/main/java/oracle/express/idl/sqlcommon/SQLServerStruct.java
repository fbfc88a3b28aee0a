/*
 * Server object type of ExpressConnectionModule.ServerStruct as 9.2.0.1.0 servers send and take
 * it.
 */
package oracle.express.idl.sqlcommon;

public class SQLServerStruct
{
  private String _version;

  public SQLServerStruct()
  {
  }

  public String getVersion()
  {
    return _version;
  }

  public void setVersion(String version)
  {
    _version = version;
  }
}
