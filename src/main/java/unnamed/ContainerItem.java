/*
 * Lets a named stack tame a Monster: the stack's display name becomes the monster's owner name,
 * the monster is marked tamed and one item is used up. Other entities are passed to the
 * superclass.
 */
package unnamed;

public class ContainerItem extends Item2
{
	private static final String labelKey;

	static
	{
		String s = "";
		labelKey = decodeString(125, toXorChars(s));
	}

	public ContainerItem()
	{
		setCreativeTab(CreativeTabs.TOOLS);
	}

	@Override
	public boolean itemInteractionForEntity(ItemStack stack, AbstractPlayer playerIn, CreatureEntity entity)
	{
		// An unnamed stack does nothing and is not used up, whatever the entity.
		if (!stack.hasDisplayName())
		{
			return false;
		}
		else if (entity instanceof Monster)
		{
			Monster monster = (Monster)entity;
			monster.setOwnerName(stack.getDisplayName());
			monster.markTamed();
			--stack.stackSize;
			return true;
		}
		else
		{
			return super.itemInteractionForEntity(stack, playerIn, entity);
		}
	}

	private static char[] toXorChars(String label)
	{
		char[] chars = label.toCharArray();

		// Only a one-char label is changed, with its char XORed with 0x6a.
		if (chars.length < 2)
		{
			chars[0] ^= 0x6a;
		}

		return chars;
	}

	// XOR-decodes the chars with the seed and a key chosen by position.
	private static String decodeString(int key, char[] chars)
	{
		int length = chars.length;
		char[] buffer = chars;
		int seed = key;
		int index = 0;

		while (length > index)
		{
			char[] current = buffer;
			int xorKey = seed;
			int pos = index;
			char ch = current[pos];
			// Masks repeat every seven chars, and indexes 0 and 1 share 44, so index 8 also gets
			// 44.
			int j = index % 7;
			int mask = 0;

			switch (j)
			{
			case 0:
				mask = 44;
				break;

			case 1:
				mask = 44;
				break;

			case 2:
				mask = 10;
				break;

			case 3:
				mask = 75;
				break;

			case 4:
				mask = 73;
				break;

			case 5:
				mask = 23;
				break;

			default:
				mask = 106;
			}

			current[pos] = (char)(ch ^ xorKey ^ mask);
			++index;
		}

		return (new String(buffer)).intern();
	}
}
