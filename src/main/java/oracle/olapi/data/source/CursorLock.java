/*
 * The owner of a lock on a Template: a definition manager that has sent a dynamic definition over
 * the template to the server.
 */
package oracle.olapi.data.source;

public interface CursorLock
{
}
