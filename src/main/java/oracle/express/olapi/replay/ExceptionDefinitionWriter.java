/*
 * Records the root source of a failed request together with the failure. dispatch hands them to
 * the writer of the source's data provider; the default writer prints the source's ID and the
 * exception to standard error. Subclasses may record them elsewhere.
 */
package oracle.express.olapi.replay;

import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.olapi.data.source.Source;

public class ExceptionDefinitionWriter
{
  private static final ExceptionDefinitionWriter s_DefaultInstance = new ExceptionDefinitionWriter();

  public static ExceptionDefinitionWriter getDefaultInstance()
  {
    return s_DefaultInstance;
  }

  public static void dispatch(Source source, RuntimeException e)
  {
    ((ExpressDataProvider)source.getDataProvider()).getExceptionDefinitionWriter().write(source, e);
  }

  public void write(Source source, RuntimeException e)
  {
    System.err.println("source " + source.getID() + ": " + e);
  }
}
