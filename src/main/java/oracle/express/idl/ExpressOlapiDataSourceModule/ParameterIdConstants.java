/*
 * Holder of the server's parameter ID constants; the client reads none of them.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

public interface ParameterIdConstants
{
}
