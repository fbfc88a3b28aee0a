/*
 * A level of a level hierarchy.
 */
package oracle.olapi.metadata.mdm;

import oracle.olapi.metadata.BaseMetadataObject;

/**
 * Pairs an ID, kept final by BaseMetadataObject, with the hierarchy given at construction; neither
 * can change afterwards.
 */
public class MdmLevel extends BaseMetadataObject
{
  private final MdmLevelHierarchy m_LevelHierarchy;

  public MdmLevel(String id, MdmLevelHierarchy levelHierarchy)
  {
    super(id);
    m_LevelHierarchy = levelHierarchy;
  }

  public MdmLevelHierarchy getLevelHierarchy()
  {
    return m_LevelHierarchy;
  }
}
