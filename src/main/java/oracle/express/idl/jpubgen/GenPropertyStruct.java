/*
 * Server object type of ExpressConnectionModule.PropertyStruct as servers from 9.2.0.2 on send and
 * take it.
 */
package oracle.express.idl.jpubgen;

public class GenPropertyStruct
{
  private String _name;
  private String _value;

  public GenPropertyStruct()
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
