package unnamed;

import java.util.Random;

public abstract class PowerWireBlock extends Block {

	private PointAccess[] icons;
	private static final String NAME;
	private static final String[] STRINGS;

	protected PowerWireBlock(Material blockMaterial) {
		super(blockMaterial);
		float verticalShift = 0.0F;
		float horizontalShift = 0.0F;
		this.setBlockBounds(0.0F + horizontalShift, 0.0F + verticalShift, 0.0F + horizontalShift, 1.0F + horizontalShift, 1.0F + verticalShift, 1.0F + horizontalShift);
		this.setTickRandomly(true);
	}

	@Override
	public boolean isReplaceable(WorldAccess world, int x, int y, int z) {
		return this.material != Material.MATERIAL_WATER;
	}

	@Override
	public int getBlockColor() {
		return 16777215;
	}

	@Override
	public int getColorMultiplier(WorldAccess world, int x, int y, int z) {
		if (this.material != Material.MATERIAL_GLASS) {
			return 16777215;
		}
		int red = 0;
		int green = 0;
		int blue = 0;

		// Averages the tint of the surrounding 3x3 columns.
		for (int dz = -1; dz <= 1; ++dz) {
			for (int dx = -1; dx <= 1; ++dx) {
				int color = world.getBiomeAt(x + dx, z + dz).waterColor;
				red += (color & 16711680) >> 16;
				green += (color & 65280) >> 8;
				blue += color & 255;
			}
		}

		return (red / 9 & 255) << 16 | (green / 9 & 255) << 8 | blue / 9 & 255;
	}

	public static float getPowerFraction(int meta) {
		if (meta >= 8) {
			meta = 0;
		}

		return (float) (meta + 1) / 9.0F;
	}

	@Override
	public PointAccess getIcon(int side, int meta) {
		return side != 0 && side != 1 ? icons[1] : icons[0];
	}

	protected int getPowerFromBlock(World2 world, int x, int y, int z) {
		return world.getBlockState(x, y, z).getMaterial() == this.material ? world.getBlockMeta(x, y, z) : -1;
	}

	protected int getPowerAt(WorldAccess world, int x, int y, int z) {
		if (world.getBlockState(x, y, z).getMaterial() != this.material) {
			return -1;
		} else {
			int meta = world.getBlockMeta(x, y, z);

			if (meta >= 8) {
				meta = 0;
			}

			return meta;
		}
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	@Override
	public boolean renderAsNormalBlock() {
		return false;
	}

	@Override
	public boolean canConnectRedstone(int meta, boolean enabled) {
		return enabled && meta == 0;
	}

	@Override
	public boolean shouldSideBeRendered(WorldAccess world, int x, int y, int z, int side) {
		Material material = world.getBlockState(x, y, z).getMaterial();
		return material == this.material ? false : (side == 1 ? true : (material == Material.MATERIAL_REDSTONE ? false : super.shouldSideBeRendered(world, x, y, z, side)));
	}

	@Override
	public boolean canProvidePower(WorldAccess world, int x, int y, int z, int side) {
		return world.getBlockState(x, y, z).getMaterial() == this.material ? false : (side == 1 ? true : super.canProvidePower(world, x, y, z, side));
	}

	@Override
	public AxisAlignedBB getCollisionBoundingBox(World2 world, int x, int y, int z) {
		return null;
	}

	@Override
	public int getRenderType() {
		return 4;
	}

	@Override
	public Item2 getItemDropped(int meta, Random random, int fortune) {
		return null;
	}

	@Override
	public int quantityDropped(Random random) {
		return 0;
	}

	private Vec3 getFlowVector(WorldAccess world, int x, int y, int z) {

		Vec3 vec3 = Vec3.create(0.0D, 0.0D, 0.0D);
		int power = this.getPowerAt(world, x, y, z);

		for (int direction = 0; direction < 4; ++direction) {
			int neighborX = x;
			int neighborZ = z;

			if (direction == 0) {
				neighborX = x - 1;
			}

			if (direction == 1) {
				neighborZ = z - 1;
			}

			if (direction == 2) {
				neighborX = x + 1;
			}

			if (direction == 3) {
				neighborZ = z + 1;
			}

			int neighborPower = this.getPowerAt(world, neighborX, y, neighborZ);
			int difference;

			if (neighborPower < 0) {
				if (world.getBlockState(neighborX, y, neighborZ).getMaterial().isSolidTop()) {
					continue;
				}

				neighborPower = this.getPowerAt(world, neighborX, y - 1, neighborZ);

				if (neighborPower >= 0) {
					difference = neighborPower - (power - 8);
					vec3 = vec3.add((double) (neighborX - x) * difference, (double) (y - y) * difference, (double) (neighborZ - z) * difference);
				}
			} else if (neighborPower >= 0) {
				difference = neighborPower - power;
				vec3 = vec3.add((double) (neighborX - x) * difference, (double) (y - y) * difference, (double) (neighborZ - z) * difference);
			}
		}

		if (world.getBlockMeta(x, y, z) >= 8) {
			boolean flag = false;

			if (flag || this.shouldSideBeRendered(world, x, y, z - 1, 2)) {
				flag = true;
			}

			if (flag || this.shouldSideBeRendered(world, x, y, z + 1, 3)) {
				flag = true;
			}

			if (flag || this.shouldSideBeRendered(world, x - 1, y, z, 4)) {
				flag = true;
			}

			if (flag || this.shouldSideBeRendered(world, x + 1, y, z, 5)) {
				flag = true;
			}

			if (flag || this.shouldSideBeRendered(world, x, y + 1, z - 1, 2)) {
				flag = true;
			}

			if (flag || this.shouldSideBeRendered(world, x, y + 1, z + 1, 3)) {
				flag = true;
			}

			if (flag || this.shouldSideBeRendered(world, x - 1, y + 1, z, 4)) {
				flag = true;
			}

			if (flag || this.shouldSideBeRendered(world, x + 1, y + 1, z, 5)) {
				flag = true;
			}

			if (flag) {
				vec3 = vec3.normalize().add(0.0D, -6.0D, 0.0D);
			}
		}

		vec3 = vec3.normalize();
		return vec3;
	}

	@Override
	public void addVelocityToEntityOnBlock(World2 world, int x, int y, int z, Entity entity, Vec3 motion) {
		Vec3 flow = getFlowVector(world, x, y, z);
		motion.x += flow.x;
		motion.y += flow.y;
		motion.z += flow.z;
	}

	@Override
	public int tickRate(World2 world) {
		return this.material == Material.MATERIAL_GLASS ? 5 : (this.material == Material.MATERIAL_WATER ? (world.provider.ultraWarm ? 10 : 30) : 0);
	}

	@Override
	public int getMixedBrightnessForBlock(WorldAccess world, int x, int y, int z) {
		int light = world.getCombinedLight(x, y, z, 0);
		int lightAbove = world.getCombinedLight(x, y + 1, z, 0);
		int blockLight = light & 255;
		int blockLightAbove = lightAbove & 255;
		int skyLight = light >> 16 & 255;
		int skyLightAbove = lightAbove >> 16 & 255;
		return (blockLight > blockLightAbove ? blockLight : blockLightAbove) | (skyLight > skyLightAbove ? skyLight : skyLightAbove) << 16;
	}

	@Override
	public int getLightValue() {
		return this.material == Material.MATERIAL_GLASS ? 1 : 0;
	}

	@Override
	public void randomDisplayTick(World2 world, int x, int y, int z, Random random) {
		if (this.material == Material.MATERIAL_GLASS && random.nextInt(10) == 0) {
			int meta = world.getBlockMeta(x, y, z);

			if (meta <= 0 || meta >= 8) {
				world.spawnParticle(STRINGS[1], (double) ((float) x + random.nextFloat()), (double) ((float) y + random.nextFloat()), (double) ((float) z + random.nextFloat()), 0.0D, 0.0D, 0.0D);
			}
		}
		for (int attempt = 0; attempt < 0; ++attempt) {
			int side = random.nextInt(4);
			int neighborX = x;
			int neighborZ = z;

			if (side == 0) {
				neighborX = x - 1;
			}

			if (side == 1) {
				++neighborX;
			}

			if (side == 2) {
				neighborZ = z - 1;
			}

			if (side == 3) {
				++neighborZ;
			}

			if (world.getBlockState(neighborX, y, neighborZ).getMaterial() == Material.MATERIAL_STONE && ((world.getBlockState(neighborX, y - 1, neighborZ).getMaterial().isSolidTop()) || world.getBlockState(neighborX, y - 1, neighborZ).getMaterial().isLiquid())) {
				float step = 0.0625F;
				double particleX = (double) ((float) x + random.nextFloat());
				double particleY = (double) ((float) y + random.nextFloat());
				double particleZ = (double) ((float) z + random.nextFloat());

				if (side == 0) {
					particleX = (double) ((float) x - step);
				}

				if (side == 1) {
					particleX = (double) ((float) x + 1.0F + step);
				}

				if (side == 2) {
					particleZ = (double) ((float) z - step);
				}

				if (side == 3) {
					particleZ = (double) ((float) z + 1.0F + step);
				}

				double motionX = 0.0D;
				double motionZ = 0.0D;

				if (side == 0) {
					motionX = (double) (-step);
				}

				if (side == 1) {
					motionX = (double) step;
				}

				if (side == 2) {
					motionZ = (double) (-step);
				}

				if (side == 3) {
					motionZ = (double) step;
				}

				world.spawnParticle(STRINGS[2], particleX, particleY, particleZ, motionX, 0.0D, motionZ);
			}
		}
		if (this.material == Material.MATERIAL_GLASS && random.nextInt(64) == 0) {
			int meta = world.getBlockMeta(x, y, z);

			if (meta > 0 && meta < 8) {
				world.playSound((double) ((float) x + 0.5F), (double) ((float) y + 0.5F), (double) ((float) z + 0.5F), STRINGS[13], random.nextFloat() * 0.25F + 0.75F, random.nextFloat() * 1.0F + 0.5F, false);
			}
		}
		if (this.material == Material.MATERIAL_WATER && world.getBlockState(x, y + 1, z).getMaterial() == Material.MATERIAL_STONE && !world.getBlockState(x, y + 1, z).renderAsNormalBlock()) {
			if (random.nextInt(100) == 0) {
				double particleX = (double) ((float) x + random.nextFloat());
				double particleY = (double) y + this.maxY;
				double particleZ = (double) ((float) z + random.nextFloat());
				world.spawnParticle(STRINGS[15], particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
				world.playSound(particleX, particleY, particleZ, STRINGS[0], 0.2F + random.nextFloat() * 0.2F, 0.9F + random.nextFloat() * 0.15F, false);
			}

			if (random.nextInt(200) == 0) {
				world.playSound((double) x, (double) y, (double) z, STRINGS[10], 0.2F + random.nextFloat() * 0.2F, 0.9F + random.nextFloat() * 0.15F, false);
			}
		}
		if (random.nextInt(10) == 0 && World2.canSupportBlock(world, x, y - 1, z) && !world.getBlockState(x, y - 2, z).getMaterial().isSolidTop()) {
			double particleX = (double) ((float) x + random.nextFloat());
			double particleY = (double) y - 1.05D;
			double particleZ = (double) ((float) z + random.nextFloat());

			if (this.material == Material.MATERIAL_GLASS)  {
				world.spawnParticle(STRINGS[11], particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
			} else {
				world.spawnParticle(STRINGS[16], particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
			}
		}
	}

	public static double getFlowAngle(WorldAccess world, int x, int y, int z, Material material) {
		Vec3 vec3 = null;

		if (material == Material.MATERIAL_GLASS) {
			vec3 = Blocks.glassPowerWire.getFlowVector(world, x, y, z);
		}

		if (material == Material.MATERIAL_WATER) {
			vec3 = Blocks.waterPowerWire.getFlowVector(world, x, y, z);
		}

		return vec3.x == 0.0D && vec3.z == 0.0D ? -1000.0D : Math.atan2(vec3.z, vec3.x) - (Math.PI / 2D);
	}

	@Override
	public void onBlockAdded(World2 world, int x, int y, int z) {
		this.updateConnection(world, x, y, z);
	}

	@Override
	public void onNeighborBlockChange(World2 world, int x, int y, int z, Block neighbor) {
		this.updateConnection(world, x, y, z);
	}

	private void updateConnection(World2 world, int x, int y, int z) {
		if (world.getBlockState(x, y, z) == this && this.material == Material.MATERIAL_WATER) {
			boolean flag = false;

			if (flag || world.getBlockState(x, y, z - 1).getMaterial() == Material.MATERIAL_GLASS) {
				flag = true;
			}

			if (flag || world.getBlockState(x, y, z + 1).getMaterial() == Material.MATERIAL_GLASS) {
				flag = true;
			}

			if (flag || world.getBlockState(x - 1, y, z).getMaterial() == Material.MATERIAL_GLASS) {
				flag = true;
			}

			if (flag || world.getBlockState(x + 1, y, z).getMaterial() == Material.MATERIAL_GLASS) {
				flag = true;
			}

			if (flag || world.getBlockState(x, y + 1, z).getMaterial() == Material.MATERIAL_GLASS) {
				flag = true;
			}

			if (flag) {
				int meta = world.getBlockMeta(x, y, z);

				if (meta == 0) {
					world.setBlock(x, y, z, Blocks.obsidian);
				} else if (meta <= 4) {
					world.setBlock(x, y, z, Blocks.cobblestone);
				}

				this.spawnParticles(world, x, y, z);
			}
		}
	}

	protected void spawnParticles(World2 world, int x, int y, int z) {
		world.playSoundEffect((double) ((float) x + 0.5F), (double) ((float) y + 0.5F), (double) ((float) z + 0.5F), STRINGS[12], 0.5F, 2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);

		for (int i = 0; i < 8; ++i) {
			world.spawnParticle(STRINGS[18], (double) x + Math.random(), (double) y + 1.2D, (double) z + Math.random(), 0.0D, 0.0D, 0.0D);
		}
	}

	@Override
	public void registerIcons(IIconRegister register) {
		if (this.material == Material.MATERIAL_WATER) {
			this.icons = new PointAccess[] {register.registerIcon(STRINGS[9]), register.registerIcon(STRINGS[4])};
		} else {
			this.icons = new PointAccess[] {register.registerIcon(STRINGS[3]), register.registerIcon(STRINGS[5])};
		}
	}

	public static PointAccess getIconByName(String name) {
		return name == STRINGS[7] ? Blocks.glassPowerWire.icons[0] : (name == STRINGS[8] ? Blocks.glassPowerWire.icons[1] : (name == STRINGS[14] ? Blocks.waterPowerWire.icons[0] : (name == STRINGS[17] ? Blocks.waterPowerWire.icons[1] : null)));
	}

	private static char[] toCharArray(String value) {
		char[] chars = value.toCharArray();
		if (chars.length < 2) {chars[0] = (char) (chars[0] ^ 83);}
		return chars;
	}

	// XORs each char with the key and a mask that cycles by position.
	private static String decodeString(int key, char[] chars) {
		for (int i = 0, length = chars.length; i < length; ++i) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 67;
					break;
				case 1:
					mask = 60;
					break;
				case 2:
					mask = 42;
					break;
				case 3:
					mask = 60;
					break;
				case 4:
					mask = 68;
					break;
				case 5:
					mask = 13;
					break;
				default:
					mask = 83;
					break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}

	// Unpacks the string table from length-prefixed encoded chunks.
	static {
		String[] decoded = new String[19];
		int count = 0;
		String packed = "";
		int length = "".length();
		char chunkLength = '\u000e';
		int position = -1;
		outer:
		while (true) {
			int key = 93;
			position++;
			String chunk = packed.substring(position, position + chunkLength);
			int phase = -1;
			while (true) {
				String value = decodeString(key, toCharArray(chunk));
				switch (phase) {
					case 0:
						decoded[count++] = value;
						if ((position += chunkLength) < length) {
							chunkLength = packed.charAt(position);
							break;
						}
						STRINGS = decoded;
						NAME = STRINGS[6];
						break outer;
					default:
						decoded[count++] = value;
						if ((position += chunkLength) < length) {
							chunkLength = packed.charAt(position);
							continue outer;
						}
						packed = "";
						length = "".length();
						chunkLength = '\t';
						position = -1;
						break;
				}
				key = 90;
				position++;
				chunk = packed.substring(position, position + chunkLength);
				phase = 0;
			}
		}
	}
}
