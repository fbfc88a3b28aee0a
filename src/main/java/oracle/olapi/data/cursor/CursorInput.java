/*
 * A value given to a cursor manager for one of its input sources when a cursor is created: the
 * source whose value it is, by ID.
 */
package oracle.olapi.data.cursor;

public interface CursorInput
{
  String getSourceID();
}
