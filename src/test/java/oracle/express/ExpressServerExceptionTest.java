/*
 * A server ExpressException's error descriptions become the error stack callers read.
 */
package oracle.express;

import static org.junit.Assert.assertEquals;

import com.sun.java.util.collections.List;

import oracle.express.idl.ExpressModule.ExpressException;
import org.junit.Test;

public class ExpressServerExceptionTest
{
  @Test
  public void theErrorStackKeepsTheServersOrder()
  {
    // The remote exception carries parallel arrays, so error type 1 pairs with "no data" and type
    // 7 with "other" by index.
    ExpressException remote =
      new ExpressException("failed", new int[] {1, 7}, new String[] {"no data", "other"});
    ExpressServerException e = new ExpressServerException(remote);
    List descriptions = e.getErrorStack().getErrorDescriptions();
    assertEquals(2, descriptions.size());
    assertEquals(1, ((ErrorDescription)descriptions.get(0)).getErrorType());
    assertEquals(7, ((ErrorDescription)descriptions.get(1)).getErrorType());
    // The message joins the texts in the server's order with "; " between them, so two texts give
    // "no data; other".
    assertEquals("no data; other", e.getMessage());
  }
}
