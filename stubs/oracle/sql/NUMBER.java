/*
 * Third-party stand-in for the database vendor's JDBC driver, which belongs to the product's maker
 * and is not used: only the members the project calls.
 */
package oracle.sql;

/** A database number. */
public class NUMBER
{
  private final long value;

  public NUMBER(long value) { this.value = value; }

  public long longValue() { return value; }

  public boolean isZero() { return value == 0; }

  public boolean equals(Object o) { return o instanceof NUMBER && ((NUMBER)o).value == value; }

  public int hashCode() { return Long.hashCode(value); }

  public String toString() { return String.valueOf(value); }
}
