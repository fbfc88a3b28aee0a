/*
 * One cursor specification as the server takes it: the ID of the source it is made for.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

public class CursorSpecifierStruct
{
  public String sourceId;

  public CursorSpecifierStruct()
  {
  }

  public CursorSpecifierStruct(String sourceId)
  {
    this.sourceId = sourceId;
  }
}
