/*
 * A cursor over the data of a cursor manager, as its createCursor returns it.
 */
package oracle.olapi.data.cursor;

public interface Cursor
{
}
