/*
 * Third-party stand-in for the database vendor's JDBC driver, which belongs to the product's maker
 * and is not used: only the members the project calls.
 */
package oracle.sql;

import java.io.Reader;
import java.io.Writer;
import java.sql.Connection;

/** A character large object held in memory; its reader sees what its writers append. */
public class CLOB
{
  public static final int DURATION_SESSION = 10;

  private final StringBuffer text = new StringBuffer();

  public static CLOB createTemporary(Connection connection, boolean cache, int duration)
  {
    return new CLOB();
  }

  public long length() { return text.length(); }

  public Reader getCharacterStream()
  {
    return new Reader()
    {
      private int position;

      public int read(char[] buffer, int offset, int count)
      {
        int n = Math.min(count, text.length() - position);
        if (n <= 0)
          return -1;
        text.getChars(position, position + n, buffer, offset);
        position += n;
        return n;
      }

      public void close() { }
    };
  }

  public Writer getCharacterOutputStream()
  {
    return new Writer()
    {
      public void write(char[] buffer, int offset, int count) { text.append(buffer, offset, count); }
      public void flush() { }
      public void close() { }
    };
  }
}
