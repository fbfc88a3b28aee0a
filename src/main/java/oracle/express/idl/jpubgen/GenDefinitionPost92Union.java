/*
 * Server object type of a DefinitionPost92Union: the discriminator (0 to 12, in the order of
 * DefinitionPost92UnionHelper) and the one branch it names.
 */
package oracle.express.idl.jpubgen;

/**
 * Tagged union with no logic of its own: the constructor leaves all fields null, and setters and
 * getters pass references through unchecked, so whoever builds one sets the discriminator and
 * fills the one matching branch field, while whoever reads it switches on the discriminator before
 * calling a branch getter.
 */
public class GenDefinitionPost92Union
{
  /**
   * Boxed Integer, so an unset union reads back as null rather than 0; unboxing it for an int
   * switch would throw NullPointerException.
   */
  private Integer discriminator;
  /**
   * The only branch held as a bare String rather than a struct.
   */
  private String idonly;
  /**
   * hiddendefinition and metadatapropertydefinition share GenMetadataDefinitionStruct, so the
   * field type alone cannot tell the two branches apart; only the discriminator can.
   */
  private GenMetadataDefinitionStruct hiddendefinition;
  private GenMetadataDefinitionStruct metadatapropertydefinition;
  private GenConstantListDefinitionStruc constantlistdefinition;
  private GenRangeDefinitionStruct rangedefinition;
  /**
   * The alias, distinct, extract and position branches all use GenBaseOnlyDefinitionStruct, so
   * again the discriminator, not the field type, tells them apart; setting one leaves the others
   * as they were, so a reused instance can hold stale branches.
   */
  private GenBaseOnlyDefinitionStruct aliasdefinition;
  private GenBaseOnlyDefinitionStruct distinctdefinition;
  private GenJoinDefinitionStruct joindefinition;
  private GenBaseOnlyDefinitionStruct extractdefinition;
  private GenBaseOnlyDefinitionStruct positiondefinition;
  private GenValueDefinitionStruct valuedefinition;
  private GenDynamicDefinitionStruct dynamicdefinition;
  private GenRecursiveJoinDefinitionStru recursivejoindefinition;

  /**
   * Leaves every field null; a bean built this way has no usable branch until the discriminator
   * and one branch are set.
   */
  public GenDefinitionPost92Union()
  {
  }

  /**
   * Returns the stored reference; setDiscriminator does not clear any branch field, so changing it
   * on a filled bean leaves the old branch in place.
   */
  public Integer getDiscriminator() { return discriminator; }
  public void setDiscriminator(Integer discriminator) { this.discriminator = discriminator; }

  public String getIdonly() { return idonly; }
  public void setIdonly(String idonly) { this.idonly = idonly; }

  public GenMetadataDefinitionStruct getHiddendefinition() { return hiddendefinition; }
  public void setHiddendefinition(GenMetadataDefinitionStruct hiddendefinition) { this.hiddendefinition = hiddendefinition; }

  public GenMetadataDefinitionStruct getMetadatapropertydefinition() { return metadatapropertydefinition; }
  public void setMetadatapropertydefinition(GenMetadataDefinitionStruct metadatapropertydefinition) { this.metadatapropertydefinition = metadatapropertydefinition; }

  public GenConstantListDefinitionStruc getConstantlistdefinition() { return constantlistdefinition; }
  public void setConstantlistdefinition(GenConstantListDefinitionStruc constantlistdefinition) { this.constantlistdefinition = constantlistdefinition; }

  public GenRangeDefinitionStruct getRangedefinition() { return rangedefinition; }
  public void setRangedefinition(GenRangeDefinitionStruct rangedefinition) { this.rangedefinition = rangedefinition; }

  public GenBaseOnlyDefinitionStruct getAliasdefinition() { return aliasdefinition; }
  public void setAliasdefinition(GenBaseOnlyDefinitionStruct aliasdefinition) { this.aliasdefinition = aliasdefinition; }

  public GenBaseOnlyDefinitionStruct getDistinctdefinition() { return distinctdefinition; }
  public void setDistinctdefinition(GenBaseOnlyDefinitionStruct distinctdefinition) { this.distinctdefinition = distinctdefinition; }

  public GenJoinDefinitionStruct getJoindefinition() { return joindefinition; }
  public void setJoindefinition(GenJoinDefinitionStruct joindefinition) { this.joindefinition = joindefinition; }

  public GenBaseOnlyDefinitionStruct getExtractdefinition() { return extractdefinition; }
  public void setExtractdefinition(GenBaseOnlyDefinitionStruct extractdefinition) { this.extractdefinition = extractdefinition; }

  public GenBaseOnlyDefinitionStruct getPositiondefinition() { return positiondefinition; }
  public void setPositiondefinition(GenBaseOnlyDefinitionStruct positiondefinition) { this.positiondefinition = positiondefinition; }

  public GenValueDefinitionStruct getValuedefinition() { return valuedefinition; }
  public void setValuedefinition(GenValueDefinitionStruct valuedefinition) { this.valuedefinition = valuedefinition; }

  public GenDynamicDefinitionStruct getDynamicdefinition() { return dynamicdefinition; }
  public void setDynamicdefinition(GenDynamicDefinitionStruct dynamicdefinition) { this.dynamicdefinition = dynamicdefinition; }

  public GenRecursiveJoinDefinitionStru getRecursivejoindefinition() { return recursivejoindefinition; }
  public void setRecursivejoindefinition(GenRecursiveJoinDefinitionStru recursivejoindefinition) { this.recursivejoindefinition = recursivejoindefinition; }
}
