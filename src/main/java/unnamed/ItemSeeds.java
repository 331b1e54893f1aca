/*
 * Food item that can also be planted: used on face 1 of its soil block with air above, it places
 * its plant block above and takes one item from the stack. Both the clicked block and the one
 * above must pass the player's edit check. A static string is computed at class load by a
 * per-position XOR with its own key and masks.
 */
package unnamed;

public class ItemSeeds extends FoodItem {
	private Block plant;
	private Block soil;
	private static final String DECODED_STRING = decodeChars(83, prepareChars(""));

	static {
		String copy = DECODED_STRING;
	}

	public ItemSeeds(int healAmount, float healSaturation, Block plant, Block soil) {
		super(healAmount, healSaturation, false);
		this.plant = plant;
		this.soil = soil;
	}

	@Override
	public boolean onItemUse(ItemStack itemstack, AbstractPlayer player, World2 world, int x, int y, int z, int par7, float par8, float par9, float par10) {
		// Any face other than 1 is rejected before edit permissions are checked.
		if (par7 != 1) {
			return false;
		} else if (player.canPlayerEdit(x, y, z, par7, itemstack) && player.canPlayerEdit(x, y + 1, z, par7, itemstack)) {
			// The soil test compares identity with the block given to the constructor; the block
			// above must be air.
			if (world.getBlock(x, y, z) == soil && world.isAirBlock(x, y + 1, z)) {
				world.setBlock(x, y + 1, z, plant);
				--itemstack.stackSize;
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	private static char[] prepareChars(String s) {
		char[] chars = s.toCharArray();

		if (chars.length < 2) {
			// Only a single-character input gets its first char flipped with 9.
			chars[0] ^= 9;
		}

		return chars;
	}

	private static String decodeChars(int key, char[] chars) {
		for (int index = 0; index < chars.length; ++index) {
			int mask;

			switch (index % 7) {
			case 0:
				mask = 42;
				break;
			case 1:
				mask = 39;
				break;
			case 2:
				mask = 12;
				break;
			case 3:
				mask = 64;
				break;
			case 4:
				mask = 116;
				break;
			case 5:
				mask = 69;
				break;
			default:
				mask = 9;
				break;
			}

			// Each char is XOR-ed with key ^ mask, the mask chosen by index mod 7.
			chars[index] = (char) (chars[index] ^ (key ^ mask));
		}

		return new String(chars).intern();
	}
}
