/*
 * Block item for a half block that can merge two halves. With isSimple it places like a plain
 * block item. Otherwise, clicking a matching half (same targetBlock, and a low-three-bit type
 * equal to the stack's damage) swaps it in place for secondaryBlock with the same type. onItemUse
 * tries the clicked block first, then the block beside the clicked face via placeOnAdjacentSlab,
 * then normal placement. tryPlaceBlock reports success for those same matches before deferring to
 * the superclass.
 */
package unnamed;

public class ItemDoorLike extends BlockItem
{
	private final BlockHalfSlab targetBlock;
	private final BlockHalfSlab secondaryBlock;
	private final boolean isSimple;

	public ItemDoorLike(Block block, BlockHalfSlab targetBlock, BlockHalfSlab secondaryBlock, boolean isSimple)
	{
		super(block);
		this.targetBlock = targetBlock;
		this.secondaryBlock = secondaryBlock;
		this.isSimple = isSimple;
		this.setMaxDamage(0);
		this.setHidden(true);
	}

	@Override
	public PointAccess getIcon(int i)
	{
		// The icon comes from the block registered for this item, side 2, chosen by damage value.
		return Block.getBlockFromItem(this).getSideIcon(2, i);
	}

	@Override
	public int getRenderColor(int meta)
	{
		return meta;
	}

	@Override
	public String getStackUnlocalizedName(ItemStack stack)
	{
		// targetBlock builds the name from the damage value.
		return this.targetBlock.getFullSlabName(stack.getItemDamage());
	}

	@Override
	public boolean onItemUse(ItemStack stack, AbstractPlayer player, World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		if (this.isSimple)
		{
			return super.onItemUse(stack, player, world, x, y, z, side, hitX, hitY, hitZ);
		}
		else if (stack.stackSize == 0)
		{
			return false;
		}
		else if (!player.canPlayerEdit(x, y, z, side, stack))
		{
			return false;
		}
		else
		{
			Block block = world.getBlock(x, y, z);
			int meta = world.getBlockMetadata(x, y, z);
			// The low three bits hold the type and bit 8 marks the upper half; meta 9 is type 1,
			// upper.
			int dir = meta & 7;
			boolean top = (meta & 8) != 0;

			// A merge happens only when the click hits the top face of a lower half or the bottom
			// face of an upper half, and secondaryBlock is set.
			if (this.secondaryBlock != null && (side == 1 && !top || side == 0 && top) && block == this.targetBlock && dir == stack.getItemDamage())
			{
				// Placement is skipped if an entity overlaps the merged block's collision box;
				// setBlock gets flag 3.
				if (world.checkNoEntityCollision(this.secondaryBlock.getCollisionBoundingBox(world, x, y, z)) && world.setBlock(x, y, z, this.secondaryBlock, dir, 3))
				{
					world.playSound((double)((float)x + 0.5F), (double)((float)y + 0.5F), (double)((float)z + 0.5F), this.secondaryBlock.stepSound.getDisplayName(), (this.secondaryBlock.stepSound.getWidth() + 1.0F) / 2.0F, this.secondaryBlock.stepSound.getHeight() * 0.8F);
					--stack.stackSize;
				}

				// Returns true even when nothing was placed, so no normal placement follows.
				return true;
			}
			else
			{
				// If the clicked block cannot merge, the block beside the clicked face is tried
				// before normal placement.
				return this.placeOnAdjacentSlab(stack, player, world, x, y, z, side) ? true : super.onItemUse(stack, player, world, x, y, z, side, hitX, hitY, hitZ);
			}
		}
	}

	@Override
	public boolean tryPlaceBlock(World2 world, int x, int y, int z, int side, AbstractPlayer player, ItemStack stack)
	{
		// Keeps the clicked position, because x, y, z move to the neighbour below and the
		// superclass must get the original.
		int a = x;
		int b = y;
		int c = z;
		Block block = world.getBlock(x, y, z);
		int meta = world.getBlockMetadata(x, y, z);
		int dir = meta & 7;
		boolean top = (meta & 8) != 0;

		if ((side == 1 && !top || side == 0 && top) && block == this.targetBlock && dir == stack.getItemDamage())
		{
			return true;
		}
		else
		{
			if (side == 0)
			{
				--y;
			}

			if (side == 1)
			{
				++y;
			}

			if (side == 2)
			{
				--z;
			}

			if (side == 3)
			{
				++z;
			}

			if (side == 4)
			{
				--x;
			}

			if (side == 5)
			{
				++x;
			}

			Block block1 = world.getBlock(x, y, z);
			int meta1 = world.getBlockMetadata(x, y, z) & 7;
			// A matching type in the neighbour counts as placeable; only the low three bits are
			// compared, so either half matches.
			return block1 == this.targetBlock && meta1 == stack.getItemDamage() ? true : super.tryPlaceBlock(world, a, b, c, side, player, stack);
		}
	}

	/**
	 * Steps one block out from the clicked face (side 0 down, 1 up, 2 -z, 3 +z, 4 -x, 5 +x) and
	 * merges a matching half found there. It returns true whenever a matching half is found, even
	 * if secondaryBlock is null or blocked, so the caller then places nothing; false lets the
	 * caller place normally.
	 */
	private boolean placeOnAdjacentSlab(ItemStack stack, AbstractPlayer player, World2 world, int x, int y, int z, int side)
	{
		if (side == 0)
		{
			--y;
		}

		if (side == 1)
		{
			++y;
		}

		if (side == 2)
		{
			--z;
		}

		if (side == 3)
		{
			++z;
		}

		if (side == 4)
		{
			--x;
		}

		if (side == 5)
		{
			++x;
		}

		Block block = world.getBlock(x, y, z);
		int meta = world.getBlockMetadata(x, y, z) & 7;

		if (block == this.targetBlock && meta == stack.getItemDamage())
		{
			if (this.secondaryBlock != null && world.checkNoEntityCollision(this.secondaryBlock.getCollisionBoundingBox(world, x, y, z)) && world.setBlock(x, y, z, this.secondaryBlock, meta, 3))
			{
				world.playSound((double)((float)x + 0.5F), (double)((float)y + 0.5F), (double)((float)z + 0.5F), this.secondaryBlock.stepSound.getDisplayName(), (this.secondaryBlock.stepSound.getWidth() + 1.0F) / 2.0F, this.secondaryBlock.stepSound.getHeight() * 0.8F);
				// One item is used only when the merged block was actually set.
				--stack.stackSize;
			}

			return true;
		}
		else
		{
			return false;
		}
	}
    private static final String TAG = ItemDoorLike.decodeString(73, ItemDoorLike.decodeKey(""));

    // Flips the first character of a one-character key.
    private static char[] decodeKey(String k) { char[] c = k.toCharArray(); if (c.length < 2) {c[0] ^= (char)57;}; return c; }

    // XORs each character with the seed and a seven-entry key table.
    private static String decodeString(int k, char[] v){for(int i=0,l=v.length;i<l;i++){v[i] = (char)(v[i] ^ (k ^ (new int[]{89, 4, 52, 40, 8, 93, 57})[i % 7]));} return new String(v).intern();}
}
