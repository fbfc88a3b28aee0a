/*
 * Resolves the source IDs found in fetched cursor data back to the sources they name.
 */
package oracle.express.olapi.data;

import oracle.olapi.data.cursor.SourceIdentifier;

public interface SourceIdentifierProvider
{
  SourceIdentifier getSourceIdentifier(String sourceUniqueID);

  SourceIdentifier getSourceIdentifier(String dataProviderID, String sourceUniqueID);
}
