/*
 * Converts a ConstantListValuesUnion to its Gen* form and back, and to its 9.2.0.1.0 SQL* form:
 * the discriminator, then the literals (through DataSequenceUnionHelper) or the source indices.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.ExpressOlapiModule.DataSequenceUnionHelper;
import oracle.express.idl.ExpressOlapiModule.ShortSequenceHelper;
import oracle.express.idl.jpubgen.GenConstantListValuesUnion;
import oracle.express.idl.sqlcommon.SQLConstantListValuesUnion;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.ShortHelper;

public class ConstantListValuesUnionHelper
{
  private ConstantListValuesUnionHelper()
  {
  }

  /**
   * Writes the discriminator first. A value of 0 sends the literals through
   * DataSequenceUnionHelper, and any other value sends the source indices boxed by toSQL. For
   * example, sequenceIndices({2, 5}) gives discriminator 1 and a Short array of 2 and 5.
   */
  public static GenConstantListValuesUnion Java2SQL(ConstantListValuesUnion u)
  {
    GenConstantListValuesUnion result = new GenConstantListValuesUnion();
    result.setDiscriminator(IntegerHelper.Java2SQL(u.discriminator()));
    if (u.discriminator() == 0)
      result.setLiterals(DataSequenceUnionHelper.Java2SQL(u.literals()));
    else
      result.setSequenceindices(toSQL(u.sequenceIndices()));
    return result;
  }

  /**
   * Uses the same branching as Java2SQL, producing the SQL* form for 9.2.0.1.0 servers.
   */
  public static SQLConstantListValuesUnion Java2SQL92010(ConstantListValuesUnion u)
  {
    SQLConstantListValuesUnion result = new SQLConstantListValuesUnion();
    result.setDiscriminator(IntegerHelper.Java2SQL(u.discriminator()));
    if (u.discriminator() == 0)
      result.setLiterals(DataSequenceUnionHelper.Java2SQL92010(u.literals()));
    else
      result.setSequenceindices(toSQL(u.sequenceIndices()));
    return result;
  }

  public static ConstantListValuesUnion SQL2Java(GenConstantListValuesUnion s)
  {
    ConstantListValuesUnion result = new ConstantListValuesUnion();
    // The union is rebuilt through its setters, so its discriminator becomes 0 or 1 even when the
    // server sends some other nonzero value; every nonzero value is read as source indices through
    // ShortSequenceHelper.
    if (IntegerHelper.SQL2Java(s.getDiscriminator()) == 0)
      result.literals(DataSequenceUnionHelper.SQL2Java(s.getLiterals()));
    else
      result.sequenceIndices(ShortSequenceHelper.SQL2Java(s.getSequenceindices()));
    return result;
  }

  /**
   * Boxes each short in order through ShortHelper. An empty array gives an empty array, and a null
   * array throws NullPointerException.
   */
  private static Short[] toSQL(short[] s)
  {
    Short[] result = new Short[s.length];
    for (int i = 0; i < s.length; i++) result[i] = ShortHelper.Java2SQL(s[i]);
    return result;
  }
}
