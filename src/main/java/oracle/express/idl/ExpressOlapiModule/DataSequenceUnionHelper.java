/*
 * Converts a DataSequenceUnion to and from its Gen* form and its 9.2.0.1.0 SQL* form: the
 * discriminator, then the one array it names, element by element (booleans as 1 or 0).
 */
package oracle.express.idl.ExpressOlapiModule;

import oracle.express.idl.jpubgen.GenDataSequenceUnion;
import oracle.express.idl.sqlcommon.SQLDataSequenceUnion;
import oracle.express.idl.util.BooleanHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.ShortHelper;
import oracle.express.idl.util.WstringHelper;

/**
 * Builds a fresh union or server object and fresh arrays on each call, so the result shares no
 * array with its input. Java2SQL and Java2SQL92010 run the same steps, as do SQL2Java and
 * SQL2Java92010; each pair differs only in the server class. All four methods share the private
 * element converters: one overload for each primitive array type going out, and one for each boxed
 * array type coming in. The date and long branches both hold int[], so they use the same int
 * converters.
 */
public class DataSequenceUnionHelper
{
  private DataSequenceUnionHelper()
  {
  }

  public static GenDataSequenceUnion Java2SQL(DataSequenceUnion u)
  {
    GenDataSequenceUnion result = new GenDataSequenceUnion();
    // The discriminator is set before the switch for every value, so it is always sent. For a
    // value outside 0 to 6 no case matches and no array is set.
    result.setDiscriminator(IntegerHelper.Java2SQL(u.discriminator()));
    switch (u.discriminator())
    {
      // Each case calls only the getter of its own branch. The union casts one stored Object on
      // each get, so reading a branch of a different array type throws ClassCastException.
      case 0: result.setBooleanvalues(toSQL(u.booleanValues())); break;
      case 1: result.setDatevalues(toSQL(u.dateValues())); break;
      case 2: result.setDoublevalues(toSQL(u.doubleValues())); break;
      case 3: result.setFloatvalues(toSQL(u.floatValues())); break;
      case 4: result.setLongvalues(toSQL(u.longValues())); break;
      case 5: result.setShortvalues(toSQL(u.shortValues())); break;
      case 6: result.setWstringvalues(toSQL(u.wstringValues())); break;
    }
    return result;
  }

  public static SQLDataSequenceUnion Java2SQL92010(DataSequenceUnion u)
  {
    SQLDataSequenceUnion result = new SQLDataSequenceUnion();
    // Same steps as Java2SQL, aimed at the SQL* class; a new branch must be added to both
    // switches.
    result.setDiscriminator(IntegerHelper.Java2SQL(u.discriminator()));
    switch (u.discriminator())
    {
      case 0: result.setBooleanvalues(toSQL(u.booleanValues())); break;
      case 1: result.setDatevalues(toSQL(u.dateValues())); break;
      case 2: result.setDoublevalues(toSQL(u.doubleValues())); break;
      case 3: result.setFloatvalues(toSQL(u.floatValues())); break;
      case 4: result.setLongvalues(toSQL(u.longValues())); break;
      case 5: result.setShortvalues(toSQL(u.shortValues())); break;
      case 6: result.setWstringvalues(toSQL(u.wstringValues())); break;
    }
    return result;
  }

  public static DataSequenceUnion SQL2Java(GenDataSequenceUnion s)
  {
    DataSequenceUnion result = new DataSequenceUnion();
    // The server's discriminator picks the setter, and that setter stores the same number back
    // into the union. For a value outside 0 to 6 no setter runs, and the union keeps its defaults:
    // discriminator 0 and no array.
    switch (IntegerHelper.SQL2Java(s.getDiscriminator()))
    {
      case 0: result.booleanValues(toBooleans(s.getBooleanvalues())); break;
      case 1: result.dateValues(toInts(s.getDatevalues())); break;
      case 2: result.doubleValues(toDoubles(s.getDoublevalues())); break;
      case 3: result.floatValues(toFloats(s.getFloatvalues())); break;
      // Example: a discriminator of 4 reads getLongvalues, converts it with toInts and stores it
      // with longValues, so discriminator() then returns 4.
      case 4: result.longValues(toInts(s.getLongvalues())); break;
      case 5: result.shortValues(toShorts(s.getShortvalues())); break;
      case 6: result.wstringValues(toStrings(s.getWstringvalues())); break;
    }
    return result;
  }

  public static DataSequenceUnion SQL2Java92010(SQLDataSequenceUnion s)
  {
    DataSequenceUnion result = new DataSequenceUnion();
    // Mirrors SQL2Java case for case, reading the SQL* getters instead of the Gen* ones.
    switch (IntegerHelper.SQL2Java(s.getDiscriminator()))
    {
      case 0: result.booleanValues(toBooleans(s.getBooleanvalues())); break;
      case 1: result.dateValues(toInts(s.getDatevalues())); break;
      case 2: result.doubleValues(toDoubles(s.getDoublevalues())); break;
      case 3: result.floatValues(toFloats(s.getFloatvalues())); break;
      case 4: result.longValues(toInts(s.getLongvalues())); break;
      case 5: result.shortValues(toShorts(s.getShortvalues())); break;
      case 6: result.wstringValues(toStrings(s.getWstringvalues())); break;
    }
    return result;
  }

  /**
   * Every converter sizes its result from a.length, so a null array throws NullPointerException
   * and an empty array yields an empty one.
   */
  private static Integer[] toSQL(boolean[] a)
  {
    Integer[] r = new Integer[a.length];
    for (int i = 0; i < a.length; i++) r[i] = BooleanHelper.Java2SQL(a[i]);
    return r;
  }

  private static Integer[] toSQL(int[] a)
  {
    Integer[] r = new Integer[a.length];
    for (int i = 0; i < a.length; i++) r[i] = IntegerHelper.Java2SQL(a[i]);
    return r;
  }

  /**
   * Doubles and floats are boxed directly with valueOf rather than through a helper, so each value
   * passes unchanged.
   */
  private static Double[] toSQL(double[] a)
  {
    Double[] r = new Double[a.length];
    for (int i = 0; i < a.length; i++) r[i] = Double.valueOf(a[i]);
    return r;
  }

  private static Float[] toSQL(float[] a)
  {
    Float[] r = new Float[a.length];
    for (int i = 0; i < a.length; i++) r[i] = Float.valueOf(a[i]);
    return r;
  }

  private static Short[] toSQL(short[] a)
  {
    Short[] r = new Short[a.length];
    for (int i = 0; i < a.length; i++) r[i] = ShortHelper.Java2SQL(a[i]);
    return r;
  }

  private static String[] toSQL(String[] a)
  {
    String[] r = new String[a.length];
    for (int i = 0; i < a.length; i++) r[i] = WstringHelper.Java2SQL(a[i]);
    return r;
  }

  private static boolean[] toBooleans(Integer[] a)
  {
    boolean[] r = new boolean[a.length];
    for (int i = 0; i < a.length; i++) r[i] = BooleanHelper.SQL2Java(a[i]);
    return r;
  }

  private static int[] toInts(Integer[] a)
  {
    int[] r = new int[a.length];
    for (int i = 0; i < a.length; i++) r[i] = IntegerHelper.SQL2Java(a[i]);
    return r;
  }

  /**
   * Unboxes each element directly, as toFloats does, so a null element in the server array throws
   * NullPointerException.
   */
  private static double[] toDoubles(Double[] a)
  {
    double[] r = new double[a.length];
    for (int i = 0; i < a.length; i++) r[i] = a[i].doubleValue();
    return r;
  }

  private static float[] toFloats(Float[] a)
  {
    float[] r = new float[a.length];
    for (int i = 0; i < a.length; i++) r[i] = a[i].floatValue();
    return r;
  }

  private static short[] toShorts(Short[] a)
  {
    short[] r = new short[a.length];
    for (int i = 0; i < a.length; i++) r[i] = ShortHelper.SQL2Java(a[i]);
    return r;
  }

  /**
   * Builds a new array even though the element type stays String, passing each element through
   * WstringHelper.
   */
  private static String[] toStrings(String[] a)
  {
    String[] r = new String[a.length];
    for (int i = 0; i < a.length; i++) r[i] = WstringHelper.SQL2Java(a[i]);
    return r;
  }
}
