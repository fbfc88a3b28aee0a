/*
 * Runs DML commands and evaluates DML expressions in the analytic workspace session of a
 * connection, through the dbms_aw routines: execute for a command, eval_number for a boolean
 * expression (nonzero is true) and eval_text for a text expression. An NA answer comes back as
 * null and is thrown as NAValueException; a failing call is thrown as a RuntimeException around
 * its SQLException.
 */
package oracle.express.spl;

import java.sql.SQLException;
import java.sql.Types;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.sql.NUMBER;

public class SPLExecutor
{
  private final OracleConnection m_Connection;
  private OracleCallableStatement m_ExecuteStmt = null;
  private OracleCallableStatement m_EvalNumberStmt = null;
  private OracleCallableStatement m_EvalTextStmt = null;

  public SPLExecutor(OracleConnection connection)
  {
    m_Connection = connection;
  }

  /**
   * Prepares the three calls, which every later command and expression reuses.
   */
  public void initialize() throws SQLException
  {
    m_ExecuteStmt =
      (OracleCallableStatement)m_Connection.prepareCall("{ call dbms_aw.execute(?) }");
    m_EvalNumberStmt =
      (OracleCallableStatement)m_Connection.prepareCall("{ ? = call dbms_aw.eval_number(?) }");
    m_EvalNumberStmt.registerOutParameter(1, Types.NUMERIC);
    m_EvalTextStmt =
      (OracleCallableStatement)m_Connection.prepareCall("{ ? = call dbms_aw.eval_text(?) }");
    m_EvalTextStmt.registerOutParameter(1, Types.VARCHAR);
  }

  public void executeCommand(String command)
  {
    try
    {
      m_ExecuteStmt.setString(1, command);
      m_ExecuteStmt.execute();
    }
    catch (SQLException e)
    {
      throw new RuntimeException(e.toString(), e);
    }
  }

  public boolean evaluateBooleanExpression(String expression) throws NAValueException
  {
    NUMBER value;
    try
    {
      m_EvalNumberStmt.setString(2, expression);
      m_EvalNumberStmt.execute();
      value = m_EvalNumberStmt.getNUMBER(1);
    }
    catch (SQLException e)
    {
      throw new RuntimeException(e.toString(), e);
    }
    if (value == null)
      throw new NAValueException(expression);
    return !value.isZero();
  }

  public String evaluateStringExpression(String expression) throws NAValueException
  {
    String value;
    try
    {
      m_EvalTextStmt.setString(2, expression);
      m_EvalTextStmt.execute();
      value = m_EvalTextStmt.getString(1);
    }
    catch (SQLException e)
    {
      throw new RuntimeException(e.toString(), e);
    }
    if (value == null)
      throw new NAValueException(expression);
    return value;
  }
}
