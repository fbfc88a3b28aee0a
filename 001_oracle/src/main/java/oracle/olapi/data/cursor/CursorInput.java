/*
 * A value given to a cursor manager for one of its input sources when a cursor is created.
 */
package oracle.olapi.data.cursor;

public interface CursorInput
{
}
