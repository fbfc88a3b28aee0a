/*
 * A cursor over the data of a cursor manager, as its createCursor returns it: it reads the values
 * of the block it was made on.
 */
package oracle.olapi.data.cursor;

public interface Cursor
{
  Object[] getValues();
}
