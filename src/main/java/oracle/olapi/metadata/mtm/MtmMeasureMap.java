/*
 * Maps a measure to its cube and to the expression that gives its values, the same expression in
 * every base cube of that cube.
 */
package oracle.olapi.metadata.mtm;

public class MtmMeasureMap extends MtmObject
{
  private final MtmCube m_Cube;
  private final MtmValueExpression m_MappedExpression;

  public MtmMeasureMap(MtmCube cube, MtmValueExpression mappedExpression)
  {
    m_Cube = cube;
    m_MappedExpression = mappedExpression;
  }

  public MtmCube getCube()
  {
    return m_Cube;
  }

  public MtmValueExpression getMappedExpression(MtmBaseCube baseCube)
  {
    return m_MappedExpression;
  }
}
