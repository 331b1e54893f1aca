package unnamed;

import java.util.Random;

public class CocoaBlock extends AbstractDirectionalBlock implements WorldGenFeature {
	private PointAccess[] cocoaIcons;
	private static final String name;
	private static final String[] strings;

	// Builds the string table from encoded parts; each following part length is stored in the encoded text
	static {
		String[] decoded = new String[2];
		int count = 0;
		String encoded = "";
		int length = "".length();
		char partLength = '\u000b';
		int offset = -1;

		while(true) {
			++offset;
			String part = decodeString(62, decodeChars(encoded.substring(offset, offset + partLength)));
			decoded[count++] = part;
			if((offset += partLength) >= length) {
				break;
			}

			partLength = encoded.charAt(offset);
		}

		strings = decoded;
		name = strings[0];
	}

	public CocoaBlock() {
		super(Material.MATERIAL_ICE);
		setTickRandomly(true);
	}

	@Override
	public PointAccess getIcon(int side, int meta) {
		return this.cocoaIcons[2];
	}

	public PointAccess getIconForAge(int age) {
		if(age < 0 || age >= this.cocoaIcons.length) {
			age = this.cocoaIcons.length - 1;
		}

		return this.cocoaIcons[age];
	}

	@Override
	public void updateTick(World2 world, int x, int y, int z, Random random) {
		int flag = ControlFlags2.getState();
		if(!this.canBlockStay(world, x, y, z)) {
			this.dropBlockAsItem(world, x, y, z, world.getBlockMeta(x, y, z), 0);
			world.setBlock(x, y, z, this.getStateFromMeta(0), 0, 2);
			if(flag == 0) {
				return;
			}
		}

		if(world.random.nextInt(5) == 0) {
			int meta = world.getBlockMeta(x, y, z);
			int age = getAge(meta);
			if(age < 2) {
				++age;
				world.setBlockMeta(x, y, z, age << 2 | getDirection(meta), 2);
			}
		}
	}

	@Override
	public boolean canBlockStay(World2 world, int x, int y, int z) {
		int direction = getDirection(world.getBlockMeta(x, y, z));
		x += OrientationTables.ROTATE_LEFT[direction];
		z += OrientationTables.ROTATE_RIGHT[direction];
		if(world.getBlockState(x, y, z) == Blocks.jungleLog && LeavesBlock.getMetaBits(world.getBlockMeta(x, y, z)) == 3) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int getRenderType() {
		return 28;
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
	public AxisAlignedBB getSelectedBoundingBox(World2 world, int x, int y, int z) {
		this.setBlockBoundsBasedOnState((WorldAccess)world, x, y, z);
		return super.getSelectedBoundingBox(world, x, y, z);
	}

	@Override
	public AxisAlignedBB getCollisionBoundingBox(World2 world, int x, int y, int z) {
		this.setBlockBoundsBasedOnState((WorldAccess)world, x, y, z);
		return super.getCollisionBoundingBox(world, x, y, z);
	}

	@Override
	public void setBlockBoundsBasedOnState(WorldAccess world, int x, int y, int z) {
		int flag = ControlFlags2.getState();
		int meta = world.getBlockMeta(x, y, z);
		int direction = getDirection(meta);
		int age = getAge(meta);
		int width = 4 + age * 2;
		int fallThrough = flag;
		int height = 5 + age * 2;
		float halfWidth = width / 2.0F;

		lastBounds: {
			thirdBounds: {
				switch(direction) {
				case 0:
					this.setBlockBounds((8.0F - halfWidth) / 16.0F, (12.0F - height) / 16.0F, (15.0F - width) / 16.0F, (8.0F + halfWidth) / 16.0F, 0.75F, 0.9375F);
					if(fallThrough != 0) {
						break;
					}
					return;
				case 1:
					break;
				case 2:
					break thirdBounds;
				case 3:
					break lastBounds;
				default:
					return;
				}

				this.setBlockBounds(0.0625F, (12.0F - height) / 16.0F, (8.0F - halfWidth) / 16.0F, (1.0F + width) / 16.0F, 0.75F, (8.0F + halfWidth) / 16.0F);
				if(fallThrough == 0) {
					return;
				}
			}

			this.setBlockBounds((8.0F - halfWidth) / 16.0F, (12.0F - height) / 16.0F, 0.0625F, (8.0F + halfWidth) / 16.0F, 0.75F, (1.0F + width) / 16.0F);
			if(fallThrough == 0) {
				return;
			}
		}

		this.setBlockBounds((15.0F - width) / 16.0F, (12.0F - height) / 16.0F, (8.0F - halfWidth) / 16.0F, 0.9375F, 0.75F, (8.0F + halfWidth) / 16.0F);
	}

	@Override
	public void onBlockPlacedBy(World2 world, int x, int y, int z, CreatureEntity entity, ItemStack stack) {
		int rotation = (MathHelper2.floorDoubleInt((double)(entity.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3) + 0;
		world.setBlockMeta(x, y, z, rotation % 4, 2);
	}

	@Override
	public int onBlockPlaced(World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
		if(side == 1 || side == 0) {
			side = 2;
		}

		return OrientationTables.FACE_MAP[OrientationTables.FLIP_MAP[side]];
	}

	@Override
	public void onNeighborBlockChange(World2 world, int x, int y, int z, Block block) {
		if(!this.canBlockStay(world, x, y, z)) {
			this.dropBlockAsItem(world, x, y, z, world.getBlockMeta(x, y, z), 0);
			world.setBlock(x, y, z, this.getStateFromMeta(0), 0, 2);
		}
	}

	public static int getAge(int meta) {
		return (meta & 12) >> 2;
	}

	@Override
	public void dropBlockAsItemWithChance(World2 world, int x, int y, int z, int meta, float chance, int fortune) {
		int age = getAge(meta);
		int flag = ControlFlags2.getDefaultSlot();
		int count = 1;
		int checkFirst = flag;
		if(age >= 2) {
			count = 3;
		}

		int dropped = 0;
		int check;
		if(checkFirst == 0) {
			check = 0;
		} else {
			check = 1;
		}

		while(true) {
			if(check != 0) {
				if(dropped >= count) {
					return;
				}

				check = 0;
				continue;
			}

			this.dropItemStack(world, x, y, z, new ItemStack(Items.cocoaBeans, 1, 3));
			++dropped;
			check = 1;
		}
	}

	@Override
	public Item2 getItemDropped(World2 world, int x, int y, int z) {
		return Items.cocoaBeans;
	}

	@Override
	public int getLightValue(World2 world, int x, int y, int z) {
		return 3;
	}

	@Override
	public void registerBlockIcons(IIconRegister register) {
		int flag = ControlFlags2.getState();
		this.cocoaIcons = new PointAccess[3];
		int checkFirst = flag;
		int index = 0;
		int check;
		if(checkFirst != 0) {
			check = 0;
		} else {
			check = 1;
		}

		while(true) {
			if(check != 0) {
				if(index >= this.cocoaIcons.length) {
					return;
				}

				check = 0;
				continue;
			}

			this.cocoaIcons[index] = register.resolve(this.getTextureName() + strings[1] + index);
			++index;
			check = 1;
		}
	}

	@Override
	public boolean checkPlacement(World2 world, int x, int y, int z, boolean force) {
		return getAge(world.getBlockMeta(x, y, z)) < 2;
	}

	@Override
	public boolean tryGenerate(World2 world, Random random, int x, int y, int z) {
		return true;
	}

	@Override
	public void generate(World2 world, Random random, int x, int y, int z) {
		int meta = world.getBlockMeta(x, y, z);
		int direction = AbstractDirectionalBlock.getDirection(meta);
		int age = getAge(meta);
		++age;
		world.setBlockMeta(x, y, z, age << 2 | direction, 2);
	}

	private static char[] decodeChars(String text) {
		char[] chars = text.toCharArray();
		if(chars.length < 2) {
			chars[0] ^= 46;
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
				mask = 125;
				break;
			case 1:
				mask = 7;
				break;
			case 2:
				mask = 54;
				break;
			case 3:
				mask = 114;
				break;
			case 4:
				mask = 50;
				break;
			case 5:
				mask = 88;
				break;
			default:
				mask = 46;
			}

			chars[index] = (char)(chars[index] ^ (key ^ mask));
		}

		return (new String(chars)).intern();
	}
}
