/*
 * Converts a recursive-join definition between the Java struct and its generated SQL-object form
 * (GenRecursiveJoinDefinitionStru), field by field and in both directions. Java2SQL and SQL2Java
 * mirror each other. Each field passes through the helper for its kind: wide string, short,
 * comparison-rule enum, boolean or integer. A field added to one direction must be added to the
 * other with the same helper, or round trips will drop it. The class holds no state and cannot be
 * instantiated.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.jpubgen.GenRecursiveJoinDefinitionStru;
import oracle.express.idl.sqlcommon.SQLRecursiveJoinDefinitionStru;
import oracle.express.idl.util.BooleanHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.ShortHelper;
import oracle.express.idl.util.WstringHelper;

public class RecursiveJoinDefinitionStructHelper 
{
  private RecursiveJoinDefinitionStructHelper()
  {
  }

  /**
   * Builds a fresh SQL-side object and copies each field of s into it through its type helper. The
   * four index fields travel as shorts and maxIterations as an integer, so s must be non-null for
   * any field to be read.
   */
  public static GenRecursiveJoinDefinitionStru Java2SQL(RecursiveJoinDefinitionStruct s)
  {
    GenRecursiveJoinDefinitionStru genRecursiveJoinDefinitionStru = null;
    try
    {
      genRecursiveJoinDefinitionStru = new GenRecursiveJoinDefinitionStru();
      genRecursiveJoinDefinitionStru.setId(WstringHelper.Java2SQL(s.id));
      genRecursiveJoinDefinitionStru.setBaseindex(ShortHelper.Java2SQL(s.baseIndex));
      genRecursiveJoinDefinitionStru.setJoineeindex(ShortHelper.Java2SQL(s.joineeIndex));
      genRecursiveJoinDefinitionStru.setComparisonindex(ShortHelper.Java2SQL(s.comparisonIndex));
      genRecursiveJoinDefinitionStru.setParentindex(ShortHelper.Java2SQL(s.parentIndex));
      // The comparison rule is the one field converted by a module-specific helper,
      // ComparisonRuleEnumHelper; every other field uses a shared helper from the util package.
      genRecursiveJoinDefinitionStru.setComparisonrule(ComparisonRuleEnumHelper.Java2SQL(s.comparisonRule));
      genRecursiveJoinDefinitionStru.setParentsfirst(BooleanHelper.Java2SQL(s.parentsFirst));
      genRecursiveJoinDefinitionStru.setParentsrestrictedtobase(BooleanHelper.Java2SQL(s.parentsRestrictedToBase));
      genRecursiveJoinDefinitionStru.setVisible(BooleanHelper.Java2SQL(s.visible));
      genRecursiveJoinDefinitionStru.setMaxiterations(IntegerHelper.Java2SQL(s.maxIterations));
    }
    catch (Exception e)
    {
      throw e;
    }

    return genRecursiveJoinDefinitionStru;
  }
  /**
   * Inverse of Java2SQL: reads each getter of the generated object and assigns the matching public
   * field of a new struct. It uses the SQL2Java side of the same helpers, in the same field order
   * as Java2SQL.
   */
  public static RecursiveJoinDefinitionStruct SQL2Java(GenRecursiveJoinDefinitionStru s)
  {
    RecursiveJoinDefinitionStruct recursiveJoinDefinitionStruct = null;

    try
    {
      recursiveJoinDefinitionStruct = new RecursiveJoinDefinitionStruct();
      recursiveJoinDefinitionStruct.id = WstringHelper.SQL2Java(s.getId());
      recursiveJoinDefinitionStruct.baseIndex = ShortHelper.SQL2Java(s.getBaseindex());
      recursiveJoinDefinitionStruct.joineeIndex = ShortHelper.SQL2Java(s.getJoineeindex());
      recursiveJoinDefinitionStruct.comparisonIndex = ShortHelper.SQL2Java(s.getComparisonindex());
      recursiveJoinDefinitionStruct.parentIndex = ShortHelper.SQL2Java(s.getParentindex());
      recursiveJoinDefinitionStruct.comparisonRule = ComparisonRuleEnumHelper.SQL2Java(s.getComparisonrule());
      recursiveJoinDefinitionStruct.parentsFirst = BooleanHelper.SQL2Java(s.getParentsfirst());
      recursiveJoinDefinitionStruct.parentsRestrictedToBase = BooleanHelper.SQL2Java(s.getParentsrestrictedtobase());
      recursiveJoinDefinitionStruct.visible = BooleanHelper.SQL2Java(s.getVisible());
      recursiveJoinDefinitionStruct.maxIterations = IntegerHelper.SQL2Java(s.getMaxiterations());
    }
    catch (Exception e)
    {
      throw e;
    }


    return recursiveJoinDefinitionStruct;

  }

  /**
   * Java2SQL for the SQL* form of 9.2.0.1.0 servers, with the same fields and helpers.
   */
  public static SQLRecursiveJoinDefinitionStru Java2SQL92010(RecursiveJoinDefinitionStruct s)
  {
    SQLRecursiveJoinDefinitionStru sqlRecursiveJoinDefinitionStru = null;
    try
    {
      sqlRecursiveJoinDefinitionStru = new SQLRecursiveJoinDefinitionStru();
      sqlRecursiveJoinDefinitionStru.setId(WstringHelper.Java2SQL(s.id));
      sqlRecursiveJoinDefinitionStru.setBaseindex(ShortHelper.Java2SQL(s.baseIndex));
      sqlRecursiveJoinDefinitionStru.setJoineeindex(ShortHelper.Java2SQL(s.joineeIndex));
      sqlRecursiveJoinDefinitionStru.setComparisonindex(ShortHelper.Java2SQL(s.comparisonIndex));
      sqlRecursiveJoinDefinitionStru.setParentindex(ShortHelper.Java2SQL(s.parentIndex));
      sqlRecursiveJoinDefinitionStru.setComparisonrule(ComparisonRuleEnumHelper.Java2SQL(s.comparisonRule));
      sqlRecursiveJoinDefinitionStru.setParentsfirst(BooleanHelper.Java2SQL(s.parentsFirst));
      sqlRecursiveJoinDefinitionStru.setParentsrestrictedtobase(BooleanHelper.Java2SQL(s.parentsRestrictedToBase));
      sqlRecursiveJoinDefinitionStru.setVisible(BooleanHelper.Java2SQL(s.visible));
      sqlRecursiveJoinDefinitionStru.setMaxiterations(IntegerHelper.Java2SQL(s.maxIterations));
    }
    catch (Exception e)
    {
      throw e;
    }

    return sqlRecursiveJoinDefinitionStru;
  }
}
