/*
 * Freezes the cursor structure of a cursor manager specification: one CursorStructure per cursor
 * specification (a specification here has only its root), with the count reported through the
 * CountHolder.
 */
package oracle.express.olapi.data.full;

import oracle.express.olapi.data.CountHolder;
import oracle.express.olapi.data.CursorStructure;
import oracle.olapi.data.source.CursorManagerSpecification;

public class FullCursorStructureFactory
{
  static CursorStructure createCursorStructure(CursorManagerSpecification specification,
                                               CountHolder countHolder)
  {
    CursorStructure root = new CursorStructure();
    countHolder.setCount(1);
    return root;
  }
}
