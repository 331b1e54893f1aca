/*
 * Gravel-material block listed in the protection creative tab whose drop is always the item form
 * of this block itself.
 */
package unnamed;

import java.util.Random;

public class SimpleFeatureBlock extends Block {

	public SimpleFeatureBlock() {
		super(Material.MATERIAL_GRAVEL);
		this.setCreativeTab(CreativeTabs.protection);
	}

	/**
	 * Gets the block's drop.
	 */
	@Override
	public Item2 getItemDropped(int par1, Random par2Random, int par3) {
		return Item2.getItemFromBlock(this);
	}
}
