/*
 * Flattens graphs of SourceDefinition objects into a list of IDL definition unions addressed by
 * short indices, acting as a visitor. convertDefinition looks up or assigns a definition's index,
 * then dispatches to a visitXxx method that converts the children first and writes a struct
 * holding their indices into the parent's union. A definition-to-index map kept across rounds
 * holds either a position in the current list or a negative marker, so unchanged subgraphs are
 * walked without being emitted again. convertDefinitionTree is the per-cursor-manager entry point
 * and also records input-source indices and types. reset must open each round; recover and
 * mergeChildTransactionOnCommit adjust the map after a failed round or a child commit.
 */
package oracle.express.olapi.data.full;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.HashSet;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.List;
import com.sun.java.util.collections.Map;
import com.sun.java.util.collections.Set;

import java.util.Date;

import oracle.express.idl.ExpressOlapiDataSourceModule.BaseOnlyDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.ComparisonRuleEnum;
import oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListValuesUnion;
import oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionPost92Union;
import oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionUnion;
import oracle.express.idl.ExpressOlapiDataSourceModule.DynamicDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.JoinDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.MetadataDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.RangeDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.RecursiveJoinDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.ValueDefinitionStruct;
import oracle.express.idl.ExpressOlapiModule.DataSequenceUnion;
import oracle.olapi.Debug;
import oracle.olapi.data.cursor.SourceType;
import oracle.olapi.data.source.AliasDefinition;
import oracle.olapi.data.source.ConstantListDefinition;
import oracle.olapi.data.source.CursorLock;
import oracle.olapi.data.source.DataDescriptorDefinitionVisitor;
import oracle.olapi.data.source.DistinctDefinition;
import oracle.olapi.data.source.DynamicDefinition;
import oracle.olapi.data.source.ExtractDefinition;
import oracle.olapi.data.source.HiddenDefinition;
import oracle.olapi.data.source.JoinDefinition;
import oracle.olapi.data.source.PositionDefinition;
import oracle.olapi.data.source.RangeDefinition;
import oracle.olapi.data.source.RecursiveJoinDefinition;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SourceDefinition;
import oracle.olapi.data.source.ValueDefinition;
import oracle.olapi.metadata.MetadataToXMLConverter;
import oracle.olapi.metadata.mdm.MdmSource;
import oracle.olapi.metadata.mdm.MdmSourceDefinition;
import oracle.olapi.transaction.Transaction;

/**
 * Each visitXxx method reads getCurrentDefinitionUnion() before visiting children: null means skip
 * mode, where children are only walked so modification and metadata are still noticed, while a
 * non-null union means children are forced into the list and their indices go into this
 * definition's struct.
 */
public final class SourceToStructureConverter extends DataDescriptorDefinitionVisitor
{
    /**
     * Adapters in index order: addDefinition appends to this list and takes the next index from
     * m_Count, and reset clears both together, so an index is always the adapter's position here
     * (the first definition added in a round gets 0 and is element 0).
     */
    private List m_DefinitionUnionList = new ArrayList();
    /**
     * Flattened input-source indices for every recorded cursor manager; m_InputSourceCountList
     * says how many consecutive entries belong to each, and m_InputSourceTypeList runs parallel to
     * this list.
     */
    private List m_InputSourceIndexList = new ArrayList();
    private List m_InputSourceTypeList = new ArrayList();
    private List m_InputSourceCountList = new ArrayList();
    private List m_CursorManagerIDList = new ArrayList();
    /**
     * Keyed by SourceDefinition; a value of 0 or more is a position in m_DefinitionUnionList for
     * this round, and a negative value is one of the markers below. Unlike the per-round lists,
     * reset keeps the entries and only rewrites their values.
     */
    private Map m_SourceToIndexMap = new HashMap();

    /**
     * Next index to hand out; reset to 0 each round by resetCount.
     */
    private short m_Count;
    
    /**
     * Union receiving the struct of the definition being visited; null puts the visitor in skip
     * mode. convertDefinition saves and restores it around every nested conversion.
     */
    private DefinitionUnionAdapter m_CurrentDefinitionUnion = null;
    private CursorLock m_CursorLock = null;
    /**
     * Stays null until reset supplies one; visitDynamicDefinition passes it to isModified.
     */
    private Transaction m_Transaction = null;
    private MetadataToXMLConverter m_MetadataToXMLConverter = null;
    
    /**
     * set to true to indicate that the current definition was
     * modified compared to previously converted metadata
     **/    
    private boolean m_CurrentDefinitionModified = false;
    /**
     * set to true if current definition was added to DefinitionList
     **/
    private boolean m_CurrentDefinitionAdded = false;

    /**
     * Definitions found modified this round, so a later visit that returns early can still pass
     * the modified flag to its new parent; cleared by reset.
     */
    private Set m_ModifiedDefinitions = new HashSet();

    /**
     * Traversed this round without being added to the list; a later non-forced visit returns at
     * once, while a forced visit adds an ID-only entry.
     */
    private static final short VISITED_THIS_ROUND = -1;
    /**
     * Written by flushIndices for every entry that was visited in the round being closed, whether
     * it was added or only traversed.
     */
    private static final short VISITED_PREVIOUS_ROUND = -2;
    /**
     * Written by flushIndices for entries already at VISITED_PREVIOUS_ROUND or STALE_DEFINITION,
     * that is, ones not visited in the round just closed; convertDefinition treats both
     * previous-round markers alike.
     */
    private static final short STALE_DEFINITION = -3;

    /**
     * m_Transaction is not set here, so reset has to run before the first conversion.
     */
    protected SourceToStructureConverter(CursorLock cursorLock)
    {
        setCursorLock(cursorLock);
        m_MetadataToXMLConverter = new MetadataToXMLConverter();
    }

    /**
     * Appends the adapter, then takes the index, which keeps index and list position equal;
     * setting the added flag stops convertDefinition from overwriting the new index with
     * VISITED_THIS_ROUND.
     */
    private Short addDefinition(
        DefinitionUnionAdapter unionAdapter, SourceDefinition definition) 
    {
        getDefinitionUnionList().add(unionAdapter);
        Short index = newIndex();
        getSourceToIndexMap().put(definition, index);
        setCurrentDefinitionAdded(true);
        return index;
    }    


    /**
     * Maps the integer comparison rule 0 to 3 onto the IDL enum; any other value yields null,
     * which the join visitors pass on into their structs unchanged.
     */
    private static ComparisonRuleEnum convertComparisonRuleEnum(int comparisonRule)
    {
        switch(comparisonRule)
        {
            case 0: return ComparisonRuleEnum.SELECT;
            case 1: return ComparisonRuleEnum.ASC;
            case 2: return ComparisonRuleEnum.DESC;
            case 3: return ComparisonRuleEnum.XSREMOVE;
        }
        
        return null;
    }
        
    /**
     * Convert the SourceDefinition to a definition in the definitionList
     * then return the "short id" pointing to the definition
     **/
    private Short convertDefinition(SourceDefinition definition, boolean mustBeAddedToUnionList)
    {
        // The early return covers an index of 0 or more, and VISITED_THIS_ROUND when no list entry
        // is required. For example 4 returns 4; -1 with mustBeAddedToUnionList false returns -1;
        // -1 with it true, -2, -3 and null all fall through.
        Short index = getIndex(definition);
        if (index != null && (((short) index >= 0) || ((short) index == VISITED_THIS_ROUND) & !mustBeAddedToUnionList))
        {        
            // already converted: only propagate the modified flag
            if (isModifiedThisRound(definition))
            {
                setCurrentDefinitionModified(true);
            }
            return index;
        }
                
        // The parent's union and flags are saved because the visit below reuses the same fields
        // for this definition and its own children.
        DefinitionUnionAdapter saved = getCurrentDefinitionUnion();
        boolean savedAdded = isCurrentDefinitionAdded();
        boolean savedModified = isCurrentDefinitionModified();
    
        resetCurrentDefinitionState();
    
        boolean knownDefinition;
        
        // knownDefinition is true when the map already knows the definition through a marker value
        // and false when it has never been seen.
        if (index == null)
        {
            knownDefinition = false;
        }
        else
        {
            knownDefinition = true;
        }

        // A list entry is created for a definition never seen before, or when the caller needs an
        // index to put in its own struct.
        if (!knownDefinition || mustBeAddedToUnionList)
        {
            DefinitionUnionAdapter newUnionAdapter =
                createDefinitionUnion((ExpressDataProvider) definition.getDataProvider());

            index = addDefinition(newUnionAdapter, definition);
            
            // A known definition forced into the list gets an entry carrying only its source ID;
            // the current union stays null, so the visit below walks its children in skip mode and
            // does not emit their structs again.
            if (knownDefinition)
            {
                //still register that this source was processed
                newUnionAdapter.idOnly(definition.getSource().getID());
            }
            else
            {
                // A new definition gets its struct written into this adapter by the visit below,
                // and counts as a modification.
                setCurrentDefinitionUnion(newUnionAdapter);
                setCurrentDefinitionModified(true);
            }
        }
            
        // Dispatches to the matching visitXxx method, which recursively converts the children
        // through visitDefinition before filling the current union.
        definition.acceptVisitor(this, null);
    
        // Recording the modification lets later early-return visits of this definition, from other
        // parents, propagate it as well.
        if (isCurrentDefinitionModified())
        {
            markAsModified(definition);
        }
        
        if (!isCurrentDefinitionAdded())
        {
            // since we could not add this definition to the list yet
            // mark it as visited this round
            // it ensures next visit will not start another traversal
            // for the subgraph
            getSourceToIndexMap().put(definition, new Short(VISITED_THIS_ROUND));
        }

        // Restores the parent's state; the modified flag is OR-ed rather than restored, so a
        // change anywhere below marks every ancestor up the recursion as modified.
        setCurrentDefinitionUnion(saved);
        setCurrentDefinitionAdded(savedAdded);
        if (!isCurrentDefinitionModified())
        {
            setCurrentDefinitionModified(savedModified);
        }
    
        return index;
    }    

    /**
     * Called once per cursor manager in a round. Input sources are always forced into the list so
     * their indices can be sent; the cursor manager and its inputs are recorded only if something
     * changed, the join is non-recursive or the caller forces it.
     */
    public final void convertDefinitionTree(SourceDefinition definition, 
         Source[] inputSources, boolean nonRecursiveJoin,
        long cursorManagerID, boolean mustBeAddedToUnionList)
    {
        // Starts the root in skip mode with clean flags, so any modified flag seen afterwards
        // comes only from this tree.
        resetCurrentDefinitionState();
        
        convertDefinition(definition, mustBeAddedToUnionList);
        
        List sourceIndexList = new ArrayList();
        List sourceTypeList = new ArrayList();
        // Types are computed from all inputs together, and entry i is paired with input i below.
        SourceType[] actualSourceTypes = ExpressSpecifiedCursorManager.calculateInputSourceTypes(inputSources);

        for (int i=0; i<inputSources.length; i++)
        {
            Source source = inputSources[i];
            // After each call the modified flag holds the OR of the root and the inputs so far.
            Short index = convertDefinition(source.getDefinition(), true);
            sourceIndexList.add(index);
            sourceTypeList.add(actualSourceTypes[i]);
        }
        
        // For example, two recorded cursor managers with 2 and 1 inputs give a count list {2, 1},
        // an index list {a, b, c} and three matching types.
        if (isCurrentDefinitionModified() || nonRecursiveJoin 
            || mustBeAddedToUnionList)
        {
            getCursorManagerIDList().add(new Long(cursorManagerID));
            getInputSourceIndexList().addAll(sourceIndexList);
            getInputSourceTypeList().addAll(sourceTypeList);
            getInputSourceCountList().add(new Short((short) inputSources.length));
        }
    }
    
    /**
     * Picks the value representation from the first element; later elements are cast to that
     * element's type, so a mixed list throws ClassCastException. When skipping, only a list of
     * sources is walked, and null is returned.
     */
    private ConstantListValuesUnion
        createConstantListValuesUnion(List elements, boolean mustNotBeSkipped)
    {
        ConstantListValuesUnion result = null;
        if (mustNotBeSkipped)
        {
            result = new ConstantListValuesUnion();
        }
        
        // An empty list leaves firstElement null, fails every instanceof test below and ends up as
        // an empty short sequence.
        Object firstElement = null;
        if (!elements.isEmpty())
        {
            firstElement = elements.get(0);
        }
        
        // A source list is handled before the skip check because its elements must still be
        // traversed for modifications and metadata.
        if (firstElement instanceof SourceDefinition)
        {
            // a list of source
            populateConstantListValuesUnionWithSources(elements, result);
            return result;
        }                
        
        if (!mustNotBeSkipped)
        {
            return null;
        }
        
        DataSequenceUnion newUnion = new DataSequenceUnion();
        result.literals(newUnion);

        if (firstElement instanceof String)
        {
            // a list of strings
            populateConstantListValuesUnionWithStrings(elements, newUnion);
            return result;
        }
        
        if (firstElement instanceof Date)
        {
            // a list of dates
            populateConstantListValuesUnionWithDates(elements, newUnion);
            return result;
        }
        
        if (firstElement instanceof Boolean)
        {
            // a list of booleans
            populateConstantListValuesUnionWithBooleans(elements, newUnion);
            return result;
        }
        
        // Integer values are sent through longValues.
        if (firstElement instanceof Integer)
        {
            // a list of longs
            populateConstantListValuesUnionWithIntegers(elements, newUnion);
            return result;
        }
        
        if (firstElement instanceof Double)
        {
            // a list of doubles
            populateConstantListValuesUnionWithDoubles(elements, newUnion);
            return result;
        }
        
        if (firstElement instanceof Float)
        {
            // a list of float
            populateConstantListValuesUnionWithFloats(elements, newUnion);
            return result;
        }

        Debug.assert_(elements.isEmpty() || firstElement instanceof Short);
                    
        // a list of short
        populateConstantListValuesUnionWithShorts(elements, newUnion);
        return result;
    }

    /**
     * Both adapters wrap a different union type, so callers write every struct through
     * DefinitionUnionAdapter whatever the server version.
     */
    private DefinitionUnionAdapter createDefinitionUnion(ExpressDataProvider provider)
    {
        // servers later than 9.2.0.3 take the post-9.2 union
        int[] expected = new int[] {9, 2, 0, 3, 0};
        if (!provider.isServerVersionLaterThan(expected))
        {
            return new DefinitionUnionAdapter(new DefinitionUnion());
        }
        else
        {
            return new DefinitionUnionAdapter(new DefinitionPost92Union());
        }
    }
    
    /**
     * Looks only at cursor managers recorded since the last reset.
     */
    boolean cursorManagerWasSent(long cursorManagerID)
    {
        if (getCursorManagerIDList().contains(new Long(cursorManagerID)))
        {
            return true;
        }
        
        return false;
    }

    /**
     * Set indices that are VISITED_PREVIOUS_ROUND or STALE_DEFINITION
     * to STALE_DEFINITION, and all others to VISITED_PREVIOUS_ROUND
     **/
    private void flushIndices()
    {
        // Two shared Short instances serve as values for every entry.
        Short preservedIndex = new Short(VISITED_PREVIOUS_ROUND);
        Short staleIndex = new Short(STALE_DEFINITION);

        Iterator i = getSourceToIndexMap().entrySet().iterator();
        
        while (i.hasNext())
        {
            Map.Entry entry = (Map.Entry) i.next();
            short index = ((Short) entry.getValue()).shortValue();
            // Example: an entry at 5 or at VISITED_THIS_ROUND becomes VISITED_PREVIOUS_ROUND; an
            // entry left at VISITED_PREVIOUS_ROUND by the earlier flush, being unvisited since,
            // becomes STALE_DEFINITION. Demoting non-negative values is needed because numbering
            // restarts at 0 and old indices would point at wrong list entries.
            if (index == VISITED_PREVIOUS_ROUND || index == STALE_DEFINITION)
            {
                entry.setValue(staleIndex);
            }
            else
            {
                entry.setValue(preservedIndex);
            }
        }
    }
    
    private short getCount()
    {
        return m_Count;        
    }
        
    private final DefinitionUnionAdapter getCurrentDefinitionUnion()
    {
        return m_CurrentDefinitionUnion;
    }
    
    private CursorLock getCursorLock()
    {
        return m_CursorLock;
    }
    
    /**
     * The three getXxxArray methods copy the per-round lists into the arrays returned to the
     * caller, keeping their order.
     */
    long[] getCursorManagerIDArray()
    {
        List cursorManagerIDList = getCursorManagerIDList();
        long[] result = new long[cursorManagerIDList.size()];
        
        Iterator i = cursorManagerIDList.iterator();

        for (int j = 0; i.hasNext(); j++)        
        {
            result[j] = ((Long) i.next()).longValue();
        }
        
        return result;
    }
    
    private List getCursorManagerIDList()
    {
        return m_CursorManagerIDList;
    }

    public List getDefinitionUnionList()
    {
        return m_DefinitionUnionList;
    }
    
    private Short getIndex(SourceDefinition definition) 
    {
        return (Short) getSourceToIndexMap().get(definition);
    }
    
    short[] getInputSourceCountArray()
    {
        List inputSourceCountList = getInputSourceCountList();
        
        short[] result = new short[inputSourceCountList.size()];
        
        Iterator i = inputSourceCountList.iterator();
        
        for (int j=0; i.hasNext(); j++)
        {
            result[j] = ((Short) i.next()).shortValue();
        }
        
        return result;
    }
    
    private List getInputSourceCountList()
    {
        return m_InputSourceCountList;
    }
    
    short[] getInputSourceIndexArray()
    {
        List inputSourceIndexList = getInputSourceIndexList();
        
        short[] result = new short[inputSourceIndexList.size()];
        
        Iterator i = inputSourceIndexList.iterator();
        
        for (int j=0; i.hasNext(); j++)
        {
            result[j] = ((Short) i.next()).shortValue();
        }
        
        return result;
    }
    
    private List getInputSourceIndexList()
    {
        return m_InputSourceIndexList;
    }
    
    /**
     * toArray fills the presized array, so the result has exactly one entry per recorded input.
     */
    SourceType[] getInputSourceTypeArray()
    {
        SourceType[] result = new SourceType[getInputSourceTypeList().size()];
        getInputSourceTypeList().toArray(result);
        return result;
    }
    
    private List getInputSourceTypeList()
    {
        return m_InputSourceTypeList;
    }
    
    private MetadataToXMLConverter getMetadataToXMLConverter()
    {
        return m_MetadataToXMLConverter;
    }
    
    
    /**
     * Returns XML for the metadata objects gathered by visitHiddenDefinition through the shared
     * converter.
     */
    public String getMetadataXML()
    {
        return getMetadataToXMLConverter().generateXMLString();
    }
    
    private Set getModifiedDefinitions()
    {
        return m_ModifiedDefinitions;
    }
    private Map getSourceToIndexMap()
    {
        return m_SourceToIndexMap;
    }
    
    private Transaction getTransaction()
    {
        return m_Transaction;
    }

    private boolean isCurrentDefinitionAdded()
    {
        return m_CurrentDefinitionAdded;
    }

    private boolean isCurrentDefinitionModified()
    {
        return m_CurrentDefinitionModified;
    }

    private boolean isModifiedThisRound(SourceDefinition definition)
    {
        Set modifiedDefinitions = getModifiedDefinitions();
        return modifiedDefinitions.contains(definition); 
    }
    
    private void markAsModified(SourceDefinition definition)
    {
        getModifiedDefinitions().add(definition);
    }

    /**
     * Child entries overwrite this map's values for the same definitions; clearing the child's map
     * afterwards leaves it with no indices or markers.
     */
    public void mergeChildTransactionOnCommit(SourceToStructureConverter childConverter)
    {
        // only the source-to-index entries are merged
        Map m = childConverter.getSourceToIndexMap();
        Iterator i = m.entrySet().iterator();
        while (i.hasNext())
        {
            Map.Entry entry = (Map.Entry) i.next();
            getSourceToIndexMap().put(entry.getKey(), entry.getValue());    
        }
        
        m.clear();
    }
        
    /**
     * Post-increment: returns the current count, so indices start at 0 after resetCount.
     */
    private Short newIndex()
    {
        Short result = new Short(m_Count);
        m_Count++;
        return result;
    }
    
    private void populateConstantListValuesUnionWithBooleans(List elements,
        DataSequenceUnion newUnion)
    {
        boolean[] sequence = new boolean[elements.size()];
                
        for (int i=0; i<sequence.length; i++)
        {
            sequence[i] = ((Boolean) elements.get(i)).booleanValue();
        }
        newUnion.booleanValues(sequence);
    }
    
    private void populateConstantListValuesUnionWithDates(List elements,
        DataSequenceUnion newUnion)
    {
        int[] sequence = new int[elements.size()];
                
        for (int i=0; i<sequence.length; i++)
        {
            // Date values are sent as whole seconds since the epoch: 1,500,000,000,123 ms becomes
            // 1,500,000,000, narrowed to int.
            long time = ((Date) elements.get(i)).getTime();
            sequence[i] = (int) (time / 1000);
        }
        newUnion.dateValues(sequence);
    }

    private void populateConstantListValuesUnionWithDoubles(List elements,
        DataSequenceUnion newUnion)
    {
        double[] sequence = new double[elements.size()];
                
        for (int i=0; i<sequence.length; i++)
        {
            sequence[i] = ((Double) elements.get(i)).doubleValue();
        }
        newUnion.doubleValues(sequence);
    }

    private void populateConstantListValuesUnionWithFloats(List elements,
        DataSequenceUnion newUnion)
    {
        float[] sequence = new float[elements.size()];
                
        for (int i=0; i<sequence.length; i++)
        {
            sequence[i] = ((Float) elements.get(i)).floatValue();
        }
        newUnion.floatValues(sequence);
    }

    private void populateConstantListValuesUnionWithIntegers(List elements,
        DataSequenceUnion newUnion)
    {
        int[] sequence = new int[elements.size()];
                
        for (int i=0; i<sequence.length; i++)
        {
            sequence[i] = ((Integer) elements.get(i)).intValue();
        }
        newUnion.longValues(sequence);
    }

    private void populateConstantListValuesUnionWithShorts(List elements,
        DataSequenceUnion newUnion)
    {
        short[] sequence = new short[elements.size()];
                
        for (int i=0; i<sequence.length; i++)
        {
            sequence[i] = ((Short) elements.get(i)).shortValue();
        }
        newUnion.shortValues(sequence);
    }

    private void populateConstantListValuesUnionWithSources(List elements, ConstantListValuesUnion result)
    {
        int count = elements.size();
            
        // A null result means skip mode, so each source is only traversed and its returned index
        // is ignored.
        if (result == null)
        {
            for (int i = 0; i<count; i++)
            {
                visitDefinition((SourceDefinition) elements.get(i), false);
            }
            return;
        }

        short[] sequence = new short[count];
                
        // Each source is forced into the list so its index can be stored, in list order, in
        // sequenceIndices.
        for (int i = 0; i<count; i++)
        {
            short index = visitDefinition((SourceDefinition) elements.get(i), true);
            sequence[i] = index;  
        }
    
        result.sequenceIndices(sequence);
    }

    private void populateConstantListValuesUnionWithStrings(List elements,
        DataSequenceUnion newUnion)
    {
        String[] sequence = new String[elements.size()];
                
        for (int i=0; i<sequence.length; i++)
        {
            sequence[i] = (String) elements.get(i);
        }
        newUnion.wstringValues(sequence);
    }

    /**
     * Drops every entry holding a real index, which only the current round assigns after reset;
     * those definitions then look unseen and are fully converted again, while marker entries stay.
     */
    void recover()
    {
        List entriesToRemove = new ArrayList();
        Iterator i = getSourceToIndexMap().entrySet().iterator();
        while (i.hasNext())
        {
            Map.Entry entry = (Map.Entry) i.next();
            if (((Short) entry.getValue()).shortValue() >= 0)
            {
                // only remove newly added entries
                entriesToRemove.add(entry.getKey());
            }
        }
        
        // cannot remove while iterating the entry set
        i = entriesToRemove.iterator();
        while (i.hasNext())
        {
            getSourceToIndexMap().remove(i.next());
        }
    }

    /**
     * Must be called at the start of each round. Clearing the per-round lists without flushing the
     * indices would leave map values pointing at removed adapters.
     */
    void reset(Transaction transaction)
    {
        //delete old metadata
        
        getDefinitionUnionList().clear();
        getInputSourceCountList().clear();
        getInputSourceIndexList().clear();
        getInputSourceTypeList().clear();
        getCursorManagerIDList().clear();
        
        getModifiedDefinitions().clear();
        
        // flushIndices runs before resetCount so old indices are demoted before numbering restarts
        // at 0.
        flushIndices();
        resetCount();
    
        setTransaction(transaction);
        
        getMetadataToXMLConverter().setTransaction(transaction);
    }
    
    private void resetCount()
    {
        m_Count = 0;
    }
    
    private final void resetCurrentDefinitionState()
    {
        setCurrentDefinitionModified(false);
        setCurrentDefinitionUnion(null);
        setCurrentDefinitionAdded(false);
    }
    
    private void setCount(short count)
    {
        m_Count = count;        
    }

    private void setCurrentDefinitionAdded(boolean b)
    {
        m_CurrentDefinitionAdded = b;
    }
    
    private void setCurrentDefinitionModified(boolean b)
    {
        m_CurrentDefinitionModified = b;
    }
    
    private void setCurrentDefinitionUnion(DefinitionUnionAdapter newCurrentDefinitionUnion)
    {
        m_CurrentDefinitionUnion = newCurrentDefinitionUnion;
    }

    private void setCursorLock(CursorLock cursorLock)
    {
        m_CursorLock = cursorLock;
    }
    
    private void setIndex(SourceDefinition definition, Short newIndex) 
    {
        getSourceToIndexMap().put(definition, newIndex);
    }
    
    private void setTransaction(Transaction newTransaction)
    {
        m_Transaction = newTransaction;
    }
    
    /**
     * The alias's base is forced into the list only when the alias itself writes a struct that
     * needs the base's index.
     */
    public Object visitAliasDefinition(AliasDefinition definition,
        Object context)
    {
        boolean mustBeSkipped = (getCurrentDefinitionUnion() == null);
            
        short index = visitDefinition(definition.getBase(), !mustBeSkipped);
        
        if (!mustBeSkipped)
        {
            getCurrentDefinitionUnion().aliasDefinition(
                new BaseOnlyDefinitionStruct(definition.getSource().getID(), index));
        }
    
        return null;
    }

    public Object visitConstantListDefinition(ConstantListDefinition definition,
        Object context)
    {
        boolean mustBeSkipped = (getCurrentDefinitionUnion() == null);
            
        // In skip mode the returned union is null and is never used.
        ConstantListValuesUnion
            valuesUnion = createConstantListValuesUnion(definition.getElements(), !mustBeSkipped);
        
        if (!mustBeSkipped)
        {
            getCurrentDefinitionUnion().constantListDefinition(
                new ConstantListDefinitionStruct(definition.getSource().getID(), valuesUnion));
        }    
    
        return null;
    }

    /**
     * The short return relies on Java unboxing the Short from convertDefinition.
     */
    private short visitDefinition(SourceDefinition definition, boolean mustBeAddedToUnionList)
    {
        return convertDefinition(definition, mustBeAddedToUnionList);
    }

    public Object visitDistinctDefinition(DistinctDefinition definition,
        Object context)
    {
        boolean mustBeSkipped = (getCurrentDefinitionUnion() == null);
            
        short index = visitDefinition(definition.getBase(), !mustBeSkipped);
        
        if (!mustBeSkipped)
        {
            getCurrentDefinitionUnion().distinctDefinition(
                new BaseOnlyDefinitionStruct(definition.getSource().getID(), index));
        }
    
        return null;
    }

    public Object visitDynamicDefinition(DynamicDefinition definition,
        Object context)
    {
        boolean mustBeSkipped = (getCurrentDefinitionUnion() == null);

        // A dynamic definition changed in the transaction is emitted even when reached in skip
        // mode: it gets its own adapter and index and marks the tree modified. Its added flag is
        // set, so convertDefinition keeps the new index instead of writing VISITED_THIS_ROUND.
        if (mustBeSkipped && definition.isModified(getTransaction()))
        {
            // a modified dynamic definition is always converted
            mustBeSkipped = false;
            DefinitionUnionAdapter unionAdapter =
                createDefinitionUnion((ExpressDataProvider) definition.getDataProvider());

            setCurrentDefinitionUnion(unionAdapter);
            addDefinition(unionAdapter, definition);
            setCurrentDefinitionModified(true);
        }
        
        short index = visitDefinition(definition.getCurrent(), !mustBeSkipped);
        
        if (!mustBeSkipped)
        {
            // Each emitted dynamic definition registers this converter's cursor lock on its
            // template.
            definition.getTemplate().addCursorLock(getCursorLock());        
            getCurrentDefinitionUnion().dynamicDefinition(
                new DynamicDefinitionStruct(definition.getSource().getID(), index));
        }
    
        return null;
    }

    public Object visitExtractDefinition(ExtractDefinition definition,
        Object context)
    {
        boolean mustBeSkipped = (getCurrentDefinitionUnion() == null);
            
        short index = visitDefinition(definition.getBase(), !mustBeSkipped);
        
        if (!mustBeSkipped)
        {
            getCurrentDefinitionUnion().extractDefinition(
                new BaseOnlyDefinitionStruct(definition.getSource().getID(), index));
        }
    
        return null;
    }

    public Object visitHiddenDefinition(HiddenDefinition definition,
        Object context)
    {
        // Metadata is collected even in skip mode; addMetadataObject returning true marks the
        // definition, and through convertDefinition its ancestors, as modified.
        if (definition instanceof MdmSourceDefinition)
        {
            MdmSource hiddenSource = ((MdmSourceDefinition) definition).getMdmSource();

            if (getMetadataToXMLConverter().addMetadataObject(hiddenSource))
            {
                // the new metadata object added causes the current definition to be modified
                setCurrentDefinitionModified(true);
            }
        }

        boolean mayBeSkipped = (getCurrentDefinitionUnion() == null);
        
        if (!mayBeSkipped)
        {
            // Hidden definitions have no child definitions, so the struct carries only the source
            // ID and the metadata provider and persistent IDs.
            String providerID = definition.getSource().getMetadataProvider().getID();
            String xid = definition.getSource().getPersistentID();
            getCurrentDefinitionUnion().hiddenDefinition(
                new MetadataDefinitionStruct(definition.getSource().getID(), providerID, xid));
        }
    
        return null;
    }

    public Object visitJoinDefinition(JoinDefinition definition,
        Object context)
    {
        boolean mustBeSkipped = (getCurrentDefinitionUnion() == null);
            
        // Children are converted in base, joined, comparison order, so with a fresh adapter the
        // join's own index is lower than those of its new children.
        short baseIndex = visitDefinition(definition.getBase(), !mustBeSkipped);        
        short joinedIndex = visitDefinition(definition.getJoined(), !mustBeSkipped);        
        short comparisonIndex = visitDefinition(definition.getComparison(), !mustBeSkipped);        
        
        if (!mustBeSkipped)
        {
            ComparisonRuleEnum comparisonRuleEnum = convertComparisonRuleEnum(definition.getComparisonRule());
            
            getCurrentDefinitionUnion().joinDefinition(
                new JoinDefinitionStruct(definition.getSource().getID(), 
                    baseIndex, joinedIndex, comparisonIndex, 
                    comparisonRuleEnum, definition.isVisible()));
        }
    
        return null;
    }

    public Object visitPositionDefinition(PositionDefinition definition,
        Object context)
    {
        boolean mustBeSkipped = (getCurrentDefinitionUnion() == null);
            
        short index = visitDefinition(definition.getBase(), !mustBeSkipped);
        
        if (!mustBeSkipped)
        {
            getCurrentDefinitionUnion().positionDefinition(
                new BaseOnlyDefinitionStruct(definition.getSource().getID(), index));
        }
    
        return null;
    }

    public Object visitRangeDefinition(RangeDefinition definition,
        Object context)
    {
        boolean mustBeSkipped = (getCurrentDefinitionUnion() == null);
            
        // Bottom is converted before top, so new bottom definitions get the lower indices.
        short bottomIndex = visitDefinition(definition.getBottom(), !mustBeSkipped);        
        short topIndex = visitDefinition(definition.getTop(), !mustBeSkipped);        
        
        if (!mustBeSkipped)
        {
            getCurrentDefinitionUnion().rangeDefinition(
                new RangeDefinitionStruct(definition.getSource().getID(), 
                    bottomIndex, topIndex));
        }
    
        return null;
    }

    public Object visitRecursiveJoinDefinition(RecursiveJoinDefinition definition,
        Object context)
    {
        boolean mustBeSkipped = (getCurrentDefinitionUnion() == null);
            
        // Same scheme as visitJoinDefinition with a fourth child, the parent, plus the recursion
        // flags and maximum recursion count copied into the struct.
        short baseIndex = visitDefinition(definition.getBase(), !mustBeSkipped);        
        short joinedIndex = visitDefinition(definition.getJoined(), !mustBeSkipped);        
        short comparisonIndex = visitDefinition(definition.getComparison(), !mustBeSkipped);        
        short parentIndex = visitDefinition(definition.getParent(), !mustBeSkipped);        
        
        if (!mustBeSkipped)
        {
            ComparisonRuleEnum comparisonRuleEnum = convertComparisonRuleEnum(definition.getComparisonRule());
            
            getCurrentDefinitionUnion().recursiveJoinDefinition(
                new RecursiveJoinDefinitionStruct(definition.getSource().getID(), 
                    baseIndex, joinedIndex, comparisonIndex, 
                    parentIndex, comparisonRuleEnum, 
                    definition.isParentsFirst(), definition.isParentsRestrictedToBase(),
                    definition.isVisible(),  definition.getMaxRecursions()));
        }
    
        return null;
    }

    public Object visitValueDefinition(ValueDefinition definition,
        Object context)
    {
        boolean mustBeSkipped = (getCurrentDefinitionUnion() == null);
            
        // Base is converted before input; both indices go into the value struct only when not in
        // skip mode.
        short baseIndex = visitDefinition(definition.getBase(), !mustBeSkipped);        
        short inputIndex = visitDefinition(definition.getInput(), !mustBeSkipped);        
        
        if (!mustBeSkipped)
        {
            getCurrentDefinitionUnion().valueDefinition(
                new ValueDefinitionStruct(definition.getSource().getID(), 
                    baseIndex, inputIndex));
        }
    
        return null;
    }
}
