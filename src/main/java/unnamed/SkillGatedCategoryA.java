/*
 * Tool item that passes 2.0f, its material and a fixed set of 23 block constants to ToolItem.
 * canHarvestBlock sets a minimum material harvest level for particular blocks and otherwise
 * decides by block material. getDestroySpeed returns the tool's efficiency for three materials and
 * defers to ToolItem for everything else. label is decoded once in the static block with a private
 * XOR routine.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public class SkillGatedCategoryA extends ToolItem
{
	private static final Set restrictedItems;
	private static final String label;
	
	static {
		label = decodeString(83, toXorChars(""));
		restrictedItems = Sets.newHashSet(Blocks.bv, Blocks.a8, Blocks.bz, Blocks.b_, Blocks.bs, Blocks.b, Blocks.ca, Blocks.bG, Blocks.bn, Blocks.cJ, Blocks.cH, Blocks.af, Blocks.b8, Blocks.H, Blocks.a3, Blocks.L, Blocks.a4, Blocks.aU, Blocks.cI, Blocks.aB, Blocks.U, Blocks.bm, Blocks.aS);
	}
	
	protected SkillGatedCategoryA(final ToolMaterial toolMaterial) {
		super(2.0f, toolMaterial, SkillGatedCategoryA.restrictedItems);
	}
	
	@Override
	public boolean canHarvestBlock(final Block blockState) {
		// The checks run in order and the first match decides. aj needs a level of exactly 3, so a
		// level of 2 or 4 fails. b8/af, az/ax, cJ/cH and aU/cI need at least 2; bG/ca and a4/L
		// need at least 1. Any other block is harvestable only when its material is H, b or q,
		// whatever the level.
		return (blockState == Blocks.aj) ? (this.material.getHarvestLevel() == 3)
				: ((blockState == Blocks.b8 || blockState == Blocks.af) ? (this.material.getHarvestLevel() >= 2)
				: ((blockState == Blocks.az || blockState == Blocks.ax) ? (this.material.getHarvestLevel() >= 2)
				: ((blockState == Blocks.cJ || blockState == Blocks.cH) ? (this.material.getHarvestLevel() >= 2)
				: ((blockState == Blocks.bG || blockState == Blocks.ca) ? (this.material.getHarvestLevel() >= 1)
				: ((blockState == Blocks.a4 || blockState == Blocks.L) ? (this.material.getHarvestLevel() >= 1)
				: ((blockState == Blocks.aU || blockState == Blocks.cI) ? (this.material.getHarvestLevel() >= 2)
				: (blockState.getMaterial() == Material.H || blockState.getMaterial() == Material.b || blockState.getMaterial() == Material.q)))))));
	}
	
	@Override
	public float getDestroySpeed(final ItemStack itemStack, final Block blockState) {
		// These are the same three materials that canHarvestBlock accepts with no level check.
		return (blockState.getMaterial() == Material.b || blockState.getMaterial() == Material.q || blockState.getMaterial() == Material.H) ? this.efficiency : super.getDestroySpeed(itemStack, blockState);
	}
	
	private static char[] toXorChars(final String s) {
		final char[] charArray = s.toCharArray();
		// A one-char array also has its first char XORed with a fixed value.
		if (charArray.length < 2) {
			charArray[0] ^= 'c';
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
					key = 69;
					break;
				}
				case 1: {
					key = 79;
					break;
				}
				case 2: {
					key = 5;
					break;
				}
				case 3: {
					key = 89;
					break;
				}
				case 4: {
					key = 36;
					break;
				}
				case 5: {
					key = 69;
					break;
				}
				default: {
					key = 99;
					break;
				}
			}
			chars[index] = (char)(chars[index] ^ (seed ^ key));
		}
		return new String(chars).intern();
	}
}
