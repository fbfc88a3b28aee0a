/*
 * A value definition: its source ID and the indices of its base and input sources among the
 * definitions sent.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

public class ValueDefinitionStruct
{
  public String id;
  public short baseIndex;
  public short inputIndex;

  public ValueDefinitionStruct()
  {
  }

  public ValueDefinitionStruct(String id, short baseIndex, short inputIndex)
  {
    this.id = id;
    this.baseIndex = baseIndex;
    this.inputIndex = inputIndex;
  }
}
