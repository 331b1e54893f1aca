package unnamed;

public class ThrowableItem extends Item2 {
	
	private static final String KEY;
	private static final String STRINGS[];
	
	public ThrowableItem() {
		this.maxStackSize = 16;
		this.setCreativeTab(CreativeTabs.COMBAT);
	}

	
	@Override
	public ItemStack onItemRightClick(ItemStack stack, World2 world, AbstractPlayer player) {
		if (!player.abilities.isCreativeMode) {
			--stack.stackSize;
		}

		world.playSound(player, STRINGS[1], 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));

		if (!world.isRemote) {
			world.spawnEntity(new Snowball(world, player));
		}

		return stack;
	}
	
	// Splits the packed constant into length-prefixed chunks and decodes each one
	static {
		String[] s = new String[2];
		int n = 0;
		String s2 = "";
		int length = "".length();
		char c = '\u000b';
		int n2 = -1;
		while (true) {
			n2++;
			String decoded = decodeString(36, toXorChars(s2.substring(n2, n2 + c)));
			s[n++] = decoded;
			if ((n2 += c) >= length) {
				break;
			}
			c = s2.charAt(n2);
		}
		STRINGS = s;
		KEY = STRINGS[0];
	}

	private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x28;
		}
		return chars;
	}

	// Decodes an obfuscated string constant with a repeating seven-value mask
	private static String decodeString(int key, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 46;
				break;
			case 1:
				mask = 16;
				break;
			case 2:
				mask = 93;
				break;
			case 3:
				mask = 124;
				break;
			case 4:
				mask = 116;
				break;
			case 5:
				mask = 66;
				break;
			default:
				mask = 40;
				break;
			}
			chars[i] ^= key ^ mask;
		}
		return new String(chars).intern();
	}
}
