/*
 * A Source whose values are strings.
 */
package oracle.olapi.data.source;

import oracle.olapi.metadata.MetadataProvider;

/**
 * Adds no state; both constructors go straight to Source, so the three-argument form also
 * registers with a non-null metadata provider.
 */
public class StringSource extends Source
{
  public StringSource(SourceDefinition definition)
  {
    super(definition);
  }

  public StringSource(SourceDefinition definition, MetadataProvider metadataProvider, String persistentID)
  {
    super(definition, metadataProvider, persistentID);
  }
}
