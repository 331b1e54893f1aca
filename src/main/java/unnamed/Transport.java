/*
 * Writes and reads per-player data, reading it back as an NBTTagCompound, and lists string keys.
 */
package unnamed;

public interface Transport
{
	void write(AbstractPlayer player);

	NBTTagCompound read(AbstractPlayer player);

	String[] getKeys();
}
