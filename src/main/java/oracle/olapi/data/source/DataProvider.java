/*
 * The entry point a query runs against: it owns the TransactionProvider, gives each new Source
 * its ID through its ExpressFundamentalIdProvider and finds the metadata providers made on it by
 * their IDs.
 */
package oracle.olapi.data.source;

import java.util.HashMap;

import oracle.express.olapi.data.full.ExpressFundamentalIdProvider;
import oracle.olapi.metadata.MetadataProvider;
import oracle.olapi.transaction.TransactionProvider;

public abstract class DataProvider
{
  private final TransactionProvider m_TransactionProvider;
  private final ExpressFundamentalIdProvider m_FundamentalIdProvider;
  private final HashMap m_MetadataProviders = new HashMap();

  protected DataProvider(TransactionProvider transactionProvider,
                         ExpressFundamentalIdProvider fundamentalIdProvider)
  {
    m_TransactionProvider = transactionProvider;
    m_FundamentalIdProvider = fundamentalIdProvider;
  }

  public TransactionProvider getTransactionProvider()
  {
    return m_TransactionProvider;
  }

  public ExpressFundamentalIdProvider getFundamentalIdProvider()
  {
    return m_FundamentalIdProvider;
  }

  /**
   * A later provider with the same ID replaces the earlier one.
   */
  public synchronized void addMetadataProvider(MetadataProvider metadataProvider)
  {
    m_MetadataProviders.put(metadataProvider.getID(), metadataProvider);
  }

  /**
   * Null when no metadata provider with that ID was made on this data provider.
   */
  public synchronized MetadataProvider getMetadataProvider(String metadataProviderID)
  {
    return (MetadataProvider)m_MetadataProviders.get(metadataProviderID);
  }
}
