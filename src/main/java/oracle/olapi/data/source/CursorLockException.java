/*
 * A template's cursor lock could not be taken while definitions were converted.
 */
package oracle.olapi.data.source;

public class CursorLockException extends RuntimeException
{
  public CursorLockException(String message)
  {
    super(message);
  }
}
