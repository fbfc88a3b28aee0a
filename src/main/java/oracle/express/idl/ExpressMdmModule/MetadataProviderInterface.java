/*
 * The server's metadata provider. No member is called through it; the object behind it is a
 * MetadataProviderInterfaceStub, which the data provider reads the server version from.
 */
package oracle.express.idl.ExpressMdmModule;

public interface MetadataProviderInterface
{
}
