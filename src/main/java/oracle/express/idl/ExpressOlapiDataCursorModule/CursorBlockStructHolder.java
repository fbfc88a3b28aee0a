/*
 * Out holder for a CursorBlockStruct.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

public class CursorBlockStructHolder
{
  public CursorBlockStruct value;

  public CursorBlockStructHolder()
  {
  }
}
