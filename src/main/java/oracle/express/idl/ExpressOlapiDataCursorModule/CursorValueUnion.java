/*
 * The value of one cursor input: the ID of a source (discriminator 0) or a position (discriminator
 * 1). Each setter sets the discriminator of its branch; a getter returns the value of the branch
 * set last.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

public class CursorValueUnion
{
  private int __discriminator;
  private String __sourceId;
  private long __position;

  public CursorValueUnion()
  {
  }

  public int discriminator() { return __discriminator; }

  public String sourceId() { return __sourceId; }
  public void sourceId(String value)
  {
    __discriminator = 0;
    __sourceId = value;
  }

  public long position() { return __position; }
  public void position(long value)
  {
    __discriminator = 1;
    __position = value;
  }
}
