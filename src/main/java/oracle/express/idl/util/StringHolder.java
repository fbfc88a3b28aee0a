/*
 * Out holder for a String result of a remote call: the stub writes value, the caller reads it.
 */
package oracle.express.idl.util;

public class StringHolder
{
  public String value;

  public StringHolder()
  {
  }
}
