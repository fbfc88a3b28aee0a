/*
 * Third-party stand-in for the database vendor's JDBC driver, which belongs to the product's maker
 * and is not used: only the members the project calls.
 */
package oracle.jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.sql.CLOB;
import oracle.sql.NUMBER;

public interface OraclePreparedStatement extends PreparedStatement
{
  void setNUMBER(int index, NUMBER value) throws SQLException;
  void setCLOB(int index, CLOB value) throws SQLException;
}
