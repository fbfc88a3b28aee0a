/*
 * Converts an array of CursorValueUnion to the collection the server takes: an ARRAY of
 * GenCursorValueUnion, or of SQLCursorValueUnion for 9.2.0.1.0 servers, each carrying the
 * discriminator and the branch it names.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.jpubgen.GenCursorValueUnion;
import oracle.express.idl.sqlcommon.SQLCursorValueUnion;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.WstringHelper;
import oracle.sql.ARRAY;

public class CursorValueUnionSequenceHelper
{
  private CursorValueUnionSequenceHelper()
  {
  }

  /**
   * Each union goes out as its discriminator plus only the branch that discriminator names; the
   * other branch is left unset. For example, a union after position(5) gives discriminator 1 and
   * position 5L, with no source ID.
   */
  public static ARRAY Java2SQL(CursorValueUnion[] s)
  {
    GenCursorValueUnion[] result = new GenCursorValueUnion[s.length];
    for (int i = 0; i < s.length; i++)
    {
      result[i] = new GenCursorValueUnion();
      result[i].setDiscriminator(IntegerHelper.Java2SQL(s[i].discriminator()));
      // Any discriminator other than 0 is sent as a position. A freshly constructed union has
      // discriminator 0 and a null source ID, so that null is what gets handed to WstringHelper.
      if (s[i].discriminator() == 0)
        result[i].setSourceid(WstringHelper.Java2SQL(s[i].sourceId()));
      else
        result[i].setPosition(Long.valueOf(s[i].position()));
    }
    return new ARRAY(result);
  }

  /**
   * Uses the same mapping as Java2SQL, but builds SQLCursorValueUnion elements for 9.2.0.1.0
   * servers.
   */
  public static ARRAY Java2SQL92010INARG(CursorValueUnion[] s)
  {
    SQLCursorValueUnion[] result = new SQLCursorValueUnion[s.length];
    for (int i = 0; i < s.length; i++)
    {
      result[i] = new SQLCursorValueUnion();
      result[i].setDiscriminator(IntegerHelper.Java2SQL(s[i].discriminator()));
      if (s[i].discriminator() == 0)
        result[i].setSourceid(WstringHelper.Java2SQL(s[i].sourceId()));
      else
        result[i].setPosition(Long.valueOf(s[i].position()));
    }
    return new ARRAY(result);
  }
}
