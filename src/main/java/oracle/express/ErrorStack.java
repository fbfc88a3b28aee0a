/*
 * The ErrorDescriptions a server error carries, first one first.
 */
package oracle.express;

import com.sun.java.util.collections.List;

public class ErrorStack
{
  private final List m_ErrorDescriptions;

  public ErrorStack(List errorDescriptions)
  {
    m_ErrorDescriptions = errorDescriptions;
  }

  public List getErrorDescriptions()
  {
    return m_ErrorDescriptions;
  }
}
