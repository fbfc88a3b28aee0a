/*
 * Out holder for a sequence of CursorSpecifierStruct.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

public class CursorSpecifierSequenceHolder
{
  public CursorSpecifierStruct[] value;

  public CursorSpecifierSequenceHolder()
  {
  }
}
