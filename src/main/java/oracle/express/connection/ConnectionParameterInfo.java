/*
 * Connection parameters as the server takes them.
 */
package oracle.express.connection;

import java.util.Properties;
import java.util.TreeSet;

import oracle.express.idl.ExpressConnectionModule.PropertyStruct;

public class ConnectionParameterInfo
{
  private ConnectionParameterInfo()
  {
  }

  /**
   * One PropertyStruct (name, value) per property, in name order.
   */
  public static PropertyStruct[] _propertiesToPropertySequence(Properties properties)
  {
    TreeSet names = new TreeSet(properties.stringPropertyNames());
    PropertyStruct[] result = new PropertyStruct[names.size()];
    int i = 0;
    for (Object name : names)
      result[i++] = new PropertyStruct((String)name, properties.getProperty((String)name));
    return result;
  }
}
