/*
 * Converts an array of DefinitionUnion (servers before 9.2.0.3) to the collection the server takes:
 * an ARRAY of GenDefinitionUnion, or of SQLDefinitionUnion for 9.2.0.1.0 servers, in index order.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.jpubgen.GenDefinitionUnion;
import oracle.express.idl.sqlcommon.SQLDefinitionUnion;
import oracle.sql.ARRAY;

public class DefinitionSequenceHelper
{
  private DefinitionSequenceHelper()
  {
  }

  public static ARRAY Java2SQL(DefinitionUnion[] s)
  {
    GenDefinitionUnion[] result = new GenDefinitionUnion[s.length];
    for (int i = 0; i < s.length; i++) result[i] = DefinitionUnionHelper.Java2SQL(s[i]);
    return new ARRAY(result);
  }

  public static ARRAY Java2SQL92010INARG(DefinitionUnion[] s)
  {
    SQLDefinitionUnion[] result = new SQLDefinitionUnion[s.length];
    for (int i = 0; i < s.length; i++) result[i] = DefinitionUnionHelper.Java2SQL92010(s[i]);
    return new ARRAY(result);
  }
}
