/*
 * A level hierarchy: its levels, from the top down, and the map that says where its values are
 * stored.
 */
package oracle.olapi.metadata.mdm;

import com.sun.java.util.collections.List;

import oracle.olapi.metadata.BaseMetadataObject;
import oracle.olapi.metadata.mtm.MtmLevelHierarchyMap;

public class MdmLevelHierarchy extends BaseMetadataObject
{
  private final List m_Levels;
  private final MtmLevelHierarchyMap m_LevelHierarchyMap;

  public MdmLevelHierarchy(String id, List levels, MtmLevelHierarchyMap levelHierarchyMap)
  {
    super(id);
    m_Levels = levels;
    m_LevelHierarchyMap = levelHierarchyMap;
  }

  /**
   * The MdmLevels of the hierarchy.
   */
  public List getLevels()
  {
    return m_Levels;
  }

  public MtmLevelHierarchyMap getLevelHierarchyMap()
  {
    return m_LevelHierarchyMap;
  }
}
