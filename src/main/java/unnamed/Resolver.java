/*
 * Looks up a TileEntity for a World2 and an int type.
 */
package unnamed;

public interface Resolver
{
	public abstract TileEntity resolve(World2 worldSer, int type);
}
