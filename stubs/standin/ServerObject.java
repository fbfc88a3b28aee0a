/*
 * Stand-in database: the server object (ExpressConnectionModule::ServerInterface). It tells its
 * version and opens connections, each with a prompt to answer.
 */
package standin;

import java.sql.SQLException;

import oracle.sql.ARRAY;

class ServerObject extends RemoteObject
{
  ServerObject(Session session)
  {
    super(session, "ExpressConnectionModule::ServerInterface");
  }

  /** ? = makeConnection(ptr, user, password, host, database, props, prompt out, name out, exc) */
  public void makeConnection(Call call)
  {
    ConnectionObject connection = new ConnectionObject(session, (String)call.in(3));
    call.handOut(connection, 9);
    call.out(8, connection.prompt);
  }

  /** getVersionInfo(ptr, version out, exc): the first two numbers of the version. */
  public void getVersionInfo(Call call)
  {
    String[] numbers = session.database.version.split("\\.");
    call.out(2, new Struct("SYS.GENVERSIONINFOSTRUCT")
                  .with("majorversion", Integer.valueOf(numbers[0]))
                  .with("minorversion", Integer.valueOf(numbers[1])));
  }

  /** getServerStruct(ptr, struct out, exc) */
  public void getServerStruct(Call call)
  {
    call.out(2, new Struct("SYS.GENSERVERSTRUCT").with("version", session.database.version));
  }

  /** getConnectionParameterInfo(ptr, props, infos out, exc) */
  public void getConnectionParameterInfo(Call call) throws SQLException
  {
    call.out(3, parameterInfo(call.in(2)));
  }

  /** The info of each property sent: its name and value. */
  static ARRAY parameterInfo(Object properties) throws SQLException
  {
    Object[] p = (Object[])((ARRAY)properties).getArray();
    Object[] infos = new Object[p.length];
    for (int i = 0; i < p.length; i++)
      infos[i] = new Struct("SYS.GENCONNECTIONPARAMETERINFOSTRU")
                   .with("name", Struct.attribute(p[i], "name"))
                   .with("value", Struct.attribute(p[i], "value"));
    return new ARRAY(infos);
  }
}
