/*
 * A measure: a metadata source whose values its measure map gives from the cube it belongs to.
 */
package oracle.olapi.metadata.mdm;

import oracle.olapi.metadata.mtm.MtmMeasureMap;

public class MdmMeasure extends MdmSource
{
  private final MtmMeasureMap m_MeasureMap;

  public MdmMeasure(String id, MtmMeasureMap measureMap)
  {
    super(id);
    m_MeasureMap = measureMap;
  }

  public MtmMeasureMap getMeasureMap()
  {
    return m_MeasureMap;
  }
}
