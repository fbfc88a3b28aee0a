/*
 * The transaction a TransactionProvider makes: a Transaction that carries the one definition
 * manager its cursor managers share (null until the first one is created in it).
 */
package oracle.express.olapi.transaction;

import oracle.express.olapi.data.full.DefinitionManager;
import oracle.olapi.transaction.Transaction;

public class ExpressDataReadTransaction extends Transaction
{
  private DefinitionManager m_DefinitionManager;

  public ExpressDataReadTransaction(Transaction parent)
  {
    super(parent);
  }

  public DefinitionManager getDefinitionManager()
  {
    return m_DefinitionManager;
  }

  public void setDefinitionManager(DefinitionManager definitionManager)
  {
    m_DefinitionManager = definitionManager;
  }
}
