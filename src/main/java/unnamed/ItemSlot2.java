/*
 * Pairs an Enchantment2 with an int count and passes the enchantment's getMaxLevel() to the
 * ValueFunction superclass. A second constructor finds the enchantment by id in Enchantment2.byId.
 * At class load a static tag string is built with the same XOR masking as the other classes, using
 * this class's own seed and key table.
 */
package unnamed;

public class ItemSlot2 extends ValueFunction
{

	public final Enchantment2 item;
	public final int count;
    private static final String encodedTag = decodeString(98, toCharBuffer(""));

    static
    {
        String tag = (encodedTag);
    }

	public ItemSlot2(Enchantment2 item, int count)
	{
		// Java requires super to run first, so the level is read from the parameter because the
		// field is not yet set.
		super(item.getMaxLevel());
		this.item = item;
		this.count = count;
	}

	public ItemSlot2(int id, int count)
	{
		// The id is used directly as an array index, so it must lie within Enchantment2.byId. A
		// null slot makes the delegated constructor throw a NullPointerException when it calls
		// getMaxLevel.
		this(Enchantment2.byId[id], count);
	}

    private static char[] toCharBuffer(String s)
    {
        char[] chars = s.toCharArray();
        // Strings shorter than two characters get an extra mask on their first character
        if(chars.length < 2)
        {
            chars[0] = (char)(chars[0] ^ 0x22);
        }
        return chars;
    }

    /**
     * Masks each character with seed XOR one of seven keys, cycling by position, then interns the
     * string.
     */
    private static String decodeString(int seed, char[] chars)
    {
        int index = 0;
        while(chars.length > index)
        {
            int key;
            switch (index % 7)
            {
                case 0:
                    key = 44;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 119;
                    break;
                case 3:
                    key = 125;
                    break;
                case 4:
                    key = 99;
                    break;
                case 5:
                    key = 85;
                    break;
                default:
                    key = 34;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (seed ^ key));
            index++;
        }
        return (new String(chars)).intern();
    }
}
