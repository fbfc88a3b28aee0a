/*
 * Third-party stand-in for the database vendor's JDBC driver, which belongs to the product's maker
 * and is not used: only the members the project calls.
 */
package oracle.jdbc;

import java.sql.Types;

public class OracleTypes
{
  public static final int CHAR = Types.CHAR;
  public static final int NUMBER = Types.NUMERIC;
  public static final int STRUCT = Types.STRUCT;
  public static final int ARRAY = Types.ARRAY;
}
