/*
 * JPub-style bean for the server object type (servers from 9.2.0.2 on) of a
 * ConstantListValuesUnion: the discriminator (0 literals, 1 sequenceIndices) and the branch it
 * names.
 */
package oracle.express.idl.jpubgen;

public class GenConstantListValuesUnion
{
  private Integer discriminator;
  private GenDataSequenceUnion literals;
  private Short[] sequenceindices;

  public GenConstantListValuesUnion()
  {
  }

  public Integer getDiscriminator() { return discriminator; }
  public void setDiscriminator(Integer discriminator) { this.discriminator = discriminator; }

  public GenDataSequenceUnion getLiterals() { return literals; }
  public void setLiterals(GenDataSequenceUnion literals) { this.literals = literals; }

  public Short[] getSequenceindices() { return sequenceindices; }
  public void setSequenceindices(Short[] sequenceindices) { this.sequenceindices = sequenceindices; }
}
