/*
 * Bean for the server object type of 9.2.0.1.0 servers that mirrors GenConstantListValuesUnion, the
 * form of a ConstantListValuesUnion.
 */
package oracle.express.idl.sqlcommon;

public class SQLConstantListValuesUnion
{
  private Integer discriminator;
  private SQLDataSequenceUnion literals;
  private Short[] sequenceindices;

  public SQLConstantListValuesUnion()
  {
  }

  public Integer getDiscriminator() { return discriminator; }
  public void setDiscriminator(Integer discriminator) { this.discriminator = discriminator; }

  public SQLDataSequenceUnion getLiterals() { return literals; }
  public void setLiterals(SQLDataSequenceUnion literals) { this.literals = literals; }

  public Short[] getSequenceindices() { return sequenceindices; }
  public void setSequenceindices(Short[] sequenceindices) { this.sequenceindices = sequenceindices; }
}
