/*
 * A cursor manager made for a CursorManagerSpecification: it creates cursors over its root
 * source, keeps its input sources per transaction, and is told when its specification must be
 * updated.
 */
package oracle.olapi.data.source;

import oracle.olapi.data.cursor.Cursor;
import oracle.olapi.data.cursor.CursorInput;
import oracle.olapi.transaction.WriteLockException;

public interface SpecifiedCursorManager
{
  Cursor createCursor();

  Cursor createCursor(CursorInput[] cursorInputs);

  Source getSource();

  Source[] getInputSources();

  void setInputSources(Source[] inputSources) throws WriteLockException;

  boolean isSpecificationUpdateNeeded();

  void updateSpecification(CursorManagerSpecification specification);

  String getGenerationInfo(long generationInfoType);

  boolean isOpen();

  void close();
}
