/*
 * The client-side form of a server ExpressException: its error descriptions, type and text index
 * by index, become this exception's error stack, and their texts its message.
 */
package oracle.express;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.List;

import oracle.express.idl.ExpressModule.ExpressException;

public class ExpressServerException extends RuntimeException
{
  private final ErrorStack m_ErrorStack;

  public ExpressServerException(ExpressException e)
  {
    super(describe(e));
    List descriptions = new ArrayList();
    for (int i = 0; i < count(e); i++)
      descriptions.add(new ErrorDescription(e.errorTypes[i], e.errorTexts[i]));
    m_ErrorStack = new ErrorStack(descriptions);
  }

  public ErrorStack getErrorStack()
  {
    return m_ErrorStack;
  }

  private static int count(ExpressException e)
  {
    return (e.errorTypes == null) ? 0 : e.errorTypes.length;
  }

  private static String describe(ExpressException e)
  {
    StringBuffer text = new StringBuffer();
    for (int i = 0; i < count(e); i++)
      text.append(i == 0 ? "" : "; ").append(e.errorTexts[i]);
    return text.toString();
  }
}
