/*
 * Visits cursor specifications: acceptVisitor calls visitCursorSpecification.
 */
package oracle.olapi.data.source;

public abstract class CursorSpecificationVisitor
{
  public abstract Object visitCursorSpecification(CursorSpecification specification, Object context);
}
