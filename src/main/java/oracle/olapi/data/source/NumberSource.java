/*
 * A Source whose values are numbers.
 */
package oracle.olapi.data.source;

import oracle.olapi.metadata.MetadataProvider;

public class NumberSource extends Source
{
  /**
   * Takes the definition alone, leaving the Source without a metadata provider or persistent ID.
   */
  public NumberSource(SourceDefinition definition)
  {
    super(definition);
  }

  /**
   * For sources backed by a server metadata object, such as HiddenDefinition sources; both values
   * go unchanged to Source.
   */
  public NumberSource(SourceDefinition definition, MetadataProvider metadataProvider, String persistentID)
  {
    super(definition, metadataProvider, persistentID);
  }
}
