/*
 * Server object type of a DefinitionUnion for 9.2.0.1.0 servers: mirrors GenDefinitionUnion.
 */
package oracle.express.idl.sqlcommon;

/**
 * Same fields as GenDefinitionUnion, but each branch is typed with its SQL-prefixed struct, so
 * moving data from one to the other means building a new struct for every branch rather than
 * copying references. Like it, the bean has no logic: fields start null and setters keep whatever
 * reference they get.
 */
public class SQLDefinitionUnion
{
  /**
   * Boxed tag; an unset union reads null here, and the setters never compare it with the filled
   * branch.
   */
  private Integer discriminator;
  private String idonly;
  /**
   * Hidden and metadata-property branches share SQLMetadataDefinitionStruct, so which one a filled
   * field is depends on the discriminator alone.
   */
  private SQLMetadataDefinitionStruct hiddendefinition;
  private SQLMetadataDefinitionStruct metadatapropertydefinition;
  /**
   * Constant list branch; its SQLConstantListDefinitionStruc holds an SQLConstantListValuesUnion
   * whose literals are an SQLDataSequenceUnion, so reaching a literal array takes three
   * discriminator checks: this one, the values union's and the data sequence's.
   */
  private SQLConstantListDefinitionStruc constantlistdefinition;
  private SQLRangeDefinitionStruct rangedefinition;
  /**
   * Four branches share SQLBaseOnlyDefinitionStruct, which carries just an id and a Short base
   * index; the discriminator tells alias, distinct, extract and position apart.
   */
  private SQLBaseOnlyDefinitionStruct aliasdefinition;
  private SQLBaseOnlyDefinitionStruct distinctdefinition;
  private SQLJoinDefinitionStruct joindefinition;
  private SQLBaseOnlyDefinitionStruct extractdefinition;
  private SQLBaseOnlyDefinitionStruct positiondefinition;
  private SQLValueDefinitionStruct valuedefinition;
  private SQLDynamicDefinitionStruct dynamicdefinition;
  private SQLRecursiveJoinDefinitionStru recursivejoindefinition;

  /**
   * All fourteen fields start null; build one by setting the discriminator, then the one branch it
   * names.
   */
  public SQLDefinitionUnion()
  {
  }

  public Integer getDiscriminator() { return discriminator; }
  /**
   * Changing the tag does not reset any branch, so a reused instance can still hold an earlier
   * branch's struct.
   */
  public void setDiscriminator(Integer discriminator) { this.discriminator = discriminator; }

  public String getIdonly() { return idonly; }
  public void setIdonly(String idonly) { this.idonly = idonly; }

  public SQLMetadataDefinitionStruct getHiddendefinition() { return hiddendefinition; }
  public void setHiddendefinition(SQLMetadataDefinitionStruct hiddendefinition) { this.hiddendefinition = hiddendefinition; }

  public SQLMetadataDefinitionStruct getMetadatapropertydefinition() { return metadatapropertydefinition; }
  public void setMetadatapropertydefinition(SQLMetadataDefinitionStruct metadatapropertydefinition) { this.metadatapropertydefinition = metadatapropertydefinition; }

  public SQLConstantListDefinitionStruc getConstantlistdefinition() { return constantlistdefinition; }
  public void setConstantlistdefinition(SQLConstantListDefinitionStruc constantlistdefinition) { this.constantlistdefinition = constantlistdefinition; }

  public SQLRangeDefinitionStruct getRangedefinition() { return rangedefinition; }
  public void setRangedefinition(SQLRangeDefinitionStruct rangedefinition) { this.rangedefinition = rangedefinition; }

  public SQLBaseOnlyDefinitionStruct getAliasdefinition() { return aliasdefinition; }
  public void setAliasdefinition(SQLBaseOnlyDefinitionStruct aliasdefinition) { this.aliasdefinition = aliasdefinition; }

  public SQLBaseOnlyDefinitionStruct getDistinctdefinition() { return distinctdefinition; }
  public void setDistinctdefinition(SQLBaseOnlyDefinitionStruct distinctdefinition) { this.distinctdefinition = distinctdefinition; }

  public SQLJoinDefinitionStruct getJoindefinition() { return joindefinition; }
  public void setJoindefinition(SQLJoinDefinitionStruct joindefinition) { this.joindefinition = joindefinition; }

  public SQLBaseOnlyDefinitionStruct getExtractdefinition() { return extractdefinition; }
  public void setExtractdefinition(SQLBaseOnlyDefinitionStruct extractdefinition) { this.extractdefinition = extractdefinition; }

  public SQLBaseOnlyDefinitionStruct getPositiondefinition() { return positiondefinition; }
  public void setPositiondefinition(SQLBaseOnlyDefinitionStruct positiondefinition) { this.positiondefinition = positiondefinition; }

  public SQLValueDefinitionStruct getValuedefinition() { return valuedefinition; }
  public void setValuedefinition(SQLValueDefinitionStruct valuedefinition) { this.valuedefinition = valuedefinition; }

  public SQLDynamicDefinitionStruct getDynamicdefinition() { return dynamicdefinition; }
  public void setDynamicdefinition(SQLDynamicDefinitionStruct dynamicdefinition) { this.dynamicdefinition = dynamicdefinition; }

  public SQLRecursiveJoinDefinitionStru getRecursivejoindefinition() { return recursivejoindefinition; }
  public void setRecursivejoindefinition(SQLRecursiveJoinDefinitionStru recursivejoindefinition) { this.recursivejoindefinition = recursivejoindefinition; }
}
