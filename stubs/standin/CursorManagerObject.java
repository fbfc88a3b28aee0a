/*
 * Stand-in database: a cursor manager (ExpressOlapiDataCursorModule::CursorManagerInterface) made
 * by a definition manager. It keeps the source IDs of its cursor specifiers and reads the
 * definitions its definition manager holds at each call: a fetch answers one block holding the
 * literal values of the constant list named by the first specifier (its root), or that a dynamic
 * definition root stands for, or an empty block for any other root. The synchronizing calls answer
 * its specifiers and the generation they are given.
 */
package standin;

import java.io.IOException;
import java.sql.SQLException;

import oracle.sql.ARRAY;

class CursorManagerObject extends RemoteObject
{
  /** The array attribute of a data sequence union, by discriminator. */
  private static final String[] VALUES =
  {
    "booleanvalues", "datevalues", "doublevalues", "floatvalues", "longvalues", "shortvalues",
    "wstringvalues"
  };

  private final DefinitionManagerObject definitionManager;
  private String[] sourceIds;

  CursorManagerObject(Session session, DefinitionManagerObject definitionManager, ARRAY specifiers)
    throws SQLException
  {
    super(session, "ExpressOlapiDataCursorModule::CursorManagerInterface");
    this.definitionManager = definitionManager;
    specify(specifiers);
  }

  private void specify(ARRAY specifiers) throws SQLException
  {
    Object[] s = (Object[])specifiers.getArray();
    sourceIds = new String[s.length];
    for (int i = 0; i < s.length; i++)
      sourceIds[i] = (String)Struct.attribute(s[i], "sourceid");
  }

  /** The block of its root: the literal values of the root constant list, or no (wstring) value. */
  private Struct block() throws SQLException
  {
    Object literals = sourceIds.length == 0 ? null : definitionManager.literals(sourceIds[0]);
    int kind = literals == null ? 6 : Struct.discriminator(literals);
    Object values = literals == null ? new String[0] : Struct.attribute(literals, VALUES[kind]);
    return new Struct("SYS.GENCURSORBLOCKSTRUCT")
             .with("values", new Struct("SYS.GENDATASEQUENCEUNION")
                               .with("discriminator", Integer.valueOf(kind))
                               .with(VALUES[kind], values));
  }

  /**
   * Answers its specifiers at a position, their count as the one length after it (unless
   * lengthPosition is 0), and the generation given at position 2 at generationPosition.
   */
  private void answerSpecifiers(Call call, int position, int lengthPosition, int generationPosition)
  {
    Object[] specifiers = new Object[sourceIds.length];
    for (int i = 0; i < specifiers.length; i++)
      specifiers[i] = new Struct("SYS.GENCURSORSPECIFIERSTRUCT").with("sourceid", sourceIds[i]);
    call.out(position, new ARRAY(specifiers));
    if (lengthPosition != 0)
      call.out(lengthPosition, new ARRAY(new Object[] { Short.valueOf((short)specifiers.length) }));
    call.out(generationPosition, call.in(2));
  }

  /** fetchInitialBlocks(ptr, values, block out, exc) */
  public void fetchInitialBlocks(Call call) throws SQLException
  {
    call.out(3, block());
  }

  /** fetchBlocks(ptr, positions, counts, values, block out, exc) */
  public void fetchBlocks(Call call) throws SQLException
  {
    call.out(5, block());
  }

  /**
   * fetchBlocksAndSpecifiers(ptr, generation, positions, counts, values, block out,
   * specifiers out, generation out, exc)
   */
  public void fetchBlocksAndSpecifiers(Call call) throws SQLException
  {
    call.out(6, block());
    answerSpecifiers(call, 7, 0, 8);
  }

  /**
   * synchronize(ptr, generation, values, block out, specifiers out, lengths out, generation out,
   * exc)
   */
  public void synchronize(Call call) throws SQLException
  {
    call.out(4, block());
    answerSpecifiers(call, 5, 6, 7);
  }

  /** synchronizeWithoutFetch(ptr, generation, specifiers out, lengths out, generation out, exc) */
  public void synchronizeWithoutFetch(Call call)
  {
    answerSpecifiers(call, 3, 4, 5);
  }

  /** updateSpecification(ptr, specifiers, exc) */
  public void updateSpecification(Call call) throws SQLException
  {
    specify((ARRAY)call.in(2));
  }

  /** getGenerationInfo(ptr, id, info out, exc): the generation info of its definition manager. */
  public void getGenerationInfo(Call call) throws SQLException, IOException
  {
    call.outText(3, definitionManager.generationInfo());
  }
}
