package unnamed;

import java.util.List;

public class RawFishFood extends FoodItem {
	private final boolean pufferOnly;
	private static final String KEY;
	private static final String SUFFIXES[];
	
	public RawFishFood(boolean pufferOnly) {
		super(0, 0, false);
		this.pufferOnly = pufferOnly;
	}

	@Override
	public int getHealAmount(ItemStack stack) {
		FishType fishType = FishType.fromStack(stack);
		return pufferOnly && fishType.isPufferType() ? fishType.getPufferHealAmount() : fishType.getHealAmount();
	}

	@Override
	public float getSaturationModifier(ItemStack stack) {
		FishType fishType = FishType.fromStack(stack);
		return pufferOnly && fishType.isPufferType() ? fishType.getPufferSaturation() : fishType.getSaturation();
	}

	
	@Override
	public String getUnlocalizedName(ItemStack stack) {
		return FishType.fromStack(stack) == FishType.PUFFERFISH ? LevelUtil.labelR : null;
	}
	
	@Override
	public void registerIcons(IIconRegister register) {
		String kek[] = ItemStack.getLookupStrings();
		for (FishType fishType : FishType.values()) {
			fishType.registerIcons(register);
		}
	}
	

	@Override
	protected void addEffects(ItemStack stack, World2 world, AbstractPlayer player) {
		if (FishType.fromStack(stack) == FishType.PUFFERFISH) {
			player.addPotionEffect(new PotionEffect(Potion.POISON.id, 1200, 3));

			player.addPotionEffect(new PotionEffect(Potion.HUNGER.id, 300, 2));

			player.addPotionEffect(new PotionEffect(Potion.NAUSEA.id, 300, 1));
		}

		super.addEffects(stack, world, player);
	}
	

	@Override
	public PointAccess getIcon(int meta) {
		FishType fishType = FishType.fromMeta(meta);
		return pufferOnly && fishType.isPufferType() ? fishType.getPufferIcon() : fishType.getIcon();
	}

	
	@Override
	public void getSubItems(Item2 item, CreativeTabs tab, List list) {
		String t[] = ItemStack.getLookupStrings();
		for (FishType fishType : FishType.values()) {
			if (!pufferOnly || fishType.isPufferType()) {
				list.add(new ItemStack(this, 1, fishType.getMetadata()));
			}
		}
	} 

	@Override
	public String getStackUnlocalizedName(ItemStack stack) {
		FishType fishType = FishType.fromStack(stack);
		return getFullUnlocalizedName() + "" + fishType.getSubName() + "" + (pufferOnly && fishType.isPufferType() ? SUFFIXES[1] : SUFFIXES[0]);
	}
	
	// Splits the packed constant into length-prefixed chunks and decodes each one
	static {
		String[] s = new String[3];
		int n = 0;
		String s2 = "";
		int length = "".length();
		char c = '\u0003';
		int n2 = -1;
		while (true) {
			n2++;
			String decoded = decodeString8(101, toXorChars11(s2.substring(n2, n2 + c)));
			s[n++] = decoded;
			if ((n2 += c) >= length) {
				break;
			}
			c = s2.charAt(n2);
		}
		SUFFIXES = s;
		KEY = SUFFIXES[2];
	}

	private static char[] toXorChars11(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x22;
		}
		return chars;
	}

	// Decodes an obfuscated string constant with a repeating seven-value mask
	private static String decodeString8(int key, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 22;
				break;
			case 1:
				mask = 104;
				break;
			case 2:
				mask = 48;
				break;
			case 3:
				mask = 97;
				break;
			case 4:
				mask = 124;
				break;
			case 5:
				mask = 22;
				break;
			default:
				mask = 34;
				break;
			}
			chars[i] ^= key ^ mask;
		}
		return new String(chars).intern();
	}
}
