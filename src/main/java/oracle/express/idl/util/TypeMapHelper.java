/*
 * Fills a connection's type map with the server object types: each SQL type name (SYS. and the
 * class name in capitals, or the shorter name a stub registers) maps to the jpubgen or sqlcommon
 * class, so that the driver hands out out-parameter objects as instances of those classes.
 */
package oracle.express.idl.util;

import java.sql.SQLException;
import java.util.Map;

import oracle.express.idl.jpubgen.GenBaseOnlyDefinitionStruct;
import oracle.express.idl.jpubgen.GenConnectionParameterInfoStru;
import oracle.express.idl.jpubgen.GenConnectionStruct;
import oracle.express.idl.jpubgen.GenConstantListDefinitionStruc;
import oracle.express.idl.jpubgen.GenConstantListValuesUnion;
import oracle.express.idl.jpubgen.GenCursorBlockStruct;
import oracle.express.idl.jpubgen.GenCursorSpecifierStruct;
import oracle.express.idl.jpubgen.GenCursorValueUnion;
import oracle.express.idl.jpubgen.GenDataSequenceUnion;
import oracle.express.idl.jpubgen.GenDefinitionPost92Sequence;
import oracle.express.idl.jpubgen.GenDefinitionPost92Union;
import oracle.express.idl.jpubgen.GenDefinitionUnion;
import oracle.express.idl.jpubgen.GenDynamicDefinitionStruct;
import oracle.express.idl.jpubgen.GenExpressException;
import oracle.express.idl.jpubgen.GenInvalidIndexSpecificationEx;
import oracle.express.idl.jpubgen.GenJoinDefinitionStruct;
import oracle.express.idl.jpubgen.GenMetadataDefinitionStruct;
import oracle.express.idl.jpubgen.GenOlapiException;
import oracle.express.idl.jpubgen.GenPropertyStruct;
import oracle.express.idl.jpubgen.GenRangeDefinitionStruct;
import oracle.express.idl.jpubgen.GenRecursiveJoinDefinitionStru;
import oracle.express.idl.jpubgen.GenRemoteAPIVersionMismatchExc;
import oracle.express.idl.jpubgen.GenRemoteAuthenticationExcepti;
import oracle.express.idl.jpubgen.GenRemoteObjectClosedException;
import oracle.express.idl.jpubgen.GenRemoteSpecificationUpdateNe;
import oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept;
import oracle.express.idl.jpubgen.GenServerStruct;
import oracle.express.idl.jpubgen.GenUnmatchedInputsException;
import oracle.express.idl.jpubgen.GenValueDefinitionStruct;
import oracle.express.idl.jpubgen.GenVersionInfoStruct;
import oracle.express.idl.sqlcommon.SQLBaseOnlyDefinitionStruct;
import oracle.express.idl.sqlcommon.SQLConnectionParameterInfoSequ;
import oracle.express.idl.sqlcommon.SQLConnectionParameterInfoStru;
import oracle.express.idl.sqlcommon.SQLConnectionStruct;
import oracle.express.idl.sqlcommon.SQLConstantListDefinitionStruc;
import oracle.express.idl.sqlcommon.SQLConstantListValuesUnion;
import oracle.express.idl.sqlcommon.SQLCursorBlockStruct;
import oracle.express.idl.sqlcommon.SQLCursorSpecifierSequence;
import oracle.express.idl.sqlcommon.SQLCursorSpecifierStruct;
import oracle.express.idl.sqlcommon.SQLCursorValueUnion;
import oracle.express.idl.sqlcommon.SQLDataSequenceUnion;
import oracle.express.idl.sqlcommon.SQLDefinitionUnion;
import oracle.express.idl.sqlcommon.SQLDynamicDefinitionStruct;
import oracle.express.idl.sqlcommon.SQLExpressException;
import oracle.express.idl.sqlcommon.SQLInvalidIndexSpecificationEx;
import oracle.express.idl.sqlcommon.SQLJoinDefinitionStruct;
import oracle.express.idl.sqlcommon.SQLMetadataDefinitionStruct;
import oracle.express.idl.sqlcommon.SQLOLAPIException;
import oracle.express.idl.sqlcommon.SQLPropertyStruct;
import oracle.express.idl.sqlcommon.SQLRangeDefinitionStruct;
import oracle.express.idl.sqlcommon.SQLRecursiveJoinDefinitionStru;
import oracle.express.idl.sqlcommon.SQLRemoteAPIVersionMismatchExc;
import oracle.express.idl.sqlcommon.SQLRemoteAuthenticationExcepti;
import oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException;
import oracle.express.idl.sqlcommon.SQLRemoteSpecificationUpdateNe;
import oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept;
import oracle.express.idl.sqlcommon.SQLServerStruct;
import oracle.express.idl.sqlcommon.SQLShortSequence;
import oracle.express.idl.sqlcommon.SQLUnmatchedInputsException;
import oracle.express.idl.sqlcommon.SQLValueDefinitionStruct;
import oracle.express.idl.sqlcommon.SQLVersionInfoStruct;
import oracle.express.idl.sqlcommon.SQLWstringSequence;
import oracle.jdbc.OracleConnection;

public class TypeMapHelper
{
  /**
   * Each class here yields one type-map key: SYS. plus its simple name in capitals. For example,
   * SQLVersionInfoStruct.class becomes SYS.SQLVERSIONINFOSTRUCT and GenOlapiException.class
   * becomes SYS.GENOLAPIEXCEPTION. The Gen and SQL prefixes keep the keys distinct. A class added
   * here is found only if its upper-cased simple name equals the server type name.
   */
  private static final Class[] TYPES =
  {
    GenBaseOnlyDefinitionStruct.class, GenConnectionParameterInfoStru.class,
    GenConnectionStruct.class, GenConstantListDefinitionStruc.class,
    GenConstantListValuesUnion.class, GenCursorBlockStruct.class, GenCursorSpecifierStruct.class,
    GenCursorValueUnion.class, GenDataSequenceUnion.class, GenDefinitionPost92Sequence.class,
    GenDefinitionPost92Union.class, GenDefinitionUnion.class, GenDynamicDefinitionStruct.class,
    GenExpressException.class, GenInvalidIndexSpecificationEx.class, GenJoinDefinitionStruct.class,
    GenMetadataDefinitionStruct.class, GenOlapiException.class, GenPropertyStruct.class,
    GenRangeDefinitionStruct.class, GenRecursiveJoinDefinitionStru.class,
    GenRemoteAPIVersionMismatchExc.class, GenRemoteAuthenticationExcepti.class,
    GenRemoteObjectClosedException.class, GenRemoteSpecificationUpdateNe.class,
    GenRemoteTaskInterruptedExcept.class, GenServerStruct.class, GenUnmatchedInputsException.class,
    GenValueDefinitionStruct.class, GenVersionInfoStruct.class, SQLBaseOnlyDefinitionStruct.class,
    SQLConnectionParameterInfoSequ.class, SQLConnectionParameterInfoStru.class,
    SQLConnectionStruct.class, SQLConstantListDefinitionStruc.class,
    SQLConstantListValuesUnion.class, SQLCursorBlockStruct.class, SQLCursorSpecifierSequence.class,
    SQLCursorSpecifierStruct.class, SQLCursorValueUnion.class, SQLDataSequenceUnion.class,
    SQLDefinitionUnion.class, SQLDynamicDefinitionStruct.class, SQLExpressException.class,
    SQLInvalidIndexSpecificationEx.class, SQLJoinDefinitionStruct.class,
    SQLMetadataDefinitionStruct.class, SQLOLAPIException.class, SQLPropertyStruct.class,
    SQLRangeDefinitionStruct.class, SQLRecursiveJoinDefinitionStru.class,
    SQLRemoteAPIVersionMismatchExc.class, SQLRemoteAuthenticationExcepti.class,
    SQLRemoteObjectClosedException.class, SQLRemoteSpecificationUpdateNe.class,
    SQLRemoteTaskInterruptedExcept.class, SQLServerStruct.class, SQLShortSequence.class,
    SQLUnmatchedInputsException.class, SQLValueDefinitionStruct.class, SQLVersionInfoStruct.class,
    SQLWstringSequence.class
  };

  /**
   * The class holds no state; the private constructor stops instances, and setTypeMap is called
   * statically.
   */
  private TypeMapHelper()
  {
  }

  /**
   * Run this on a connection before any call whose results are these server object types. Under
   * JDBC, an object type with no map entry comes back as a java.sql.Struct instead of one of these
   * classes. A second call puts the same classes under the same keys, so it changes nothing.
   */
  public static void setTypeMap(OracleConnection conn) throws SQLException
  {
    // The method starts from the connection's current map, so entries already there under other
    // keys survive. Whether the returned map is live or a copy, the setTypeMap call at the end
    // makes the additions take effect.
    Map map = conn.getTypeMap();
    // put replaces any class already under the same key, so the last registration of a name wins.
    for (int i = 0; i < TYPES.length; i++)
      map.put("SYS." + TYPES[i].getSimpleName().toUpperCase(), TYPES[i]);
    // The loop gives SQLShortSequence the key SYS.SQLSHORTSEQUENCE. This line adds the shorter
    // server name SYS.SQLSHORTSEQU as a second key for the same class, and both keys stay in the
    // map.
    map.put("SYS.SQLSHORTSEQU", SQLShortSequence.class);
    // Likewise, the loop gives SQLCursorSpecifierSequence the key SYS.SQLCURSORSPECIFIERSEQUENCE,
    // and this line adds SYS.SQLCURSORSPECIFIERSEQU. SQLConnectionParameterInfoSequ needs no extra
    // line, because its class name already has the short form.
    map.put("SYS.SQLCURSORSPECIFIERSEQU", SQLCursorSpecifierSequence.class);
    // This writes the merged map back; without it, additions made to a copy returned by getTypeMap
    // would be lost.
    conn.setTypeMap(map);
  }
}
