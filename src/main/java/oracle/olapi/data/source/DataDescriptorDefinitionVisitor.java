/*
 * Visits source definitions: each definition's acceptVisitor calls the visitXxx method of its
 * kind. A visit a subclass does not override falls back to visitSourceDefinition, which returns
 * null.
 */
package oracle.olapi.data.source;

/**
 * Because every unhandled kind funnels into visitSourceDefinition, a subclass that overrides it
 * catches all kinds it does not override one by one.
 */
public abstract class DataDescriptorDefinitionVisitor
{
  /**
   * This null is what acceptVisitor returns for any kind no override handles.
   */
  public Object visitSourceDefinition(SourceDefinition definition, Object context)
  {
    return null;
  }

  /**
   * None of these defaults descend into a base or joined definition; a subclass that needs them
   * visited must call their acceptVisitor itself.
   */
  public Object visitAliasDefinition(AliasDefinition definition, Object context)
  {
    return visitSourceDefinition(definition, context);
  }

  public Object visitConstantListDefinition(ConstantListDefinition definition, Object context)
  {
    return visitSourceDefinition(definition, context);
  }

  public Object visitDistinctDefinition(DistinctDefinition definition, Object context)
  {
    return visitSourceDefinition(definition, context);
  }

  /**
   * The template's current definition is not visited; only the DynamicDefinition itself is passed
   * on.
   */
  public Object visitDynamicDefinition(DynamicDefinition definition, Object context)
  {
    return visitSourceDefinition(definition, context);
  }

  public Object visitExtractDefinition(ExtractDefinition definition, Object context)
  {
    return visitSourceDefinition(definition, context);
  }

  public Object visitHiddenDefinition(HiddenDefinition definition, Object context)
  {
    return visitSourceDefinition(definition, context);
  }

  /**
   * The joined and comparison definitions are reached only through the JoinDefinition's getters in
   * an override.
   */
  public Object visitJoinDefinition(JoinDefinition definition, Object context)
  {
    return visitSourceDefinition(definition, context);
  }

  public Object visitPositionDefinition(PositionDefinition definition, Object context)
  {
    return visitSourceDefinition(definition, context);
  }

  public Object visitRangeDefinition(RangeDefinition definition, Object context)
  {
    return visitSourceDefinition(definition, context);
  }

  public Object visitRecursiveJoinDefinition(RecursiveJoinDefinition definition, Object context)
  {
    return visitSourceDefinition(definition, context);
  }

  public Object visitValueDefinition(ValueDefinition definition, Object context)
  {
    return visitSourceDefinition(definition, context);
  }
}
