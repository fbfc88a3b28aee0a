/*
 * Keeps the cursor block a cursor manager's cursors read. When the data is updated the block is
 * fetched again through the manager's fetcher; once told to die it lets go of block and fetcher.
 */
package oracle.express.olapi.data;

import oracle.express.olapi.data.full.FullCursorBlockFetcher;
import oracle.olapi.data.cursor.SourceType;

public class CursorBlockManager
{
  private FullCursorBlockFetcher m_Fetcher;
  private CursorBlock m_CursorBlock;

  public CursorBlockManager(SourceIdentifierProvider sourceIdentifierProvider,
                            FullCursorBlockFetcher fetcher,
                            CursorBlock cursorBlock,
                            SourceType[] inputSourceTypes)
  {
    m_Fetcher = fetcher;
    m_CursorBlock = cursorBlock;
  }

  public CursorBlock getCursorBlock()
  {
    return m_CursorBlock;
  }

  public void dataUpdated()
  {
    m_CursorBlock = m_Fetcher.fetchAnyCursorBlock(null);
  }

  public void die()
  {
    m_Fetcher = null;
    m_CursorBlock = null;
  }
}
