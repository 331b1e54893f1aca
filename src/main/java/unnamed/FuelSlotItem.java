/*
 * Describes a 3x3 crafting pattern of eight paper around a filled map. It matches only when that
 * map's data exists with a scale below 4. Its result is a one-item copy of the map with a boolean
 * tag entry set to true. The tag key comes from a string table that the static initializer builds
 * once, through decodeChars and decodeString.
 */
package unnamed;

public class FuelSlotItem extends TilePattern {

	private static final String firstString;
	private static final String[] strings;

	public FuelSlotItem() {
		super(3, 3, new ItemStack[] { new ItemStack(Items.paper),
				new ItemStack(Items.paper), new ItemStack(Items.paper),
				new ItemStack(Items.paper), new ItemStack(Items.filledMap, 0, 32767),
				new ItemStack(Items.paper), new ItemStack(Items.paper),
				new ItemStack(Items.paper), new ItemStack(Items.paper) },
				new ItemStack(Items.emptyMap, 0, 0));
	}

	@Override
	public boolean canPlace(CraftingInventory recipeItems, World2 worldIn) {
		if (!super.canPlace(recipeItems, worldIn)) {
			return false;
		} else {
			ItemStack mapStack = null;

			for (int i = 0; i < recipeItems.getSize() && mapStack == null; ++i) {
				ItemStack stack = recipeItems.getStack(i);

				if (stack != null && stack.getItem() == Items.filledMap) {
					mapStack = stack;
				}
			}

			if (mapStack == null) {
				return false;
			} else {
				// Missing map data fails the match; otherwise a map at scale 3 passes and one at
				// scale 4 fails.
				MapDataState mapData = Items.filledMap.getOrCreateMapData(mapStack, worldIn);
				return mapData == null ? false : mapData.scale < 4;
			}
		}
	}

	/**
	 * Returns the stack that is the result of this recipe
	 */
	@Override
	public ItemStack getSlot(CraftingInventory recipeItems) {
		ItemStack mapStack = null;

		for (int i = 0; i < recipeItems.getSize() && mapStack == null; ++i) {
			ItemStack stack = recipeItems.getStack(i);

			if (stack != null && stack.getItem() == Items.filledMap) {
				mapStack = stack;
			}
		}

		// The copy needs a filled map in the grid, which canPlace also demands; copying leaves the
		// grid's stack untouched while the result's size is forced to 1.
		mapStack = mapStack.copy();
		mapStack.stackSize = 1;

		if (mapStack.getTagCompound() == null) {
			mapStack.setTagCompound(new NBTTagCompound());
		}

		mapStack.getTagCompound().setBoolean(strings[1], true);
		return mapStack;
	}

	static {
		String[] decoded = new String[2];
		int count = 0;
		String encoded = "";
		int length = encoded.length();
		char partLength = 11;
		int pos = -1;

		// each part is prefixed by its length
		while (true) {
			++pos;
			decoded[count++] = decodeString(29, decodeChars(encoded.substring(pos, pos + partLength)));
			pos += partLength;
			if (pos >= length) {
				break;
			}

			// After the first part, whose length is fixed at 11, each part's length is read from
			// the character just before it.
			partLength = encoded.charAt(pos);
		}

		strings = decoded;
		firstString = strings[0];
	}

	private static char[] decodeChars(String s) {
		char[] chars = s.toCharArray();

		if (chars.length < 2) {
			chars[0] ^= 0x6a;
		}
		return chars;
	}

	private static String decodeString(int seed, char[] chars) {
		for (int pos = 0; pos < chars.length; ++pos) {
			int mask;
			if (pos % 7 == 0) {
				mask = 127;
			} else if (pos % 7 == 1) {
				mask = 3;
			} else if (pos % 7 == 2) {
				mask = 73;
			} else if (pos % 7 == 3) {
				mask = 107;
			} else if (pos % 7 == 4) {
				mask = 125;
			} else if (pos % 7 == 5) {
				mask = 40;
			} else {
				mask = 106;
			}

			// Each character is XORed with seed ^ mask, the mask cycling every 7 positions; at
			// position 8, for example, mask 3 gives 29 ^ 3 = 30.
			chars[pos] = (char) (chars[pos] ^ (seed ^ mask));
		}
		return new String(chars).intern();
	}
}
