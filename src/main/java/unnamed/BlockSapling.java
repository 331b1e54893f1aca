/*
 * A one-variant plant block that grows into a tree in two stages and also serves as a
 * world-generation feature. On the server, a random tick with light level 9 or more above it has a
 * 1 in 7 chance to call grow. grow first sets metadata bit 8; when that bit is already set, it
 * goes on to growTree. growTree clears the sapling's cell, asks a TreeFeature2 for variant 0 to
 * generate, and restores the sapling if generation fails. As a feature, tryGenerate accepts 45
 * percent of attempts and generate calls grow.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class BlockSapling extends BlockBush implements WorldGenFeature {

	public static final String[] VARIANT_NAMES = new String[] {decode(70, toChars(""))};
	private static final PointAccess[] icons = new PointAccess[VARIANT_NAMES.length];

	public BlockSapling() {
		float bulk = 0.4F;
		// With bulk 0.4 the box spans 0.1 to 0.9 on x and z and 0 to 0.8 in height.
		setBlockBounds(0.5F - bulk, 0.0F, 0.5F - bulk, 0.5F + bulk, bulk * 2.0F, 0.5F + bulk);
		setCreativeTab(CreativeTabs.fireProtection);
	}

	@Override
	public void updateTick(World2 worldIn, int i, int j, int k, Random rand) {
		if (!worldIn.isRemote) {
			super.updateTick(worldIn, i, j, k, rand);
			if (worldIn.getLightValue(i, j + 1, k) >= 9 && rand.nextInt(7) == 0) {
				grow(worldIn, i, j, k, rand);
			}
		}
	}

	@Override
	public PointAccess getIcon(int side, int meta) {
		// The low three bits are clamped to the range 0..0, the only index the one-entry icons
		// array has.
		return icons[MathHelper2.clampInt(meta & 7, 0, 0)];
	}

	public void grow(World2 worldIn, int i, int j, int k, Random rand) {
		int[] ray = GridPosition.getCache();
		int l = worldIn.getMetadata(i, j, k);
		if ((l & 8) == 0)
		{
			// First stage: only marks the sapling, so metadata 0 becomes 8.
			worldIn.setMetadata(i, j, k, l | 8, 4);
			if (ray == null) return;
		}
		growTree(worldIn, i, j, k, rand);
	}

	public void growTree(World2 worldIn, int i, int j, int k, Random rand) {
		// Bit 8 is dropped here, so a marked sapling with metadata 8 is still type 0.
		int type = worldIn.getMetadata(i, j, k) & 7;
		TreeFeature2 tree = null;
		int largeX = 0;
		int largeY = 0;
		int airSpawn = 0;
		int[] ray = GridPosition.getCache();
		switch (type)
        {
            case 0:
            	tree = new TreeFeature2(true);
                break;
        }
		Block air = Blocks.air;
		if (airSpawn != 0)
        {
            worldIn.setBlock(i + largeX, j, k + largeY, air, 0, 4);
            worldIn.setBlock(i + largeX + 1, j, k + largeY, air, 0, 4);
            worldIn.setBlock(i + largeX, j, k + largeY + 1, air, 0, 4);
            worldIn.setBlock(i + largeX + 1, j, k + largeY + 1, air, 0, 4);
            if (ray != null) worldIn.setBlock(i, j, k, air, 0, 4);
        }
		else
        {
            // Clears the sapling's own cell before generating; the failure branch below puts back
            // this block with the same variant.
            worldIn.setBlock(i, j, k, air, 0, 4);
        }
		if (!((FeatureGenerator2)tree).generate(worldIn, rand, i + largeX, j, k + largeY))
        {
			if (airSpawn != 0)
            {
                worldIn.setBlock(i + largeX, j, k + largeY, this, type, 4);
                worldIn.setBlock(i + largeX + 1, j, k + largeY, this, type, 4);
                worldIn.setBlock(i + largeX, j, k + largeY + 1, this, type, 4);
                worldIn.setBlock(i + largeX + 1, j, k + largeY + 1, this, type, 4);
                if (ray == null) return;
            }
            worldIn.setBlock(i, j, k, this, type, 4);
        }
	}

	public boolean isSameSapling(World2 worldIn, int i, int j, int k, int type)
    {
        // Masks with 7, so a sapling whose bit 8 is set still matches its unmarked type.
        return worldIn.getBlock(i, j, k) == this && (worldIn.getMetadata(i, j, k) & 7) == type;
    }

	@Override
	public int damageDropped(int meta) {
		// Drops use the same masked and clamped index as getIcon.
		return MathHelper2.clampInt(meta & 7, 0, 0);
	}

	@Override
	public void getSubBlocks(Item2 item, CreativeTabs tab, List list) {
		list.add(new ItemStack(item, 1, 0));
	}

	@Override
	public void registerIcons(IIconRegister register) {
		GridPosition.getCache();
		int i = 0;
		while (i < icons.length) {
			icons[i] = register.registerIcon(getIconPrefix() + "" + VARIANT_NAMES[i]);
			i += 1;
		}
	}

	@Override
	public boolean checkPlacement(World2 worldIn, int x, int y, int z, boolean flag) {
		return true;
	}

	@Override
	public boolean tryGenerate(World2 world, Random rand, int chunkX, int y, int chunkZ) {
		double chance = 0.45;
    	// Draws from world.rand rather than the rand argument and succeeds when the float is below
    	// 0.45.
    	if (world.rand.nextFloat() < chance) return true;
		return false;
	}

	@Override
	public void generate(World2 world, Random rand, int x, int y, int z) {
		// On an unmarked sapling, a single call only sets bit 8; a marked one grows the tree.
		grow(world, x, y, z, rand);
	}

	private static char[] toChars(String a) {char[] t = a.toCharArray(); if (t.length < 2) t[0] ^= 0x5D; return t;}
	private static String decode(int key, char[] chars) {
		int length = chars.length;
		int index = 0;
		while(length > index) {
			int step = index % 7;
			chars[index] = (char) (chars[index] ^ (key ^ (step == 0 ? 0x7F : step == 1 ? 0x35 : step == 2 ? 0x48 : step == 3 ? 0x45 : step == 4 ? 0x78 : step == 5 ? 0x78 : 0x5D)));
			index++;
		}
		return new String(chars).intern();
	}

}
