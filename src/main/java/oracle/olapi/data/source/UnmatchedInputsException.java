/*
 * The server could not match some input sources; the message lists their IDs.
 */
package oracle.olapi.data.source;

import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.List;

public class UnmatchedInputsException extends RuntimeException
{
  public UnmatchedInputsException(List ids)
  {
    super(describe(ids));
  }

  private static String describe(List ids)
  {
    StringBuffer text = new StringBuffer("unmatched inputs:");
    for (Iterator i = ids.iterator(); i.hasNext(); )
      text.append(' ').append(i.next());
    return text.toString();
  }
}
