/*
 * Converts one DefinitionUnion (servers before 9.2.0.3) to its Gen* form, or to the SQL* form of
 * 9.2.0.1.0 servers: the discriminator, then only the branch it names, with the numbering and
 * branch helpers of DefinitionPost92UnionHelper.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.jpubgen.GenDefinitionUnion;
import oracle.express.idl.sqlcommon.SQLDefinitionUnion;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.WstringHelper;

public class DefinitionUnionHelper
{
  private DefinitionUnionHelper()
  {
  }

  /**
   * Writes the discriminator, then fills only the slot it names, using that branch's helper. For
   * example, after joinDefinition(j) the discriminator is 7, and case 7 sends j through
   * JoinDefinitionStructHelper into joindefinition. A discriminator outside 0 to 12 matches no
   * case, so the result carries the discriminator alone with no branch set.
   */
  public static GenDefinitionUnion Java2SQL(DefinitionUnion u)
  {
    GenDefinitionUnion result = new GenDefinitionUnion();
    result.setDiscriminator(IntegerHelper.Java2SQL(u.discriminator()));
    // The switch reads the same discriminator that was just written, so the number sent and the
    // slot filled always agree.
    switch (u.discriminator())
    {
      // The id-only branch is a bare wide string and needs only WstringHelper.
      case 0: result.setIdonly(WstringHelper.Java2SQL(u.idOnly())); break;
      // Cases 1 and 2 use the same MetadataDefinitionStruct helper but fill different server
      // slots.
      case 1: result.setHiddendefinition(MetadataDefinitionStructHelper.Java2SQL(u.hiddenDefinition())); break;
      case 2: result.setMetadatapropertydefinition(MetadataDefinitionStructHelper.Java2SQL(u.metadataPropertyDefinition())); break;
      case 3: result.setConstantlistdefinition(ConstantListDefinitionStructHelper.Java2SQL(u.constantListDefinition())); break;
      case 4: result.setRangedefinition(RangeDefinitionStructHelper.Java2SQL(u.rangeDefinition())); break;
      // Cases 5, 6, 8 and 9 all go through BaseOnlyDefinitionStructHelper into four distinct
      // slots.
      case 5: result.setAliasdefinition(BaseOnlyDefinitionStructHelper.Java2SQL(u.aliasDefinition())); break;
      case 6: result.setDistinctdefinition(BaseOnlyDefinitionStructHelper.Java2SQL(u.distinctDefinition())); break;
      case 7: result.setJoindefinition(JoinDefinitionStructHelper.Java2SQL(u.joinDefinition())); break;
      case 8: result.setExtractdefinition(BaseOnlyDefinitionStructHelper.Java2SQL(u.extractDefinition())); break;
      case 9: result.setPositiondefinition(BaseOnlyDefinitionStructHelper.Java2SQL(u.positionDefinition())); break;
      case 10: result.setValuedefinition(ValueDefinitionStructHelper.Java2SQL(u.valueDefinition())); break;
      case 11: result.setDynamicdefinition(DynamicDefinitionStructHelper.Java2SQL(u.dynamicDefinition())); break;
      case 12: result.setRecursivejoindefinition(RecursiveJoinDefinitionStructHelper.Java2SQL(u.recursiveJoinDefinition())); break;
    }
    return result;
  }

  /**
   * Uses the same numbering as Java2SQL, but calls each branch helper's Java2SQL92010, so nested
   * structs also take their SQL* types. This class offers no way to read either form back.
   */
  public static SQLDefinitionUnion Java2SQL92010(DefinitionUnion u)
  {
    SQLDefinitionUnion result = new SQLDefinitionUnion();
    result.setDiscriminator(IntegerHelper.Java2SQL(u.discriminator()));
    // Each case ends in break. Without it, the next case would also run and call its own getter on
    // the same value; case 1, for instance, would also fill metadatapropertydefinition.
    switch (u.discriminator())
    {
      case 0: result.setIdonly(WstringHelper.Java2SQL(u.idOnly())); break;
      case 1: result.setHiddendefinition(MetadataDefinitionStructHelper.Java2SQL92010(u.hiddenDefinition())); break;
      case 2: result.setMetadatapropertydefinition(MetadataDefinitionStructHelper.Java2SQL92010(u.metadataPropertyDefinition())); break;
      case 3: result.setConstantlistdefinition(ConstantListDefinitionStructHelper.Java2SQL92010(u.constantListDefinition())); break;
      case 4: result.setRangedefinition(RangeDefinitionStructHelper.Java2SQL92010(u.rangeDefinition())); break;
      case 5: result.setAliasdefinition(BaseOnlyDefinitionStructHelper.Java2SQL92010(u.aliasDefinition())); break;
      case 6: result.setDistinctdefinition(BaseOnlyDefinitionStructHelper.Java2SQL92010(u.distinctDefinition())); break;
      case 7: result.setJoindefinition(JoinDefinitionStructHelper.Java2SQL92010(u.joinDefinition())); break;
      case 8: result.setExtractdefinition(BaseOnlyDefinitionStructHelper.Java2SQL92010(u.extractDefinition())); break;
      case 9: result.setPositiondefinition(BaseOnlyDefinitionStructHelper.Java2SQL92010(u.positionDefinition())); break;
      case 10: result.setValuedefinition(ValueDefinitionStructHelper.Java2SQL92010(u.valueDefinition())); break;
      case 11: result.setDynamicdefinition(DynamicDefinitionStructHelper.Java2SQL92010(u.dynamicDefinition())); break;
      case 12: result.setRecursivejoindefinition(RecursiveJoinDefinitionStructHelper.Java2SQL92010(u.recursiveJoinDefinition())); break;
    }
    return result;
  }
}
