/*
 * The root source of a specification belongs to another data provider.
 */
package oracle.olapi.data.source;

public class DataProviderMismatchException extends Exception
{
  public DataProviderMismatchException()
  {
    super();
  }
}
