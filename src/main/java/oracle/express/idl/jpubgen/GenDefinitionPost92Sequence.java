/*
 * Server collection type of DefinitionPost92Union (servers from 9.2.0.3 on): a JPub-style
 * collection holding its GenDefinitionPost92Union elements.
 */
package oracle.express.idl.jpubgen;

public class GenDefinitionPost92Sequence
{
  private GenDefinitionPost92Union[] array;

  public GenDefinitionPost92Sequence()
  {
  }

  public GenDefinitionPost92Union[] getArray() { return array; }
  public void setArray(GenDefinitionPost92Union[] array) { this.array = array; }

  public int length() { return array.length; }

  public GenDefinitionPost92Union getElement(int index) { return array[index]; }
}
