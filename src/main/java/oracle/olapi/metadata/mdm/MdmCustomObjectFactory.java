/*
 * Makes the custom objects of a metadata provider: expressions given as text, and measures of a
 * cube whose values such an expression gives. A custom measure's Source is made with the provider
 * over the data provider the provider belongs to, typed by the kind of measure asked for; its ID is
 * the name given and a number counting the measures made.
 */
package oracle.olapi.metadata.mdm;

import oracle.olapi.data.source.BooleanSource;
import oracle.olapi.data.source.DateSource;
import oracle.olapi.data.source.NumberSource;
import oracle.olapi.data.source.StringSource;
import oracle.olapi.metadata.mtm.MtmCustomExpression;
import oracle.olapi.metadata.mtm.MtmMeasureMap;
import oracle.olapi.metadata.mtm.MtmPartitionedCube;

public class MdmCustomObjectFactory
{
  private final MdmMetadataProvider m_MetadataProvider;
  private int m_MeasureCount = 0;

  public MdmCustomObjectFactory(MdmMetadataProvider metadataProvider)
  {
    m_MetadataProvider = metadataProvider;
  }

  public MtmCustomExpression createCustomExpression(String expression)
  {
    return new MtmCustomExpression(expression);
  }

  public MdmMeasure createNumericMeasure(String name, MtmPartitionedCube cube,
                                         MtmCustomExpression expression)
  {
    MdmMeasure measure = createMeasure(name, cube, expression);
    new NumberSource(definition(measure), m_MetadataProvider, measure.getID());
    return measure;
  }

  public MdmMeasure createBooleanMeasure(String name, MtmPartitionedCube cube,
                                         MtmCustomExpression expression)
  {
    MdmMeasure measure = createMeasure(name, cube, expression);
    new BooleanSource(definition(measure), m_MetadataProvider, measure.getID());
    return measure;
  }

  public MdmMeasure createDateMeasure(String name, MtmPartitionedCube cube,
                                      MtmCustomExpression expression)
  {
    MdmMeasure measure = createMeasure(name, cube, expression);
    new DateSource(definition(measure), m_MetadataProvider, measure.getID());
    return measure;
  }

  public MdmMeasure createStringMeasure(String name, MtmPartitionedCube cube,
                                        MtmCustomExpression expression)
  {
    MdmMeasure measure = createMeasure(name, cube, expression);
    new StringSource(definition(measure), m_MetadataProvider, measure.getID());
    return measure;
  }

  private synchronized MdmMeasure createMeasure(String name, MtmPartitionedCube cube,
                                                MtmCustomExpression expression)
  {
    return new MdmMeasure(name + "." + (++m_MeasureCount), new MtmMeasureMap(cube, expression));
  }

  private MdmSourceDefinition definition(MdmMeasure measure)
  {
    return new MdmSourceDefinition(m_MetadataProvider.getDataProvider(), measure);
  }
}
