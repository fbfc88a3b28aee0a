/*
 * A constant-list definition: its source ID and its values, either literals or the indices of the
 * sources listed.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

public class ConstantListDefinitionStruct
{
  public String id;
  public ConstantListValuesUnion values;

  public ConstantListDefinitionStruct()
  {
  }

  public ConstantListDefinitionStruct(String id, ConstantListValuesUnion values)
  {
    this.id = id;
    this.values = values;
  }
}
