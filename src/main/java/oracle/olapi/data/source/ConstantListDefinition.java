/*
 * A fixed list of values: literals (String, Date, Boolean, Integer, Double, Float or Short, all of
 * one kind) or the definitions of other sources.
 */
package oracle.olapi.data.source;

import com.sun.java.util.collections.List;

public class ConstantListDefinition extends SourceDefinition
{
  private final List m_Elements;

  public ConstantListDefinition(DataProvider dataProvider, List elements)
  {
    super(dataProvider);
    m_Elements = elements;
  }

  public List getElements()
  {
    return m_Elements;
  }

  public Object acceptVisitor(DataDescriptorDefinitionVisitor visitor, Object context)
  {
    return visitor.visitConstantListDefinition(this, context);
  }
}
