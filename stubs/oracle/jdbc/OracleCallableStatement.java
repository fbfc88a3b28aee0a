/*
 * Third-party stand-in for the database vendor's JDBC driver, which belongs to the product's maker
 * and is not used: only the members the project calls.
 */
package oracle.jdbc;

import java.sql.CallableStatement;
import java.sql.SQLException;

import oracle.sql.CLOB;
import oracle.sql.NUMBER;

public interface OracleCallableStatement extends CallableStatement, OraclePreparedStatement
{
  NUMBER getNUMBER(int index) throws SQLException;
  CLOB getCLOB(int index) throws SQLException;
}
