/*
 * Maps between ClobStream and raw CLOB: Java2SQL returns the wrapped CLOB, and SQL2Java wraps a
 * CLOB in a new ClobStream with freshly opened streams.
 */
package oracle.express.idl.util;

import oracle.sql.CLOB;

/** ClobStreamHelper is a utility class to map 
  * between ClobStream and CLOB.
  */
public class ClobStreamHelper 
{
  private ClobStreamHelper()
  {
  }
  /** 
   *  Obtain a CLOB from a ClobStream.
   */
  public static CLOB Java2SQL(ClobStream cs)
  {
    return cs.getCLOB();
  }

  /** 
   *  Obtain a ClobStream from a CLOB
   */
  public static ClobStream SQL2Java(CLOB cs)
  {
    return new ClobStream(cs);
  }

}
