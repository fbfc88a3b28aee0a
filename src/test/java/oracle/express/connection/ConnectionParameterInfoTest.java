/*
 * Connection properties become the PropertyStructs the server's connect call takes.
 */
package oracle.express.connection;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import oracle.express.idl.ExpressConnectionModule.PropertyStruct;
import org.junit.Test;

public class ConnectionParameterInfoTest
{
  @Test
  public void everyPropertyBecomesANameValuePair()
  {
    // Two properties give exactly two structs, each holding one property's name and value as
    // strings.
    Properties props = new Properties();
    props.put("VERSION", "9.2");
    props.put("MdmCompatibilityMode", "10.1");
    PropertyStruct[] structs = ConnectionParameterInfo._propertiesToPropertySequence(props);
    assertEquals(2, structs.length);
    // The expected order, MdmCompatibilityMode then VERSION, is not the order of the put calls, so
    // the assertions depend on the order the conversion yields.
    assertEquals("MdmCompatibilityMode", structs[0].name);
    assertEquals("10.1", structs[0].value);
    assertEquals("VERSION", structs[1].name);
    assertEquals("9.2", structs[1].value);
  }
}
