/*
 * Lets the converter write a definition the same way whatever the server version: it wraps either
 * a DefinitionUnion (servers before 9.2.0.3) or a DefinitionPost92Union and sets the same-named
 * branch on the one it wraps. The getter of the union not wrapped returns null.
 */
package oracle.express.olapi.data.full;

import oracle.express.idl.ExpressOlapiDataSourceModule.BaseOnlyDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionPost92Union;
import oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionUnion;
import oracle.express.idl.ExpressOlapiDataSourceModule.DynamicDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.JoinDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.MetadataDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.RangeDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.RecursiveJoinDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.ValueDefinitionStruct;

/**
 * An instance wraps one union for its whole life: each constructor sets one field and nothing
 * reassigns either, so every setter below goes to the same target on every call.
 */
public class DefinitionUnionAdapter
{
  /**
   * Every setter tests this field alone to choose its target; when it is non-null the post-9.2
   * field is never touched.
   */
  private DefinitionUnion m_DefinitionUnion;
  /**
   * Reached only when m_DefinitionUnion is null, so if both fields are null a setter throws
   * NullPointerException here.
   */
  private DefinitionPost92Union m_DefinitionPost92Union;

  /**
   * Passing null leaves both fields null: both getters then return null and every setter fails.
   */
  public DefinitionUnionAdapter(DefinitionUnion definitionUnion)
  {
    m_DefinitionUnion = definitionUnion;
  }

  public DefinitionUnionAdapter(DefinitionPost92Union definitionPost92Union)
  {
    m_DefinitionPost92Union = definitionPost92Union;
  }

  /**
   * Returns the very object given to the constructor, now carrying the branches set through this
   * adapter.
   */
  public DefinitionUnion getDefinitionUnion()
  {
    return m_DefinitionUnion;
  }

  public DefinitionPost92Union getDefinitionPost92Union()
  {
    return m_DefinitionPost92Union;
  }

  public void idOnly(String value)
  {
    if (m_DefinitionUnion != null)
      m_DefinitionUnion.idOnly(value);
    else
      m_DefinitionPost92Union.idOnly(value);
  }

  /**
   * The alias, distinct, extract and position setters all take a BaseOnlyDefinitionStruct, so the
   * method chosen, not the struct, records which kind of definition it is.
   */
  public void aliasDefinition(BaseOnlyDefinitionStruct value)
  {
    if (m_DefinitionUnion != null)
      m_DefinitionUnion.aliasDefinition(value);
    else
      m_DefinitionPost92Union.aliasDefinition(value);
  }

  public void constantListDefinition(ConstantListDefinitionStruct value)
  {
    if (m_DefinitionUnion != null)
      m_DefinitionUnion.constantListDefinition(value);
    else
      m_DefinitionPost92Union.constantListDefinition(value);
  }

  public void distinctDefinition(BaseOnlyDefinitionStruct value)
  {
    if (m_DefinitionUnion != null)
      m_DefinitionUnion.distinctDefinition(value);
    else
      m_DefinitionPost92Union.distinctDefinition(value);
  }

  /**
   * A dynamic definition is passed as one DynamicDefinitionStruct like any other kind; the adapter
   * does not look inside it.
   */
  public void dynamicDefinition(DynamicDefinitionStruct value)
  {
    if (m_DefinitionUnion != null)
      m_DefinitionUnion.dynamicDefinition(value);
    else
      m_DefinitionPost92Union.dynamicDefinition(value);
  }

  public void extractDefinition(BaseOnlyDefinitionStruct value)
  {
    if (m_DefinitionUnion != null)
      m_DefinitionUnion.extractDefinition(value);
    else
      m_DefinitionPost92Union.extractDefinition(value);
  }

  /**
   * A hidden definition goes through as a MetadataDefinitionStruct, unlike the base-only kinds.
   */
  public void hiddenDefinition(MetadataDefinitionStruct value)
  {
    if (m_DefinitionUnion != null)
      m_DefinitionUnion.hiddenDefinition(value);
    else
      m_DefinitionPost92Union.hiddenDefinition(value);
  }

  public void joinDefinition(JoinDefinitionStruct value)
  {
    if (m_DefinitionUnion != null)
      m_DefinitionUnion.joinDefinition(value);
    else
      m_DefinitionPost92Union.joinDefinition(value);
  }

  public void positionDefinition(BaseOnlyDefinitionStruct value)
  {
    if (m_DefinitionUnion != null)
      m_DefinitionUnion.positionDefinition(value);
    else
      m_DefinitionPost92Union.positionDefinition(value);
  }

  public void rangeDefinition(RangeDefinitionStruct value)
  {
    if (m_DefinitionUnion != null)
      m_DefinitionUnion.rangeDefinition(value);
    else
      m_DefinitionPost92Union.rangeDefinition(value);
  }

  /**
   * Recursive joins have their own struct and branch, separate from joinDefinition.
   */
  public void recursiveJoinDefinition(RecursiveJoinDefinitionStruct value)
  {
    if (m_DefinitionUnion != null)
      m_DefinitionUnion.recursiveJoinDefinition(value);
    else
      m_DefinitionPost92Union.recursiveJoinDefinition(value);
  }

  public void valueDefinition(ValueDefinitionStruct value)
  {
    if (m_DefinitionUnion != null)
      m_DefinitionUnion.valueDefinition(value);
    else
      m_DefinitionPost92Union.valueDefinition(value);
  }
}
