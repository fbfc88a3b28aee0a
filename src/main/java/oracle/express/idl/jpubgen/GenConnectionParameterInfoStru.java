/*
 * Server object type of ExpressConnectionModule.ConnectionParameterInfoStruct as servers from
 * 9.2.0.2 on send and take it.
 */
package oracle.express.idl.jpubgen;

public class GenConnectionParameterInfoStru
{
  private String _name;
  private String _value;

  public GenConnectionParameterInfoStru()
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
