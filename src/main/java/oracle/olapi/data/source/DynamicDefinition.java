/*
 * A source whose definition can change: it stands for whatever definition its Template holds in
 * the current metadata read transaction.
 */
package oracle.olapi.data.source;

import oracle.olapi.transaction.Transaction;

public class DynamicDefinition extends SourceDefinition
{
  private final Template m_Template;

  public DynamicDefinition(DataProvider dataProvider, Template template)
  {
    super(dataProvider);
    m_Template = template;
  }

  public Template getTemplate()
  {
    return m_Template;
  }

  public SourceDefinition getCurrent()
  {
    return m_Template.getCurrentDefinition(
      getDataProvider().getTransactionProvider().getCurrentTransactionForMetadataRead());
  }

  /**
   * True when the transaction itself changed the template's definition.
   */
  public boolean isModified(Transaction transaction)
  {
    return m_Template.isModified(transaction);
  }

  public Object acceptVisitor(DataDescriptorDefinitionVisitor visitor, Object context)
  {
    return visitor.visitDynamicDefinition(this, context);
  }
}
