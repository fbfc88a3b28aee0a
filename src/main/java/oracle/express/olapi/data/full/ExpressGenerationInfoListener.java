/*
 * Declares the callbacks a listener gets when a specified cursor manager is created or has its
 * specification updated, and which generation info to fetch on creation.
 */
package oracle.express.olapi.data.full;

import oracle.olapi.data.source.SpecifiedCursorManager;

public interface ExpressGenerationInfoListener
{
  public void notifyOfCreateCursorManager(SpecifiedCursorManager manager);
  
  public void notifyOfUpdateSpecification(SpecifiedCursorManager manager);

  /**
   * Gets the generation info type to retrieve when createCursorManager is called.
   */
  long getGenerationInfoTypeForCreateCursorManager();
}
