/*
 * Converts a DynamicDefinitionStruct field by field to its Gen* form and back, and to its
 * 9.2.0.1.0 SQL* form, each field through the helper for its kind.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.jpubgen.GenDynamicDefinitionStruct;
import oracle.express.idl.sqlcommon.SQLDynamicDefinitionStruct;
import oracle.express.idl.util.ShortHelper;
import oracle.express.idl.util.WstringHelper;

/**
 * Builds a new object on each call and keeps no state. A null struct throws NullPointerException
 * when its first field is read. Only the Gen* form has a way back to the Java struct in this
 * class; the SQL* form is produced but never read here.
 */
public class DynamicDefinitionStructHelper
{
  private DynamicDefinitionStructHelper()
  {
  }

  public static GenDynamicDefinitionStruct Java2SQL(DynamicDefinitionStruct s)
  {
    GenDynamicDefinitionStruct result = new GenDynamicDefinitionStruct();
    result.setId(WstringHelper.Java2SQL(s.id));
    result.setCurrentindex(ShortHelper.Java2SQL(s.currentIndex));
    return result;
  }

  /**
   * Same steps as Java2SQL, field for field; only the target class differs, so a field added to
   * the struct must be set in both methods.
   */
  public static SQLDynamicDefinitionStruct Java2SQL92010(DynamicDefinitionStruct s)
  {
    SQLDynamicDefinitionStruct result = new SQLDynamicDefinitionStruct();
    result.setId(WstringHelper.Java2SQL(s.id));
    result.setCurrentindex(ShortHelper.Java2SQL(s.currentIndex));
    return result;
  }

  public static DynamicDefinitionStruct SQL2Java(GenDynamicDefinitionStruct s)
  {
    DynamicDefinitionStruct result = new DynamicDefinitionStruct();
    result.id = WstringHelper.SQL2Java(s.getId());
    result.currentIndex = ShortHelper.SQL2Java(s.getCurrentindex());
    return result;
  }
}
