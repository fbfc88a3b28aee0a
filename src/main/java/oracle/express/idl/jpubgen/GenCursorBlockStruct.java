/*
 * JPub-style bean for the server object type (servers from 9.2.0.2 on) of a CursorBlockStruct: the
 * values of one block.
 */
package oracle.express.idl.jpubgen;

public class GenCursorBlockStruct
{
  private GenDataSequenceUnion values;

  public GenCursorBlockStruct()
  {
  }

  public GenDataSequenceUnion getValues() { return values; }
  public void setValues(GenDataSequenceUnion values) { this.values = values; }
}
