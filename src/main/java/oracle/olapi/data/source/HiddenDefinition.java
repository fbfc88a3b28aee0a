/*
 * A source defined by a metadata object on the server rather than by other definitions; its
 * Source carries the metadata provider and the object's persistent ID.
 */
package oracle.olapi.data.source;

public class HiddenDefinition extends SourceDefinition
{
  public HiddenDefinition(DataProvider dataProvider)
  {
    super(dataProvider);
  }

  public Object acceptVisitor(DataDescriptorDefinitionVisitor visitor, Object context)
  {
    return visitor.visitHiddenDefinition(this, context);
  }
}
