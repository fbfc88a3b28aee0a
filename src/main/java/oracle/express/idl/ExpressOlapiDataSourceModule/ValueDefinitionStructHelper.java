/*
 * Converts a ValueDefinitionStruct field by field to its Gen* form and back, and to its
 * 9.2.0.1.0 SQL* form, each field through the helper for its kind.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.jpubgen.GenValueDefinitionStruct;
import oracle.express.idl.sqlcommon.SQLValueDefinitionStruct;
import oracle.express.idl.util.ShortHelper;
import oracle.express.idl.util.WstringHelper;

/**
 * Builds a new object on each call and keeps no state. The ID goes through WstringHelper and both
 * indices through ShortHelper. A null struct throws NullPointerException when its first field is
 * read.
 */
public class ValueDefinitionStructHelper
{
  private ValueDefinitionStructHelper()
  {
  }

  public static GenValueDefinitionStruct Java2SQL(ValueDefinitionStruct s)
  {
    GenValueDefinitionStruct result = new GenValueDefinitionStruct();
    result.setId(WstringHelper.Java2SQL(s.id));
    result.setBaseindex(ShortHelper.Java2SQL(s.baseIndex));
    result.setInputindex(ShortHelper.Java2SQL(s.inputIndex));
    return result;
  }

  /**
   * Identical to Java2SQL except for the target class; keep the two in step when a field is added.
   */
  public static SQLValueDefinitionStruct Java2SQL92010(ValueDefinitionStruct s)
  {
    SQLValueDefinitionStruct result = new SQLValueDefinitionStruct();
    result.setId(WstringHelper.Java2SQL(s.id));
    result.setBaseindex(ShortHelper.Java2SQL(s.baseIndex));
    result.setInputindex(ShortHelper.Java2SQL(s.inputIndex));
    return result;
  }

  /**
   * Reads back only the Gen* form; baseIndex and inputIndex come from the getters that Java2SQL's
   * setters filled.
   */
  public static ValueDefinitionStruct SQL2Java(GenValueDefinitionStruct s)
  {
    ValueDefinitionStruct result = new ValueDefinitionStruct();
    result.id = WstringHelper.SQL2Java(s.getId());
    result.baseIndex = ShortHelper.SQL2Java(s.getBaseindex());
    result.inputIndex = ShortHelper.SQL2Java(s.getInputindex());
    return result;
  }
}
