/*
 * Places a hanging door two blocks wide on top of a clicked block. The player's facing gives the
 * direction, and the door fills the block above the click plus its neighbour in that direction.
 * Both blocks must be editable, empty and resting on a solid top surface, or nothing is placed and
 * false is returned.
 */
package unnamed;

public class ItemHangingDoor extends Item2
{
	public ItemHangingDoor()
	{
		this.setCreativeTab(CreativeTabs.decorations);
	}

	@Override
	public boolean onItemUse(ItemStack stack, AbstractPlayer player, World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		// The client reports success without placing; only the server changes the world.
		if (world.isRemote)
		{
			return true;
		}
		else if (side != 1)
		{
			return false;
		}
		else
		{
			++y;
			FacingBlock hangingDoor = (FacingBlock)Blocks.hangingDoor;
			// Converts yaw to quarter turns, rounded to the nearest. Yaw 90 gives floor(1.5) = 1,
			// so dx = -1; yaw -90 gives floor(-0.5) = -1, which & 3 turns into 3.
			int dir = MathHelper.floor((double)(player.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3;
			int dx = 0;
			int dz = 0;

			if (dir == 0)
			{
				dz = 1;
			}

			if (dir == 1)
			{
				dx = -1;
			}

			if (dir == 2)
			{
				dz = -1;
			}

			if (dir == 3)
			{
				dx = 1;
			}

			if (player.canPlayerEdit(x, y, z, side, stack) && player.canPlayerEdit(x + dx, y, z + dz, side, stack))
			{
				if (world.isAirBlock(x, y, z) && world.isAirBlock(x + dx, y, z + dz))
				{
					if (!World2.doesBlockHaveSolidTopSurface(world, x, y - 1, z) || !World2.doesBlockHaveSolidTopSurface(world, x + dx, y - 1, z + dz))
					{
						return false;
					}
					else
					{
						// The first half stores the direction and the second the direction plus 8.
						// The second is set only if the first block took, but one item is used
						// either way.
						world.setBlock(x, y, z, hangingDoor, dir, 3);

						if (world.getBlock(x, y, z) == hangingDoor)
						{
							world.setBlock(x + dx, y, z + dz, hangingDoor, dir + 8, 3);
						}

						--stack.stackSize;
						return true;
					}
				}
				else
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		}
	}
    private static final String TAG = ItemHangingDoor.decodeString(37, ItemHangingDoor.decodeKey(""));

    // Flips the first character of a one-character key.
    private static char[] decodeKey(String k) { char[] c = k.toCharArray(); if (c.length < 2) {c[0] ^= (char)52;}; return c; }

    // XORs each character with the seed and a seven-entry key table.
    private static String decodeString(int k, char[] v){for(int i=0,l=v.length;i<l;i++){v[i] = (char)(v[i] ^ (k ^ (new int[]{25, 21, 118, 87, 31, 16, 52})[i % 7]));} return new String(v).intern();}
}
