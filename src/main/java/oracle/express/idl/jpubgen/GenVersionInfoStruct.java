/*
 * Server object type of ExpressConnectionModule.VersionInfoStruct as servers from 9.2.0.2 on send
 * and take it.
 */
package oracle.express.idl.jpubgen;

public class GenVersionInfoStruct
{
  private Integer _majorversion;
  private Integer _minorversion;

  public GenVersionInfoStruct()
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
