/*
 * Another branch of the same transaction tree holds the write lock on the state the requester
 * tried to change.
 */
package oracle.olapi.transaction;

public class WriteLockException extends Exception
{
  public WriteLockException(Object state, Transaction requester, Transaction treeTop)
  {
    super("write lock on " + state + " refused to " + requester + " (tree of " + treeTop + ")");
  }
}
