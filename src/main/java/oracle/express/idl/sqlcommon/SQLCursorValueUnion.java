/*
 * Bean for the server object type of 9.2.0.1.0 servers that mirrors GenCursorValueUnion, the form
 * of a CursorValueUnion.
 */
package oracle.express.idl.sqlcommon;

public class SQLCursorValueUnion
{
  private Integer discriminator;
  private String sourceid;
  private Long position;

  public SQLCursorValueUnion()
  {
  }

  public Integer getDiscriminator() { return discriminator; }
  public void setDiscriminator(Integer discriminator) { this.discriminator = discriminator; }

  public String getSourceid() { return sourceid; }
  public void setSourceid(String sourceid) { this.sourceid = sourceid; }

  public Long getPosition() { return position; }
  public void setPosition(Long position) { this.position = position; }
}
