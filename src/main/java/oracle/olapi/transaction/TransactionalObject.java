/*
 * Marks an object whose state is kept per transaction.
 */
package oracle.olapi.transaction;

public interface TransactionalObject
{
}
