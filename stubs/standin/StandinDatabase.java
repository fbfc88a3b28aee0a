/*
 * Stand-in for the database server that the back end reaches through JDBC stored-procedure calls.
 * connect() opens a session (Session) whose connection and callable statements are
 * java.lang.reflect.Proxy objects over the driver interfaces; each call is routed by its name to a
 * handler. It answers the Gen* forms, as servers from 9.2.0.2 on do, or the SQL* forms when it
 * reports 9.2.0.1.0. A plain stand-in, not an engine: it answers literals, echoes commands and
 * keeps the remote objects it hands out.
 */
package standin;

import oracle.jdbc.OracleConnection;

public class StandinDatabase
{
  /** The version the server reports, e.g. "9.2.0.4.0". */
  final String version;

  public StandinDatabase(String version)
  {
    this.version = version;
  }

  public OracleConnection connect()
  {
    return new Session(this).connection;
  }
}
