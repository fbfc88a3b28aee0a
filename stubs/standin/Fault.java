/*
 * Stand-in database: a server exception a handler throws. The call answers its Struct (type name
 * and message) in the last (exception) slot, where the client tests it against the exception
 * classes.
 */
package standin;

class Fault extends Exception
{
  final Struct struct;

  Fault(String typeName, String message)
  {
    super(message);
    struct = new Struct(typeName).with("message", message);
  }
}
