/*
 * Out holder for a ClobStream result of a remote call: the stub writes value, the caller reads it.
 */
package oracle.express.idl.util;

public class ClobStreamHolder
{
  public ClobStream value;

  public ClobStreamHolder()
  {
  }
}
