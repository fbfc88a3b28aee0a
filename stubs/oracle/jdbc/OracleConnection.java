/*
 * Third-party stand-in for the database vendor's JDBC driver, which belongs to the product's maker
 * and is not used: only the members the project calls.
 */
package oracle.jdbc;

import java.sql.Connection;

public interface OracleConnection extends Connection
{
}
