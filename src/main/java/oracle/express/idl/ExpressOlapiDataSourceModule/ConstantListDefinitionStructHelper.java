/*
 * Converts a ConstantListDefinitionStruct field by field to its Gen* form and back, and to its
 * 9.2.0.1.0 SQL* form, each field through the helper for its kind.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.jpubgen.GenConstantListDefinitionStruc;
import oracle.express.idl.sqlcommon.SQLConstantListDefinitionStruc;
import oracle.express.idl.util.WstringHelper;

public class ConstantListDefinitionStructHelper
{
  private ConstantListDefinitionStructHelper()
  {
  }

  /**
   * The id goes through WstringHelper and values through ConstantListValuesUnionHelper, which
   * writes the discriminator and only the named branch. A null values throws NullPointerException
   * there, because that helper calls discriminator() on it.
   */
  public static GenConstantListDefinitionStruc Java2SQL(ConstantListDefinitionStruct s)
  {
    GenConstantListDefinitionStruc result = new GenConstantListDefinitionStruc();
    result.setId(WstringHelper.Java2SQL(s.id));
    result.setValues(ConstantListValuesUnionHelper.Java2SQL(s.values));
    return result;
  }

  /**
   * Calls the union helper's 9.2.0.1.0 method, so nested literals also take their SQL* form
   * through DataSequenceUnionHelper.Java2SQL92010.
   */
  public static SQLConstantListDefinitionStruc Java2SQL92010(ConstantListDefinitionStruct s)
  {
    SQLConstantListDefinitionStruc result = new SQLConstantListDefinitionStruc();
    result.setId(WstringHelper.Java2SQL(s.id));
    result.setValues(ConstantListValuesUnionHelper.Java2SQL92010(s.values));
    return result;
  }

  /**
   * Reads only the Gen form back; the union helper rebuilds values from its discriminator.
   */
  public static ConstantListDefinitionStruct SQL2Java(GenConstantListDefinitionStruc s)
  {
    ConstantListDefinitionStruct result = new ConstantListDefinitionStruct();
    result.id = WstringHelper.SQL2Java(s.getId());
    result.values = ConstantListValuesUnionHelper.SQL2Java(s.getValues());
    return result;
  }
}
