/*
 * Converts an array of CursorSpecifierStruct to the collection the server takes, an ARRAY of
 * GenCursorSpecifierStruct (or SQLCursorSpecifierStruct for 9.2.0.1.0 servers), and back from the
 * ARRAY elements or the 9.2.0.1.0 SQLCursorSpecifierSequence.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.jpubgen.GenCursorSpecifierStruct;
import oracle.express.idl.sqlcommon.SQLCursorSpecifierSequence;
import oracle.express.idl.sqlcommon.SQLCursorSpecifierStruct;
import oracle.express.idl.util.WstringHelper;
import oracle.sql.ARRAY;

public class CursorSpecifierSequenceHelper
{
  /**
   * Only static methods are offered, so the private constructor keeps the class from being
   * instantiated.
   */
  private CursorSpecifierSequenceHelper()
  {
  }

  /**
   * Builds one GenCursorSpecifierStruct per input element, in the same index order, carrying only
   * sourceId as passed through WstringHelper. An empty array gives an ARRAY of zero elements, and
   * a null array or null element throws NullPointerException.
   */
  public static ARRAY Java2SQL(CursorSpecifierStruct[] s)
  {
    GenCursorSpecifierStruct[] result = new GenCursorSpecifierStruct[s.length];
    for (int i = 0; i < s.length; i++)
    {
      // Each slot gets a fresh struct, so no two elements share one.
      result[i] = new GenCursorSpecifierStruct();
      result[i].setSourceid(WstringHelper.Java2SQL(s[i].sourceId));
    }
    return new ARRAY(result);
  }

  /**
   * Works the same as Java2SQL but fills SQLCursorSpecifierStruct for 9.2.0.1.0 servers.
   */
  public static ARRAY Java2SQL92010INARG(CursorSpecifierStruct[] s)
  {
    SQLCursorSpecifierStruct[] result = new SQLCursorSpecifierStruct[s.length];
    for (int i = 0; i < s.length; i++)
    {
      result[i] = new SQLCursorSpecifierStruct();
      result[i].setSourceid(WstringHelper.Java2SQL(s[i].sourceId));
    }
    return new ARRAY(result);
  }

  /** Reads the elements of an ARRAY out parameter, each a GenCursorSpecifierStruct. */
  public static CursorSpecifierStruct[] SQL2Java(Object[] s)
  {
    CursorSpecifierStruct[] result = new CursorSpecifierStruct[s.length];
    // Each element is cast to GenCursorSpecifierStruct, so an element of any other type throws
    // ClassCastException.
    for (int i = 0; i < s.length; i++)
      result[i] = new CursorSpecifierStruct(WstringHelper.SQL2Java(((GenCursorSpecifierStruct)s[i]).getSourceid()));
    return result;
  }

  /**
   * The 9.2.0.1.0 sequence object holds its structs already typed, so no cast is needed. For
   * example, a sequence of two structs gives two CursorSpecifierStruct at indices 0 and 1.
   */
  public static CursorSpecifierStruct[] SQL2Java92010(SQLCursorSpecifierSequence s)
  {
    SQLCursorSpecifierStruct[] elements = s.getArray();
    CursorSpecifierStruct[] result = new CursorSpecifierStruct[elements.length];
    for (int i = 0; i < elements.length; i++)
      result[i] = new CursorSpecifierStruct(WstringHelper.SQL2Java(elements[i].getSourceid()));
    return result;
  }
}
