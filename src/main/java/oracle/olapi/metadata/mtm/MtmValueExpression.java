/*
 * An expression that gives values, such as a column.
 */
package oracle.olapi.metadata.mtm;

public abstract class MtmValueExpression extends MtmObject
{
}
