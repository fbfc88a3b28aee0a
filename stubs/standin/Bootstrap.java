/*
 * Stand-in database: the routines outside any package that the client calls first.
 * OlapiBootstrap answers the number and interface name of the session's server object,
 * OlapiHandshake the server version.
 */
package standin;

class Bootstrap
{
  private final Session session;
  private final ServerObject server;

  Bootstrap(Session session)
  {
    this.session = session;
    server = new ServerObject(session);
  }

  /** ? = OlapiBootstrap(personality out) */
  public void OlapiBootstrap(Call call)
  {
    call.handOut(server, 2);
  }

  /** ? = OlapiHandshake(version out) */
  public void OlapiHandshake(Call call)
  {
    call.out(1, Long.valueOf(1));
    call.out(2, session.database.version);
  }
}
