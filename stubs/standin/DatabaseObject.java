/*
 * Stand-in database: a database opened on a connection
 * (ExpressConnectionModule::DatabaseInterface). It serves no call of its own yet.
 */
package standin;

class DatabaseObject extends RemoteObject
{
  DatabaseObject(Session session)
  {
    super(session, "ExpressConnectionModule::DatabaseInterface");
  }
}
