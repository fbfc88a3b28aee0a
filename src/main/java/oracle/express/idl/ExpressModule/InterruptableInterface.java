/*
 * A remote interface whose server-side work can be interrupted.
 */
package oracle.express.idl.ExpressModule;

public interface InterruptableInterface
{
  void interrupt();
}
