/*
 * Walks the definition of each source passed to addExpressionForSource and stores one AW
 * expression string per source, in call order. Alias and dynamic definitions are followed to the
 * definition they wrap. Single-element constant lists become literal text through the factory's
 * AWExpressionGenerator. Measures become the AW object name that AWMetadataLookup gives for their
 * mapped column. Each add first marks the info invalid, and only a successful visit clears that
 * mark, so one unsupported source stops all later adds. isValid also needs a row-to-cell column,
 * which only a measure supplies.
 */
package oracle.express.aw;

import com.sun.java.util.collections.Iterator;

import java.util.Date;

import oracle.olapi.data.source.AliasDefinition;
import oracle.olapi.data.source.ConstantListDefinition;
import oracle.olapi.data.source.DataDescriptorDefinitionVisitor;
import oracle.olapi.data.source.DynamicDefinition;
import oracle.olapi.data.source.HiddenDefinition;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SourceDefinition;
import oracle.olapi.data.source.ValueDefinition;
import oracle.olapi.metadata.mdm.MdmAttribute;
import oracle.olapi.metadata.mdm.MdmMeasure;
import oracle.olapi.metadata.mdm.MdmSourceDefinition;
import oracle.olapi.metadata.mtm.MtmAWView;
import oracle.olapi.metadata.mtm.MtmBaseCube;
import oracle.olapi.metadata.mtm.MtmColumnExpression;
import oracle.olapi.metadata.mtm.MtmCube;
import oracle.olapi.metadata.mtm.MtmMeasureMap;
import oracle.olapi.metadata.mtm.MtmObject;
import oracle.olapi.metadata.mtm.MtmPartitionedCube;
import oracle.olapi.metadata.mtm.MtmSolvedCube;
import oracle.olapi.metadata.mtm.MtmTabularSource;
import oracle.olapi.metadata.mtm.MtmValueExpression;

/**
 * Collects AW expressions for sources: constants and measures of a
 * partitioned cube whose solved base cubes all map to the same AW object
 * and row-to-cell column. A source that cannot be expressed this way leaves
 * the info invalid.
 */
final class AWExpressionInfo extends DataDescriptorDefinitionVisitor
{
    /**
     * Holds the first accepted partitioned cube. Later measures must come from this same instance,
     * compared by identity.
     */
    private MtmObject m_MtmObject = null;
    /**
     * Once left set by a failed visit, it is never cleared, because addExpressionForSource returns
     * before visiting again.
     */
    private boolean m_InvalidSource = false;
    /**
     * Set whenever a visited definition chain passes through a DynamicDefinition, and never reset.
     */
    private boolean m_Dynamic = false;
    /**
     * Taken from the first accepted measure. Every later measure must report an equal column name.
     */
    private String m_RowToCellColumnName = null;
    /**
     * Next free slot in m_Expressions; it advances only when a visit stores an expression.
     */
    private int m_CurrentArg = 0;

    private String[]  m_Expressions = null;
    private AWSourceExpressionFactory m_Factory = null;

    public AWExpressionInfo(int count, AWSourceExpressionFactory awSourceExpressionFactory)
    {
        // count caps the number of successful sources; storing one more than count throws
        // ArrayIndexOutOfBoundsException.
        m_Expressions = new String[count];
        m_Factory = awSourceExpressionFactory;
    }

    public void addExpressionForSource(Source source)
    {
        if (isInvalidSource())
        {
            // After one failure, later sources are not visited and get no slot.
            return;
        }

        // Stays invalid unless a visit method produces an expression
        setInvalidSource(true);

        // The visit methods clear the invalid mark and fill the next slot when they succeed. Alias
        // and dynamic visits pass the null parameter through unchanged.
        source.getDefinition().acceptVisitor(this, null);
    }

    public String getExpression(int index)
    {
        // index is the position among successful adds; slots never filled return null.
        return m_Expressions[index];
    }

    public AWSourceExpressionFactory getFactory()
    {
        return m_Factory;
    }

    public MtmObject getMtmObject()
    {
        return m_MtmObject;
    }

    public String getRowToCellColumnName()
    {
        return m_RowToCellColumnName;
    }

    public boolean isDynamic()
    {
        return m_Dynamic;
    }

    private boolean isInvalidSource()
    {
        return m_InvalidSource;
    }

    public boolean isValid()
    {
        // A failed source anywhere makes the whole info invalid.
        if (isInvalidSource())
        {
            return false;
        }

        // Constants never set the column, so a collection of only constants is reported invalid.
        if (getRowToCellColumnName() == null)
        {
            return false;
        }

        return true;
    }

    private void setCurrentExpression(String currentExpression)
    {
        // Stores first and then advances, so the expressions line up with the order of successful
        // visits.
        m_Expressions[m_CurrentArg] = currentExpression;
        m_CurrentArg++;
    }

    private void setDynamic(boolean dynamic)
    {
        m_Dynamic = dynamic;
    }

    private void setInvalidSource(boolean invalidSource)
    {
        m_InvalidSource = invalidSource;
    }

    private void setMtmObject(MtmObject cube)
    {
        m_MtmObject = cube;
    }

    private void setRowToCellColumnName(String columnName)
    {
        m_RowToCellColumnName = columnName;
    }

    public Object visitAliasDefinition(AliasDefinition aliasDefinition, Object param)
    {
        // The alias adds nothing of its own; its base definition decides the expression.
        return aliasDefinition.getBase().acceptVisitor(this, param);
    }

    public Object visitConstantListDefinition(ConstantListDefinition constantDefinition, Object param)
    {
        // Empty or multi-element lists return without clearing the invalid mark.
        if (constantDefinition.getElements().size() != 1)
        {
            return null;
        }

        Object constant = constantDefinition.getElements().get(0);
        // A Source element is not a literal, so the source stays invalid.
        if (constant instanceof Source)
        {
            return null;
        }

        AWExpressionGenerator expressionGenerator = getFactory().getExpressionGenerator();
        String exp = null;
        // String constants come out quoted. Numeric and Date constants are appended unquoted by
        // the generator's overloads.
        if (constant instanceof String)
        {
            exp = expressionGenerator.generateConstantExpression((String) constant);
        }
        if (constant instanceof Double)
        {
            exp = expressionGenerator.generateConstantExpression(((Double) constant).doubleValue());
        }
        if (constant instanceof Float)
        {
            exp = expressionGenerator.generateConstantExpression(((Float) constant).floatValue());
        }
        if (constant instanceof Integer)
        {
            exp = expressionGenerator.generateConstantExpression(((Integer) constant).intValue());
        }
        if (constant instanceof Short)
        {
            exp = expressionGenerator.generateConstantExpression(((Short) constant).shortValue());
        }
        if (constant instanceof Long)
        {
            exp = expressionGenerator.generateConstantExpression(((Long) constant).longValue());
        }
        if (constant instanceof Long)
        {
            exp = expressionGenerator.generateConstantExpression(((Long) constant).longValue());
        }
        if (constant instanceof Date)
        {
            exp = expressionGenerator.generateConstantExpression((Date) constant);
        }

        // A constant of a type with no conversion above leaves the source invalid; any other
        // fills a slot and clears the invalid mark.
        if (exp == null)
        {
            return null;
        }
        setCurrentExpression(exp);
        setInvalidSource(false);

        return null;
    }

    public Object visitDynamicDefinition(DynamicDefinition dynamicDefinition, Object param)
    {
        // The flag is set before following the current definition, so it stays true even if that
        // definition fails.
        setDynamic(true);
        return dynamicDefinition.getCurrent().acceptVisitor(this, param);
    }

    public Object visitHiddenDefinition(HiddenDefinition hiddenDefinition, Object param)
    {
        AWMetadataLookup metadataLookup = getFactory().getAWMetadataLookup();
        MdmSourceDefinition mdmSourceDefinition = (MdmSourceDefinition) hiddenDefinition;

        if (mdmSourceDefinition.getMdmSource() instanceof MdmMeasure)
        {
            MdmMeasure mdmMeasure = (MdmMeasure) mdmSourceDefinition.getMdmSource();
            MtmMeasureMap measureMap = mdmMeasure.getMeasureMap();
            MtmCube cube = measureMap.getCube();
            // Only measures of a partitioned cube can be expressed; any other cube leaves the
            // source invalid.
            if (!(cube instanceof MtmPartitionedCube))
            {
                return null;
            }

            MtmPartitionedCube partitionedCube = (MtmPartitionedCube) cube;
            // Compares by identity, so a measure from a second cube instance is rejected.
            if (getMtmObject() != null && cube != getMtmObject())
            {
                return null;
            }

            // Recorded before the base-cube checks, so a measure that fails later still leaves
            // this cube as the reference.
            setMtmObject(cube);

            String objectName = null;
            String columnName = null;

            // Every base cube must map the measure to the same AW object and row-to-cell column
            Iterator baseCubes = partitionedCube.getBaseCubes().iterator();
            while (baseCubes.hasNext())
            {
                MtmBaseCube mtmBaseCube = (MtmBaseCube) baseCubes.next();
                // Each base cube must be solved, read from an AW view with a row-to-cell
                // expression, and map the measure to a plain column.
                if (!(mtmBaseCube instanceof MtmSolvedCube))
                {
                    return null;
                }

                MtmSolvedCube solvedCube = (MtmSolvedCube) mtmBaseCube;

                MtmTabularSource mtmTabularSource = solvedCube.getTable();
                if (!(mtmTabularSource instanceof MtmAWView))
                {
                    return null;
                }

                MtmAWView awView = (MtmAWView) mtmTabularSource;
                MtmColumnExpression rowToCellExpression = awView.getRowToCellExpression();
                if (rowToCellExpression == null)
                {
                    return null;
                }

                MtmValueExpression valueExpression = measureMap.getMappedExpression(mtmBaseCube);
                if (!(valueExpression instanceof MtmColumnExpression))
                {
                    return null;
                }

                MtmColumnExpression objectColumex = (MtmColumnExpression) valueExpression;
                String expressionColumnName = objectColumex.getColumnName();

                // The AW object is looked up by the AW view's name together with the measure's
                // mapped column; a null result rejects the measure.
                String baseObjectName = metadataLookup.getAWObjectName(awView.getName(), expressionColumnName);
                if (baseObjectName == null)
                {
                    return null;
                }

                // The first base cube sets the reference object and column. Its column must also
                // match any column an earlier measure recorded.
                if (objectName == null)
                {
                    objectName = baseObjectName;

                    columnName = rowToCellExpression.getColumnName();
                    if (getRowToCellColumnName() != null)
                    {
                        if (!getRowToCellColumnName().equals(columnName))
                        {
                            return null;
                        }
                    }

                    // Skips the comparisons, which only apply to the second and later base cubes.
                    continue;
                }

                // Every later base cube must resolve to the same AW object name and the same
                // row-to-cell column.
                if (!objectName.equals(baseObjectName))
                {
                    return null;
                }

                if (!columnName.equals(rowToCellExpression.getColumnName()))
                {
                    return null;
                }
            }

            // The shared AW object name becomes this source's expression.
            setCurrentExpression(objectName);
            setRowToCellColumnName(columnName);
            setInvalidSource(false);

            return null;
        }

        if (mdmSourceDefinition.getMdmSource() instanceof MdmAttribute)
        {
            MdmAttribute mdmAttribute = (MdmAttribute) mdmSourceDefinition.getMdmSource();
            mdmAttribute.getAttributeMap();

            return null;
        }

        // A hidden source that is not a measure leaves the invalid mark set.
        return null;
    }

    public Object visitSourceDefinition(SourceDefinition sourceDefinition, Object param)
    {
        // Other definition kinds produce no expression, so the source stays invalid.
        return null;
    }

    public Object visitValueDefinition(ValueDefinition valueDefinition, Object param)
    {
        // Value definitions also leave the source invalid.
        return null;
    }
}
