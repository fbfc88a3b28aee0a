/*
 * Holder of the server's data type ID constants; the client reads none of them.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

public interface DataTypeIdConstants
{
}
