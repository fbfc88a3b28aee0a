/*
 * Holder of the server's function ID constants; the client reads none of them.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

public interface FunctionIdConstants
{
}
