/*
 * Inventory owned by a WorldData: every slot holds at most one item, and each markDirty call
 * reports the change back to the owner once the base update has run. A static string is produced
 * at class load by the same per-character XOR scheme used elsewhere.
 */
package unnamed;

class ListenerNode extends BasicInventory
{
	private static final String decodedText = xorString(120, toXorChars(""));
	final WorldData owner;

	static
	{
		String unusedCopy = decodedText;
	}

	ListenerNode(WorldData owner, String name, boolean hasCustomName, int size)
	{
		super(name, hasCustomName, size);
		this.owner = owner;
	}

	@Override
	public int getMaxStackSize()
	{
		return 1;
	}

	@Override
	public void markDirty()
	{
		super.markDirty();
		// The owner is notified after the base state is updated, and this inventory is passed to
		// it as the one that changed.
		owner.onCraftMatrixChanged(this);
	}

	private static char[] toXorChars(String theString)
	{
		char[] theChars = theString.toCharArray();
		if (theChars.length < 2)
		{
			theChars[0] ^= 97;
		}

		return theChars;
	}

	private static String xorString(int theKey, char[] chars)
	{
		int index = 0;

		while (chars.length > index)
		{
			int mask;
			switch (index % 7)
			{
			case 0:
				mask = 99;
				break;
			case 1:
				mask = 23;
				break;
			case 2:
				mask = 16;
				break;
			case 3:
				mask = 111;
				break;
			case 4:
				mask = 89;
				break;
			case 5:
				mask = 77;
				break;
			default:
				mask = 97;
				break;
			}

			chars[index] = (char)(chars[index] ^ (theKey ^ mask));
			++index;
		}

		return (new String(chars)).intern();
	}
}
