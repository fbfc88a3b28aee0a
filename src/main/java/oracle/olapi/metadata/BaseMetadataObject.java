/*
 * A metadata object named by its ID, a dotted path such as SCHEMA.DIMENSION.HIERARCHY.
 */
package oracle.olapi.metadata;

public class BaseMetadataObject
{
  private final String m_ID;

  public BaseMetadataObject(String id)
  {
    m_ID = id;
  }

  public String getID()
  {
    return m_ID;
  }
}
