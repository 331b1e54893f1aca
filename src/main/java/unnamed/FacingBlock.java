/*
 * Implements a two-block bed. Metadata bit 8 marks the half that isUpperHalf reports, bit 4 marks
 * it as occupied, and getDirection reads the facing from the remaining bits. OFFSETS turns a
 * facing into the x and z step from the unflagged half to the flagged half, so every method that
 * needs the partner adds or subtracts one row. Activation on the server moves to the flagged half
 * and then either lets the player sleep, reports why not, or removes both halves and explodes
 * where sleeping is not allowed. Neighbor changes and creative harvesting keep the two halves from
 * outliving each other, and findSpawnPosition searches around both halves for a standing spot.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class FacingBlock extends AbstractDirectionalBlock {

	/**
	 * Indexed by facing, each entry is the {x, z} step from the unflagged half to the flagged one.
	 * For facing 0 that is +1 in z, and for facing 1 it is -1 in x.
	 */
	public static final int[][] OFFSETS;

	private PointAccess[] sideTextures;
	private PointAccess[] endTextures;
	private PointAccess[] cornerTextures;
	private static final String LABEL;
	private static final String[] STRINGS;

	static {
		// decode the packed names from two blocks with different keys
		String[] names = new String[10];
		int index = 0;
		String packed = "";
		int length = "".length();
		char chunkLength = '\t';
		int pos = -1;
		// Each pass skips the length char, takes chunkLength chars, decodes them with the current
		// key and stores the result. The char right after a chunk gives the next chunk's length.
		// Stage -1 decodes with key 125. When the first packed string runs out, the position state
		// resets and stage 0 continues with key 118 until the second one runs out, and only then
		// are the static fields assigned.
		outer:
		while (true) {
			int key = 125;
			pos++;
			String chunk = packed.substring(pos, pos + chunkLength);
			int stage = -1;
			while (true) {
				String decoded = decodeString(key, toXorChars(chunk));
				switch (stage) {
					case 0: {
						names[index++] = decoded;
						if ((pos += chunkLength) < length) {
							chunkLength = packed.charAt(pos);
							break;
						}
						STRINGS = names;
						LABEL = FacingBlock.STRINGS[2];
						OFFSETS = new int[][]{{0, 1}, {-1, 0}, {0, -1}, {1, 0}};
						break outer;
					}
					default:
						names[index++] = decoded;
						if ((pos += chunkLength) < length) {
							chunkLength = packed.charAt(pos);
							continue outer;
						}
						packed = "";
						length = "".length();
						chunkLength = '\t';
						pos = -1;
						break;
				}
				key = 118;
				pos++;
				chunk = packed.substring(pos, pos + chunkLength);
				stage = 0;
			}
		}
	}

	public FacingBlock() {
		super(Material.MATERIAL_CACTUS);
		this.setDefaultBounds();
	}

	@Override
	public boolean onBlockActivated(World2 world, int x, int y, int z, AbstractPlayer player, int blocksSide, float leftOverChance, float hitY, float hitZ) {
		int branchFlag = ControlFlags2.getDefaultSlot();
		if (world.isRemote) {
			//Client don't need to handle the rest
			return true;
		} else {
			int meta = world.getBlockMeta(x, y, z);
			// A click on the unflagged half moves the coordinates to its partner, so occupancy and
			// sleeping are handled on the flagged half. If the partner is missing, the click is
			// consumed with no effect.
			if (!isUpperHalf(meta)) {
				x += OFFSETS[getDirection(meta)][0];
				z += OFFSETS[getDirection(meta)][1];
				if (world.getBlockState(x, y, z) != this) {
					return true;
				}
				meta = world.getBlockMeta(x, y, z);
			}
			// Sleeping is tried only where the provider allows it and the biome is not
			// Biome.biomeId4. Otherwise control falls through to the explosion below.
			if (world.provider.allowsSleeping() && world.getBiome(x, z) != Biome.biomeId4) {
				// The occupied flag counts only if some sleeping player's bed position matches
				// this block. Otherwise the stale flag is cleared before this player tries to
				// sleep.
				if (isOpen(meta)) {
					AbstractPlayer otherPlayer = null;
					for (AbstractPlayer entityplayer0 : (List<AbstractPlayer>) world.playerEntities) {
						if (entityplayer0.isPlayerSleeping()) {
							BlockPos bedPos = entityplayer0.bedPos;
							if (bedPos.x == x && bedPos.y == y && bedPos.z == z) {
								otherPlayer = entityplayer0;
							}
						}
					}
					if (otherPlayer != null) {
						//If Somebody is sleeping there
						player.sendMessage(new BootstrapCall(FacingBlock.STRINGS[5], new Object[0]));
						return true;
					}

					setOpen(world, x, y, z, false);
				}
				PlayerSleepResult sleepresult = player.trySleep(x, y, z);
				if (sleepresult == PlayerSleepResult.OK) {
					setOpen(world, x, y, z, true);
					return true;
				}

				//Not possible
				if (sleepresult == PlayerSleepResult.NOT_POSSIBLE_NOW) {
					player.sendMessage(new BootstrapCall(FacingBlock.STRINGS[9], new Object[0]));

					// A non-zero branch flag returns right after the message. With a zero flag the
					// NOT_SAFE check still runs, cannot match, and true is returned anyway.
					if (branchFlag != 0) {
						return true;
					}
				}

				if (sleepresult == PlayerSleepResult.NOT_SAFE) {

					player.sendMessage(new BootstrapCall(FacingBlock.STRINGS[3], new Object[0]));
				}

				return true;
			}

			//We reached here, suggesting the bed explosion
			double xPos = (double) x + 0.5D;
			double z1 = (double) y + 0.5D;
			double adjustedZ = (double) z + 0.5D;
			world.removeBlock(x, y, z);
			int bedDir = getDirection(meta);
			x += OFFSETS[bedDir][0];
			z += OFFSETS[bedDir][1];
			if (world.getBlockState(x, y, z) == this) {
				world.removeBlock(x, y, z);
				xPos = (xPos + (double) x + 0.5D) / 2.0D;
				z1 = (z1 + (double) y + 0.5D) / 2.0D;
				adjustedZ = (adjustedZ + (double) z + 0.5D) / 2.0D;
			}
			world.explode(null, (float) x + 0.5F, (float) y + 0.5F, (float) z + 0.5F, 5.0F, true, true);
			return true;
		}
	}

	@Override
	public PointAccess getIcon(int side, int meta) {
		// Side 0 always uses the planks side icon. For other sides, ROTATION_TABLE maps facing and
		// side to a value. The flagged half shows its corner texture for value 2 and the unflagged
		// half for value 3. Values 4 and 5 show the end texture and all others the side texture,
		// each array indexed 1 for the flagged half.
		if (side == 0) {
			return Blocks.planks.getSideIcon(side);
		} else {
			int direction = getDirection(meta);
			int textureOrigin = OrientationTables.ROTATION_TABLE[direction][side];
			int isBottom = isUpperHalf(meta) ? 1 : 0;
			return isBottom == 1 && textureOrigin == 2 ? this.cornerTextures[isBottom] : (isBottom == 0 && textureOrigin == 3 ? this.cornerTextures[isBottom] : (textureOrigin != 5 && textureOrigin != 4 ? this.sideTextures[isBottom] : this.endTextures[isBottom]));
		}
	}

	@Override
	public void registerIcons(IIconRegister iconRegister) {
		// Index 0 of each array serves the unflagged half and index 1 the flagged one, matching
		// getIcon's lookup.
		this.sideTextures = new PointAccess[]{ iconRegister.registerIcon(this.getTexturePrefix() + FacingBlock.STRINGS[8]), iconRegister.registerIcon(this.getTexturePrefix() + FacingBlock.STRINGS[0]) };
		this.cornerTextures = new PointAccess[]{ iconRegister.registerIcon(this.getTexturePrefix() + FacingBlock.STRINGS[7]), iconRegister.registerIcon(this.getTexturePrefix() + FacingBlock.STRINGS[6]) };
		this.endTextures = new PointAccess[]{ iconRegister.registerIcon(this.getTexturePrefix() + FacingBlock.STRINGS[1]), iconRegister.registerIcon(this.getTexturePrefix() + FacingBlock.STRINGS[4]) };
	}

	@Override
	public int getRenderType() {
		return 14;
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public void setBlockBoundsBasedOnState(WorldAccess iBlockAccess, int x, int y, int z) {
		this.setDefaultBounds();
	}

	@Override
	public void onNeighborBlockChange(World2 world, int x, int y, int z, Block state) {
		int meta = world.getBlockMeta(x, y, z);
		int ignore = ControlFlags2.getState();
		int facing = AbstractDirectionalBlock.getDirection(meta);
		// The flagged half looks one step back for its partner and removes itself without a drop
		// if the partner is gone. With a zero state flag it stops there.
		if (isUpperHalf(meta)) {
			if (world.getBlockState(x - OFFSETS[facing][0], y, z - OFFSETS[facing][1]) == this) {
				return;
			}
			world.removeBlock(x, y, z);

			if (ignore == 0) {
				return;
			}
		}

		// Otherwise the block one step forward must be this block. If it is not, this half is
		// removed, and on the server it drops its item.
		if (world.getBlockState(x + OFFSETS[facing][0], y, z + OFFSETS[facing][1]) != this) {
			world.removeBlock(x, y, z);
			if (!world.isRemote) {
				this.dropBlockAsItem(world, x, y, z, meta, 0);
			}
		}
	}

	@Override
	public Item2 getItemDropped(int meta, Random r, int fortune) {
		// Only the unflagged half yields a bed item. The flagged half yields the item with id 0.
		return isUpperHalf(meta) ? Item2.getItemById(0) : Items.bed;
	}

	public void setDefaultBounds() {
		// The height 0.5625 is 9/16 of a block, with full width and depth.
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5625F, 1.0F);
	}

	public static boolean isUpperHalf(int meta) {
		return (meta & 8) != 0;
	}

	public static boolean isOpen(int meta) {
		return (meta & 4) != 0;
	}

	public static void setOpen(World2 world, int x, int y, int z, boolean open) {
		int meta = world.getBlockMeta(x, y, z);
		int flag = ControlFlags2.getState();
		// Only bit 4 changes. A non-zero state flag turns a request to set the bit into a clear.
		if (open) {
			meta |= 4;
			if (flag != 0) {
				meta &= ~4;
			}
		} else {
			meta &= ~4;
		}
		world.setBlockMetaNotify(x, y, z, meta, 4);
	}

	/**
	 * For the block at x,z and then the one a step back, the method scans the 3×3 columns centered
	 * on it at height y. A column is a candidate when it has a solid surface at y-1 and non-solid
	 * materials at y and y+1. The index skips that many candidates, so 0 or less returns the first
	 * one. Null means too few were found. Columns where the squares overlap are counted twice.
	 */
	public static BlockPos findSpawnPosition(World2 world, int x, int y, int z, int index) {
		int direction = AbstractDirectionalBlock.getDirection(world.getBlockMeta(x, y, z));
		for (int currentCol = 0; currentCol <= 1; currentCol++) {
			int col = x - OFFSETS[direction][0] * currentCol - 1;
			int currentRow = z - OFFSETS[direction][1] * currentCol - 1;
			int rows = col + 2;
			int cols = currentRow + 2;
			for (int row = col; row <= rows; row++) {
				for (int col1 = currentRow; col1 <= cols; col1++) {
					// solid ground below and two free blocks above it
					if (World2.hasSolidSurface(world, row, y - 1, col1) && !world.getBlockState(row, y, col1).getMaterial().isSolidSide() && !world.getBlockState(row, y + 1, col1).getMaterial().isSolidSide()) {
						if (index <= 0) {
							return new BlockPos(row, y, col1);
						}

						--index;
					}
				}
			}
		}

		return null;
	}

	@Override
	public void onBlockEventReceived(World2 world, int x, int y, int z, int id, float param, int data) {
		// Here the event id is tested with the half bit. Only ids without bit 8 are passed on, and
		// data is forced to 0.
		if (!isUpperHalf(id)) {
			super.onBlockEventReceived(world, x, y, z, id, param, 0);
		}
	}

	@Override
	public int getTickRate() {
		return 1;
	}

	@Override
	public Item2 getPickedItem(World2 world, int x, int y, int z) {
		return Items.bed;
	}

	@Override
	public void onBlockHarvested(World2 world, int x, int y, int z, int meta, AbstractPlayer player) {
		// In creative mode, breaking the flagged half also removes the partner one step back
		// directly, without a drop.
		if (player.abilities.isCreativeMode && isUpperHalf(meta)) {
			int direction = getDirection(meta);
			x -= OFFSETS[direction][0];
			z -= OFFSETS[direction][1];
			if (world.getBlockState(x, y, z) == this) {
				world.removeBlock(x, y, z);
			}
		}
	}

	private static char[] toXorChars(String input) {
		// A one-char chunk also has its char XORed with 0x53 before decodeString sees it.
		char[] lis = input.toCharArray();
		if (lis.length < 2) {
			lis[0] ^= 0x53;
		}
		return lis;
	}

	// XORs every char with the key and a mask chosen by its position
	private static String decodeString(int key, char[] buf) {
		// The XOR works in place on buf, so the caller's array is overwritten. The result is
		// interned.
		char[] arr = buf;
		int k = key;
		int len = buf.length;
		for (int i = 0; i < len; i++) {
			arr[i] ^= k ^ switch (i % 7) {
				case 0 -> 33;
				case 1 -> 99;
				case 2 -> 25;
				case 3 -> 89;
				case 4 -> 85;
				case 5 -> 64;
				default -> 83;
			};
		}
		return new String(arr).intern();
	}
}
