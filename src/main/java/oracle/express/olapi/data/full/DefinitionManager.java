/*
 * Manages source definitions for one transaction. At construction it registers as an update-aware
 * participant with the Transaction and with the ExpressDataProvider; it then tracks the cursor
 * managers it opens and sends definitions to the server when a subtransaction is prepared.
 * prepareSubtransaction is the core path: each open cursor manager feeds its definitions into the
 * shared SourceToStructureConverter, the collected arrays go to the subclass's
 * sendDefinitionsToServer, and every cursor manager that was sent is told whether structure or
 * only data changed. Subclasses supply the server interface, cursor-manager creation, ID lookup
 * and the send itself. _closed undoes the registrations, and once closed the manager stays closed.
 */
package oracle.express.olapi.data.full;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.HashSet;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.List;
import com.sun.java.util.collections.Map;
import com.sun.java.util.collections.Set;

import oracle.express.ObjectClosedException;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterface;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionManagerInterface;
import oracle.express.olapi.data.SourceIdentifierProvider;
import oracle.olapi.data.cursor.SourceIdentifier;
import oracle.olapi.data.cursor.SourceType;
import oracle.olapi.data.source.CursorLock;
import oracle.olapi.data.source.CursorLockException;
import oracle.olapi.data.source.CursorManagerSpecification;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SourceDefinition;
import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.UpdateAwareParticipant;

public abstract class DefinitionManager
  implements
    UpdateAwareParticipant,
    SourceIdentifierProvider,
    CursorLock
{
  /**
   * Starts true. It is set false by _closed, or turned false by isOpen once the data provider
   * reports itself closed.
   */
  boolean m_Open = true;
  Transaction m_Transaction;
  ExpressDataProvider m_ExpressDataProvider;
  Set m_PreviouslySentSignatures;
  Map m_IDToDefinitionMap;
  List m_OpenCursorManagers;
  DefinitionManagerInterface m_DefinitionManagerInterface;
  /**
   * The subtransaction most recently passed to prepareSubtransaction. rollbackSubtransaction
   * reaches the server only for this one, and commitSubtransaction clears it.
   */
  Transaction m_PreparedSubtransaction;
  SourceToStructureConverter m_SourceToStructureConverter;

  /**
   * The transaction and provider learn of this manager before the converter is built. The server
   * interface is not set here: a subclass must call setDefinitionManagerInterface before
   * _getDefinitionManagerInterface or getDefinitionManagerID is used.
   */
  DefinitionManager(
    Transaction transaction,
    ExpressDataProvider expressDataProvider)
    throws ObjectClosedException, oracle.express.ExpressServerException
  {
    m_Transaction = transaction;
    m_ExpressDataProvider = expressDataProvider;
    m_PreviouslySentSignatures = new HashSet();
    m_IDToDefinitionMap = new HashMap();
    m_OpenCursorManagers = new ArrayList();

    m_Transaction.registerUpdateAwareParticipant(this);
    m_ExpressDataProvider._definitionManagerOpened(this);

    m_SourceToStructureConverter = new SourceToStructureConverter(this);
  }

  /**
   * Reverses the constructor's registrations: marks this manager closed, tells the provider, then
   * unregisters from the transaction. It runs on rollback and when the server reports the remote
   * object closed.
   */
  void _closed()
  {
    setOpen(false);
    getExpressDataProvider()._definitionManagerClosed(this);
    getTransaction().unregisterUpdateAwareParticipant(this);
  }

  /**
   * Both add and remove lock the list itself, so opening or closing a cursor manager cannot
   * interleave with the notification loop in prepareSubtransaction.
   */
  void _cursorManagerClosed(ExpressSpecifiedCursorManager cursorManager)
  {
    synchronized (getOpenCursorManagers())
    {
      getOpenCursorManagers().remove(cursorManager);
    }
  }

  final void _cursorManagerOpened(ExpressSpecifiedCursorManager cursorManager)
  {
    synchronized (m_OpenCursorManagers)
    {
      m_OpenCursorManagers.add(cursorManager);
    }
  }

  /**
   * Walks the cursor specification tree from its root with a CursorSpecifierSequenceBuilder
   * visitor, which appends CursorSpecifierStructs to the list. The returned array keeps the order
   * of the visit.
   */
  final static CursorSpecifierStruct[] _cursorManagerSpecificationToCursorSpecifierSequence(CursorManagerSpecification cursorManagerSpecification)
  {
    ArrayList specifiers = new ArrayList();
    cursorManagerSpecification.getRootCursorSpecification().acceptVisitor(new CursorSpecifierSequenceBuilder(), specifiers);
    return (CursorSpecifierStruct[])specifiers.toArray(new CursorSpecifierStruct[specifiers.size()]);
  }

  oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionManagerInterface _getDefinitionManagerInterface()
    throws oracle.express.ObjectClosedException
  {
    // Throws ObjectClosedException once closed, including when isOpen has just found the data
    // provider closed.
    if (!isOpen())
      throw new ObjectClosedException();
    return m_DefinitionManagerInterface;
  }

  public abstract void commit(Transaction transaction);

  /**
   * Clearing the prepared subtransaction means a later rollbackSubtransaction for it does nothing
   * on the server.
   */
  public final void commitSubtransaction()
  {
    setPreparedSubtransaction(null);
  }

  /**
   * The root specification's source supplies the definition, and the subclass creates the
   * server-side interface. Its ID is read once, and the new manager joins the open list, so later
   * prepareSubtransaction calls include its definitions.
   */
  public final ExpressSpecifiedCursorManager createCursorManager(
    CursorManagerSpecification cursorManagerSpecification,
    Source thinDataSources[],
    long generationFlags)
    throws oracle.express.ObjectClosedException, oracle.express.ExpressServerException
  {
    Source currentSource = cursorManagerSpecification.getRootCursorSpecification().getSource();
    CursorManagerInterface cursorManagerInterface = createCursorManagerInterface(cursorManagerSpecification, currentSource.getDefinition(), thinDataSources, generationFlags);
    long cursorManagerID = getCursorManagerID(cursorManagerInterface);
    ExpressSpecifiedCursorManager returnValue = new ExpressSpecifiedCursorManager(currentSource, cursorManagerSpecification, cursorManagerInterface, cursorManagerID, this, thinDataSources);
    _cursorManagerOpened(returnValue);
    return returnValue;
  }

  abstract CursorManagerInterface createCursorManagerInterface(
    CursorManagerSpecification cursorManagerSpecification,
    SourceDefinition sourceDefinition,
    Source thinDataSources[],
    long generationFlags)
    throws oracle.express.ObjectClosedException, oracle.express.ExpressServerException;

  public final Transaction getCurrentReadTransaction()
  {
    return getExpressDataProvider().getTransactionProvider().getCurrentTransactionForMetadataRead();
  }

  abstract long getCursorManagerID(CursorManagerInterface cursorManagerInterface);

  /**
   * The value -1 marks an ID not yet fetched. The first call asks the server interface for its
   * internal ID and caches it, so the interface must be set by then.
   */
  private long m_definitionManagerID = -1;
  long getDefinitionManagerID()
  {
    if (m_definitionManagerID == -1)
      m_definitionManagerID = m_DefinitionManagerInterface.getInternalID();
    return m_definitionManagerID;
  }

  protected DefinitionManagerInterface getDefinitionManagerInterface()
  {
    return m_DefinitionManagerInterface;
  }

  public final ExpressDataProvider getExpressDataProvider()
  {
    return m_ExpressDataProvider;
  }

  private Map getIDToDefinitionMap()
  {
    return m_IDToDefinitionMap;
  }

  protected List getOpenCursorManagers()
  {
    return m_OpenCursorManagers;
  }

  private Transaction getPreparedSubtransaction()
  {
    return m_PreparedSubtransaction;
  }

  /**
   * Looks the unique ID up only in this manager's own ID-to-definition map and returns that
   * definition's source.
   */
  public final SourceIdentifier getSourceIdentifier(String sourceUniqueID)
  {
    return ((SourceDefinition)getIDToDefinitionMap().get(sourceUniqueID)).getSource();
  }

  /**
   * Resolves the ID through the metadata provider that the data provider finds for dataProviderID,
   * not through this manager's map.
   */
  public final SourceIdentifier getSourceIdentifier(String dataProviderID, String sourceUniqueID)
  {
    return getExpressDataProvider().getMetadataProvider(dataProviderID).getSource(sourceUniqueID);
  }

  protected SourceToStructureConverter getSourceToStructureConverter()
  {
    return m_SourceToStructureConverter;
  }

  public final Transaction getTransaction()
  {
    return m_Transaction;
  }

  /**
   * Once m_Open is false it is never rechecked, so a closed data provider leaves this manager
   * closed for good.
   */
  public final boolean isOpen()
  {
    if (m_Open)
      m_Open = getExpressDataProvider().isOpen();
    return m_Open;
  }

  public void prepare(Transaction transaction)
    throws oracle.olapi.transaction.NotCommittableException
  {
    // nothing to do
  }

  /**
   * Synchronized on this manager so two prepares cannot use the shared converter at the same time.
   */
  public final synchronized void prepareSubtransaction(Transaction subtransaction)
    throws oracle.olapi.transaction.NotCommittableException
  {
    // Recorded before the early return, so rollbackSubtransaction still matches this
    // subtransaction when no cursor managers are open.
    setPreparedSubtransaction(subtransaction);

    if (getOpenCursorManagers().isEmpty())
		  return;

    SourceToStructureConverter sourceToStructureConverter = getSourceToStructureConverter();
    // reset readies the converter for this subtransaction before each cursor manager adds its
    // definitions to it.
    sourceToStructureConverter.reset(subtransaction);
    try
    {
      synchronized(getOpenCursorManagers())
      {
        Iterator cursorManagers = getOpenCursorManagers().iterator();
        while (cursorManagers.hasNext())
        {
          ExpressSpecifiedCursorManager currentCursorManager = (ExpressSpecifiedCursorManager)cursorManagers.next();
          currentCursorManager.createDefinitionSequence(subtransaction, getSourceToStructureConverter());
        }
      }
    }
    catch (CursorLockException cursorLockException)
    {
      // On a lock failure, recover restores the converter before the subtransaction is reported as
      // not committable.
      sourceToStructureConverter.recover();
      throw new oracle.olapi.transaction.NotCommittableException(cursorLockException.toString());
    }
    long cursorManagerIDArray[] = sourceToStructureConverter.getCursorManagerIDArray();
    // An empty ID array means no cursor manager contributed definitions, so nothing is sent and no
    // one is notified.
    if (cursorManagerIDArray.length == 0)
  		return;
    List definitions = sourceToStructureConverter.getDefinitionUnionList();
    String metadataXML = sourceToStructureConverter.getMetadataXML();
    short inputSourceIndexArray[] = sourceToStructureConverter.getInputSourceIndexArray();
    short inputSourceCountArray[] = sourceToStructureConverter.getInputSourceCountArray();
    SourceType inputSourceTypeArray[] = sourceToStructureConverter.getInputSourceTypeArray();
    boolean structureUpdated = false;

    try
    {
      // Source types become short identifiers through SourceType.getTypeIdentifiers to fit the
      // abstract signature. The boolean result says whether the server's structure changed.
      structureUpdated = sendDefinitionsToServer(definitions, inputSourceIndexArray, inputSourceCountArray, SourceType.getTypeIdentifiers(inputSourceTypeArray), cursorManagerIDArray, metadataXML);
    }
    catch (ExpressException expressException)
    {
      throw new ExpressNotCommittableException(expressException);
    }
    catch (oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException unmatchedInputsExceptionFromServer)
    {
      // The server's unmatched input IDs are copied one by one into a list for the client-side
      // UnmatchedInputsException.
      List unmatchedIDs = new ArrayList();
      for (int i = 0; i < unmatchedInputsExceptionFromServer.ids.length; i++)
      {
        unmatchedIDs.add(unmatchedInputsExceptionFromServer.ids[i]);
      }
      throw new oracle.olapi.data.source.UnmatchedInputsException(unmatchedIDs);
    }
    catch (oracle.express.idl.ExpressModule.RemoteTaskInterruptedException remoteTaskInterruptedException)
    {
      throw new oracle.express.TaskInterruptedException(remoteTaskInterruptedException.toString());
    }
    catch (oracle.express.idl.ExpressModule.RemoteObjectClosedException remoteObjectClosedException)
    {
      _closed();
    }
    catch(org.omg.CORBA.NO_IMPLEMENT ex)
    {
       _closed();
    }

    // Only managers whose IDs the converter sent are notified. For example, if managers 5 and 7
    // are open and only 5 contributed, only 5 gets _structureUpdated or _dataUpdated.
    synchronized(getOpenCursorManagers())
    {
      Iterator cursorManagers = getOpenCursorManagers().iterator();
      while (cursorManagers.hasNext())
      {
        ExpressSpecifiedCursorManager currentCursorManager = (ExpressSpecifiedCursorManager)cursorManagers.next();
        long currentCursorManagerID = getCursorManagerID(currentCursorManager.getCursorManagerInterface());
        if (!sourceToStructureConverter.cursorManagerWasSent(currentCursorManagerID))
          continue;
        if (structureUpdated)
          currentCursorManager._structureUpdated();
        else
          currentCursorManager._dataUpdated();
      }
    }
  }

  /**
   * Rolling back the whole transaction closes this manager and its registrations rather than
   * undoing individual definitions.
   */
  public final void rollback()
  {
    _closed();
  }

  public final void rollbackSubtransaction(Transaction subtransaction)
  {
    // Only the subtransaction recorded by prepareSubtransaction, and not yet committed, is rolled
    // back on the server; any other is ignored.
    if (getPreparedSubtransaction() == subtransaction)
    {
      try
      {
        _getDefinitionManagerInterface().rollback();
      }
      catch (oracle.express.idl.ExpressModule.ExpressException expressException)
      {
        throw new oracle.express.ExpressServerException(expressException);
      }
      catch (oracle.express.idl.ExpressModule.RemoteObjectClosedException remoteObjectClosedException)
      {
        _closed();
      }
      catch(org.omg.CORBA.NO_IMPLEMENT ex)
      {
         _closed();
      }  
    }
  }

  /**
   * Subclass hook that sends the collected definitions and parallel index, count, type and
   * cursor-manager ID arrays. A true result makes prepareSubtransaction call _structureUpdated
   * instead of _dataUpdated on each cursor manager that was sent.
   */
  abstract boolean sendDefinitionsToServer(
    List definitions,
    short inputSourceIndexArray[],
    short inputSourceCountArray[],
    short inputSourceTypeArray[],
    long cursorManagerIDArray[],
    String metadataXML)
    throws oracle.olapi.data.source.UnmatchedInputsException, oracle.express.idl.ExpressModule.ExpressException, oracle.express.idl.ExpressModule.RemoteTaskInterruptedException, oracle.express.idl.ExpressModule.RemoteObjectClosedException, oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException;

  protected void setDefinitionManagerInterface(
    DefinitionManagerInterface definitionManagerInterface)
  {
    m_DefinitionManagerInterface = definitionManagerInterface;
  }

  void setOpen(boolean open)
  {
    m_Open = open;
  }

  private void setOpenCursorManagers(List openCursorManagers)
  {
    m_OpenCursorManagers = openCursorManagers;
  }

  private void setPreparedSubtransaction(Transaction preparedSubtransaction)
  {
    m_PreparedSubtransaction = preparedSubtransaction;
  }

  private void setSourceToStructureConverter(SourceToStructureConverter sourceToStructureConverter)
  {
    m_SourceToStructureConverter = sourceToStructureConverter;
  }

  protected void setTransaction(Transaction transaction)
  {
    m_Transaction = transaction;
  }

}
