package unnamed;

import java.util.Random;

public class NetherPortalBlock extends AttachableBlock {
	public static final int[][] AXES;
	private static final String textureName;
	private static final String strings[];

	static {
		String[] decoded = new String[5];
		int count = 0;
		String data = "";
		int length = data.length();
		int chunkLength = 13;
		int offset = -1;
		// each chunk is followed by the length of the next one
		while (true) {
			offset++;
			decoded[count++] = decodeString(102, toXorChars(data.substring(offset, offset + chunkLength)));
			offset += chunkLength;
			if (offset >= length)
				break;
			chunkLength = data.charAt(offset);
		}
		data = "";
		length = data.length();
		chunkLength = 6;
		offset = -1;
		while (true) {
			offset++;
			decoded[count++] = decodeString(70, toXorChars(data.substring(offset, offset + chunkLength)));
			offset += chunkLength;
			if (offset >= length)
				break;
			chunkLength = data.charAt(offset);
		}
		strings = decoded;
		textureName = strings[2];
		AXES = new int[][] { new int[0], new int[] { 3, 1 }, new int[] { 2, 0 } };
	}

	public NetherPortalBlock() {
		super(strings[3], Material.MATERIAL_PISTON, false);
		this.setTickRandomly(true);
	}

	@Override
	public void updateTick(World2 world, int x, int y, int z, Random random) {
		super.updateTick(world, x, y, z, random);
		do {
			if (!world.provider.isSurfaceWorld())
				break;
			if (!world.getGameRules().getBoolean(strings[0]))
				break;
			if (random.nextInt(2000) >= world.difficulty.getId())
				break;
			int y2 = y;
			while (!World2.hasSolidTop(world, x, y2, z) && y2 > 0)
				--y2;
			if (y2 > 0 && !world.getBlockState(x, y2 + 1, z).isSolidBlock()) {
				Entity entity = ItemSpawnEgg.spawnEntity(world, 57, x + 0.5, y2 + 1.1, z + 0.5);
				if (entity == null)
					break;
				entity.timeUntilPortal = entity.getPortalCooldown();
			}
		} while (false);
	}

	@Override
	public AxisAlignedBB getCollisionBox(World2 world, int x, int y, int z) {
		return null;
	}

	@Override
	public void setBlockBoundsBasedOnState(WorldAccess access, int x, int y, int z) {
		int signal = getFacing(access.getBlockMeta(x, y, z));
		if (signal == 0) {
			signal = access.getBlockState(x - 1, y, z) == this || access.getBlockState(x + 1, y, z) == this ? 1 : 2;
			if (access instanceof World2 && !((World2) access).isRemote)
				((World2) access).setBlockMeta(x, y, z, signal, 2);
		}
		float f = 0.125f;
		float f2 = 0.125f;
		if (signal == 1)
			f = 0.5f;
		if (signal == 2)
			f2 = 0.5f;
		this.setBlockBounds(0.5f - f, 0.0f, 0.5f - f2, 0.5f + f, 1.0f, 0.5f + f2);
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	public boolean tryBuildFrame(World2 world, int x, int y, int z) {
		PortalShape shape1 = new PortalShape(world, x, y, z, 1);
		PortalShape shape2 = new PortalShape(world, x, y, z, 2);
		if (shape1.isValid() && PortalShape.getPortalCount(shape1) == 0) {
			shape1.fillPortal();
			return true;
		}
		if (shape2.isValid() && PortalShape.getPortalCount(shape2) == 0) {
			shape2.fillPortal();
			return true;
		}
		return false;
	}

	@Override
	public void onNeighborChanged(World2 world, int x, int y, int z, Block block) {
		int signal = getFacing(world.getBlockMeta(x, y, z));
		PortalShape shape1 = new PortalShape(world, x, y, z, 1);
		PortalShape shape2 = new PortalShape(world, x, y, z, 2);
		if (signal == 1 && (!shape1.isValid() || PortalShape.getPortalCount(shape1) < PortalShape.getWidth(shape1) * PortalShape.getHeight(shape1))) {
			world.setBlock(x, y, z, Blocks.AIR);
		}
		if (signal == 2 && (!shape2.isValid() || PortalShape.getPortalCount(shape2) < PortalShape.getWidth(shape2) * PortalShape.getHeight(shape2))) {
			world.setBlock(x, y, z, Blocks.AIR);
		}
		if (signal == 0 && !shape1.isValid() && !shape2.isValid()) {
			world.setBlock(x, y, z, Blocks.AIR);
		}
	}

	@Override
	public boolean shouldSideBeRendered(WorldAccess access, int x, int y, int z, int side) {
		int n = 0;
		if (access.getBlockState(x, y, z) == this) {
			n = getFacing(access.getBlockMeta(x, y, z));
			if (n == 0)
				return false;
			if (n == 2 && side != 5 && side != 4)
				return false;
			if (n == 1 && side != 3 && side != 2)
				return false;
		}
		boolean bl = access.getBlockState(x - 1, y, z) == this && access.getBlockState(x - 2, y, z) != this;
		boolean bl2 = access.getBlockState(x + 1, y, z) == this && access.getBlockState(x + 2, y, z) != this;
		boolean bl3 = access.getBlockState(x, y, z - 1) == this && access.getBlockState(x, y, z - 2) != this;
		boolean bl4 = access.getBlockState(x, y, z + 1) == this && access.getBlockState(x, y, z + 2) != this;
		boolean bl5 = bl || bl2 || n == 1;
		boolean bl6 = bl3 || bl4 || n == 2;
		return bl5 && side == 4 ? true : (bl5 && side == 5 ? true : (bl6 && side == 2 ? true : bl6 && side == 3));
	}

	@Override
	public int quantityDropped(Random random) {
		return 0;
	}

	@Override
	public int getRenderType() {
		return 1;
	}

	@Override
	public void onEntityCollided(World2 world, int x, int y, int z, Entity entity) {
		if (!(entity.ridingEntity != null || entity.riddenByEntity != null)) {
			entity.setInPortal();
		}
	}

	@Override
	public void randomDisplayTick(World2 world, int x, int y, int z, Random random) {
		if (random.nextInt(100) == 0) {
			world.playSound(x + 0.5, y + 0.5, z + 0.5, strings[1], 0.5f, random.nextFloat() * 0.4f + 0.8f, false);
		}
		for (int i = 0; i < 4; ++i) {
			double xx = x + random.nextFloat();
			double yy = y + random.nextFloat();
			double zz = z + random.nextFloat();
			double d = 0.0;
			double d2 = 0.0;
			double d3 = 0.0;
			int n = random.nextInt(2) * 2 - 1;
			d = (random.nextFloat() - 0.5) * 0.5;
			d2 = (random.nextFloat() - 0.5) * 0.5;
			d3 = (random.nextFloat() - 0.5) * 0.5;
			if (world.getBlockState(x - 1, y, z) == this || world.getBlockState(x + 1, y, z) == this) {
				zz = z + 0.5 + 0.25 * n;
				d3 = random.nextFloat() * 2.0f * n;
			} else {
				xx = x + 0.5 + 0.25 * n;
				d = random.nextFloat() * 2.0f * n;
			}
			world.spawnParticle(strings[4], xx, yy, zz, d, d2, d3);
		}
	}

	@Override
	public Item2 getSoundType(World2 world, int x, int y, int z) {
		return Item2.getItemById(0);
	}

	public static int getFacing(int meta) {
		return meta & 3;
	}

	// single-character inputs get an extra xor on their only char
	private static char[] toXorChars(String s) {
		char[] x = s.toCharArray();
		if (x.length < 2) {
			x[0] = (char) (x[0] ^ 0x16);
		}
		return x;
	}

	// xors every char with the key and a repeating 7-value pattern
	private static String decodeString(int k, char x[]) {
		for (int i = 0, m; i < x.length; i++) {
			final char c = x[i];
			switch (i % 7) {
				case 0:
					m = 98;
					break;
				case 1:
					m = 87;
					break;
				case 2:
					m = 6;
					break;
				case 3:
					m = 42;
					break;
				case 4:
					m = 54;
					break;
				case 5:
					m = 66;
					break;
				default:
					m = 22;
			}
			x[i] = (char) (c ^ (k ^ m));
		}
		return new String(x).intern();
	}
}
