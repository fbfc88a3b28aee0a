/*
 * A database opened on a server connection.
 */
package oracle.express.idl.ExpressConnectionModule;

public interface DatabaseInterface
{
}
