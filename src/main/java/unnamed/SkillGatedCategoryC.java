/*
 * Tool item that passes 3.0f, its material and seven block constants to ToolItem. It overrides
 * only getDestroySpeed, so harvest checks come from ToolItem. label is decoded once in the static
 * block with a private XOR routine.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public class SkillGatedCategoryC extends ToolItem
{
	private static final Set basicRestrictedItems;
	private static final String label;
	
	static {
		label = decodeString(66, toXorChars(""));
		basicRestrictedItems = Sets.newHashSet(Blocks.al, Blocks.bb, Blocks.a2, Blocks.bY, Blocks.cy, Blocks.l, Blocks.A);
	}
	
	protected SkillGatedCategoryC(final ToolMaterial toolMaterial) {
		super(3.0f, toolMaterial, SkillGatedCategoryC.basicRestrictedItems);
	}
	
	@Override
	public float getDestroySpeed(final ItemStack itemStack, final Block blockState) {
		// Materials u, K and h get the tool's efficiency; any other material defers to ToolItem.
		return (blockState.getMaterial() == Material.u || blockState.getMaterial() == Material.K || blockState.getMaterial() == Material.h) ? this.efficiency : super.getDestroySpeed(itemStack, blockState);
	}
	
	private static char[] toXorChars(final String s) {
		final char[] charArray = s.toCharArray();
		// A one-char array also has its first char XORed with a fixed value.
		if (charArray.length < 2) {
			charArray[0] ^= '\u001b';
		}
		return charArray;
	}
	
	/**
	 * XORs each char with seed ^ key, where the key cycles through seven values by position, and
	 * interns the result.
	 */
	private static String decodeString(final int seed, final char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 7) {
				case 0: {
					key = 80;
					break;
				}
				case 1: {
					key = 75;
					break;
				}
				case 2: {
					key = 53;
					break;
				}
				case 3: {
					key = 68;
					break;
				}
				case 4: {
					key = 8;
					break;
				}
				case 5: {
					key = 117;
					break;
				}
				default: {
					key = 27;
					break;
				}
			}
			chars[index] = (char)(chars[index] ^ (seed ^ key));
		}
		return new String(chars).intern();
	}
}
