/*
 * Binds a sequence of connection properties as a remote call argument: an array of the Gen* struct
 * form, or of the SQL* form for 9.2.0.1.0 servers.
 */
package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.jpubgen.GenPropertyStruct;
import oracle.express.idl.sqlcommon.SQLPropertyStruct;
import oracle.sql.ARRAY;

public class PropertySequenceHelper
{
  private PropertySequenceHelper()
  {
  }

  public static ARRAY Java2SQL(PropertyStruct[] props)
  {
    GenPropertyStruct[] result = new GenPropertyStruct[props.length];
    for (int i = 0; i < props.length; i++)
    {
      result[i] = new GenPropertyStruct();
      result[i].setName(props[i].name);
      result[i].setValue(props[i].value);
    }
    return new ARRAY(result);
  }

  public static ARRAY Java2SQL92010INARG(PropertyStruct[] props)
  {
    SQLPropertyStruct[] result = new SQLPropertyStruct[props.length];
    for (int i = 0; i < props.length; i++)
    {
      result[i] = new SQLPropertyStruct();
      result[i].setName(props[i].name);
      result[i].setValue(props[i].value);
    }
    return new ARRAY(result);
  }
}
