/*
 * A server error while preparing a transaction's definitions: the transaction cannot be committed.
 */
package oracle.express.olapi.data.full;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.olapi.transaction.NotCommittableException;

public class ExpressNotCommittableException extends NotCommittableException
{
  public ExpressNotCommittableException(ExpressException e)
  {
    super(e.toString());
  }
}
