/*
 * A dynamic definition: its source ID and the index of its current definition among the definitions
 * sent.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

public class DynamicDefinitionStruct
{
  public String id;
  public short currentIndex;

  public DynamicDefinitionStruct()
  {
  }

  public DynamicDefinitionStruct(String id, short currentIndex)
  {
    this.id = id;
    this.currentIndex = currentIndex;
  }
}
