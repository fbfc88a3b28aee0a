/*
 * Converts a RangeDefinitionStruct field by field to its Gen* form and back, and to its
 * 9.2.0.1.0 SQL* form, each field through the helper for its kind.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.jpubgen.GenRangeDefinitionStruct;
import oracle.express.idl.sqlcommon.SQLRangeDefinitionStruct;
import oracle.express.idl.util.ShortHelper;
import oracle.express.idl.util.WstringHelper;

/**
 * Builds a new object on each call and keeps no state. The ID goes through WstringHelper and both
 * indices through ShortHelper. A null struct throws NullPointerException when its first field is
 * read.
 */
public class RangeDefinitionStructHelper
{
  private RangeDefinitionStructHelper()
  {
  }

  public static GenRangeDefinitionStruct Java2SQL(RangeDefinitionStruct s)
  {
    GenRangeDefinitionStruct result = new GenRangeDefinitionStruct();
    result.setId(WstringHelper.Java2SQL(s.id));
    result.setBottomindex(ShortHelper.Java2SQL(s.bottomIndex));
    result.setTopindex(ShortHelper.Java2SQL(s.topIndex));
    return result;
  }

  /**
   * Identical to Java2SQL except for the target class; keep the two in step when a field is added.
   */
  public static SQLRangeDefinitionStruct Java2SQL92010(RangeDefinitionStruct s)
  {
    SQLRangeDefinitionStruct result = new SQLRangeDefinitionStruct();
    result.setId(WstringHelper.Java2SQL(s.id));
    result.setBottomindex(ShortHelper.Java2SQL(s.bottomIndex));
    result.setTopindex(ShortHelper.Java2SQL(s.topIndex));
    return result;
  }

  /**
   * Reads back only the Gen* form; bottomIndex and topIndex come from the getters that Java2SQL's
   * setters filled.
   */
  public static RangeDefinitionStruct SQL2Java(GenRangeDefinitionStruct s)
  {
    RangeDefinitionStruct result = new RangeDefinitionStruct();
    result.id = WstringHelper.SQL2Java(s.getId());
    result.bottomIndex = ShortHelper.SQL2Java(s.getBottomindex());
    result.topIndex = ShortHelper.SQL2Java(s.getTopindex());
    return result;
  }
}
