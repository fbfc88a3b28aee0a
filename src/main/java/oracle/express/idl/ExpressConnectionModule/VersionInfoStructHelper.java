/*
 * Turns the server's version struct, in its Gen* form or its 9.2.0.1.0 SQL* form, into a
 * VersionInfoStruct.
 */
package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.jpubgen.GenVersionInfoStruct;
import oracle.express.idl.sqlcommon.SQLVersionInfoStruct;
import oracle.express.idl.util.IntegerHelper;

/**
 * Builds a VersionInfoStruct from either server form of the version struct, passing the major and
 * minor fields through IntegerHelper.SQL2Java to get plain ints.
 */
public class VersionInfoStructHelper
{
  private VersionInfoStructHelper()
  {
  }

  public static VersionInfoStruct SQL2Java(GenVersionInfoStruct s)
  {
    return new VersionInfoStruct(IntegerHelper.SQL2Java(s.getMajorversion()),
                                 IntegerHelper.SQL2Java(s.getMinorversion()));
  }

  /**
   * The 9.2.0.1.0 form carries the same two fields, so only the argument type differs from
   * SQL2Java.
   */
  public static VersionInfoStruct SQL2Java92010(SQLVersionInfoStruct s)
  {
    return new VersionInfoStruct(IntegerHelper.SQL2Java(s.getMajorversion()),
                                 IntegerHelper.SQL2Java(s.getMinorversion()));
  }
}
