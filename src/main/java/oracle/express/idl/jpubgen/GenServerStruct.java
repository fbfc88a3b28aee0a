/*
 * Server object type of ExpressConnectionModule.ServerStruct as servers from 9.2.0.2 on send and
 * take it.
 */
package oracle.express.idl.jpubgen;

public class GenServerStruct
{
  private String _version;

  public GenServerStruct()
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
