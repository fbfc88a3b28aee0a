/*
 * One entry of a server error stack: a type code (1 means no data available) and its text.
 */
package oracle.express;

public class ErrorDescription
{
  private final int m_ErrorType;
  private final String m_ErrorText;

  public ErrorDescription(int errorType, String errorText)
  {
    m_ErrorType = errorType;
    m_ErrorText = errorText;
  }

  public int getErrorType()
  {
    return m_ErrorType;
  }

  public String getErrorText()
  {
    return m_ErrorText;
  }

  public String toString()
  {
    return m_ErrorType + ": " + m_ErrorText;
  }
}
