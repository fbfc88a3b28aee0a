/*
 * A Source whose values are dates.
 */
package oracle.olapi.data.source;

import oracle.olapi.metadata.MetadataProvider;

public class DateSource extends Source
{
  /**
   * Takes the definition alone, leaving the Source without a metadata provider or persistent ID.
   */
  public DateSource(SourceDefinition definition)
  {
    super(definition);
  }

  /**
   * For sources backed by a server metadata object, as HiddenDefinition sources are; both values
   * go unchanged to Source.
   */
  public DateSource(SourceDefinition definition, MetadataProvider metadataProvider, String persistentID)
  {
    super(definition, metadataProvider, persistentID);
  }
}
