/*
 * A Source whose values are true or false.
 */
package oracle.olapi.data.source;

import oracle.olapi.metadata.MetadataProvider;

public class BooleanSource extends Source
{
  public BooleanSource(SourceDefinition definition)
  {
    super(definition);
  }

  public BooleanSource(SourceDefinition definition, MetadataProvider metadataProvider, String persistentID)
  {
    super(definition, metadataProvider, persistentID);
  }
}
