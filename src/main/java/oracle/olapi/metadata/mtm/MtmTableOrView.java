/*
 * A table or view, named by its name.
 */
package oracle.olapi.metadata.mtm;

public class MtmTableOrView extends MtmTabularSource
{
  private final String m_Name;

  public MtmTableOrView(String name)
  {
    m_Name = name;
  }

  public String getName()
  {
    return m_Name;
  }
}
