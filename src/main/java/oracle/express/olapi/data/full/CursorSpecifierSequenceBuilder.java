/*
 * Visits a cursor specification tree and appends, in visit order, one CursorSpecifierStruct per
 * specification to the List given as context.
 */
package oracle.express.olapi.data.full;

import com.sun.java.util.collections.List;

import oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierStruct;
import oracle.olapi.data.source.CursorSpecification;
import oracle.olapi.data.source.CursorSpecificationVisitor;

public class CursorSpecifierSequenceBuilder extends CursorSpecificationVisitor
{
  public Object visitCursorSpecification(CursorSpecification specification, Object context)
  {
    ((List)context).add(new CursorSpecifierStruct(specification.getSource().getID()));
    return null;
  }
}
