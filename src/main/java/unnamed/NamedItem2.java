/*
 * Defines a single-stack item that keeps a name and related text in its NBT compound. A stored
 * name replaces the default display name. A second entry adds a gray localized tooltip line, and
 * right-click opens the book screen. Its six keys come from a table filled by two decode passes
 * with different keys, and the first pass fills the lower indexes.
 */
package unnamed;

import java.util.List;

public class NamedItem2 extends Item2
{
	private static final String cachedString;
	private static final String[] strings;
	
	static
	{
		String[] table = new String[6];
		int count = 0;
		
		// Parts are stored back to back, every part after the first is preceded by its length
		String packed = "";
		int partLength = 11;
		int position = 0;
		
		while (true)
		{
			table[count++] = decode(101, mask(packed.substring(position, position + partLength)));
			position += partLength;
			
			if (position >= packed.length())
				break;
			
			partLength = packed.charAt(position);
			position++;
		}
		
		packed = "";
		partLength = 13;
		position = 0;
		
		while (true)
		{
			// The second pass uses key 69 and a starting length of 13. It appends after the first
			// pass's entries because count is not reset.
			table[count++] = decode(69, mask(packed.substring(position, position + partLength)));
			position += partLength;
			
			if (position >= packed.length())
				break;
			
			partLength = packed.charAt(position);
			position++;
		}
		
		strings = table;
		cachedString = strings[0];
	}
	
	public NamedItem2()
	{
		setMaxStackSize(1);
	}

	public static boolean isValidNameTag(NBTTagCompound nbt)
	{
		// The general tag check must pass before any of the name-specific entries are looked at.
		if (ValidatedItem.isValidTag(nbt) == false)
			return false;
		
		if (nbt.hasKey(strings[5], 8) == false)
			return false;
		
		String value = nbt.getString(strings[1]);
		
		// A 17-character value fails here, while one of 16 characters still passes.
		if (value == null || value.length() > 16)
			return false;
		
		return nbt.hasKey(strings[2], 8);
	}
	
	@Override
	public String getDisplayNameTrimmed(ItemStack stack)
	{
		if (stack.hasTagCompound() == true)
		{
			String value = stack.getTagCompound().getString(strings[1]);
			
			// A missing tag or a blank stored value falls through to the superclass's display
			// name.
			if (TextFormatter2.isBlank(value) == false)
				return value;
		}
		
		return super.getDisplayNameTrimmed(stack);
	}
	
	@Override
	public void addInformation(ItemStack stack, AbstractPlayer player, List list, boolean idk)
	{
		if (stack.hasTagCompound() == true)
		{
			String name = stack.getTagCompound().getString(strings[3]);
			
			// Only whether this value is non-blank matters; the value itself is never shown. The
			// added line is strings[4] localized with no arguments.
			if (TextFormatter2.isBlank(name) == false)
				list.add(ChatColor.GRAY + Localizer.format(strings[4], new Object[0]));
		}
	}
	
	@Override
	public ItemStack onItemRightClick(ItemStack stack, World2 world, AbstractPlayer player)
	{
		player.displayGuiBook(stack);
		return stack;
	}
	
	@Override
	public boolean isRepairable()
	{
		return true;
	}
	
	@Override
	public boolean isEnchanted(ItemStack stack)
	{
		// Returns true for every stack, whatever its tag holds.
		return true;
	}
	
	private static char[] mask(String part)
	{
		char[] chars = part.toCharArray();
		
		// Single characters get an extra fixed XOR
		if (chars.length < 2)
			chars[0] ^= 0x10;
		
		return chars;
	}
	
	private static String decode(int key, char[] chars)
	{
		for (int i = 0; i < chars.length; i++)
		{
			int salt;
			
			switch (i % 7)
			{
				case 0:
					salt = 26;
					break;
				case 1:
					salt = 57;
					break;
				case 2:
					salt = 82;
					break;
				case 3:
					salt = 95;
					break;
				case 4:
					salt = 15;
					break;
				case 5:
					salt = 19;
					break;
				default:
					salt = 16;
					break;
			}
			
			// With key 101 at index 0, the salt is 26 and the XOR mask is 101 ^ 26 = 127.
			chars[i] = (char) (chars[i] ^ (key ^ salt));
		}
		
		return new String(chars).intern();
	}
}
