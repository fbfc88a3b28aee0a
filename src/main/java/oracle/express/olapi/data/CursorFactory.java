/*
 * Makes the client Cursors of a cursor manager: each reads the values of the block its block
 * manager held when it was made, which needs nothing from the structure, its count or the inputs.
 */
package oracle.express.olapi.data;

import oracle.olapi.data.cursor.Cursor;
import oracle.olapi.data.cursor.CursorInput;

public class CursorFactory
{
  public static Cursor createCursor(CursorStructure rootCursorStructure,
                                    int numCursorStructures,
                                    CursorBlockManager cursorBlockManager,
                                    CursorInput[] cursorInputs)
  {
    final Object[] values = cursorBlockManager.getCursorBlock().getValues();
    return () -> values.clone();
  }
}
