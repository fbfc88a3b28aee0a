/*
 * Binds a definition manager to one source definition tree and its inputs when it is built, for
 * the older server protocol. The constructor resets the shared SourceToStructureConverter against
 * the current transaction, converts the tree, turns the adapter list into DefinitionUnion structs
 * and asks the data provider for the remote interface. Later cursor managers are created from
 * their cursor specification alone, because the definitions are already on the server. Every setup
 * failure marks this manager closed before rethrowing. Closing a cursor manager also closes the
 * remote definition manager, so this manager lives no longer than that cursor manager.
 */
package oracle.express.olapi.data.full;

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
import oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionUnion;
import oracle.olapi.data.cursor.NoDataAvailableException;
import oracle.olapi.data.cursor.SourceType;
import oracle.olapi.data.source.CursorLockException;
import oracle.olapi.data.source.CursorManagerSpecification;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SourceDefinition;
import oracle.olapi.data.source.UnmatchedInputsException;
import oracle.olapi.transaction.Transaction;

final class DefinitionManagerPrior9202 extends DefinitionManager
{
    /**
     * The base class handles the cursor manager first, then the remote interface is closed. On
     * ExpressException, _closed runs before the wrapped error is thrown, so local state never
     * stays open after a failed close. NO_IMPLEMENT is ignored and falls through to the same
     * _closed call.
     */
    final void _cursorManagerClosed(ExpressSpecifiedCursorManager cursorManager)
    {
        super._cursorManagerClosed(cursorManager);
        try {
            _getDefinitionManagerInterface().close();
        } catch (ExpressException e) {
            _closed();
            throw new ExpressServerException(e);
        } catch (org.omg.CORBA.NO_IMPLEMENT ex) {
            // ignore
        }
        _closed();
    }

    DefinitionManagerPrior9202(Source source, Transaction txn, ExpressDataProvider epc, Source[] inputs) throws ObjectClosedException, ExpressServerException
    {
        super(txn, epc);
        createDefinitionManager(source, inputs);
    }

    /**
     * Only rebinds to the new transaction; nothing is sent to the server or merged on commit here.
     */
    public final void commit(Transaction newTxn)
    {
        setTransaction(newTxn);
    }

    /**
     * Unwraps each DefinitionUnionAdapter in iteration order into an array of the list's size; an
     * empty list gives an empty array, and any element that is not an adapter throws
     * ClassCastException.
     */
    private DefinitionUnion[] convertDefinitionUnionListToArray(List list){

        DefinitionUnion[] duArray = new DefinitionUnion[list.size()];
        Iterator iter = list.iterator();
        int index = 0;

        while (iter.hasNext()){
            DefinitionUnionAdapter adapter = (DefinitionUnionAdapter)iter.next();
            duArray[index] =  adapter.getDefinitionUnion();
            index++;
        }

        return duArray;
    }

    boolean sendDefinitionsToServer(List definitionList, short[] srcInputSourceIndexArray, short[] srcInputSourceCountArray, short[] srcInputSourceTypeIndexArray, long[] cursorManagerIDArray, String xml) throws ExpressException, RemoteTaskInterruptedException, RemoteObjectClosedException, oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException{
        DefinitionUnion[] defArray = convertDefinitionUnionListToArray(definitionList);
        // Only the definitions, input index array and input type index array reach the server; the
        // count array, cursor manager IDs and XML are accepted but not sent.
        return _getDefinitionManagerInterface().prepareWithInputTypes(defArray, srcInputSourceIndexArray, srcInputSourceTypeIndexArray);
    }

    /**
     * The definition, inputs and generationFlags are not used here, since the tree was sent
     * when this manager was constructed; only the cursor specification is converted.
     */
    CursorManagerInterface createCursorManagerInterface(CursorManagerSpecification cursorManagerSpecification, SourceDefinition definition, Source[] inputs, long generationFlags) throws ExpressServerException, ObjectClosedException{
        try {
            CursorSpecifierStruct[] specStruct = _cursorManagerSpecificationToCursorSpecifierSequence(cursorManagerSpecification);
            return _getDefinitionManagerInterface().createCursorManager(specStruct);

        } catch (ExpressException e) {
            // On a server error the remote manager is closed best effort and this one marked
            // closed; if the first error description has error type 1, the caller gets
            // NoDataAvailableException instead of the server exception.
            try {
                _getDefinitionManagerInterface().close();
            } catch (ExpressException ee) {
                // Ignore
            }
            _closed();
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
        }
    }

    /**
     * Conversion runs with the current transaction; a CursorLockException closes this manager and
     * propagates unchanged.
     */
    private void createDefinitionManager(Source source, Source[] inputs) throws ObjectClosedException, ExpressServerException{
       SourceToStructureConverter converter = getSourceToStructureConverter();

       try {
           converter.reset(getTransaction());
           converter.convertDefinitionTree(source.getDefinition(), inputs, true, 0, true);
       } catch (CursorLockException e) {
           _closed();
           throw e;
       }
       
       DefinitionUnion[] definitionUnionArray = convertDefinitionUnionListToArray(converter.getDefinitionUnionList());
       short[] inputSourceIndexArray = converter.getInputSourceIndexArray();
       SourceType[] inputSourceTypeArray = converter.getInputSourceTypeArray();
       try {
           // Each checked failure from creating the remote interface leaves this manager closed
           // and is rethrown as is.
           setDefinitionManagerInterface(getExpressDataProvider()._createDefinitionManagerInterface(definitionUnionArray, inputSourceIndexArray, inputSourceTypeArray));
       } catch (ExpressServerException e) {
           _closed();
           throw e;
       } catch (UnmatchedInputsException e) {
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

    /**
     * Returns 0 for every interface; no ID is read from the remote cursor manager.
     */
    long getCursorManagerID(CursorManagerInterface cursorManagerInterface){
        return 0;
    }    
}
