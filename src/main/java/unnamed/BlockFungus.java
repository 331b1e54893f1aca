package unnamed;

public class BlockFungus
extends CropBlock {

	private PointAccess[] icons;
	private static final String textureName;
	private static final String[] strings;

	@Override
	public PointAccess getIcon(int side, int meta) {
		if (meta < 7) {
			if (meta == 6) {
				meta = 5;
			}
			return this.icons[meta >> 1];
		}
		return this.icons[3];
	}

	@Override
	protected Item2 getSeedItem() {
		return Items.fungus;
	}

	@Override
	protected Item2 getCropItem() {
		return Items.fungus;
	}

	@Override
	public void dropBlockAsItemWithChance(World2 world, int x, int y, int z, int meta, float chance, int fortune) {
		super.dropBlockAsItemWithChance(world, x, y, z, meta, chance, fortune);
		if (!world.isRemote && meta >= 7 && world.rand.nextInt(50) == 0) {
			this.dropItemStack(world, x, y, z, new ItemStack(Items.rareFungus));
		}
	}

	@Override
	public void registerIcons(IIconRegister iconRegister) {
		int flowState = ControlFlags2.getState();
		this.icons = new PointAccess[4];
		int stage = 0;
		int checking = flowState == 0 ? 1 : 0;
		block0 : while (true) {
			int next = 0;
			do {
				if (checking == 0) break;
				if (stage >= this.icons.length) break block0;
				next = 0;
				checking = next;
			} while (true);
			this.icons[stage] = iconRegister.registerIcon(this.getTextureName() + strings[0] + stage);
			++stage;
			next = 1;
			checking = next;
		}
	}

	private static char[] splitChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char)(chars[0] ^ 33);
		}
		return chars;
	}

	private static String decode3(int key, char[] chars) {
		char[] target;
		int length = chars.length;
		char[] buffer = chars;
		int baseKey = key;
		for (int i = 0; length > i; i += 1) {
			target = buffer;
			int mask = baseKey;
			target[i] = (char)(target[i] ^ (mask ^ ((i % 7)==0?10:(i % 7)==1?94:(i % 7)==2?19:(i % 7)==3?90:(i % 7)==4?50:(i % 7)==5?93:33)));
		}
		return new String(buffer).intern();
	}

	// Decodes the string table.
	static {
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0007';
		int offset = -1;
		while (true) {
			offset++;
			String plain = decode3(64, splitChars(packed.substring(offset, offset + chunkLength)));
			decoded[count++] = plain;
			if ((offset += chunkLength) >= packedLength) {
				break;
			}
			chunkLength = packed.charAt(offset);
		}
		strings = decoded;
		textureName = strings[1];
	}
}
