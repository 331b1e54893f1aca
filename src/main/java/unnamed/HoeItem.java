/*
 * Single-item tool with 238 durability. Breaking cobweb, leaves, hay, grass or any lava-material
 * block costs one durability point, and other blocks use Item2's handling. It harvests only
 * cobweb, dirt and grass. It mines cobweb and lava-material blocks at speed 15, gravel at 5, and
 * anything else at the base speed.
 */
package unnamed;

public class HoeItem extends Item2 {
	private static final String KEY = decodeString(33, toXorChars(""));

	static {
		String kek = HoeItem.KEY;
	}
	
	public HoeItem() {
		this.setMaxStackSize(1);
		this.setMaxDamage(238);
		this.setCreativeTab(CreativeTabs.TOOLS);
	}

	
	@Override
	public boolean onBlockDestroyed(ItemStack stack, World2 world, Block block, int x, int y, int z, CreatureEntity entity) {
		// The listed blocks bypass the base class and always report true after the one-point
		// charge.
		if (block.getMaterial() != Material.MATERIAL_LAVA && block != Blocks.cobweb && block != Blocks.leaves && block != Blocks.hayBlock && block != Blocks.grass) {
			return super.onBlockDestroyed(stack, world, block, x, y, z, entity);
		} else {
			stack.damageItem(1, entity);
			return true;
		}
	}

	@Override
	public boolean canHarvestBlock(Block block) {
		return block == Blocks.cobweb ? true : (block == Blocks.dirt ? true : block == Blocks.grass);
	}

	@Override
	public float getDestroySpeed(ItemStack stack, Block block) {
		// Example: gravel fails the cobweb and lava tests and gets 5, while stone falls through to
		// the base speed.
		return  block != Blocks.cobweb && block.getMaterial() != Material.MATERIAL_LAVA ? ((block == Blocks.gravel)  ? 5 : super.getDestroySpeed(stack, block)) : 15;
	}

	private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x19;
		}
		return chars;
	}

	// Decodes an obfuscated string constant with a repeating seven-value mask
	private static String decodeString(int key, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 45;
				break;
			case 1:
				mask = 61;
				break;
			case 2:
				mask = 86;
				break;
			case 3:
				mask = 122;
				break;
			case 4:
				mask = 106;
				break;
			case 5:
				mask = 41;
				break;
			default:
				mask = 25;
				break;
			}
			chars[i] ^= key ^ mask;
		}
		return new String(chars).intern();
	}
}
