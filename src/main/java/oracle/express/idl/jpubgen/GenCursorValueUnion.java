/*
 * JPub-style bean for the server object type (servers from 9.2.0.2 on) of a CursorValueUnion: the
 * discriminator (0 sourceId, 1 position) and the branch it names.
 */
package oracle.express.idl.jpubgen;

public class GenCursorValueUnion
{
  private Integer discriminator;
  private String sourceid;
  private Long position;

  public GenCursorValueUnion()
  {
  }

  public Integer getDiscriminator() { return discriminator; }
  public void setDiscriminator(Integer discriminator) { this.discriminator = discriminator; }

  public String getSourceid() { return sourceid; }
  public void setSourceid(String sourceid) { this.sourceid = sourceid; }

  public Long getPosition() { return position; }
  public void setPosition(Long position) { this.position = position; }
}
