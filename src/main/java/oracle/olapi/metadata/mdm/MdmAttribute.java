/*
 * An attribute: a metadata source whose values its attribute map gives.
 */
package oracle.olapi.metadata.mdm;

import oracle.olapi.metadata.mtm.MtmObject;

public class MdmAttribute extends MdmSource
{
  private final MtmObject m_AttributeMap;

  public MdmAttribute(String id, MtmObject attributeMap)
  {
    super(id);
    m_AttributeMap = attributeMap;
  }

  public MtmObject getAttributeMap()
  {
    return m_AttributeMap;
  }
}
