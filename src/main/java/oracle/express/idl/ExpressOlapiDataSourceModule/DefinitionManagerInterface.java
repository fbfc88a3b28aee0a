/*
 * Declares what a server-side definition manager offers: preparing arrays of definitions with
 * short type ids and lengths, building cursor managers from cursor specifiers, merging by a long
 * internal id, and commit, rollback and close. DataProviderInterfaceStub creates implementations
 * of it as DefinitionManagerInterfaceStub objects. Definitions come in two forms: DefinitionUnion
 * for prepare and prepareWithInputTypes, and DefinitionPost92Union, passed with a ClobStream, for
 * prepareWthCursorMgrs and crtCurMgrWthInputTypes.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterface;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierStruct;
import oracle.express.idl.util.ClobStream;

/**
 * Callers must handle different checked exceptions per method. close declares only
 * ExpressException, and commit and rollback add RemoteObjectClosedException. createCursorManager
 * and mergeSrcInfoToParentDfnMgr also add RemoteTaskInterruptedException, and every method that
 * takes definitions declares UnmatchedInputsException on top of those. getInternalID declares no
 * exceptions and returns a long, the same type as mergeSrcInfoToParentDfnMgr's internalID
 * argument.
 */
public interface DefinitionManagerInterface {

    /**
	 * java oracle.express.idl.ExpressOlapiDataSourceModule.ExpressOlapiDataSourceModule::DefinitionManagerInterface.close mapping
	 * @returns void
	 * @throws oracle.express.idl.ExpressModule.ExpressModule::ExpressException
	 */
	public void close() throws ExpressException;
	/**
	 * java oracle.express.idl.ExpressOlapiDataSourceModule.ExpressOlapiDataSourceModule::DefinitionManagerInterface.prepare mapping
	 * @param decs
	 * @param typeids
	 * @returns boolean
	 * @throws oracle.express.idl.ExpressOlapiDataSourceModule.ExpressOlapiDataSourceModule::UnmatchedInputsException
	 * @throws oracle.express.idl.ExpressModule.ExpressModule::RemoteTaskInterruptedException
	 * @throws oracle.express.idl.ExpressModule.ExpressModule::ExpressException
	 * @throws oracle.express.idl.ExpressModule.ExpressModule::RemoteObjectClosedException
	 */
	public boolean prepare(DefinitionUnion[] decs, short[] typeids) throws UnmatchedInputsException, RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException;
	/**
	 * java oracle.express.idl.ExpressOlapiDataSourceModule.ExpressOlapiDataSourceModule::DefinitionManagerInterface.prepareWithInputTypes mapping
	 * @param decs
	 * @param typeids
	 * @param lengths
	 * @returns boolean
	 * @throws oracle.express.idl.ExpressOlapiDataSourceModule.ExpressOlapiDataSourceModule::UnmatchedInputsException
	 * @throws oracle.express.idl.ExpressModule.ExpressModule::RemoteTaskInterruptedException
	 * @throws oracle.express.idl.ExpressModule.ExpressModule::ExpressException
	 * @throws oracle.express.idl.ExpressModule.ExpressModule::RemoteObjectClosedException
	 */
	public boolean prepareWithInputTypes(DefinitionUnion[] decs, short[] typeids, short[] lengths) throws UnmatchedInputsException, RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException;
	/**
	 * java oracle.express.idl.ExpressOlapiDataSourceModule.ExpressOlapiDataSourceModule::DefinitionManagerInterface.createCursorManager mapping
	 * @param csss
	 * @returns oracle.express.idl.ExpressOlapiDataCursorModule.ExpressOlapiDataCursorModule::CursorManagerInterface
	 * @throws oracle.express.idl.ExpressModule.ExpressModule::RemoteTaskInterruptedException
	 * @throws oracle.express.idl.ExpressModule.ExpressModule::ExpressException
	 * @throws oracle.express.idl.ExpressModule.ExpressModule::RemoteObjectClosedException
	 */
	public CursorManagerInterface createCursorManager(CursorSpecifierStruct[] csss) throws RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException;
	/**
	 * java oracle.express.idl.ExpressOlapiDataSourceModule.ExpressOlapiDataSourceModule::DefinitionManagerInterface.getInternalID mapping
	 */
	public long getInternalID();
	/**
	 * java oracle.express.idl.ExpressOlapiDataSourceModule.ExpressOlapiDataSourceModule::DefinitionManagerInterface.mergeSrcInfoToParentDfnMgr mapping
	 * @param internalID
	 * @returns boolean
	 * @throws oracle.express.idl.ExpressModule.ExpressModule::RemoteTaskInterruptedException
	 * @throws oracle.express.idl.ExpressModule.ExpressModule::ExpressException
	 * @throws oracle.express.idl.ExpressModule.ExpressModule::RemoteObjectClosedException
	 */
	public boolean mergeSrcInfoToParentDfnMgr(long internalID) throws RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException;
	/**
	 * java oracle.express.idl.ExpressOlapiDataSourceModule.ExpressOlapiDataSourceModule::DefinitionManagerInterface.prepareWthCursorMgrs mapping
	 * @param decs
	 * @param typeids
	 * @param lengths
	 * @param dtypes
	 * @param cMgrs
	 * @param hqcVal
	 * @returns boolean
	 * @throws oracle.express.idl.ExpressOlapiDataSourceModule.ExpressOlapiDataSourceModule::UnmatchedInputsException
	 * @throws oracle.express.idl.ExpressModule.ExpressModule::RemoteTaskInterruptedException
	 * @throws oracle.express.idl.ExpressModule.ExpressModule::ExpressException
	 * @throws oracle.express.idl.ExpressModule.ExpressModule::RemoteObjectClosedException
	 */
	public boolean prepareWthCursorMgrs(DefinitionPost92Union[] decs, short[] typeids, short[] lengths, short[] dtypes, long[] cMgrs, ClobStream hqcVal) throws UnmatchedInputsException, RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException;
	/**
	 * java oracle.express.idl.ExpressOlapiDataSourceModule.ExpressOlapiDataSourceModule::DefinitionManagerInterface.crtCurMgrWthInputTypes mapping
	 * @param decs
	 * @param typeids
	 * @param lengths
	 * @param css
	 * @param hqclob
	 * @param cursorID
	 * @returns oracle.express.idl.ExpressOlapiDataCursorModule.ExpressOlapiDataCursorModule::CursorManagerInterface
	 * @throws oracle.express.idl.ExpressOlapiDataSourceModule.ExpressOlapiDataSourceModule::UnmatchedInputsException
	 * @throws oracle.express.idl.ExpressModule.ExpressModule::RemoteTaskInterruptedException
	 * @throws oracle.express.idl.ExpressModule.ExpressModule::ExpressException
	 * @throws oracle.express.idl.ExpressModule.ExpressModule::RemoteObjectClosedException
	 */
	public CursorManagerInterface crtCurMgrWthInputTypes(DefinitionPost92Union[] decs, short[] typeids, short[] lengths, CursorSpecifierStruct[] css, ClobStream hqclob, long cursorID) throws UnmatchedInputsException, RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException;
	/**
	 * java oracle.express.idl.ExpressOlapiDataSourceModule.ExpressOlapiDataSourceModule::DefinitionManagerInterface.commit mapping
	 * @returns void
	 * @throws oracle.express.idl.ExpressModule.ExpressModule::ExpressException
	 * @throws oracle.express.idl.ExpressModule.ExpressModule::RemoteObjectClosedException
	 */
	public void commit() throws ExpressException, RemoteObjectClosedException;
	/**
	 * java oracle.express.idl.ExpressOlapiDataSourceModule.ExpressOlapiDataSourceModule::DefinitionManagerInterface.rollback mapping
	 * @returns void
	 * @throws oracle.express.idl.ExpressModule.ExpressModule::ExpressException
	 * @throws oracle.express.idl.ExpressModule.ExpressModule::RemoteObjectClosedException
	 */
	public void rollback() throws ExpressException, RemoteObjectClosedException;
}
