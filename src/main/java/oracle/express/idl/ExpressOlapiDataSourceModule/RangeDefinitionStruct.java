/*
 * A range definition: its source ID and the indices of its bottom and top sources among the
 * definitions sent.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

public class RangeDefinitionStruct
{
  public String id;
  public short bottomIndex;
  public short topIndex;

  public RangeDefinitionStruct()
  {
  }

  public RangeDefinitionStruct(String id, short bottomIndex, short topIndex)
  {
    this.id = id;
    this.bottomIndex = bottomIndex;
    this.topIndex = topIndex;
  }
}
