/*
 * The kind of an input source, by its most specific typed Source class, with the short identifier
 * the server knows it by.
 */
package oracle.olapi.data.cursor;

public final class SourceType
{
  public static final SourceType VALUE_SOURCE = new SourceType((short)0, "VALUE_SOURCE");
  public static final SourceType NUMBER_SOURCE = new SourceType((short)1, "NUMBER_SOURCE");
  public static final SourceType STRING_SOURCE = new SourceType((short)2, "STRING_SOURCE");
  public static final SourceType BOOLEAN_SOURCE = new SourceType((short)3, "BOOLEAN_SOURCE");
  public static final SourceType DATE_SOURCE = new SourceType((short)4, "DATE_SOURCE");

  private final short m_Identifier;
  private final String m_Name;

  private SourceType(short identifier, String name)
  {
    m_Identifier = identifier;
    m_Name = name;
  }

  /**
   * The identifiers of the given types, index by index.
   */
  public static short[] getTypeIdentifiers(SourceType[] types)
  {
    short[] identifiers = new short[types.length];
    for (int i = 0; i < types.length; i++)
      identifiers[i] = types[i].m_Identifier;
    return identifiers;
  }

  public String toString()
  {
    return m_Name;
  }
}
