/*
 * The hidden definition of the source an MdmSource stands for; making it links the MdmSource to
 * it.
 */
package oracle.olapi.metadata.mdm;

import oracle.olapi.data.source.DataProvider;
import oracle.olapi.data.source.HiddenDefinition;

public class MdmSourceDefinition extends HiddenDefinition
{
  private final MdmSource m_MdmSource;

  public MdmSourceDefinition(DataProvider dataProvider, MdmSource mdmSource)
  {
    super(dataProvider);
    m_MdmSource = mdmSource;
    mdmSource.setDefinition(this);
  }

  public MdmSource getMdmSource()
  {
    return m_MdmSource;
  }
}
