/*
 * Converts one DefinitionPost92Union to and from its Gen* form by copying the discriminator and
 * then only the one branch it names. Both directions use the same numbering, 0 to 12, and the same
 * helper for each branch, so a value keeps its branch through a round trip.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.jpubgen.GenDefinitionPost92Union;
import oracle.express.idl.util.WstringHelper;

public class DefinitionPost92UnionHelper {
  private DefinitionPost92UnionHelper() { super(); }  

  public static GenDefinitionPost92Union Java2SQL(DefinitionPost92Union arg) {
    GenDefinitionPost92Union result = null;
    try {
      result = new GenDefinitionPost92Union();
      // A discriminator outside 0–12 is still copied, but no case matches it and no branch gets
      // filled.
      result.setDiscriminator(new Integer(arg.discriminator()));
      switch (arg.discriminator()) {
        case 0:
          // Case 0 holds only an id string, which WstringHelper converts instead of a struct
          // helper.
          result.setIdonly(WstringHelper.Java2SQL(arg.idOnly()));
          break;
        case 1:
          // Cases 1 and 2 share MetadataDefinitionStructHelper, so only the discriminator tells a
          // hidden definition from a metadata property definition.
          result.setHiddendefinition(MetadataDefinitionStructHelper.Java2SQL(arg.hiddenDefinition()));
          break;
        case 2:
          result.setMetadatapropertydefinition(MetadataDefinitionStructHelper.Java2SQL(arg.metadataPropertyDefinition()));
          break;
        case 3:
          result.setConstantlistdefinition(ConstantListDefinitionStructHelper.Java2SQL(arg.constantListDefinition()));
          break;
        case 4:
          result.setRangedefinition(RangeDefinitionStructHelper.Java2SQL(arg.rangeDefinition()));
          break;
        case 5:
          // Cases 5, 6, 8 and 9 all go through BaseOnlyDefinitionStructHelper; their structs have
          // one shape, and only the discriminator separates alias, distinct, extract and position.
          result.setAliasdefinition(BaseOnlyDefinitionStructHelper.Java2SQL(arg.aliasDefinition()));
          break;
        case 6:
          result.setDistinctdefinition(BaseOnlyDefinitionStructHelper.Java2SQL(arg.distinctDefinition()));
          break;
        case 7:
          // For example, a union with discriminator 7 gets setJoindefinition with the converted
          // join struct, and SQL2Java later reads discriminator 7 back through getJoindefinition.
          result.setJoindefinition(JoinDefinitionStructHelper.Java2SQL(arg.joinDefinition()));
          break;
        case 8:
          result.setExtractdefinition(BaseOnlyDefinitionStructHelper.Java2SQL(arg.extractDefinition()));
          break;
        case 9:
          result.setPositiondefinition(BaseOnlyDefinitionStructHelper.Java2SQL(arg.positionDefinition()));
          break;
        case 10:
          result.setValuedefinition(ValueDefinitionStructHelper.Java2SQL(arg.valueDefinition()));
          break;
        case 11:
          result.setDynamicdefinition(DynamicDefinitionStructHelper.Java2SQL(arg.dynamicDefinition()));
          break;
        case 12:
          result.setRecursivejoindefinition(RecursiveJoinDefinitionStructHelper.Java2SQL(arg.recursiveJoinDefinition()));
          break;
      }
    } catch (Exception e) {
      throw e;
    }
    return result;
  }

  public static DefinitionPost92Union SQL2Java(GenDefinitionPost92Union arg) {
    DefinitionPost92Union result = null;
    try {
      result = new DefinitionPost92Union();
      // The discriminator is never set directly here. The union receives only the branch call for
      // the matching case, and a discriminator outside 0–12 leaves it with no branch.
      switch (arg.getDiscriminator()) {
        case 0:
          result.idOnly(WstringHelper.SQL2Java(arg.getIdonly()));
          break;
        case 1:
          result.hiddenDefinition(MetadataDefinitionStructHelper.SQL2Java(arg.getHiddendefinition()));
          break;
        case 2:
          result.metadataPropertyDefinition(MetadataDefinitionStructHelper.SQL2Java(arg.getMetadatapropertydefinition()));
          break;
        case 3:
          result.constantListDefinition(ConstantListDefinitionStructHelper.SQL2Java(arg.getConstantlistdefinition()));
          break;
        case 4:
          result.rangeDefinition(RangeDefinitionStructHelper.SQL2Java(arg.getRangedefinition()));
          break;
        case 5:
          result.aliasDefinition(BaseOnlyDefinitionStructHelper.SQL2Java(arg.getAliasdefinition()));
          break;
        case 6:
          result.distinctDefinition(BaseOnlyDefinitionStructHelper.SQL2Java(arg.getDistinctdefinition()));
          break;
        case 7:
          result.joinDefinition(JoinDefinitionStructHelper.SQL2Java(arg.getJoindefinition()));
          break;
        case 8:
          result.extractDefinition(BaseOnlyDefinitionStructHelper.SQL2Java(arg.getExtractdefinition()));
          break;
        case 9:
          result.positionDefinition(BaseOnlyDefinitionStructHelper.SQL2Java(arg.getPositiondefinition()));
          break;
        case 10:
          result.valueDefinition(ValueDefinitionStructHelper.SQL2Java(arg.getValuedefinition()));
          break;
        case 11:
          result.dynamicDefinition(DynamicDefinitionStructHelper.SQL2Java(arg.getDynamicdefinition()));
          break;
        case 12:
          result.recursiveJoinDefinition(RecursiveJoinDefinitionStructHelper.SQL2Java(arg.getRecursivejoindefinition()));
          break;
      }
    } catch (Exception e) {
      throw e;
    }
    return result;
  }

}
