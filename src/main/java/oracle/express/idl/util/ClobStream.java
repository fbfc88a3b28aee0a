/*
 * Wraps an Oracle CLOB with one character Reader and one Writer, both opened at construction, so
 * callers can stream text in and out or move whole strings with readAll and writeAll. Either
 * constructor throws OlapiException, carrying the original exception's text and message, if the
 * CLOB or its streams cannot be obtained. The CLOB, reader and writer stay fixed for the object's
 * life. ClobStreamHelper uses getCLOB and the CLOB constructor to move between this wrapper and
 * the raw CLOB.
 */
package oracle.express.idl.util;

import java.io.Reader;
import java.io.Writer;
import java.sql.Connection;

import oracle.sql.CLOB;

/**
 *  This class is a wrapper for java.io.Reader and java.io.Writer to allow access
 *  to CLOB data.
 *
 */
public class ClobStream
{
  private CLOB _clob = null;
  private Reader _reader = null;
  private Writer _writer = null;

  /** 
   *  Constructs a new ClobStream object created using a temporary CLOB
   *  data type.
   *  @param cn used for creation of a temporary CLOB.
   */
  public ClobStream (Connection cn)
  {
    try
    {
      // The temporary CLOB is created with caching on and session duration, so it outlives this
      // call and lasts as long as the database session unless freed.
      _clob = CLOB.createTemporary(cn, true, CLOB.DURATION_SESSION);
      _reader = _clob.getCharacterStream();
      _writer = _clob.getCharacterOutputStream();
    }
    catch (Exception e)
    {
      throw new OlapiException (e.toString(), e.getMessage());
    }
  }

  /**
   *  Construct a ClobStream object using a CLOB.
   *  @param clob the CLOB to convert into a stream.
   */
  public ClobStream (CLOB clob)
  {
    try
    {
      _clob = clob;
      _reader = _clob.getCharacterStream();
      _writer = _clob.getCharacterOutputStream();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw new OlapiException (e.toString(), e.getMessage());
    }
  }

  /**
   * Retrieve the underlying CLOB object.
   *  @return CLOB representing a stream of character data.
   */
  CLOB getCLOB()
  {
    return _clob;
  }

  /**
   * Retrieve a handle to the reader stream in order to 
   * read character data from a CLOB.
   * @return Reader handle for reading character data from a CLOB.
   */
  public java.io.Reader getReader()
  {
    return _reader;
  }

  /**
   * Retrieve a handle to the writer stream in order to 
   * write character data to a CLOB.
   * @return Writer handle for writing character data to a CLOB.
   */
  public java.io.Writer getWriter()
  {
    return _writer;
  }

  /**
   * Convenience method for retrieving all character data from the 
   * CLOB.
   */
  public java.lang.String readAll()
  {
    try
    {
      StringBuffer sb = new StringBuffer();
      char[] transferBuffer = new char[1024];
      long numBytesTotal = 0;
      // The loop runs until the characters read reach the CLOB's reported length, or ends early at
      // end of stream. For example, a 2500-character CLOB read in full 1024-character blocks takes
      // 1024, 1024 and then 452.
      long len = _clob.length();
      while (numBytesTotal < len)
      {
         int numBytesBlock = _reader.read(transferBuffer);
         // end of stream reached before the reported length
         if (numBytesBlock < 0)
           break;
         // Only the first numBytesBlock characters of the buffer are valid on this pass; the rest
         // may still hold the previous block.
         sb.append(new String(transferBuffer, 0, numBytesBlock));
         numBytesTotal += numBytesBlock;
      }
      return sb.toString();
    }
    catch (Exception e)
    {
      throw new OlapiException (e.toString(), e.getMessage());
    }

  }

  /**
   * Convenience method for writing all character data to a
   * CLOB.
   */
  public void writeAll(java.lang.String str)
  {
    try
    {
      // flush pushes any buffered characters into the CLOB before returning, so a caller that then
      // reads the CLOB through getCLOB sees the whole string.
      _writer.write(str);
      _writer.flush();
    }
    catch (Exception e)
    {
      throw new OlapiException (e.toString(), e.getMessage());
    }
  }
}
