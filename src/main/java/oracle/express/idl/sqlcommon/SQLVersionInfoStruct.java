/*
 * Server object type of ExpressConnectionModule.VersionInfoStruct as 9.2.0.1.0 servers send and
 * take it.
 */
package oracle.express.idl.sqlcommon;

/**
 * TypeMapHelper registers this class under SYS.SQLVERSIONINFOSTRUCT. Both parts are boxed
 * Integers, so an unset part reads null and IntegerHelper.SQL2Java on it throws.
 */
public class SQLVersionInfoStruct
{
  private Integer _majorversion;
  private Integer _minorversion;

  public SQLVersionInfoStruct()
  {
  }

  public Integer getMajorversion()
  {
    return _majorversion;
  }

  public void setMajorversion(Integer majorversion)
  {
    _majorversion = majorversion;
  }

  public Integer getMinorversion()
  {
    return _minorversion;
  }

  public void setMinorversion(Integer minorversion)
  {
    _minorversion = minorversion;
  }
}
