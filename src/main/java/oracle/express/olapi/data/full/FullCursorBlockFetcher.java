/*
 * Fetches a cursor manager's blocks through its remote CursorManagerInterface: the cursor inputs
 * become cursor values (the ID of each input's source), and the block the server answers becomes a
 * CursorBlock of boxed values (dates as java.util.Date from seconds since the epoch).
 */
package oracle.express.olapi.data.full;

import java.lang.reflect.Array;
import java.util.Date;

import oracle.express.ExpressServerException;
import oracle.express.ObjectClosedException;
import oracle.express.TaskInterruptedException;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterface;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorValueUnion;
import oracle.express.idl.ExpressOlapiDataCursorModule.RemoteSpecificationUpdateNeededException;
import oracle.express.idl.ExpressOlapiModule.DataSequenceUnion;
import oracle.express.olapi.data.CursorBlock;
import oracle.olapi.data.cursor.CursorInput;
import oracle.olapi.data.cursor.SpecificationUpdateNeededException;

public class FullCursorBlockFetcher
{
  /**
   * Set to null by close; a fetch after close builds its request and then fails with
   * NullPointerException at the remote call.
   */
  private CursorManagerInterface m_CursorManagerInterface;

  FullCursorBlockFetcher(ExpressSpecifiedCursorManager cursorManager,
                         CursorManagerInterface cursorManagerInterface)
  {
    m_CursorManagerInterface = cursorManagerInterface;
  }

  public CursorBlock fetchAnyCursorBlock(CursorInput[] cursorInputs)
  {
    // A null cursorInputs gives an empty request instead of NullPointerException; a null element
    // still throws when its source ID is read.
    CursorValueUnion[] values =
      new CursorValueUnion[cursorInputs == null ? 0 : cursorInputs.length];
    for (int i = 0; i < values.length; i++)
    {
      // Unions are filled in input order, so position i of the request holds the source ID of
      // cursorInputs[i].
      values[i] = new CursorValueUnion();
      values[i].sourceId(cursorInputs[i].getSourceID());
    }
    try
    {
      return toCursorBlock(m_CursorManagerInterface.fetchInitialBlocks(values).values);
    }
    catch (ExpressException e)
    {
      // Each remote exception becomes its client-side counterpart; the update-needed one drops the
      // remote text, while the closed and interrupted ones keep it as their message.
      throw new ExpressServerException(e);
    }
    catch (RemoteSpecificationUpdateNeededException e)
    {
      throw new SpecificationUpdateNeededException();
    }
    catch (RemoteObjectClosedException e)
    {
      throw new ObjectClosedException(e.toString());
    }
    catch (RemoteTaskInterruptedException e)
    {
      throw new TaskInterruptedException(e.toString());
    }
  }

  private static CursorBlock toCursorBlock(DataSequenceUnion union)
  {
    Object array;
    // Discriminator values 0 to 5 pick a typed array; any other value is read as wide strings.
    switch (union.discriminator())
    {
      case 0: array = union.booleanValues(); break;
      case 1: array = union.dateValues(); break;
      case 2: array = union.doubleValues(); break;
      case 3: array = union.floatValues(); break;
      case 4: array = union.longValues(); break;
      case 5: array = union.shortValues(); break;
      default: array = union.wstringValues(); break;
    }
    // java.lang.reflect.Array reads any array and boxes primitives, so one loop serves every kind;
    // a double array {1.5, 2.0} becomes two Double objects.
    Object[] values = new Object[Array.getLength(array)];
    for (int i = 0; i < values.length; i++)
    {
      values[i] = Array.get(array, i);
      // The multiplication uses 1000L so it runs in long and cannot overflow int: 86400 seconds
      // becomes 86400000 milliseconds, one day after the epoch.
      if (union.discriminator() == 1)
        values[i] = new Date(((Integer)values[i]).intValue() * 1000L);
    }
    return new CursorBlock(values);
  }

  void close()
  {
    m_CursorManagerInterface = null;
  }
}
