/*
 * The server's data provider: a connection that also creates definition managers, with or
 * without an initial set of definitions.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.ExpressConnectionModule.ConnectionInterface;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;

public interface DataProviderInterface extends ConnectionInterface
{
  public DefinitionManagerInterface createDefinitionManager(DefinitionUnion[] decs, short[] typeids, short[] lengths) throws UnmatchedInputsException, RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException;

  public DefinitionManagerInterface createDfnMgrWithNoArgs() throws UnmatchedInputsException, RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException;
}
