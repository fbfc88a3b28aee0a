/*
 * One block of fetched cursor data: its values.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.ExpressOlapiModule.DataSequenceUnion;

public class CursorBlockStruct
{
  public DataSequenceUnion values;

  public CursorBlockStruct()
  {
  }

  public CursorBlockStruct(DataSequenceUnion values)
  {
    this.values = values;
  }
}
