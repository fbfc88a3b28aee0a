/*
 * The values of a constant list: literal values (discriminator 0) or, for a list of sources, the
 * indices of those sources among the definitions sent (discriminator 1). Each setter sets the
 * discriminator of its branch; a getter returns the value of the branch set last.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.ExpressOlapiModule.DataSequenceUnion;

public class ConstantListValuesUnion
{
  private int __discriminator;
  private Object __value;

  public ConstantListValuesUnion()
  {
  }

  public int discriminator() { return __discriminator; }

  public DataSequenceUnion literals() { return (DataSequenceUnion)__value; }
  public void literals(DataSequenceUnion value) { set(0, value); }

  public short[] sequenceIndices() { return (short[])__value; }
  public void sequenceIndices(short[] value) { set(1, value); }

  private void set(int discriminator, Object value)
  {
    __discriminator = discriminator;
    __value = value;
  }
}
