/*
 * A metadata object that stands for a source, named by its ID. Its MdmSourceDefinition links it
 * to that source.
 */
package oracle.olapi.metadata.mdm;

import oracle.olapi.data.source.Source;

public class MdmSource
{
  private final String m_ID;
  private MdmSourceDefinition m_Definition;

  public MdmSource(String id)
  {
    m_ID = id;
  }

  public String getID()
  {
    return m_ID;
  }

  /**
   * The Source made over this object's MdmSourceDefinition.
   */
  public Source getSource()
  {
    return m_Definition.getSource();
  }

  void setDefinition(MdmSourceDefinition definition)
  {
    m_Definition = definition;
  }
}
