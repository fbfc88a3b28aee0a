/*
 * The changeable part behind a DynamicDefinition. It keeps its current definition per
 * transaction through a MetadataStateManager: a write transaction sets its own version, which
 * its descendants see and which replaces the old one when it commits. It also records the cursor
 * locks of the definition managers that have sent a dynamic definition over it to the server.
 */
package oracle.olapi.data.source;

import java.util.LinkedHashSet;

import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.WriteLockException;
import oracle.olapi.transaction.metadataStateManager.MetadataState;
import oracle.olapi.transaction.metadataStateManager.MetadataStateManager;

public class Template
{
  private final MetadataStateManager m_StateManager;
  private final LinkedHashSet m_CursorLocks = new LinkedHashSet();

  /**
   * The first definition belongs to the given transaction.
   */
  public Template(SourceDefinition initialDefinition, Transaction transaction)
  {
    m_StateManager = new MetadataStateManager(new DefinitionState(initialDefinition), transaction);
  }

  public SourceDefinition getCurrentDefinition(Transaction transaction)
  {
    return ((DefinitionState)m_StateManager.getCurrentStateForRead(transaction)).m_Definition;
  }

  public void setCurrentDefinition(SourceDefinition definition, Transaction transaction)
    throws WriteLockException
  {
    m_StateManager.setCurrentState(new DefinitionState(definition), transaction);
  }

  /**
   * True only if the transaction itself set a definition, not one of its descendants.
   */
  public boolean isModified(Transaction transaction)
  {
    return m_StateManager.isModified(transaction);
  }

  public synchronized void addCursorLock(CursorLock lock)
  {
    m_CursorLocks.add(lock);
  }

  public synchronized void removeCursorLock(CursorLock lock)
  {
    m_CursorLocks.remove(lock);
  }

  private static final class DefinitionState implements MetadataState
  {
    private final SourceDefinition m_Definition;

    DefinitionState(SourceDefinition definition)
    {
      m_Definition = definition;
    }

    public Object clone()
    {
      return new DefinitionState(m_Definition);
    }
  }
}
