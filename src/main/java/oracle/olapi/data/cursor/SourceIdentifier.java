/*
 * The identity of a source as the cursor layer sees it; every Source is one.
 */
package oracle.olapi.data.cursor;

public interface SourceIdentifier
{
}
