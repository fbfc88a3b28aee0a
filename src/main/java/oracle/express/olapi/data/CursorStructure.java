/*
 * The frozen client-side structure of one cursor specification of a cursor manager.
 */
package oracle.express.olapi.data;

public class CursorStructure
{
}
