/*
 * One version of a cursor manager's input sources, as its MetadataStateManager keeps them per
 * transaction.
 */
package oracle.express.olapi.data.full;

import oracle.olapi.data.source.Source;
import oracle.olapi.transaction.metadataStateManager.MetadataState;

public class CursorManagerState implements MetadataState
{
  private final Source[] m_InputSources;

  CursorManagerState(Source[] inputSources)
  {
    m_InputSources = inputSources;
  }

  Source[] getInputSources()
  {
    return m_InputSources;
  }

  Source[] getInputSourceClone()
  {
    return m_InputSources.clone();
  }

  public Object clone()
  {
    return new CursorManagerState(getInputSourceClone());
  }
}
