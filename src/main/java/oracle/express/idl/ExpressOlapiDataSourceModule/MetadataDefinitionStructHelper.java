/*
 * Converts a MetadataDefinitionStruct field by field to its Gen* form and back, and to its
 * 9.2.0.1.0 SQL* form, each field through the helper for its kind.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.jpubgen.GenMetadataDefinitionStruct;
import oracle.express.idl.sqlcommon.SQLMetadataDefinitionStruct;
import oracle.express.idl.util.WstringHelper;

/**
 * Builds a new object on each call and keeps no state. All three fields are strings, so every
 * conversion in both directions goes through WstringHelper alone. A null struct throws
 * NullPointerException when its first field is read.
 */
public class MetadataDefinitionStructHelper
{
  private MetadataDefinitionStructHelper()
  {
  }

  public static GenMetadataDefinitionStruct Java2SQL(MetadataDefinitionStruct s)
  {
    GenMetadataDefinitionStruct result = new GenMetadataDefinitionStruct();
    result.setId(WstringHelper.Java2SQL(s.id));
    result.setMetadataproviderid(WstringHelper.Java2SQL(s.metadataProviderId));
    result.setPersistentid(WstringHelper.Java2SQL(s.persistentId));
    return result;
  }

  /**
   * Same three setters as Java2SQL, applied to the SQL* class; a field added to the struct must be
   * set in both methods.
   */
  public static SQLMetadataDefinitionStruct Java2SQL92010(MetadataDefinitionStruct s)
  {
    SQLMetadataDefinitionStruct result = new SQLMetadataDefinitionStruct();
    result.setId(WstringHelper.Java2SQL(s.id));
    result.setMetadataproviderid(WstringHelper.Java2SQL(s.metadataProviderId));
    result.setPersistentid(WstringHelper.Java2SQL(s.persistentId));
    return result;
  }

  /**
   * The only way back in this class is from the Gen* form. Each getter is matched to the field its
   * setter filled in Java2SQL.
   */
  public static MetadataDefinitionStruct SQL2Java(GenMetadataDefinitionStruct s)
  {
    MetadataDefinitionStruct result = new MetadataDefinitionStruct();
    result.id = WstringHelper.SQL2Java(s.getId());
    result.metadataProviderId = WstringHelper.SQL2Java(s.getMetadataproviderid());
    result.persistentId = WstringHelper.SQL2Java(s.getPersistentid());
    return result;
  }
}
