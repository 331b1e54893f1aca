/*
 * A block whose tile entity is a new instance of the class given to the constructor. It works in
 * one of two modes. With boundsEnabled it is a centred post that needs an opaque block below.
 * Otherwise it is a thin plate on the side picked by meta 2 to 5, needing an opaque block behind
 * it. Losing support on a neighbour change drops the item and clears the block.
 */
package unnamed;

import java.util.Random;

public class TileEntityClassBlock extends SlotContainer {
	private static final String decodedTitle = decodeString97(6, xorChars(""));
	private Class blockEntityClass;
	private boolean boundsEnabled;

	protected TileEntityClassBlock(Class entityClass, boolean enabled) {
		super(Material.MATERIAL_SAND);
		boundsEnabled = enabled;
		blockEntityClass = entityClass;
		// Default bounds are 0.25 to 0.75 on x and z, at full height.
		float offset = 0.25f;
		setBounds(0.5f - offset, 0f, 0.5f - offset, 0.5f + offset, 1f, 0.5f + offset);
	}

	@Override
	public PointAccess getIcon(int side, int meta) {
		return Blocks.textureSourceBlock.getSideIcon(side);
	}

	@Override
	public AxisAlignedBB getRaycastBox(World2 world, int x, int y, int z) {
		return null;
	}

	@Override
	public AxisAlignedBB getBoundingBoxAt(World2 world, int x, int y, int z) {
		// Bounds are stored on the block, so they are reset for this position before the
		// superclass builds the box.
		setBlockBounds((WorldAccess) world, x, y, z);
		return super.getBoundingBoxAt(world, x, y, z);
	}

	@Override
	public void setBlockBounds(WorldAccess world, int x, int y, int z) {
		// Only wall mode changes the bounds. The plate is 0.125 thick and spans y 0.28125 to
		// 0.78125: meta 2 covers z 0.875 to 1, and any meta outside 2 to 5 keeps the full cube.
		if (!boundsEnabled) {
			int meta = world.getBlockMeta(x, y, z);
			float minY = 0.28125f;
			float maxY = 0.78125f;
			float zero = 0f;
			float one = 1f;
			float thickness = 0.125f;

			setBounds(0f, 0f, 0f, 1f, 1f, 1f);
			if (meta == 2) {
				setBounds(zero, minY, 1f - thickness, one, maxY, 1f);
			}
			if (meta == 3) {
				setBounds(zero, minY, 0f, one, maxY, thickness);
			}
			if (meta == 4) {
				setBounds(1f - thickness, minY, zero, 1f, maxY, one);
			}
			if (meta == 5) {
				setBounds(0f, minY, zero, thickness, maxY, one);
			}
		}
	}

	@Override
	public int getRenderType() {
		return -1;
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	@Override
	public boolean canPlaceBlockAt(WorldAccess world, int x, int y, int z) {
		return true;
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public TileEntity resolve(World2 world, int meta) {
		try {
			// Class.newInstance needs an accessible no-argument constructor; any failure is
			// rethrown as a RuntimeException.
			return (TileEntity) blockEntityClass.newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public Item2 getItemDropped(int meta, Random random, int fortune) {
		return Items.dropItem;
	}

	@Override
	public void onNeighborBlockChange(World2 world, int x, int y, int z, Block state) {
		int flags = ControlFlags2.getState();
		boolean shouldRemove = false;
		boolean checkSides = true;
		if (boundsEnabled) {
			checkSides = false;
			if (!world.getBlockState(x, y - 1, z).getMaterial().isOpaque()) {
				shouldRemove = true;
				// the attached sides are only checked as well when the flag is set
				checkSides = flags != 0;
			}
		}
		// In wall mode removal is assumed until the neighbour the meta points at proves opaque:
		// meta 4 needs x + 1, and metas outside 2 to 5 are always removed.
		if (checkSides) {
			int meta = world.getBlockMeta(x, y, z);
			shouldRemove = true;
			if (meta == 2 && world.getBlockState(x, y, z + 1).getMaterial().isOpaque()) {
				shouldRemove = false;
			}
			if (meta == 3 && world.getBlockState(x, y, z - 1).getMaterial().isOpaque()) {
				shouldRemove = false;
			}
			if (meta == 4 && world.getBlockState(x + 1, y, z).getMaterial().isOpaque()) {
				shouldRemove = false;
			}
			if (meta == 5 && world.getBlockState(x - 1, y, z).getMaterial().isOpaque()) {
				shouldRemove = false;
			}
		}
		if (shouldRemove) {
			// The item is dropped with the current meta before the block is set to air.
			dropBlockAsItem(world, x, y, z, world.getBlockMeta(x, y, z), 0);
			world.setBlockToAir(x, y, z);
		}
		super.onNeighborBlockChange(world, x, y, z, state);
	}

	@Override
	public Item2 getPickBlockItem(World2 world, int x, int y, int z) {
		return Items.dropItem;
	}

	/**
	 * No icons are registered, since getIcon borrows them from textureSourceBlock.
	 */
	@Override
	public void registerIcons(IIconRegister iconRegister) {
	}

	/**
	 * Only an array shorter than two chars has its first char XORed, here with 0x32.
	 */
	private static char[] xorChars(String input) {
		char[] chars = input.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x32;
		}
		return chars;
	}

	/**
	 * XORs each char in place with key ^ a mask chosen by index modulo 7, then interns the string.
	 */
	private static String decodeString97(int key, char[] data) {
		for (int i = 0; i < data.length; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 36;
					break;
				case 1:
					mask = 70;
					break;
				case 2:
					mask = 83;
					break;
				case 3:
					mask = 13;
					break;
				case 4:
					mask = 9;
					break;
				case 5:
					mask = 9;
					break;
				default:
					mask = 50;
					break;
			}
			data[i] = (char) (data[i] ^ (key ^ mask));
		}
		return new String(data).intern();
	}
}
