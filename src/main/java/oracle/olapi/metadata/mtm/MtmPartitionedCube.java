/*
 * A cube whose values are kept in base cubes, one per partition.
 */
package oracle.olapi.metadata.mtm;

import com.sun.java.util.collections.List;

public class MtmPartitionedCube extends MtmCube
{
  private final List m_BaseCubes;

  public MtmPartitionedCube(List baseCubes)
  {
    m_BaseCubes = baseCubes;
  }

  /**
   * The MtmBaseCubes of the partitions.
   */
  public List getBaseCubes()
  {
    return m_BaseCubes;
  }
}
