/*
 * Tool item that passes 3.0f, its material and a 40-entry block set to ToolItem. That set holds
 * all 23 of SkillGatedCategoryA's blocks and all 7 of SkillGatedCategoryC's, plus ten more.
 * Harvest rules match SkillGatedCategoryA's level checks, with one block always allowed. The
 * efficiency bonus covers the three materials of each of those two classes.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public class SkillGatedCategoryB extends ToolItem
{
	private static final Set extendedRestrictedItems;
	
	static {
		// Sets.newHashSet drops duplicates, so the set holds 40 entries only if these constants
		// are all distinct.
		extendedRestrictedItems = Sets.newHashSet(Blocks.bv, Blocks.a8, Blocks.bz, Blocks.b_, Blocks.bs, Blocks.b, Blocks.ca, Blocks.bG, Blocks.bn, Blocks.cJ, Blocks.cH, Blocks.af, Blocks.b8, Blocks.H, Blocks.a3, Blocks.L, Blocks.a4, Blocks.aU, Blocks.cI, Blocks.aB, Blocks.U, Blocks.bm, Blocks.aS, Blocks.al, Blocks.bb, Blocks.a2, Blocks.bY, Blocks.cy, Blocks.l, Blocks.A, Blocks.b4, Blocks.bS, Blocks.ab, Blocks.cR, Blocks.b6, Blocks.cB, Blocks.m, Blocks.aK, Blocks.E, Blocks.cW);
	}
	
	public SkillGatedCategoryB(final ToolMaterial toolMaterial) {
		super(3.0f, toolMaterial, SkillGatedCategoryB.extendedRestrictedItems);
	}
	
	@Override
	public boolean canHarvestBlock(final Block blockState) {
		// b6 is harvestable at any harvest level and skips every other check.
		if (blockState == Blocks.b6) {
			return true;
		}
		if (blockState == Blocks.cB && blockState == Blocks.aj) {
			return this.material.getHarvestLevel() == 3;
		}
		// Each block pair reached here exits with its level test: at least 2 for b8/af, az/ax,
		// cJ/cH and aU/cI, and at least 1 for bG/ca and a4/L.
		if (blockState != Blocks.b8 && blockState != Blocks.af) {
			if (blockState != Blocks.az && blockState != Blocks.ax) {
				if (blockState != Blocks.cJ && blockState != Blocks.cH) {
					if (blockState != Blocks.bG && blockState != Blocks.ca) {
						if (blockState != Blocks.a4 && blockState != Blocks.L) {
							if (blockState == Blocks.aU || blockState == Blocks.cI) {
								return this.material.getHarvestLevel() >= 2;
							}
							// Any other block is harvestable only when its material is H, b or q.
							if (blockState.getMaterial() == Material.H) {
								return true;
							}
							if (blockState.getMaterial() == Material.b) {
								return true;
							}
							if (blockState.getMaterial() == Material.q) {
								return true;
							}
							return false;
						}
						else {
							return this.material.getHarvestLevel() >= 1;
						}
					}
					else {
						return this.material.getHarvestLevel() >= 1;
					}
				}
				else {
					return this.material.getHarvestLevel() >= 2;
				}
			}
			else {
				return this.material.getHarvestLevel() >= 2;
			}
		}
		else {
			return this.material.getHarvestLevel() >= 2;
		}
	}
	
	@Override
	public float getDestroySpeed(final ItemStack itemStack, final Block blockState) {
		// The efficiency applies to materials u, K and h (as in SkillGatedCategoryC) and b, q and
		// H (as in SkillGatedCategoryA); any other material defers to ToolItem.
		return (blockState.getMaterial() == Material.u || blockState.getMaterial() == Material.K || blockState.getMaterial() == Material.h || blockState.getMaterial() == Material.b || blockState.getMaterial() == Material.q || blockState.getMaterial() == Material.H) ? this.efficiency : super.getDestroySpeed(itemStack, blockState);
	}
}
