/*
 * Converts a ComparisonRuleEnum to and from its server attribute form, the Integer of its value().
 * A rule the client could not map arrives as null and stays null both ways.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

public class ComparisonRuleEnumHelper
{
  private ComparisonRuleEnumHelper()
  {
  }

  public static Integer Java2SQL(ComparisonRuleEnum e)
  {
    return e == null ? null : Integer.valueOf(e.value());
  }

  public static ComparisonRuleEnum SQL2Java(Integer i)
  {
    return i == null ? null : ComparisonRuleEnum.from_int(i.intValue());
  }
}
