/*
 * A connection property sent to the server: a name and its value.
 */
package oracle.express.idl.ExpressConnectionModule;

public class PropertyStruct
{
  public String name;
  public String value;

  public PropertyStruct()
  {
  }

  public PropertyStruct(String name, String value)
  {
    this.name = name;
    this.value = value;
  }
}
