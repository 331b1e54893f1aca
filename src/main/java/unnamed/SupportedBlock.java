/*
 * Base for thin, non-colliding blocks that must stand on glass-material blocks or on certain
 * support blocks, and that drop and vanish when unsupported. Subclasses supply the dropped item,
 * the picked item and the maximum stack height; a height above one enables growth ticks.
 */
package unnamed;

import java.util.Random;

public abstract class SupportedBlock extends Block {
	protected SupportedBlock() {
		super(Material.MATERIAL_GLASS);
		this.setCreativeTab(CreativeTabs.buildingBlocks);
		float constant = 0.375F;
		// Bounds span 0.125 to 0.875 on x and z and cover the full block height.
		this.setBlockBounds(0.5F - constant, 0.0F, 0.5F - constant, 0.5F + constant, 1.0F, 0.5F + constant);
		this.setTickRandomly(true);
	}

	@Override
	public void updateTick(final World2 worldIn, final int x, final int y, final int z, final Random rand) {
		int supportedHeight = this.getMaxHeight();

		if (supportedHeight > 1) {
			// A base block that fails the support check is removed, and the tick ends.
			if (worldIn.getBlock(x, y - 1, z) != this && !this.breakIfUnsupported(worldIn, x, y, z)) {return;}

			if (worldIn.getBlock(x, y + 1, z).getMaterial() == Material.MATERIAL_GLASS) {
				// Count how many blocks of this kind are stacked below.
				int i;
				// The loop ends with i equal to the stack height including this block, e.g. two
				// matching blocks below give 3.
				for (i = 1; worldIn.getBlock(x, y - i, z) == this; ++i) {}

				if (i < this.getMaxHeight()) {
					int meta = worldIn.getBlockMetadata(x, y, z);

					// Metadata acts as a counter: each tick adds one, and at 15 the block above is
					// notified and the counter restarts at 0.
					if (meta >= 15) {
						worldIn.notifyNeighbors(x, y + 1, z, this);
						worldIn.setBlockMeta(x, y, z, 0, 4);
					}
					else {
						worldIn.setBlockMeta(x, y, z, meta + 1, 4);
					}
				}
			}
		}
	}

	@Override
	public boolean canPlaceAt (World2 world, int x, int y, int z) {
		Block block = world.getBlock(x, y - 1, z);
		// Stacking on itself or on one of the four SlimeBase supports is always allowed; otherwise
		// the block below must be glass material.
		return block != this && 
				block != SlimeBase.supportA && 
				block != SlimeBase.supportB && 
				block != SlimeBase.supportC && 
				block != SlimeBase.supportD ? (block.getMaterial() == Material.MATERIAL_GLASS) :true;
	}

	@Override
	public void onNeighborChanged(final World2 worldIn, final int x, final int y, final int z, final Block neighbor) {
		this.breakIfUnsupported(worldIn, x, y, z);
	}

	protected final boolean breakIfUnsupported(final World2 worldIn, final int x, final int y, final int z) {
		if (!this.canSurvive(worldIn, x, y, z)) {
			this.dropBlockAsItem(worldIn, x, y, z, worldIn.getBlockMetadata(x, y, z), 0);
			worldIn.setBlockToAir(x, y, z);
			return false;
		}
		return true;
	}

	@Override
	public boolean canSurvive (World2 world, int x, int y, int z) {
		return canPlaceAt(world, x, y, z);
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public boolean canProvidePower() {
		return false;
	}

	@Override
	public int getLightOpacity() {
		return 1;
	}

	public abstract Item2 getDroppedItem();

	public abstract Item2 getPickedItem();

	@Override
	public AxisAlignedBB getCollisionBox (World2 worldIn, int x, int y, int z) {
		return null;
	}

	public abstract int getMaxHeight();

	@Override
	public Item2 getItemDropped(final int state, final Random rand, final int fortune) {
		return this.getDroppedItem();
	}

	@Override
	public Item2 getPickedItemAt(final World2 worldIn, final int x, final int y, final int z) {
		return this.getPickedItem();
	}

}
