/*
 * Holds item stacks for a filter screen and can be tied to a LidTileEntity that can deny use and
 * is told when the screen opens and closes. applyTags and writeTags move slot contents to and from
 * a ListTag of compounds, each tagged with its slot byte. setFilter must be called before opening,
 * since closing drops the link.
 */
package unnamed;

public class FilterModule extends BasicInventory
{
	/**
	 * Optional link. While it is null, use checks rest on the base class alone and open or close
	 * notifications are skipped. It is cleared on every close.
	 */
	private LidTileEntity filter;
	private static final String key;

	private static final String[] strings;

	static {
		// Decodes the string table from two length-prefixed blocks
		String[] decoded = new String[4];
		int count = 0;
		String temp = "";
		int chunkEnd = temp.length();
		char chunkSize = 20;
		int cryptKey = 56;
		int pos = -1;
		boolean secondBlock = false;
		while (true)
		{
			pos++;
			decoded[count++] = xorDecode(cryptKey, xorChars(temp.substring(pos, pos + chunkSize)));
			if ((pos += chunkSize) < chunkEnd)
			{
				chunkSize = temp.charAt(pos);
				continue;
			}
			if (secondBlock) break;
			temp = "";
			chunkEnd = temp.length();
			chunkSize = 11;
			pos = -1;
			cryptKey = 116;
			secondBlock = true;
		}
		strings = decoded;
		key = strings[2];
	}

	public FilterModule()
	{
		super(strings[0], false, 27);
	}

	public void setFilter(LidTileEntity filter)
	{
		this.filter = filter;
	}

	/**
	 * Every slot is emptied first, so slots absent from the list end up null rather than keeping
	 * their old stacks.
	 */
	public void applyTags(ListTag list)
	{
		boolean bool = Container.readAllowed();

		// The first slot is handled before any bounds check when reading is allowed
		boolean check = !bool;
		for (int i = 0; ; i++)
		{
			if (check && i >= getSize()) break;
			check = true;
			setStack(i, null);
		}

		check = !bool;
		for (int i = 0; ; i++)
		{
			if (check && i >= list.size()) return;
			check = true;
			NBTTagCompound tag = list.getCompound(i);
			// The slot byte is read unsigned, so a stored -56 becomes 200; indexes the inventory
			// does not have are dropped without a warning.
			int index = tag.getByte(strings[1]) & 0xFF;

			if ((index >= 0) && (index < getSize()))
				setStack(index, ItemStack.fromTag(tag));
		}
	}

	public ListTag writeTags()
	{
		boolean bool = Container.writeAllowed();
		ListTag list = new ListTag();

		boolean check = bool;
		for (int i = 0; ; i++)
		{
			if (check && i >= getSize()) return list;
			check = true;
			ItemStack stack = getStack(i);
			if (stack != null) {
				NBTTagCompound tag = new NBTTagCompound();
				// The cast wraps slots above 127 to negative bytes, e.g. slot 200 is stored as
				// -56, which the unsigned read in applyTags turns back into 200. Empty slots write
				// no compound at all.
				tag.setByte(strings[3], (byte)i); stack.writeToNBT(tag); list.add(tag);
			}
		}
	}

	@Override
	public boolean isUsableByPlayer(AbstractPlayer player)
	{
		// The linked entity can refuse access before the base class rule is consulted.
		if ((filter != null) && (!filter.isUsableByPlayer(player)))
		{
			return false;
		}

		return super.isUsableByPlayer(player);
	}

	@Override
	public void openInventory()
	{
		if (filter != null) filter.playerOpened();
		super.openInventory();
	}

	@Override
	public void closeInventory()
	{
		if (filter != null) filter.playerClosed();
		super.closeInventory();

		// Dropping the link here means setFilter must run again before the next open, or the
		// entity will not be notified.
		filter = null;
	}

	/**
	 * A one-char chunk gets an extra XOR with 20 before the masked pass.
	 */
	private static char[] xorChars(String str) { char[] chars = str.toCharArray(); if (chars.length < 2) chars[0] ^= 20; return chars; }

	/**
	 * Each char is XORed with the key XOR a mask that repeats every seven positions; the result is
	 * interned, so equal strings share one instance.
	 */
	private static String xorDecode(int key, char[] arr) {
		int len = arr.length;
		for (int i = 0; i < len; i++) {
			int mask;
			switch (i % 7) {
				case 0: mask = 10; break;
				case 1: mask = 89; break;
				case 2: mask = 19; break;
				case 3: mask = 19; break;
				case 4: mask = 105; break;
				case 5: mask = 1; break;
				default: mask = 20; break;
			}
			arr[i] = (char)(arr[i] ^ (key ^ mask));
		}
		return new String(arr).intern();
	}
}
