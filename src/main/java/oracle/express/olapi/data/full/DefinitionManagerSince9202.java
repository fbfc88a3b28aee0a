/*
 * Keeps a remote definition manager that starts empty and receives a fresh definition tree with
 * each cursor manager request, for the newer server protocol. Each request converts the tree
 * through the shared converter, streams the metadata XML through a ClobStream on the provider's
 * connection and sends the definitions with the cursor specification in one call. It also takes
 * part in a transaction's two-phase finish. prepare asks the server to merge source information
 * into the definition manager already registered on the transaction. commit then either hands the
 * transaction to this manager, when none is registered, or merges converter state into the
 * registered one and closes this one.
 */
package oracle.express.olapi.data.full;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.List;

import oracle.express.ErrorDescription;
import oracle.express.ExpressServerException;
import oracle.express.ObjectClosedException;
import oracle.express.TaskInterruptedException;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterface;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionPost92Union;
import oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException;
import oracle.express.idl.util.ClobStream;
import oracle.express.olapi.transaction.ExpressDataReadTransaction;
import oracle.olapi.data.cursor.NoDataAvailableException;
import oracle.olapi.data.cursor.SourceType;
import oracle.olapi.data.source.CursorManagerSpecification;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SourceDefinition;
import oracle.olapi.transaction.NotCommittableException;
import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.TransactionalObjectInvalidException;

final class DefinitionManagerSince9202 extends DefinitionManager
{
    public final void commit(Transaction newTxn)
    {
        // A null transaction closes this manager; the finally block always marks it not open and
        // notifies the provider, even when the remote close fails with ExpressServerException.
        if (newTxn == null)  // Necessitates closing Definition Manager
        {
            try
            {
                getDefinitionManagerInterface().close();
            }
            catch (ExpressException e)
            {
                throw new ExpressServerException(e);
            }
            catch (org.omg.CORBA.NO_IMPLEMENT ex)
            {
	    		}
            finally
            {
                setOpen(false);
                getExpressDataProvider()._definitionManagerClosed(this);
            }
        }
        else
        {
            ExpressDataReadTransaction ourTransaction;
            try
            {
                // Only ExpressDataReadTransaction can carry a definition manager; any other
                // transaction type becomes TransactionalObjectInvalidException.
                ourTransaction = (ExpressDataReadTransaction)newTxn;
            }
            catch (ClassCastException e)
            {
                throw new TransactionalObjectInvalidException();
            }

            DefinitionManagerSince9202 otherDM = (DefinitionManagerSince9202)ourTransaction.getDefinitionManager();
            // With no manager registered, this one takes over: its open cursor managers are marked
            // closed, then it registers as an update-aware participant and as the transaction's
            // definition manager, and finally rebinds to the transaction.
            if (otherDM == null)
            {
                // Close the open cursor managers and take over the transaction
                List cursorManagers = new ArrayList(getOpenCursorManagers());
                for (Iterator iter = cursorManagers.iterator(); iter.hasNext(); )
                    ((ExpressSpecifiedCursorManager)iter.next())._closed();
                ourTransaction.registerUpdateAwareParticipant(this);
                ourTransaction.setDefinitionManager(this);
                setTransaction(ourTransaction);
            }
            else
            {
                // Otherwise this manager's converter state is merged into the registered manager's
                // converter before the remote close, so the merge happens even if the close
                // throws; the same finally block closes it locally.
                SourceToStructureConverter otherConversionMgr = otherDM.getSourceToStructureConverter();
                otherConversionMgr.mergeChildTransactionOnCommit(getSourceToStructureConverter());
                try
                {
                    getDefinitionManagerInterface().close();
                }
                catch (ExpressException e)
                {
                    throw new ExpressServerException(e);
                }
                catch (org.omg.CORBA.NO_IMPLEMENT ex)
                {
	    		}
                finally
                {
                    setOpen(false);
                    getExpressDataProvider()._definitionManagerClosed(this);
                }
            }
        }
    }

    DefinitionManagerSince9202(Transaction newTxn, ExpressDataProvider epc) throws ObjectClosedException, ExpressServerException
{
        super(newTxn, epc);
        createDefinitionManager();
    }

    /**
     * A null transaction needs no preparation; like commit, only ExpressDataReadTransaction is
     * accepted. When a manager is already registered, the server merges this manager's source
     * information into it by that manager's ID. A server error becomes
     * ExpressNotCommittableException so the commit can be refused, while a remotely closed object
     * only marks this manager closed and lets prepare return normally.
     */
    public final void prepare(Transaction txn) throws NotCommittableException
    {
        if (txn == null)
        {
            return;
        }
        else
        {
            ExpressDataReadTransaction ourTransaction;
            try
            {
                ourTransaction = (ExpressDataReadTransaction)txn;
            }
            catch (ClassCastException e)
            {
                throw new TransactionalObjectInvalidException();
            }
            DefinitionManagerSince9202 otherDM =
                (DefinitionManagerSince9202)ourTransaction.getDefinitionManager();
            if (otherDM != null)
            {
                try
                {
                    getDefinitionManagerInterface().mergeSrcInfoToParentDfnMgr(otherDM.getDefinitionManagerID());
                }
                catch (ExpressException e)
                {
                    throw new ExpressNotCommittableException(e);
                }
                catch (RemoteTaskInterruptedException e)
                {
                    throw new TaskInterruptedException(e.toString());
                }
                catch (RemoteObjectClosedException e)
                {
                    _closed();
                }
            }
        }
    }

    /**
     * Same unwrapping as the older protocol, but each adapter yields a DefinitionPost92Union;
     * element order and array length follow the list.
     */
    private DefinitionPost92Union[] convertDefinitionUnionListToArray(List list)
    {

        DefinitionPost92Union[] duArray = new DefinitionPost92Union[list.size()];
        Iterator iter = list.iterator();
        int index = 0;

        while (iter.hasNext()) {
            DefinitionUnionAdapter adapter = (DefinitionUnionAdapter)iter.next();
            duArray[index] = adapter.getDefinitionPost92Union();
            index++;
        }

        return duArray;
    }

    boolean sendDefinitionsToServer(List definitionList, short[] srcInputSourceIndexArray, short[] srcInputSourceCountArray, short[] srcInputSourceTypeIndexArray, long[] cursorManagerIDArray, String xml) throws ExpressException, RemoteTaskInterruptedException, RemoteObjectClosedException, oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException{
        DefinitionPost92Union[] defArray = convertDefinitionUnionListToArray(definitionList);
        // The XML is written in full to a stream on the provider's connection before the call, and
        // unlike the older protocol the count array and cursor manager IDs are sent too.
        ClobStream stream = new ClobStream(getExpressDataProvider().getConnection());
        stream.writeAll(xml);
        return _getDefinitionManagerInterface().prepareWthCursorMgrs(defArray, srcInputSourceIndexArray, srcInputSourceTypeIndexArray, srcInputSourceCountArray, cursorManagerIDArray, stream);
    }

    /**
     * The whole definition tree is converted on every call, because this manager holds no
     * definitions of its own; generationFlags is passed through to the server with the
     * specification and stream.
     */
    CursorManagerInterface createCursorManagerInterface(CursorManagerSpecification cursorManagerSpecification, SourceDefinition definition, Source[] inputs, long generationFlags) throws ObjectClosedException, ExpressServerException{

        CursorManagerInterface retValue = null;
        try {
            CursorSpecifierStruct[] specStruct = _cursorManagerSpecificationToCursorSpecifierSequence(cursorManagerSpecification);

            SourceToStructureConverter converter = getSourceToStructureConverter();
            // The converter is reset against the current transaction before each conversion, and
            // its XML, definition list, input indexes and types are read only after
            // convertDefinitionTree finishes.
            converter.reset(getTransaction());
            converter.convertDefinitionTree(definition, inputs, true, 0, true);

            String xml = converter.getMetadataXML();
            DefinitionPost92Union[] defArray = convertDefinitionUnionListToArray(converter.getDefinitionUnionList());
            short[] inputSourceIndexArray = converter.getInputSourceIndexArray();
            SourceType[] inputSourceTypeArray = converter.getInputSourceTypeArray();
            ClobStream stream = new ClobStream(getExpressDataProvider().getConnection());
            stream.writeAll(xml);
            // Input types travel as the identifiers SourceType.getTypeIdentifiers produces rather
            // than as SourceType objects.
            retValue = getDefinitionManagerInterface().crtCurMgrWthInputTypes(defArray, inputSourceIndexArray, SourceType.getTypeIdentifiers(inputSourceTypeArray), specStruct, stream, generationFlags);
        } catch (ExpressException e) {
            // Unlike the older protocol, a server error leaves the remote manager open; an error
            // type of 1 in the first error description still becomes NoDataAvailableException.
            ExpressServerException ese = new ExpressServerException(e);
            if (((ErrorDescription) ese.getErrorStack().getErrorDescriptions().get(0)).getErrorType() == 1) {
                throw new NoDataAvailableException();
            }
            else
                throw ese;
        } catch (RemoteObjectClosedException e) {
            _closed();
            throw new ObjectClosedException(e.toString());
        } catch (RemoteTaskInterruptedException e) {
            throw new TaskInterruptedException(e.toString());
        } catch (org.omg.CORBA.NO_IMPLEMENT e) {
            _closed();
            throw new ObjectClosedException(e.toString());
        } catch (UnmatchedInputsException e)  {
            // The IDs the server could not match are copied in order into a list and rethrown as
            // the public UnmatchedInputsException.
            List list = new ArrayList();
            for (int i = 0; i < e.ids.length; i++) {
                list.add(e.ids[i]);
            }
            throw new oracle.olapi.data.source.UnmatchedInputsException(list);
        }
        return retValue;
    }

    /**
     * The remote interface is created without any definitions; every failure closes this manager
     * and is rethrown unchanged.
     */
    private void createDefinitionManager() throws ObjectClosedException, ExpressServerException{

        try {
            setDefinitionManagerInterface(getExpressDataProvider()._createDefinitionManagerInterface());
        } catch (ExpressServerException e) {
            _closed();
            throw e;
        } catch (ObjectClosedException e) {
            _closed();
            throw e;
        } catch (TaskInterruptedException e) {
            _closed();
            throw e;
        }
    }

    long getCursorManagerID(CursorManagerInterface cursorManagerInterface){
        // Uses the internal ID the remote cursor manager reports.
        return cursorManagerInterface.getInternalID();
    }
}
