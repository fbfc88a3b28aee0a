/*
 * The cursor manager's specification is out of date: it must be updated before the call is
 * retried.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

public class RemoteSpecificationUpdateNeededException extends Exception
{
  public RemoteSpecificationUpdateNeededException()
  {
  }

  public RemoteSpecificationUpdateNeededException(String message)
  {
    super(message);
  }
}
