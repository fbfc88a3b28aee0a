/*
 * Server object type of ExpressConnectionModule.PropertyStruct as 9.2.0.1.0 servers send and take
 * it.
 */
package oracle.express.idl.sqlcommon;

public class SQLPropertyStruct
{
  private String _name;
  private String _value;

  public SQLPropertyStruct()
  {
  }

  public String getName()
  {
    return _name;
  }

  public void setName(String name)
  {
    _name = name;
  }

  public String getValue()
  {
    return _value;
  }

  public void setValue(String value)
  {
    _value = value;
  }
}
