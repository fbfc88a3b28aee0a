/*
 * Converts a JoinDefinitionStruct field by field to its Gen* form and back, and to its
 * 9.2.0.1.0 SQL* form, each field through the helper for its kind.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.jpubgen.GenJoinDefinitionStruct;
import oracle.express.idl.sqlcommon.SQLJoinDefinitionStruct;
import oracle.express.idl.util.BooleanHelper;
import oracle.express.idl.util.ShortHelper;
import oracle.express.idl.util.WstringHelper;

/**
 * Builds a new object on each call, keeps no state, and its private constructor leaves only the
 * static methods to call. A null struct throws NullPointerException when its first field is read.
 * The three indices share ShortHelper, while the comparison rule and the visible flag each have
 * their own helper. A field added to JoinDefinitionStruct must be added to all three methods.
 */
public class JoinDefinitionStructHelper
{
  private JoinDefinitionStructHelper()
  {
  }

  public static GenJoinDefinitionStruct Java2SQL(JoinDefinitionStruct s)
  {
    GenJoinDefinitionStruct result = new GenJoinDefinitionStruct();
    result.setId(WstringHelper.Java2SQL(s.id));
    result.setBaseindex(ShortHelper.Java2SQL(s.baseIndex));
    result.setJoinedindex(ShortHelper.Java2SQL(s.joinedIndex));
    result.setComparisonindex(ShortHelper.Java2SQL(s.comparisonIndex));
    result.setComparisonrule(ComparisonRuleEnumHelper.Java2SQL(s.comparisonRule));
    result.setVisible(BooleanHelper.Java2SQL(s.visible));
    return result;
  }

  /**
   * Identical to Java2SQL except for the class it fills, so the six setters here must stay in step
   * with the six there.
   */
  public static SQLJoinDefinitionStruct Java2SQL92010(JoinDefinitionStruct s)
  {
    SQLJoinDefinitionStruct result = new SQLJoinDefinitionStruct();
    result.setId(WstringHelper.Java2SQL(s.id));
    result.setBaseindex(ShortHelper.Java2SQL(s.baseIndex));
    result.setJoinedindex(ShortHelper.Java2SQL(s.joinedIndex));
    result.setComparisonindex(ShortHelper.Java2SQL(s.comparisonIndex));
    result.setComparisonrule(ComparisonRuleEnumHelper.Java2SQL(s.comparisonRule));
    result.setVisible(BooleanHelper.Java2SQL(s.visible));
    return result;
  }

  /**
   * Mirrors Java2SQL getter for setter: each of the six fields is read back through the SQL2Java
   * method of the helper that wrote it. The comparison rule comes back through
   * ComparisonRuleEnumHelper.
   */
  public static JoinDefinitionStruct SQL2Java(GenJoinDefinitionStruct s)
  {
    JoinDefinitionStruct result = new JoinDefinitionStruct();
    result.id = WstringHelper.SQL2Java(s.getId());
    result.baseIndex = ShortHelper.SQL2Java(s.getBaseindex());
    result.joinedIndex = ShortHelper.SQL2Java(s.getJoinedindex());
    result.comparisonIndex = ShortHelper.SQL2Java(s.getComparisonindex());
    result.comparisonRule = ComparisonRuleEnumHelper.SQL2Java(s.getComparisonrule());
    result.visible = BooleanHelper.SQL2Java(s.getVisible());
    return result;
  }
}
