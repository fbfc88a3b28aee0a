/*
 * Converts a BaseOnlyDefinitionStruct field by field to its Gen* form and back, and to its
 * 9.2.0.1.0 SQL* form, each field through the helper for its kind.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct;
import oracle.express.idl.sqlcommon.SQLBaseOnlyDefinitionStruct;
import oracle.express.idl.util.ShortHelper;
import oracle.express.idl.util.WstringHelper;

public class BaseOnlyDefinitionStructHelper
{
  private BaseOnlyDefinitionStructHelper()
  {
  }

  /**
   * Copies id through WstringHelper and baseIndex through ShortHelper into a fresh Gen struct. A
   * null s throws NullPointerException.
   */
  public static GenBaseOnlyDefinitionStruct Java2SQL(BaseOnlyDefinitionStruct s)
  {
    GenBaseOnlyDefinitionStruct result = new GenBaseOnlyDefinitionStruct();
    result.setId(WstringHelper.Java2SQL(s.id));
    result.setBaseindex(ShortHelper.Java2SQL(s.baseIndex));
    return result;
  }

  /**
   * Copies the same two fields as Java2SQL, but into the SQL* struct used by 9.2.0.1.0 servers.
   */
  public static SQLBaseOnlyDefinitionStruct Java2SQL92010(BaseOnlyDefinitionStruct s)
  {
    SQLBaseOnlyDefinitionStruct result = new SQLBaseOnlyDefinitionStruct();
    result.setId(WstringHelper.Java2SQL(s.id));
    result.setBaseindex(ShortHelper.Java2SQL(s.baseIndex));
    return result;
  }

  /**
   * Reads only the Gen form; this class has no reader for the SQL* form. Each field goes back
   * through the same helper that wrote it.
   */
  public static BaseOnlyDefinitionStruct SQL2Java(GenBaseOnlyDefinitionStruct s)
  {
    BaseOnlyDefinitionStruct result = new BaseOnlyDefinitionStruct();
    result.id = WstringHelper.SQL2Java(s.getId());
    result.baseIndex = ShortHelper.SQL2Java(s.getBaseindex());
    return result;
  }
}
