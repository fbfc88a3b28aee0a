/*
 * Turns the server's cursor block object, in its Gen* form or its 9.2.0.1.0 SQL* form, into a
 * CursorBlockStruct. A missing block (null) gives null.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.ExpressOlapiModule.DataSequenceUnionHelper;
import oracle.express.idl.jpubgen.GenCursorBlockStruct;
import oracle.express.idl.sqlcommon.SQLCursorBlockStruct;

public class CursorBlockStructHelper
{
  private CursorBlockStructHelper()
  {
  }

  public static CursorBlockStruct SQL2Java(GenCursorBlockStruct s)
  {
    return s == null ? null : new CursorBlockStruct(DataSequenceUnionHelper.SQL2Java(s.getValues()));
  }

  public static CursorBlockStruct SQL2Java92010(SQLCursorBlockStruct s)
  {
    return s == null ? null : new CursorBlockStruct(DataSequenceUnionHelper.SQL2Java92010(s.getValues()));
  }
}
