/*
 * Base of the cursor managers: keeps the listeners callers add and tells each of them, in the
 * order they were added, about data, structure and specification updates.
 */
package oracle.olapi.data.cursor;

import java.util.ArrayList;

public abstract class AbstractCursorManager
{
  private final ArrayList m_Listeners = new ArrayList();

  public synchronized void addCursorManagerListener(CursorManagerUpdateListener listener)
  {
    m_Listeners.add(listener);
  }

  protected void fireDataUpdatedEvent()
  {
    for (Object l : listeners())
      ((CursorManagerUpdateListener)l).dataUpdated(this);
  }

  protected void fireStructureUpdatedEvent()
  {
    for (Object l : listeners())
      ((CursorManagerUpdateListener)l).structureUpdated(this);
  }

  protected void fireSpecificationUpdatedEvent()
  {
    for (Object l : listeners())
      ((CursorManagerUpdateListener)l).specificationUpdated(this);
  }

  private synchronized ArrayList listeners()
  {
    return new ArrayList(m_Listeners);
  }
}
