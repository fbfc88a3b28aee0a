/*
 * Converts whole arrays of DefinitionPost92Union to and from the Gen* sequence type, handing each
 * element to DefinitionPost92UnionHelper in index order; this helper has no conversion for the
 * SQL* types of ORAOLAP9.2.0.1.0.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.jpubgen.GenDefinitionPost92Sequence;
import oracle.express.idl.jpubgen.GenDefinitionPost92Union;

public class DefinitionPost92SequenceHelper {
  /**
   * Static methods only; the private constructor prevents instances.
   */
  private DefinitionPost92SequenceHelper() { super(); }  

  public static GenDefinitionPost92Sequence Java2SQL(DefinitionPost92Union[] arg) {
    GenDefinitionPost92Sequence result = new GenDefinitionPost92Sequence();
    try {
      GenDefinitionPost92Union[] arg1 = new GenDefinitionPost92Union[arg.length];
      for (int i = 0; i < arg.length; i++) {
        arg1[i] = DefinitionPost92UnionHelper.Java2SQL(arg[i]);
      }
      result.setArray(arg1);
    } catch (Exception e) {
      throw e;
    }
    return result;
  }

  public static DefinitionPost92Union[] SQL2Java(GenDefinitionPost92Sequence arg) {
    DefinitionPost92Union[] result = null;
    try {
      result = new DefinitionPost92Union[arg.length()];
      for (int i = 0; i < arg.length(); i++) {
        result[i] = DefinitionPost92UnionHelper.SQL2Java(arg.getElement(i));
      }
    } catch (Exception e) {
      throw e;
    }
    return result;
  }

  /**
   * Overload for a raw object array; every element must be a GenDefinitionPost92Union for the cast
   * to succeed.
   */
  public static DefinitionPost92Union[] SQL2Java(Object[] arg) {
    DefinitionPost92Union[] result = null;
    try {
      result = new DefinitionPost92Union[arg.length];
      for (int i = 0; i < arg.length; i++) {
        result[i] = DefinitionPost92UnionHelper.SQL2Java((GenDefinitionPost92Union)arg[i]);
      }
    } catch (Exception e) {
      throw e;
    }
    return result;
  }

}
