/*
 * Stand-in database: a remote object of a session, with its number and the interface name it is
 * handed out under. Each kind of remote object is a subclass with a public method
 * `void NAME(Call)` for each remote call NAME it serves (all serve close and getInternalID); the
 * session answers a call on a closed object with RemoteObjectClosedException before it reaches
 * the method.
 */
package standin;

import oracle.sql.NUMBER;

class RemoteObject
{
  final Session session;
  final String interfaceName;
  final NUMBER number;
  boolean closed;

  RemoteObject(Session session, String interfaceName)
  {
    this.session = session;
    this.interfaceName = interfaceName;
    number = session.add(this);
  }

  /** close(ptr, exc) */
  public void close(Call call)
  {
    closed = true;
  }

  /** getInternalID(ptr, id out, exc): its number. */
  public void getInternalID(Call call)
  {
    call.out(2, Long.valueOf(number.longValue()));
  }
}
