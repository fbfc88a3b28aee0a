/*
 * Out holder for a boolean result of a remote call: the stub writes value, the caller reads it.
 */
package oracle.express.idl.util;

public class BooleanHolder
{
  public boolean value;

  public BooleanHolder()
  {
  }
}
