package unnamed;

public class SingleItemBlock extends SlotContainer {

	private PointAccess activeTexture;
	private static final String FIRST_NAME;
	private static final String[] NAMES;

	static {
		// decode the packed names; every chunk after the first starts with its length
		String[] names = new String[3];
		int index = 0;
		String packed = "";
		int length = "".length();
		char chunkLength = '\u000b';
		int pos = -1;
		while (true) {
			pos++;
			String decoded = decodeString(88, toXorChars(packed.substring(pos, pos + chunkLength)));
			names[index++] = decoded;
			if ((pos += chunkLength) >= length) {
				break;
			}
			chunkLength = packed.charAt(pos);
		}
		NAMES = names;
		FIRST_NAME = NAMES[0];
	}

	protected SingleItemBlock() {
		super(Material.MATERIAL_SAND);
		this.setCreativeTab(CreativeTabs.fireProtection);
	}

	@Override
	public PointAccess getIcon(int index, int meta) {
		return index == 1 ? this.activeTexture : this.blockIcon;
	}

	@Override
	public boolean onBlockActivated(World2 world, int x, int y, int z, AbstractPlayer player, int blocksSide, float hitX, float hitY, float hitZ) {
		if (world.getBlockMeta(x, y, z) == 0) {
			return false;
		}
		this.ejectItem(world, x, y, z);
		return true;
	}

	public void setStoredItem(World2 world, int x, int y, int z, ItemStack stack) {
		if (!world.isRemote) {
			SingleItemTileEntity tileEntity = (SingleItemTileEntity) world.getTileEntity(x, y, z);
			if (tileEntity != null) {
				tileEntity.setStack(stack.copy());
				world.setBlockMetaNotify(x, y, z, 1, 2);
			}
		}
	}

	public void ejectItem(World2 world, int x, int y, int z) {
		if (!world.isRemote) {
			SingleItemTileEntity specificTileEntity = (SingleItemTileEntity) world.getTileEntity(x, y, z);
			if (specificTileEntity != null) {
				ItemStack stack = specificTileEntity.getStack();
				if (stack != null) {
					world.playAuxEvent(1005, x, y, z, 0);
					world.playRecord(null, x, y, z);
					specificTileEntity.setStack(null);
					world.setBlockMetaNotify(x, y, z, 0, 2);
					// drop the item at a random spot above the block
					float frequency = 0.7F;
					double x0 = world.random.nextFloat() * frequency + (1.0F - frequency) * 0.5D;
					double y0 = world.random.nextFloat() * frequency + (1.0F - frequency) * 0.2D + 0.6D;
					double z0 = world.random.nextFloat() * frequency + (1.0F - frequency) * 0.5D;
					ItemStack creationStack = stack.copy();
					ItemDrop itemEntity = new ItemDrop(world, (double) x + x0, (double) y + y0, (double) z + z0, creationStack);
					itemEntity.pickupDelay = 10;
					world.spawnEntity(itemEntity);
				}
			}
		}
	}

	@Override
	public void breakBlock(World2 world, int x, int y, int z, Block state, int meta) {
		ejectItem(world, x, y, z);
		super.breakBlock(world, x, y, z, state, meta);
	}

	@Override
	public void onBlockEventReceived(World2 world, int x, int y, int z, int id, float param, int data) {
		if (!world.isRemote) {
			super.onBlockEventReceived(world, x, y, z, id, param, 0);
		}
	}

	@Override
	public TileEntity resolve(World2 world, int meta) {
		return new SingleItemTileEntity();
	}

	@Override
	public void registerIcons(IIconRegister textureHandler) {
		this.blockIcon = textureHandler.registerIcon(this.getTexturePrefix() + SingleItemBlock.NAMES[1]);
		this.activeTexture = textureHandler.registerIcon(this.getTexturePrefix() + SingleItemBlock.NAMES[2]);
	}

	@Override
	public boolean hasComparatorInput() {
		return true;
	}

	@Override
	public int getComparatorOverride(World2 world, int x, int y, int z, int side) {
		ItemStack stack = ((SingleItemTileEntity) world.getTileEntity(x, y, z)).getStack();
		return stack == null ? 0 : Item2.getIdFromItem(stack.getItem()) + 1 - Item2.getIdFromItem(Items.firstRecord);
	}

	private static char[] toXorChars(String input) {
		char[] chars = input.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x65;
		}
		return chars;
	}

	// XORs every char with the key and a mask chosen by its position
	private static String decodeString(int key, char[] buf) {
		char[] arr = buf;
		int k = key;
		int len = buf.length;
		for (int i = 0; i < len; i++) {
			arr[i] ^= k ^ switch (i % 7) {
				case 0 -> 14;
				case 1 -> 67;
				case 2 -> 76;
				case 3 -> 75;
				case 4 -> 70;
				case 5 -> 29;
				default -> 101;
			};
		}
		return new String(arr).intern();
	}
}
