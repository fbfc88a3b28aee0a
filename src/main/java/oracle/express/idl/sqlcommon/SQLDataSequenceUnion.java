/*
 * Bean for the server object type of 9.2.0.1.0 servers that mirrors GenDataSequenceUnion, the form
 * of an ExpressOlapiModule.DataSequenceUnion.
 */
package oracle.express.idl.sqlcommon;

/**
 * Field for field the same as GenDataSequenceUnion but a separate type with no common supertype,
 * so moving data between them means copying each field; it too stores and returns array references
 * without copying.
 */
public class SQLDataSequenceUnion
{
  /**
   * Null until set; readers must switch on it to find the filled array, as no setter clears or
   * checks the other arrays.
   */
  private Integer discriminator;
  private Integer[] booleanvalues;
  private Integer[] datevalues;
  private Double[] doublevalues;
  private Float[] floatvalues;
  /**
   * Integer, not Long, so each long value must fit in 32 bits.
   */
  private Integer[] longvalues;
  private Short[] shortvalues;
  private String[] wstringvalues;

  /**
   * Leaves every array null, so any branch never set reads as null rather than an empty array.
   */
  public SQLDataSequenceUnion()
  {
  }

  public Integer getDiscriminator() { return discriminator; }
  public void setDiscriminator(Integer discriminator) { this.discriminator = discriminator; }

  public Integer[] getBooleanvalues() { return booleanvalues; }
  public void setBooleanvalues(Integer[] booleanvalues) { this.booleanvalues = booleanvalues; }

  public Integer[] getDatevalues() { return datevalues; }
  public void setDatevalues(Integer[] datevalues) { this.datevalues = datevalues; }

  public Double[] getDoublevalues() { return doublevalues; }
  public void setDoublevalues(Double[] doublevalues) { this.doublevalues = doublevalues; }

  public Float[] getFloatvalues() { return floatvalues; }
  public void setFloatvalues(Float[] floatvalues) { this.floatvalues = floatvalues; }

  public Integer[] getLongvalues() { return longvalues; }
  public void setLongvalues(Integer[] longvalues) { this.longvalues = longvalues; }

  public Short[] getShortvalues() { return shortvalues; }
  public void setShortvalues(Short[] shortvalues) { this.shortvalues = shortvalues; }

  public String[] getWstringvalues() { return wstringvalues; }
  public void setWstringvalues(String[] wstringvalues) { this.wstringvalues = wstringvalues; }
}
