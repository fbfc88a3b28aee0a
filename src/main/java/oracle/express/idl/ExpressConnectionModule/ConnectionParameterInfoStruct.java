/*
 * What the server tells of a connection parameter: its name and value.
 */
package oracle.express.idl.ExpressConnectionModule;

public class ConnectionParameterInfoStruct
{
  public String name;
  public String value;

  public ConnectionParameterInfoStruct()
  {
  }

  public ConnectionParameterInfoStruct(String name, String value)
  {
    this.name = name;
    this.value = value;
  }
}
