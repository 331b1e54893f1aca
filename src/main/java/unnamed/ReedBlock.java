/*
 * A randomly ticking block without collision that must sit on another of itself, or on grass, dirt
 * or sand beside water. Each random tick first confirms support or breaks the block through
 * dropIfInvalid. Then, with air above and a short enough column, it advances an age kept in
 * metadata and adds a block on top once that age reaches 15. Neighbour changes reuse the same
 * support check.
 */
package unnamed;

import java.util.Random;

public class ReedBlock extends Block {
	
	protected ReedBlock() {
		super(Material.MATERIAL_IRON);
		float f = 0.375F;
		// Bounds span 0.125 to 0.875 horizontally and the full block height.
		this.setBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 1.0F, 0.5F + f);
		this.setTickRandomly(true);
	}

	@Override
	public void updateTick(World2 world, int x, int y, int z, Random random) {
		final int ALPHA = ControlFlags2.getDefaultSlot();
		if (world.getBlock(x, y - 1, z) == Blocks.reeds || (dropIfInvalid(world, x, y, z))) {
			if (world.isAirBlock(x, y + 1, z)) {
				int i = 1;
				boolean check = ALPHA != 0;
				/* Measure how tall the reed column below this block is. */
				for (;;) {
					if (check) {
						if (world.getBlock(x, y - i, z) != this) {
							// Growth happens only in columns shorter than three: with one block of
							// this type below, i stops at 2.
							if (i < 3) {
								int j = world.getMetadata(x, y, z);
								// Metadata is an age counted up from 0; at 15 a new block goes
								// above and the age resets to 0.
								if (j == 15) {
									world.setBlock(x, y + 1, z, this);
									world.setMetadata(x, y, z, 0, 4);
									if (ALPHA != 0) {
										return;
									}
								}
								world.setMetadata(x, y, z, j + 1, 4);
							}
							return;
						}
						check = false;
					} else {
						i++;
						check = true;
					}
				}
			}
		}
	}

	@Override
	public boolean canPlaceBlockAt(World2 world, int i, int j, int k) {
		// Stacking on the same block always succeeds; otherwise the ground must be grass, dirt or
		// sand with water on at least one of its four horizontal sides.
		Block blockstate = world.getBlock(i, j - 1, k);
		/* Check for special case of placing on top of a reed. */
		return (blockstate == this) ? true
				: ((blockstate != Blocks.grass)
						&& (blockstate != Blocks.dirt)
						&& (blockstate != Blocks.sand)) ? false
								: ((world.getBlock(i - 1, j - 1, k).getMaterial() == Material.MATERIAL_WATER) ? true
										: ((world.getBlock(i + 1, j - 1, k).getMaterial() == Material.MATERIAL_WATER) ? true
												: ((world.getBlock(i, j - 1,
														k - 1).getMaterial() == Material.MATERIAL_WATER) ? true
																: (world.getBlock(i,
																		j - 1,
																		k + 1).getMaterial() == Material.MATERIAL_WATER))));
	}

	/* Called when a neighboring block changes. */
	@Override
	public void onNeighborBlockChange(World2 world, int x, int y, int z,
			Block state) {
		dropIfInvalid(world, x, y, z);
	}

	/**
	 * Returns false after dropping items for the current metadata and removing the block, which
	 * stops growth in updateTick.
	 */
	protected final boolean dropIfInvalid(World2 world, int i, int j, int k) {
		if (!canBlockStay(world, i, j, k)) {
			dropBlock(world, i, j, k, world.getMetadata(i, j, k), 0);
			world.removeBlock(i, j, k);
			return false;
		}
		return true;
	}

	@Override
	public boolean canBlockStay(World2 world, int i, int j, int k) {
		return canPlaceBlockAt(world, i, j, k);
	}

	@Override
	public AxisAlignedBB getCollisionBox(World2 world, int x, int y, int z) {
		// A null box lets entities pass through.
		return null;
	}

	@Override
	public Item2 getItemDrop(int i, Random random, int fortune) {
		return Items.reeds;
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	@Override
	public boolean hasTileEntity() {
		return false;
	}

	@Override
	public int getRenderType() {
		return 1;
	}

	@Override
	public Item2 getItemDropped(World2 world, int i, int j, int k) {
		return Items.reeds;
	}

	@Override
	public int getBlockMetadata(WorldAccess worldaccess, int i, int j, int k) {
		// Returns the biome's grass colour at the position in place of stored metadata.
		return worldaccess.getBiome(i, k).getGrassColor(i, j, k);
	}

	private static char[] toXorChars(String string) {
		final char[] cArray = string.toCharArray();
		if (cArray.length < 2) {
			int n = 0;
			cArray[n] ^= 0x76;
		}
		return cArray;
	}

	private final static String key = decodeString(41, toXorChars(""));

	static {
		String string = key;
	}

	private static String decodeString(int v, char[] array) {
		for (int k = array.length, i = v, j = 0; k > j; j++) {
			char ch = array[j], k2 = 0;
			switch (j % 7) {
			case 0:
				k2 = 67;
				break;
			case 1:
				k2 = 11;
				break;
			case 2:
				k2 = 25;
				break;
			case 3:
				k2 = 27;
				break;
			case 4:
				k2 = 66;
				break;
			case 5:
				k2 = 76;
				break;
			default:
				k2 = 118;
				break;
			}
			array[j] = (char) (ch ^ (i ^ k2));
		}
		String str = new String(array);
		return str.intern();
	}
}
