/*
 * Takes a definition manager's cursor lock off the template of every dynamic definition under a
 * root definition: the lock the converter put there when it sent the dynamic definition. It walks
 * every child definition once.
 */
package oracle.express.olapi.data.full;

import java.util.HashSet;

import oracle.olapi.data.source.AliasDefinition;
import oracle.olapi.data.source.ConstantListDefinition;
import oracle.olapi.data.source.CursorLock;
import oracle.olapi.data.source.DataDescriptorDefinitionVisitor;
import oracle.olapi.data.source.DistinctDefinition;
import oracle.olapi.data.source.DynamicDefinition;
import oracle.olapi.data.source.ExtractDefinition;
import oracle.olapi.data.source.JoinDefinition;
import oracle.olapi.data.source.PositionDefinition;
import oracle.olapi.data.source.RangeDefinition;
import oracle.olapi.data.source.RecursiveJoinDefinition;
import oracle.olapi.data.source.SourceDefinition;
import oracle.olapi.data.source.ValueDefinition;

public class CursorLockReleaser extends DataDescriptorDefinitionVisitor
{
  private final CursorLock m_CursorLock;
  /**
   * This set holds every definition already entered, so a definition reachable along several paths
   * is walked once and a cycle cannot recurse forever. The lookup goes by the definitions' own
   * equals and hashCode.
   */
  private final HashSet m_Visited = new HashSet();

  private CursorLockReleaser(CursorLock cursorLock)
  {
    m_CursorLock = cursorLock;
  }

  /**
   * Each call makes a fresh releaser with an empty visited set, so a second call walks the whole
   * tree again.
   */
  static void releaseCursorLock(SourceDefinition rootDefinition, CursorLock cursorLock)
  {
    new CursorLockReleaser(cursorLock).visit(rootDefinition);
  }

  private void visit(SourceDefinition definition)
  {
    // add returns false for a definition already seen, which ends that branch. The context is null
    // because no visit method reads it.
    if (m_Visited.add(definition))
      definition.acceptVisitor(this, null);
  }

  public Object visitAliasDefinition(AliasDefinition definition, Object context)
  {
    visit(definition.getBase());
    return null;
  }

  /**
   * Only elements that are themselves SourceDefinitions are followed; other constants have nothing
   * below them to walk.
   */
  public Object visitConstantListDefinition(ConstantListDefinition definition, Object context)
  {
    for (int i = 0; i < definition.getElements().size(); i++)
    {
      Object element = definition.getElements().get(i);
      if (element instanceof SourceDefinition)
        visit((SourceDefinition)element);
    }
    return null;
  }

  public Object visitDistinctDefinition(DistinctDefinition definition, Object context)
  {
    visit(definition.getBase());
    return null;
  }

  public Object visitDynamicDefinition(DynamicDefinition definition, Object context)
  {
    // The lock comes off this dynamic definition's template before its current definition is
    // walked. Dynamic definitions nested inside the current one lose their locks when the walk
    // reaches them.
    definition.getTemplate().removeCursorLock(m_CursorLock);
    visit(definition.getCurrent());
    return null;
  }

  public Object visitExtractDefinition(ExtractDefinition definition, Object context)
  {
    visit(definition.getBase());
    return null;
  }

  /**
   * All three parts of a join are walked, so a dynamic definition in the base, joined or
   * comparison definition is released.
   */
  public Object visitJoinDefinition(JoinDefinition definition, Object context)
  {
    visit(definition.getBase());
    visit(definition.getJoined());
    visit(definition.getComparison());
    return null;
  }

  public Object visitPositionDefinition(PositionDefinition definition, Object context)
  {
    visit(definition.getBase());
    return null;
  }

  public Object visitRangeDefinition(RangeDefinition definition, Object context)
  {
    visit(definition.getBottom());
    visit(definition.getTop());
    return null;
  }

  public Object visitRecursiveJoinDefinition(RecursiveJoinDefinition definition, Object context)
  {
    // Passing a recursive join to visitJoinDefinition walks its base, joined and comparison
    // definitions, since it is a JoinDefinition; only the parent is added here.
    visitJoinDefinition(definition, context);
    visit(definition.getParent());
    return null;
  }

  /**
   * Both the base and the input are walked, in the same way as a join's parts.
   */
  public Object visitValueDefinition(ValueDefinition definition, Object context)
  {
    visit(definition.getBase());
    visit(definition.getInput());
    return null;
  }
}
