/*
 * The short identifiers the server gets for input source types.
 */
package oracle.olapi.data.cursor;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class SourceTypeTest
{
  @Test
  public void eachTypeHasItsOwnIdentifier()
  {
    SourceType[] types = {SourceType.NUMBER_SOURCE, SourceType.STRING_SOURCE,
                          SourceType.BOOLEAN_SOURCE, SourceType.DATE_SOURCE,
                          SourceType.VALUE_SOURCE, SourceType.NUMBER_SOURCE};
    // Number maps to 1, string to 2, boolean to 3, date to 4 and value to 0. A repeated type gets
    // the same identifier again, so the output follows the input's order and length.
    assertArrayEquals(new short[] {1, 2, 3, 4, 0, 1}, SourceType.getTypeIdentifiers(types));
  }
}
