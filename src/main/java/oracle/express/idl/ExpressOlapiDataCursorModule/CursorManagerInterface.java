/*
 * Declares the contract for a cursor manager that fetches blocks of cursor data, registers cursor
 * specifications and synchronizes its cursors, with results of the richer calls delivered through
 * holder arguments. A caller starts with fetchInitialBlocks for the first set of values, then uses
 * fetchBlocks or fetchBlocksAndSpecifiers for later values, or synchronize and
 * synchronizeWithoutFetch to refresh state. The int passed in as primaryGeneration and the int
 * returned tie each specifier sequence to a generation, so the caller carries the returned number
 * into its next call. The close method ends use of the manager.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;

/**
 * Every fetch and synchronize method declares RemoteSpecificationUpdateNeededException, while
 * updateSpecification does not, so a caller that catches it can register specifications through
 * updateSpecification and then retry. Methods that take holder arguments fill them as outputs and
 * return only the generation number, so the caller must supply non-null holders and read them
 * after the call. The cursorValueIndexes and cursorValueIds arrays are matched by position.
 * getInternalID declares no checked exception, and getGenerationInfo declares only
 * RemoteObjectClosedException, so a caller need not handle ExpressException for these two methods.
 */
public interface CursorManagerInterface {
    /**
     * Close this cursor manager and cleanup any acquired resources, if any.
     * @throws ExpressException if some error is encountered during cursor
     * manager release.
     */
    public void close()
            throws oracle.express.idl.ExpressModule.ExpressException;
    /**
     * Fetch blocks for specified cursor values.  Current cursor values,
     * instead of being updated synchronously, will be returned to the caller.<p>
     * @param cursorValueIndexes indexes matching provided
     * cursorValueIds, these indexes are required when data changes must be
     * handled in the case of interlaced use of {@link
     * #fetchBlocks(int[],long[],CursorValueUnion[])} and {@link
     * #fetchBlocksAndSpecifiers(int,int[],long[],CursorValueUnion[],CursorBlockStructHolder,CursorSpecifierSequenceHolder)
     * fetchBlocksAndSpecifiers} calls.<p>
     * @param cursorValueIds cursorValue identifiers which match cursor values
     * containing required data<p>
     * @param cursorValues to fetch for indicated cursor specification ids.<p>
     * @return Set of cursor blocks filled with data for cursor specifications
     * which require local block synchronization.
     * @throws InvalidIndexSpecificationException when the data corresponding
     * to the provided cursorValueIndexes is required and the provided cursor
     * value identifiers do not match correct cursor values.
     */
    public oracle.express.idl.ExpressOlapiDataCursorModule.CursorBlockStruct fetchBlocks(int [] cursorValueIndexes,
            long [] cursorValueIds, oracle.express.idl.ExpressOlapiDataCursorModule.CursorValueUnion [] cursorValues)
            throws oracle.express.idl.ExpressModule.RemoteTaskInterruptedException,
                   oracle.express.idl.ExpressOlapiDataCursorModule.RemoteSpecificationUpdateNeededException,
                   oracle.express.idl.ExpressModule.ExpressException,
                   oracle.express.idl.ExpressModule.RemoteObjectClosedException,
                   oracle.express.idl.ExpressOlapiDataCursorModule.InvalidIndexSpecificationException;
    /**
     * Fetch blocks for specified cursor values, also returning cursor specifiers.
     * Current cursor values, instead of being updated synchronously, will be returned to the caller.<p>
     * @param primaryGeneration generation count associated with this cursor manager.
     * @param cursorValueIndexes indexes matching provided cursorValueIds, these indexes are
     * required when data changes must be handled in the case of interlaced use of {@link #fetchBlocks(int[],long[],CursorValueUnion[])}
     * and {@link #fetchBlocksAndSpecifiers(int,int[],long[],CursorValueUnion[],CursorBlockStructHolder,CursorSpecifierSequenceHolder) fetchBlocksAndSpecifiers} calls.
     * @param cursorValueIds cursorValue identifiers which match cursor values containing required data<p>
     * @param cursorValues to fetch for indicated cursor specification ids.<p>
     * @param outBlocks Struct containing a sequence of cursor blockset values which
     * provides a handle to the set of updated data.<p>
     * @param outSpecifiers Cursor specifications to be applied during synchronization
     * @return primaryGeneration associated with specifier sequence returned.
     * @throws InvalidIndexSpecificationException when the data corresponding to the provided cursorValueIndexes
     * is required and the provided cursor value identifiers do not match correct cursor values.
     */
    public int fetchBlocksAndSpecifiers(int primaryGeneration, int [] cursorValueIndexes,
        long [] cursorValueIds, oracle.express.idl.ExpressOlapiDataCursorModule.CursorValueUnion [] cursorValues,
        oracle.express.idl.ExpressOlapiDataCursorModule.CursorBlockStructHolder outBlocks,  oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierSequenceHolder outSpecifiers)
        throws oracle.express.idl.ExpressModule.RemoteTaskInterruptedException,
                   oracle.express.idl.ExpressOlapiDataCursorModule.RemoteSpecificationUpdateNeededException,
                   oracle.express.idl.ExpressModule.ExpressException,
                   oracle.express.idl.ExpressModule.RemoteObjectClosedException,
                  oracle.express.idl.ExpressOlapiDataCursorModule.InvalidIndexSpecificationException;
    /**
     * Fetch blocks for first set of cursor values.<p>
     * @param initialValues to fetch for indicated cursor specification ids.<p>
     * @return Struct containing a sequence of cursor blockset values which
     * provides a handle to the set of updated data.
     */
    public oracle.express.idl.ExpressOlapiDataCursorModule.CursorBlockStruct fetchInitialBlocks(oracle.express.idl.ExpressOlapiDataCursorModule.CursorValueUnion [] initialValues)
            throws oracle.express.idl.ExpressModule.RemoteTaskInterruptedException,
                            oracle.express.idl.ExpressOlapiDataCursorModule.RemoteSpecificationUpdateNeededException,
                            oracle.express.idl.ExpressModule.ExpressException,
                            oracle.express.idl.ExpressModule.RemoteObjectClosedException;
    /**
	 * Update the specifications associated with this cursor manager using the provided list of cursor
	 * specifications.<p>
	 * @param specifications list of cursor specifications to associate with this cursor manager.
	 * @throws ExpressException if there is difficulty registering cursor specifications with the cursor
	 * manager.
	 */
	public void updateSpecification(
		oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierStruct [] specifications)
		throws
			RemoteTaskInterruptedException,
			oracle.express.idl.ExpressModule.ExpressException,
			RemoteObjectClosedException;
	/**
	 * Synchronize the cursors/datasources associated with this cursor manager.<p>
	 * @param primaryGeneration generation count associated with this cursor manager.
	 * @param valuesToFetch cursor values to fetch.
	 * @param outBlocks Struct containing a sequence of cursor blockset values which
	 * provides a handle to the set of updated data.
	 * @param outSpecifiers cursor specifications updated by this synchronization operation.
	 * @param outCoAffectedIndexes indexes for co-affected cursor specifications.
	 * @return specification generation associated with the specifications returned.
	 */
	public int synchronize(
		int primaryGeneration,
		oracle.express.idl.ExpressOlapiDataCursorModule.CursorValueUnion [] valuesToFetch,
		oracle.express.idl.ExpressOlapiDataCursorModule.CursorBlockStructHolder outBlocks,
		oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierSequenceHolder outSpecifiers,
		oracle.express.idl.ExpressOlapiModule.ShortSequenceHolder outCoAffectedIndexes)
		throws
			RemoteTaskInterruptedException,
			RemoteSpecificationUpdateNeededException,
			oracle.express.idl.ExpressModule.ExpressException,
			RemoteObjectClosedException;
	/**
     * Synchronize the cursors/datasources associated with this cursor manager
     * without fetching any data.<p>
     * @param primaryGeneration generation count associated with this cursor manager.
     * @param outSpecifiers cursor specifications updated by this synchronization operation.
     * @param outCoAffectedIndexes indexes for co-affected cursor specifications.
     * @return specification generation associated with the specifications returned.
     */
    public int synchronizeWithoutFetch(
        int primaryGeneration,
        oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierSequenceHolder outSpecifiers,
        oracle.express.idl.ExpressOlapiModule.ShortSequenceHolder outCoAffectedIndexes)
        throws
            RemoteTaskInterruptedException,
            RemoteSpecificationUpdateNeededException,
            oracle.express.idl.ExpressModule.ExpressException,
            RemoteObjectClosedException;
 
    /**
     * Method returning internal ID of cursor manager associated with this interface.
     * @return long specifying internal ID of cursor manager.
     */
    public long getInternalID();
    /**
     * Method for retrieving generation information about the cursor manager.
     * @param cursorID of cursor manager.
     * @param info holder receiving the generation information.
     */
    public void getGenerationInfo(long cursorID, oracle.express.idl.util.ClobStreamHolder info)
            throws oracle.express.idl.ExpressModule.RemoteObjectClosedException;
}
