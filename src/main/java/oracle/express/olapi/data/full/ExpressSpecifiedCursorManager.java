/*
 * Keeps a server-side cursor manager and a local client-side cursor cache in step for one root
 * source. The constructor takes an already created remote interface, and `createCursor` builds the
 * block manager and cursor structure lazily on its first call. Structure updates and specification
 * updates discard that prepared state, so the next `createCursor` rebuilds it. Per-transaction
 * input sources are kept in a `MetadataStateManager`. Closing releases the cursor lock, closes the
 * block fetcher and tells the `DefinitionManager`. After that, `getCursorManagerInterface` and
 * everything built on it throw `ObjectClosedException`.
 */
package oracle.express.olapi.data.full;

import oracle.express.ErrorDescription;
import oracle.express.ExpressServerException;
import oracle.express.ObjectClosedException;
import oracle.express.TaskInterruptedException;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterface;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierStruct;
import oracle.express.idl.util.ClobStreamHolder;
import oracle.express.olapi.data.CountHolder;
import oracle.express.olapi.data.CursorBlock;
import oracle.express.olapi.data.CursorBlockManager;
import oracle.express.olapi.data.CursorFactory;
import oracle.express.olapi.data.CursorStructure;
import oracle.express.olapi.replay.ExceptionDefinitionWriter;
import oracle.olapi.data.cursor.AbstractCursorManager;
import oracle.olapi.data.cursor.Cursor;
import oracle.olapi.data.cursor.CursorInput;
import oracle.olapi.data.cursor.NoDataAvailableException;
import oracle.olapi.data.cursor.SourceType;
import oracle.olapi.data.cursor.SpecificationUpdateNeededException;
import oracle.olapi.data.source.BooleanSource;
import oracle.olapi.data.source.CursorLockException;
import oracle.olapi.data.source.CursorManagerSpecification;
import oracle.olapi.data.source.CursorManagerSpecificationExpiredException;
import oracle.olapi.data.source.DateSource;
import oracle.olapi.data.source.NumberSource;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SpecifiedCursorManager;
import oracle.olapi.data.source.StringSource;
import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.TransactionInactiveException;
import oracle.olapi.transaction.TransactionTypeUnavailableException;
import oracle.olapi.transaction.TransactionalObjectInvalidException;
import oracle.olapi.transaction.WriteLockException;
import oracle.olapi.transaction.metadataStateManager.MetadataStateManager;

import org.omg.CORBA.NO_IMPLEMENT;

public class ExpressSpecifiedCursorManager extends AbstractCursorManager implements SpecifiedCursorManager
{
  private boolean _open = false;
  /**
   * Starts true, but the constructor clears it. Only `_structureUpdated` sets it again, and only
   * `updateSpecification` clears it, so `createCursor` fails between those two calls.
   */
  private boolean _needsSpecificationUpdate = true;
  private Transaction _transaction = null;
  private oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterface _cursorManagerInterface = null;
  private FullCursorBlockFetcher _cursorBlockFetcher = null;
  private CursorManagerSpecification _cursorManagerSpecification = null;
  private CursorBlockManager _cursorBlockManager = null;
  private CursorStructure _rootCursorStructure = null;
  /**
   * -1 marks the unprepared state; `prepareForOpenCursor` sets the real count and
   * `undoCursorPreparations` restores -1.
   */
  private int _numCursorStructures = -1;
  private Source _rootSource;
  private MetadataStateManager _metadataStateManager = null;
  private long _cursorManagerID = -1;
  private DefinitionManager _definitionManager = null;

  ExpressSpecifiedCursorManager(Source rootSource,
    CursorManagerSpecification cursorManagerSpecification,
    oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterface cmi,
    long cursorManagerID,
    DefinitionManager definitionManager,
    Source[] inputSources) throws CursorManagerSpecificationExpiredException
  {
    _rootSource = rootSource;
    setOpen(true); // getCursorManagerInterface() below requires an open manager
    setNeedsSpecificationUpdate(false);
    CursorManagerState initialState = new CursorManagerState(inputSources);
    setMetadataStateManager(
      new MetadataStateManager(
        initialState,
        definitionManager.getTransaction()));
    setCursorManagerSpecification(cursorManagerSpecification);
    setTransaction(cursorManagerSpecification.getTransaction());
    setDefinitionManager(definitionManager);
    setCursorManagerID(cursorManagerID);
    setCursorManagerInterface(cmi);
    setCursorBlockFetcher(new FullCursorBlockFetcher(this, getCursorManagerInterface()));
  }

  /**
   * Local teardown shared by `close` and by `updateSpecification` when the remote side is gone. It
   * releases the root source's cursor lock, marks the manager closed, drops the fetcher and
   * deregisters from the definition manager.
   */
  void _closed()
  {
    CursorLockReleaser.releaseCursorLock(
      _rootSource.getDefinition(),
      getDefinitionManager());
    setOpen(false);
    getCursorBlockFetcher().close();
    setCursorBlockFetcher(null);
    getDefinitionManager()._cursorManagerClosed(this);
  }

  /**
   * Called when the data is updated.
   */
  synchronized void _dataUpdated()
  {
    // Block data exists only after `createCursor` has prepared the manager; listeners are notified
    // either way.
    if (isPreparedForOpenCursor())
    {
      getCursorBlockManager().dataUpdated();
    }
    this.fireDataUpdatedEvent();
  }

  /**
   * Called when the structure is updated.
   */
  synchronized void _structureUpdated()
  {
    // Cached blocks and structure describe the old shape, so they are dropped, and `createCursor`
    // is refused until a new specification arrives.
    undoCursorPreparations();
    setNeedsSpecificationUpdate(true);
    this.fireStructureUpdatedEvent();
  }

  /**
   * Maps each source by its most specific typed subinterface, checked in the order number, string,
   * boolean, date. Any other source, and a null entry (instanceof is false), becomes VALUE_SOURCE.
   * An empty array yields an empty array of the same length.
   */
  static SourceType[] calculateInputSourceTypes(Source[] inputSources)
  {
    SourceType[] inputSourceTypes =
      new SourceType[inputSources.length];
    for (int idx = 0; idx < inputSources.length; idx++)
    {
      Source nextInputSource = inputSources[idx];
      if (nextInputSource instanceof NumberSource)
      {
        inputSourceTypes[idx] = SourceType.NUMBER_SOURCE;
      }
      else
        if (nextInputSource instanceof StringSource)
        {
          inputSourceTypes[idx] = SourceType.STRING_SOURCE;
        }
        else
          if (nextInputSource instanceof BooleanSource)
          {
            inputSourceTypes[idx] = SourceType.BOOLEAN_SOURCE;
          }
          else
            if (nextInputSource instanceof DateSource)
            {
              inputSourceTypes[idx] = SourceType.DATE_SOURCE;
            }
            else
            {
              inputSourceTypes[idx] = SourceType.VALUE_SOURCE;
            }
    }
    return inputSourceTypes;
  }

  public final void close()
    throws ExpressServerException
  {
    // Closing twice is a no-op, as is closing after the definition manager has closed.
    if (!isOpen())
    {
      return;
    }
    try
    {
      getCursorManagerInterface().close();
    }
    catch (oracle.express.idl.ExpressModule.ExpressException ee)
    {
      // Here `_closed` is skipped, so the local manager stays open and keeps its fetcher.
      throw new ExpressServerException(ee);
    }
    catch (org.omg.CORBA.NO_IMPLEMENT ni)
    {
      // Remote close not supported; close locally anyway.
    }
    _closed();
  }

  /**
   * Same as passing no cursor inputs.
   */
  public final synchronized Cursor createCursor()
    throws SpecificationUpdateNeededException
  {
    return createCursor(null);
  }

  /**
   * `SpecificationUpdateNeededException` is thrown here without being declared, so it is
   * unchecked, and it too passes through the `RuntimeException` handler below before reaching the
   * caller.
   */
  public final synchronized Cursor createCursor(CursorInput[] cursorInputs)
  {
    try
    {
      if (isSpecificationUpdateNeeded())
      {
        throw new SpecificationUpdateNeededException();
      }
      // Only the first call after construction or after `undoCursorPreparations` fetches a block
      // with these inputs. Later calls reuse that block manager and frozen structure and pass
      // their inputs only to `CursorFactory`.
      if (!isPreparedForOpenCursor())
      {
        prepareForOpenCursor(cursorInputs);
      }
      return CursorFactory.createCursor(
        getRootCursorStructure(),
        getNumCursorStructures(),
        getCursorBlockManager(),
        cursorInputs);
    }
    catch (RuntimeException re)
    {
      // Every runtime failure is reported against the root source of the current specification,
      // then rethrown unchanged.
      ExceptionDefinitionWriter.dispatch(
        getCursorManagerSpecification().getRootCursorSpecification().getSource(),
        re);
      throw re;
    }
  }

  private final CursorBlockManager createCursorBlockManager(
    CursorBlock cursorBlock)
  {
    // The input source types are fixed here from the current read transaction's state; later
    // `setInputSources` calls do not change this block manager.
    return new CursorBlockManager(
      getDefinitionManager(),
      getCursorBlockFetcher(),
      cursorBlock,
      getInputSourceTypes());
  }

  public void createDefinitionSequence(
    Transaction targetTransaction,
    SourceToStructureConverter converter)
  {
    // Virtual objects are requested only when the input-source state was changed in the target
    // transaction.
    boolean createVirtualObjects =
      getMetadataStateManager().isModified(targetTransaction);
    Source[] workingInputSources =
      getInputSources(targetTransaction);
    try
    {
      converter.convertDefinitionTree(
        getSource().getDefinition(),
        workingInputSources,
        createVirtualObjects,
        getCursorManagerID(),
        false);
    }
    catch (CursorLockException e)
    {
      // The lock on the root definition is released before the exception propagates, so a failed
      // conversion leaves no cursor lock held.
      CursorLockReleaser.releaseCursorLock(
        _rootSource.getDefinition(),
        getDefinitionManager());
      throw e;
    }
  }

  final FullCursorBlockFetcher getCursorBlockFetcher()
  {
    return _cursorBlockFetcher;
  }

  private final CursorBlockManager getCursorBlockManager()
  {
    return _cursorBlockManager;
  }

  private long getCursorManagerID()
  {
    return _cursorManagerID;
  }

  final CursorManagerInterface getCursorManagerInterface()
    throws ObjectClosedException
  {
    // Through `isOpen`, this also throws once the definition manager has closed, even if `close`
    // was never called here.
    if (!isOpen())
    {
      throw new ObjectClosedException();
    }
    return _cursorManagerInterface;
  }

  private final CursorManagerSpecification getCursorManagerSpecification()
  {
    return _cursorManagerSpecification;
  }

  final DefinitionManager getDefinitionManager()
  {
    return _definitionManager;
  }

  public final String getGenerationInfo(long generationInfoType)
  {
    // Unlike the other remote calls, a closed manager returns an empty string instead of throwing.
    if (!isOpen())
    {
      // If you ever get this string (probably because some component still
      // has a reference to us when we already have been closed), consider
      // throwing ObjectClosedException instead.
      return "";
    }
    try
    {
      ClobStreamHolder clobStreamHolder = new ClobStreamHolder();
      getCursorManagerInterface().getGenerationInfo(generationInfoType, clobStreamHolder);
      // The generation info arrives as a CLOB stream and is read fully into one string.
      return clobStreamHolder.value.readAll();
    }
    catch (oracle.express.idl.ExpressModule.RemoteObjectClosedException roce)
    {
      // This path returns a message and does not call `_closed`, unlike `updateSpecification`.
      return "Remote object is closed.";
    }
    catch (org.omg.CORBA.NO_IMPLEMENT ni)
    {
      // Not supported remotely; no generation info available.
      return "";
    }
  }

  final SourceType[] getInputSourceTypes()
  {
    // Reads the input sources visible to the current read transaction, so the result can differ
    // between transactions.
    Transaction targetTransaction =
      getDefinitionManager().getCurrentReadTransaction();
    Source[] inputSources =
      ((CursorManagerState) getMetadataStateManager().getCurrentState(targetTransaction))
        .getInputSources();
    return calculateInputSourceTypes(inputSources);
  }

  public final Source[] getInputSources()
    throws TransactionalObjectInvalidException,
    TransactionTypeUnavailableException,
    TransactionInactiveException
  {
    Transaction targetTransaction =
      getDefinitionManager().getCurrentReadTransaction();
    return getInputSources(targetTransaction);
  }

  private final Source[] getInputSources(Transaction transaction)
  {
    MetadataStateManager metadataStateManager = getMetadataStateManager();
    CursorManagerState state =
      ((CursorManagerState) metadataStateManager.getCurrentState(transaction));
    // Returns a clone so callers cannot alter the stored state's array.
    return state.getInputSourceClone();
  }

  private final MetadataStateManager getMetadataStateManager()
  {
    return _metadataStateManager;
  }

  private final int getNumCursorStructures()
  {
    return _numCursorStructures;
  }

  /**
   * Throws `ObjectClosedException` after close, like `getCursorManagerInterface`.
   */
  public final oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterface getRemoteStub()
    throws ObjectClosedException
  {
    return getCursorManagerInterface();
  }

  private final CursorStructure getRootCursorStructure()
  {
    return _rootCursorStructure;
  }

  public final Source getSource()
  {
    return _rootSource;
  }

  final Transaction getTransaction()
  {
    return _transaction;
  }

  private final boolean isInitialized()
  {
    return false;
  }

  public final boolean isOpen()
  {
    if (_open)
    {
      // Closing is sticky: once the definition manager reports closed, `_open` becomes false and
      // stays false.
      _open = getDefinitionManager().isOpen();
    }
    return _open;
  }

  private final boolean isPreparedForOpenCursor()
  {
    // The block manager is the marker for prepared state; it, the root structure and the count are
    // set together and cleared together.
    return getCursorBlockManager() != null;
  }

  public final boolean isSpecificationUpdateNeeded()
  {
    return _needsSpecificationUpdate;
  }

  private final void prepareForOpenCursor(CursorInput[] cursorInputs)
  {
    // Order matters: a block must be fetched and its manager installed before the structure is
    // frozen from the current specification. The factory reports the number of structures it
    // created through `countHolder`.
    CursorBlockManager cursorBlockManager =
      createCursorBlockManager(
        getCursorBlockFetcher().fetchAnyCursorBlock(cursorInputs));
    setCursorBlockManager(cursorBlockManager);
    // Freeze the cursor structure now.
    CountHolder countHolder = new CountHolder();
    setRootCursorStructure(
      FullCursorStructureFactory.createCursorStructure(
        getCursorManagerSpecification(),
        countHolder));
    setNumCursorStructures(countHolder.getCount());
  }

  final void setCursorBlockFetcher(FullCursorBlockFetcher fetcher)
  {
    _cursorBlockFetcher = fetcher;
  }

  private final void setCursorBlockManager(CursorBlockManager cursorBlockManager)
  {
    _cursorBlockManager = cursorBlockManager;
  }

  private void setCursorManagerID(long cursorManagerID)
  {
    _cursorManagerID = cursorManagerID;
  }

  final void setCursorManagerInterface(oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterface cmi)
  {
    _cursorManagerInterface = cmi;
  }

  final void setCursorManagerSpecification(
    CursorManagerSpecification cursorManagerSpecification)
  {
    _cursorManagerSpecification = cursorManagerSpecification;
  }

  final void setDefinitionManager(DefinitionManager definitionManager)
  {
    _definitionManager = definitionManager;
  }

  public final void setInputSources(Source[] inputSources)
    throws WriteLockException,
    TransactionTypeUnavailableException,
    TransactionInactiveException
  {
    // Null is stored as an empty array, so readers of the state always get a non-null array.
    if (inputSources == null)
    {
      inputSources = new Source[0];
    }
    Transaction workingTransaction =
      getDefinitionManager().getExpressDataProvider()
        .getTransactionProvider().getCurrentTransactionForMetadataWrite();
    // A new state object is recorded for the metadata-write transaction; other transactions keep
    // seeing their own state until this one is applied to them by `MetadataStateManager`.
    CursorManagerState state = new CursorManagerState(inputSources);
    getMetadataStateManager().setCurrentState(state, workingTransaction);
  }

  private final void setMetadataStateManager(MetadataStateManager metadataStateManager)
  {
    _metadataStateManager = metadataStateManager;
  }

  final void setNeedsSpecificationUpdate(boolean needsSpecificationUpdate)
  {
    _needsSpecificationUpdate = needsSpecificationUpdate;
  }

  private final void setNumCursorStructures(int numCursorStructures)
  {
    _numCursorStructures = numCursorStructures;
  }

  final void setOpen(boolean open)
  {
    _open = open;
  }

  private final void setRootCursorStructure(CursorStructure rootCursorStructure)
  {
    _rootCursorStructure = rootCursorStructure;
  }

  final void setTransaction(Transaction transaction)
  {
    _transaction = transaction;
  }

  private final void undoCursorPreparations()
  {
    if (isPreparedForOpenCursor())
    {
      // The old block manager is told to die before being dropped, and the count goes back to the
      // -1 marker.
      getCursorBlockManager().die();
      setCursorBlockManager(null);
      setRootCursorStructure(null);
      setNumCursorStructures(-1);
    }
  }

  public final synchronized void updateSpecification(CursorManagerSpecification newSpecification)
    throws CursorManagerSpecificationExpiredException,
    IllegalArgumentException
  {
    // The new specification is installed and the update flag cleared before the remote call. If
    // that call throws, the local specification has already been replaced and prepared state is
    // not undone.
    validateSpecification(newSpecification);
    setCursorManagerSpecification(newSpecification);
    setNeedsSpecificationUpdate(false);
    try
    {
      CursorSpecifierStruct cursorSpecifierStructs[] =
        DefinitionManager._cursorManagerSpecificationToCursorSpecifierSequence(newSpecification);
      getCursorManagerInterface().updateSpecification(cursorSpecifierStructs);
    }
    catch (oracle.express.idl.ExpressModule.ExpressException ee)
    {
      ExpressServerException ese = new ExpressServerException(ee);
      // Only the first error description is examined; type 1 becomes `NoDataAvailableException`
      // and any other type rethrows the wrapped server exception.
      int errorType =
        ((ErrorDescription) ese.getErrorStack().getErrorDescriptions()
          .get(0)).getErrorType();
      switch (errorType)
      {
      case 1 :
        throw new NoDataAvailableException();
      default :
        throw ese;
      }
    }
    catch (oracle.express.idl.ExpressModule.RemoteObjectClosedException roce)
    {
      // A closed remote object, and a server that does not implement the call, both close this
      // manager locally before reporting `ObjectClosedException`.
      _closed();
      throw new ObjectClosedException(roce.toString());
    }
    catch (oracle.express.idl.ExpressModule.RemoteTaskInterruptedException rtie)
    {
      throw new TaskInterruptedException(rtie.toString());
    }
    catch (org.omg.CORBA.NO_IMPLEMENT ni)
    {
      _closed();
      throw new ObjectClosedException(ni.toString());
    }
    // Prepared state is discarded only after a successful remote update, so the next
    // `createCursor` rebuilds from the new specification.
    undoCursorPreparations();
    this.fireSpecificationUpdatedEvent();
    ExpressGenerationInfoListener giListener =
      getDefinitionManager().getExpressDataProvider().getGenerationInfoListener();
    // The listener is optional; with none registered the update finishes after the event fires.
    if (giListener != null)
    {
      giListener.notifyOfUpdateSpecification(this);
    }
  }

  /**
   * A replacement must keep the same root source and the same transaction as the current
   * specification and must not be expired. A mismatch throws `IllegalArgumentException` before any
   * state changes.
   */
  private final void validateSpecification(CursorManagerSpecification newSpecification)
    throws CursorManagerSpecificationExpiredException,
    IllegalArgumentException
  {
    if (!getCursorManagerSpecification().getRootCursorSpecification().getSource().equals(
      newSpecification.getRootCursorSpecification().getSource()))
    {
      throw new IllegalArgumentException();
    }
    if (!getTransaction().equals(newSpecification.getTransaction()))
    {
      throw new IllegalArgumentException();
    }
    boolean isExpired = newSpecification.isExpired();
    if (isExpired)
    {
      throw new CursorManagerSpecificationExpiredException();
    }
  }
}
