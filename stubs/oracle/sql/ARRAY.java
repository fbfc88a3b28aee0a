/*
 * Third-party stand-in for the database vendor's JDBC driver, which belongs to the product's maker
 * and is not used: only the members the project calls.
 */
package oracle.sql;

/** A database collection, holding its elements. */
public class ARRAY
{
  private final Object[] elements;

  public ARRAY(Object[] elements) { this.elements = elements; }

  public Object getArray() { return elements; }
}
