/*
 * Internal consistency checks.
 */
package oracle.olapi;

public final class Debug
{
  private Debug()
  {
  }

  /**
   * Fails with AssertionError when the condition does not hold.
   */
  public static void assert_(boolean condition)
  {
    if (!condition)
      throw new AssertionError();
  }
}
