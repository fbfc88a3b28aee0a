/*
 * Hears when a cursor manager's data, structure or specification has been updated.
 */
package oracle.olapi.data.cursor;

public interface CursorManagerUpdateListener
{
  void dataUpdated(AbstractCursorManager manager);

  void structureUpdated(AbstractCursorManager manager);

  void specificationUpdated(AbstractCursorManager manager);
}
