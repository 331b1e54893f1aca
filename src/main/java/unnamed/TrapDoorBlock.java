/*
 * Implements a thin door-like block whose metadata holds a direction plus an open flag in the bit
 * of value 4. Placement writes a direction from the placer's yaw, while activation and redstone
 * changes set or clear the open flag and play effect 1003. The bounds, ladder check and selection
 * box all read that same metadata, so while open the block reports as a ladder and has no
 * selection box.
 */
package unnamed;

public class TrapDoorBlock extends AbstractDirectionalBlock {
	private static final String name = decodeString(75, decodeChars(""));

	static {
		String value = name;
	}

	public TrapDoorBlock() {
		super(Material.MATERIAL_SAND);
		setCreativeTab(CreativeTabs.featherFalling);
	}

	@Override
	public PointAccess getIcon(int side, int meta) {
		return Blocks.planks.getIcon(side);
	}

	@Override
	public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
		// Placement needs the block below to have opaque material; only then does the inherited
		// check decide.
		return !world.getBlockState(x, y - 1, z).getMaterial().isOpaque()?false:super.canPlaceBlockAt(world, x, y, z);
	}

	@Override
	public AxisAlignedBB getSelectedBoundingBox(World2 world, int x, int y, int z) {
		int meta = world.getBlockMeta(x, y, z);
		// Compares the raw meta, not getDirection: meta 1 or 3 gives a box thin along x, meta 0 or
		// 2 a box thin along z, both 1.5 tall.
		return isOpen(meta)?null:(meta != 2 && meta != 0?AxisAlignedBB.create((float)x + 0.375F, (float)y, (double)z, (float)x + 0.625F, (float)y + 1.5F, (double)(z + 1)):AxisAlignedBB.create((double)x, (float)y, (float)z + 0.375F, (double)(x + 1), (float)y + 1.5F, (float)z + 0.625F));
	}

	@Override
	public void setBlockBoundsBasedOnState(WorldAccess world, int x, int y, int z) {
		int flag = ControlFlags2.getDefaultSlot();
		int direction = getDirection(world.getBlockMeta(x, y, z));
		int stopEarly = flag;
		if(direction != 2 && direction != 0) {
			this.setBlockBounds(0.375F, 0.0F, 0.0F, 0.625F, 1.0F, 1.0F);
			// With stopEarly zero the call below replaces these bounds with the z-thin ones.
			if(stopEarly != 0) {
				return;
			}
		}

		this.setBlockBounds(0.0F, 0.0F, 0.375F, 1.0F, 1.0F, 0.625F);
	}

	@Override
	public boolean renderAsNormalBlock() {
		return false;
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	@Override
	public boolean isLadder(WorldAccess world, int x, int y, int z) {
		return isOpen(world.getBlockMeta(x, y, z));
	}

	@Override
	public int getRenderType() {
		return 21;
	}

	@Override
	public void onBlockPlacedBy(World2 world, int x, int y, int z, CreatureEntity entity, ItemStack stack) {
		// Yaw 180 gives floor(2.5) & 3 = 2; the written meta carries no open bit, so a placed
		// block starts closed.
		int rotation = MathHelper2.floorDoubleInt((double)(entity.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3;
		world.setBlockMeta(x, y, z, rotation % 4, 2);
	}

	@Override
	public boolean onBlockActivated(World2 world, int x, int y, int z, AbstractPlayer player, int side, float hitX, float hitY, float hitZ) {
		int flag = ControlFlags2.getDefaultSlot();
		int meta = world.getBlockMeta(x, y, z);
		int stopEarly = flag;
		if(isOpen(meta)) {
			world.setBlockMeta(x, y, z, meta & -5, 2);
			// With stopEarly nonzero an open block is just closed; otherwise execution goes on to
			// the opening steps.
			if(stopEarly != 0) {
				world.playAuxSFX(player, 1003, x, y, z, 0);
				return true;
			}
		}

		int facing = (MathHelper2.floorDoubleInt((double)(player.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3) % 4;
		// Yaw 90 gives facing 1, so a stored direction of 3 is replaced by 1 before the open bit
		// is set.
		if(getDirection(meta) == (facing + 2) % 4) {
			meta = facing;
		}

		world.setBlockMeta(x, y, z, meta | 4, 2);
		world.playAuxSFX(player, 1003, x, y, z, 0);
		return true;
	}

	@Override
	public void onNeighborBlockChange(World2 world, int x, int y, int z, Block block) {
		int flag = ControlFlags2.getDefaultSlot();
		if(!world.isRemote) {
			int meta = world.getBlockMeta(x, y, z);
			boolean powered = world.isBlockPowered(x, y, z);
			// Nothing changes unless the block is powered or the changed neighbor can provide
			// power.
			if(powered || block.canProvidePower()) {
				if(powered && !isOpen(meta)) {
					world.setBlockMeta(x, y, z, meta | 4, 2);
					world.playAuxSFX(null, 1003, x, y, z, 0);
					if(flag != 0) {
						return;
					}
				}

				if(!powered && isOpen(meta)) {
					// meta & -5 clears only the open bit, e.g. 6 becomes 2.
					world.setBlockMeta(x, y, z, meta & -5, 2);
					world.playAuxSFX(null, 1003, x, y, z, 0);
				}
			}
		}
	}

	public static boolean isOpen(int meta) {
		// Any meta with the bit of value 4 set counts as open, e.g. 5 or 7.
		if((meta & 4) != 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isSideSolid(WorldAccess world, int x, int y, int z, int side) {
		return true;
	}

	/**
	 * Registers nothing, since getIcon takes its icon from the planks block.
	 */
	@Override
	public void registerBlockIcons(IIconRegister register) {
	}

	private static char[] decodeChars(String text) {
		char[] chars = text.toCharArray();
		if(chars.length < 2) {
			chars[0] ^= 52;
		}

		return chars;
	}

	// XORs each char with the key and a mask chosen by its position
	private static String decodeString(int key, char[] chars) {
		int length = chars.length;
		for(int index = 0; index < length; ++index) {
			int mask;
			switch(index % 7) {
			case 0:
				mask = 29;
				break;
			case 1:
				mask = 91;
				break;
			case 2:
				mask = 90;
				break;
			case 3:
				mask = 29;
				break;
			case 4:
				mask = 65;
				break;
			case 5:
				mask = 86;
				break;
			default:
				mask = 52;
			}

			chars[index] = (char)(chars[index] ^ (key ^ mask));
		}

		return (new String(chars)).intern();
	}
}
