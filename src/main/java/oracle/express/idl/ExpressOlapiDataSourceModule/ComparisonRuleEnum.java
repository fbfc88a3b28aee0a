/*
 * Models four comparison rules as an int-backed enumeration with one shared instance per code 0–3.
 * from_int maps a code back to its instance, and toString indexes the members name table by code,
 * so the codes, the instances and the names must stay in the same order.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import java.io.Serializable;

import oracle.express.idl.util.OlapiException;

public class ComparisonRuleEnum implements Serializable {

  public static final int _SELECT = 0;
  public static final int _ASC = 1;
  public static final int _DESC = 2;
  public static final int _XSREMOVE = 3;

  public static final ComparisonRuleEnum SELECT = new ComparisonRuleEnum(_SELECT);
  public static final ComparisonRuleEnum ASC = new ComparisonRuleEnum(_ASC);
  public static final ComparisonRuleEnum DESC = new ComparisonRuleEnum(_DESC);
  public static final ComparisonRuleEnum XSREMOVE = new ComparisonRuleEnum(_XSREMOVE);

  private int __value;
  private static final String[] members = { "SELECT", "ASC", "DESC", "XSREMOVE" };

  protected ComparisonRuleEnum(int value) {
    __value = value;  }

  public static ComparisonRuleEnum from_int(int s) {
    switch (s) {
      case _SELECT: return SELECT;
      case _ASC: return ASC;
      case _DESC: return DESC;
      case _XSREMOVE: return XSREMOVE;
      // For s = 7 the message reads "Enum out of range: [0..3] : 7".
      default: throw new OlapiException("BAD_PARAM", "Enum out of range: [" + 0 + ".." +
              3 + "] : " + s);
    }
  } 

  public String toString() {
    return members[__value];
  }

  public int value() {
    return __value;
  }
}
