/*
 * Out holder for an IDL sequence<short>.
 */
package oracle.express.idl.ExpressOlapiModule;

public class ShortSequenceHolder
{
  public short[] value;

  public ShortSequenceHolder()
  {
  }
}
