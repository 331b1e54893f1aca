package unnamed;

public abstract class PillarBlock extends Block {
	protected PointAccess iconSide;
	private final static String key = decodeString(111, toXorChars(""));

	static {
		String string = key;
	}

	protected PillarBlock(Material material) {
		super(material);
	}

	@Override
	public int getRenderType() {
		return 31;
	}

	@Override
	public int getPlacedMetadata(World2 world, int x, int y, int z,
			int side, float hitX, float hitY, float hitZ, int metadata) {
		final int ALPHA = ControlFlags2.getState();
		int meta = metadata & 3;
		/* Bits 4 and 8 store the axis the block was placed along. */
		if (side == 0 || side == 1) {
			if (ALPHA == 0) {
				return meta;
			}
		} else if (side == 2 || side == 3) {
			if (ALPHA == 0) {
				return meta | 8;
			}
		} else if (side != 4 && side != 5) {
			return meta;
		}
		return meta | 4;
	}

	@Override
	public PointAccess getIcon(int side, int meta) {
		int axis = meta & 12;
		int type = meta & 3;
		return ((axis == 0)
				&& (side == 1 || side == 0)) ? this.getTopIcon(type)
						: (((axis == 4) && (side == 5 || side == 4))
								? this.getTopIcon(type)
								: (((axis == 8) && (side == 2 || side == 3))
										? this.getTopIcon(type)
										: this.getFacingIcon(type)));
	}

	protected abstract PointAccess getFacingIcon(int i);

	protected PointAccess getTopIcon(int i) {
		return this.iconSide;
	}

	@Override
	public int getDroppedMeta(int i) {
		return i & 3;
	}

	public int getFacing(int meta) {
		return meta & 3;
	}

	@Override
	protected ItemStack createStackedBlock(int meta) {
		return new ItemStack(Item2.getItemFromBlock(this), 1,
				this.getFacing(meta));
	}

	private static char[] toXorChars(String string) {
		final char[] cArray = string.toCharArray();
		if (cArray.length < 2) {
			int n = 0;
			cArray[n] ^= 0x01;
		}
		return cArray;
	}

	private static String decodeString(int v, char[] array) {
		for (int k = array.length, i = v, j = 0; k > j; j++) {
			char ch = array[j], k2 = 0;
			switch (j % 7) {
			case 0:
				k2 = 15;
				break;
			case 1:
				k2 = 90;
				break;
			case 2:
				k2 = 54;
				break;
			case 3:
				k2 = 31;
				break;
			case 4:
				k2 = 21;
				break;
			case 5:
				k2 = 85;
				break;
			default:
				k2 = 1;
				break;
			}
			array[j] = (char) (ch ^ (i ^ k2));
		}
		String str = new String(array);
		return str.intern();
	}
}
