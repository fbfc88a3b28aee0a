/*
 * A union of typed value arrays: the literal values of a constant list, or the values of a fetched
 * cursor block. Each setter sets the discriminator of its branch (0 boolean, 1 date, 2 double,
 * 3 float, 4 long, 5 short, 6 wstring); a getter returns the array of the branch set last.
 */
package oracle.express.idl.ExpressOlapiModule;

public class DataSequenceUnion
{
  private int __discriminator;
  private Object __value;

  public DataSequenceUnion()
  {
  }

  public int discriminator() { return __discriminator; }

  public boolean[] booleanValues() { return (boolean[])__value; }
  public void booleanValues(boolean[] value) { set(0, value); }

  /** Seconds since the epoch. */
  public int[] dateValues() { return (int[])__value; }
  public void dateValues(int[] value) { set(1, value); }

  public double[] doubleValues() { return (double[])__value; }
  public void doubleValues(double[] value) { set(2, value); }

  public float[] floatValues() { return (float[])__value; }
  public void floatValues(float[] value) { set(3, value); }

  public int[] longValues() { return (int[])__value; }
  public void longValues(int[] value) { set(4, value); }

  public short[] shortValues() { return (short[])__value; }
  public void shortValues(short[] value) { set(5, value); }

  public String[] wstringValues() { return (String[])__value; }
  public void wstringValues(String[] value) { set(6, value); }

  private void set(int discriminator, Object value)
  {
    __discriminator = discriminator;
    __value = value;
  }
}
