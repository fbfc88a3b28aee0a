/*
 * One definition as servers from 9.2.0.3 on take it: a union of an id-only entry and the
 * definition structs. Each setter sets the discriminator of its branch (0 to 12, in the order of
 * DefinitionPost92UnionHelper), so branches that share a struct type stay apart; a getter returns
 * the value of the branch set last.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

public class DefinitionPost92Union
{
  /**
   * Starts at 0, so a union on which no setter has been called reports the idOnly branch with a
   * null value.
   */
  private int __discriminator;
  /**
   * One slot holds every branch, so setting a branch discards the previous value. A getter only
   * casts it: asking for a branch of another type throws ClassCastException.
   */
  private Object __value;

  public DefinitionPost92Union()
  {
  }

  /**
   * Check this before calling a getter. Getters of branches that share a struct type return the
   * value without error; for example, after distinctDefinition(d), discriminator() is 6 but
   * aliasDefinition() still returns d.
   */
  public int discriminator() { return __discriminator; }

  public String idOnly() { return (String)__value; }
  public void idOnly(String value) { set(0, value); }

  /**
   * The hidden and metadata-property branches share MetadataDefinitionStruct, and only
   * discriminator 1 versus 2 tells them apart.
   */
  public MetadataDefinitionStruct hiddenDefinition() { return (MetadataDefinitionStruct)__value; }
  public void hiddenDefinition(MetadataDefinitionStruct value) { set(1, value); }

  public MetadataDefinitionStruct metadataPropertyDefinition() { return (MetadataDefinitionStruct)__value; }
  public void metadataPropertyDefinition(MetadataDefinitionStruct value) { set(2, value); }

  public ConstantListDefinitionStruct constantListDefinition() { return (ConstantListDefinitionStruct)__value; }
  public void constantListDefinition(ConstantListDefinitionStruct value) { set(3, value); }

  public RangeDefinitionStruct rangeDefinition() { return (RangeDefinitionStruct)__value; }
  public void rangeDefinition(RangeDefinitionStruct value) { set(4, value); }

  /**
   * Alias, distinct, extract and position (5, 6, 8 and 9) all carry BaseOnlyDefinitionStruct;
   * their discriminators are the only difference.
   */
  public BaseOnlyDefinitionStruct aliasDefinition() { return (BaseOnlyDefinitionStruct)__value; }
  public void aliasDefinition(BaseOnlyDefinitionStruct value) { set(5, value); }

  public BaseOnlyDefinitionStruct distinctDefinition() { return (BaseOnlyDefinitionStruct)__value; }
  public void distinctDefinition(BaseOnlyDefinitionStruct value) { set(6, value); }

  public JoinDefinitionStruct joinDefinition() { return (JoinDefinitionStruct)__value; }
  public void joinDefinition(JoinDefinitionStruct value) { set(7, value); }

  public BaseOnlyDefinitionStruct extractDefinition() { return (BaseOnlyDefinitionStruct)__value; }
  public void extractDefinition(BaseOnlyDefinitionStruct value) { set(8, value); }

  public BaseOnlyDefinitionStruct positionDefinition() { return (BaseOnlyDefinitionStruct)__value; }
  public void positionDefinition(BaseOnlyDefinitionStruct value) { set(9, value); }

  public ValueDefinitionStruct valueDefinition() { return (ValueDefinitionStruct)__value; }
  public void valueDefinition(ValueDefinitionStruct value) { set(10, value); }

  public DynamicDefinitionStruct dynamicDefinition() { return (DynamicDefinitionStruct)__value; }
  public void dynamicDefinition(DynamicDefinitionStruct value) { set(11, value); }

  public RecursiveJoinDefinitionStruct recursiveJoinDefinition() { return (RecursiveJoinDefinitionStruct)__value; }
  public void recursiveJoinDefinition(RecursiveJoinDefinitionStruct value) { set(12, value); }

  /**
   * Writes both fields together, so the discriminator always names the branch of the value stored
   * last.
   */
  private void set(int discriminator, Object value)
  {
    __discriminator = discriminator;
    __value = value;
  }
}
