/*
 * Defines a thin flat block that can only rest on water. It is a full block wide but one
 * sixty-fourth of a block tall. It stays only above a water block whose metadata is 0. Boats get
 * no collision boxes from it, while every other entity, or none, goes through the superclass
 * collision logic. Its colour is the same fixed value for the block, its render and world tinting.
 */
package unnamed;

import java.util.List;

public class BlockCarpet
extends BlockBush {

	private static final String name = decode4(33, splitChars(""));

	static {
		String value = name;
	}

	protected BlockCarpet() {
		float f = 0.5f;
		// With f at 0.5, x and z span 0 to 1, and 0.015625 is 1/64 of a block.
		this.setBlockBounds(0.5f - f, 0.0f, 0.5f - f, 0.5f + f, 0.015625f, 0.5f + f);
		this.setCreativeTab(CreativeTabs.decorations);
	}

	@Override
	public int getRenderType() {
		return 23;
	}

	@Override
	public void addCollisionBoxesToList(World2 world, int x, int y, int z, AxisAlignedBB mask, List list, Entity entity) {
		// A null entity still gets the boxes added.
		if (entity == null || !(entity instanceof Boat)) {
			super.addCollisionBoxesToList(world, x, y, z, mask, list, entity);
		}
	}

	@Override
	public AxisAlignedBB getCollisionBoundingBox(World2 world, int x, int y, int z) {
		// The stored bounds are offset by the block's world position.
		return AxisAlignedBB.getBoundingBox(x + this.minX, y + this.minY, z + this.minZ, x + this.maxX, y + this.maxY, z + this.maxZ);
	}

	@Override
	public int getBlockColor() {
		return 2129968;
	}

	@Override
	public int getRenderColor(int meta) {
		return 2129968;
	}

	@Override
	public int colorMultiplier(WorldAccess blockAccess, int x, int y, int z) {
		return 2129968;
	}

	@Override
	protected boolean isSupportBlock(Block block) {
		if (block == Blocks.water) {
			return true;
		}
		return false;
	}

	@Override
	public boolean canBlockStay(World2 world, int x, int y, int z) {
		// Heights outside 0 to 255 are rejected before the block below is read.
		if (y < 0 || y >= 256) {
			return false;
		}
		return world.getBlock(x, y - 1, z).getMaterial() == Material.WATER && world.getBlockMetadata(x, y - 1, z) == 0;
	}

	private static char[] splitChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char)(chars[0] ^ 82);
		}
		return chars;
	}

	private static String decode4(int key, char[] chars) {
		char[] target;
		int length = chars.length;
		char[] buffer = chars;
		int baseKey = key;
		for (int i = 0; length > i; i += 1) {
			target = buffer;
			int mask = baseKey;
			target[i] = (char)(target[i] ^ (mask ^ ((i % 7)==0?42:(i % 7)==1?10:(i % 7)==2?20:(i % 7)==3?86:(i % 7)==4?96:(i % 7)==5?14:82)));
		}
		return new String(buffer).intern();
	}
}
