/*
 * A definition made over one base source (alias, distinct, extract or position): its source ID and
 * the index of its base among the definitions sent.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

public class BaseOnlyDefinitionStruct
{
  public String id;
  public short baseIndex;

  public BaseOnlyDefinitionStruct()
  {
  }

  public BaseOnlyDefinitionStruct(String id, short baseIndex)
  {
    this.id = id;
    this.baseIndex = baseIndex;
  }
}
