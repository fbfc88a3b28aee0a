/*
 * The server's version: its major and minor numbers (9 and 2 for a 9.2 server).
 */
package oracle.express.idl.ExpressConnectionModule;

public class VersionInfoStruct
{
  public int majorVersion;
  public int minorVersion;

  public VersionInfoStruct()
  {
  }

  public VersionInfoStruct(int majorVersion, int minorVersion)
  {
    this.majorVersion = majorVersion;
    this.minorVersion = minorVersion;
  }
}
