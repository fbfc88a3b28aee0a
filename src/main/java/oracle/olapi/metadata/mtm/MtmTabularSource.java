/*
 * Something that gives rows: a table, a view or a query.
 */
package oracle.olapi.metadata.mtm;

public abstract class MtmTabularSource extends MtmObject
{
}
