package unnamed;

public class FoodItem extends Item2 {
	public final int maxUseTicks = 32;
	private final int nutrition;
	private final float saturation;
	private final boolean wolfFood; // Consumable by wolves
	private boolean alwaysEdible;
	private int effectId;
	private int effectDuration;
	private int effectAmplifier;
	private float effectChance;
	private static final String KEY;
	private static final String STRINGS[];
	
	public FoodItem(int nutrition, float saturation, boolean wolfFood) {
		this.nutrition = nutrition;
		this.wolfFood = wolfFood;
		this.saturation = saturation;
		this.setCreativeTab(CreativeTabs.FOOD);
	}

	public FoodItem(int nutrition, boolean wolfFood) {
		this(nutrition, 0.6F, wolfFood);
	}

	@Override
	public ItemStack onItemUseFinish(ItemStack stack, World2 world, AbstractPlayer player) {
		--stack.stackSize;
		player.getFoodStats().eatItem(this, stack);
		world.playSound(player, STRINGS[1], 0.5F, world.rand.nextFloat() * 0.1F + 0.9F);
		addEffects(stack, world, player);
		return stack;
	}

	protected void addEffects(ItemStack stack, World2 world, AbstractPlayer player) {
		if (!world.isRemote && effectId > 0 && world.rand.nextFloat() < effectChance) {
			player.addPotionEffect(new PotionEffect(effectId, effectDuration * 20, effectAmplifier));
		}
	}

	/**
	 * How long it takes to use or consume an item.
	 */
	@Override
	public int getMaxItemUseDuration(ItemStack stack) {
		return 32;
	}

	/**
	 * Returns the action that specifies what animation to play when the item
	 * is being used.
	 */
	@Override
	public EnumAction getUseAction(ItemStack stack) {
		return EnumAction.eat;
	}

	/**
	 * Starts eating when the player is able to eat this food.
	 */
	@Override
	public ItemStack onItemRightClick(ItemStack stack, World2 world, AbstractPlayer player) {
		if (player.canEat(this.alwaysEdible)) {
			player.setItemInUse(stack, this.getMaxItemUseDuration(stack));
		}

		return stack;
	}

	public int getHealAmount(ItemStack stack) {
		return nutrition;
	}

	public float getSaturationModifier(ItemStack stack) {
		return saturation;
	}

	public boolean isWolfFood() {
		return wolfFood;
	}

	public FoodItem setEffect(int effectId, int effectDuration, int effectAmplifier, float effectChance) {
		this.effectId = effectId;
		this.effectDuration = effectDuration;
		this.effectAmplifier = effectAmplifier;
		this.effectChance = effectChance;
		return this;
	}

	public FoodItem setAlwaysEdible() {
		alwaysEdible = true;
		return this;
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
			String decoded = decodeString(122, toXorChars(s2.substring(n2, n2 + c)));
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
			chars[0] ^= 0x56;
		}
		return chars;
	}

	// Decodes an obfuscated string constant with a repeating seven-value mask
	private static String decodeString(int key, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 99;
				break;
			case 1:
				mask = 80;
				break;
			case 2:
				mask = 54;
				break;
			case 3:
				mask = 40;
				break;
			case 4:
				mask = 111;
				break;
			case 5:
				mask = 121;
				break;
			default:
				mask = 86;
				break;
			}
			chars[i] ^= key ^ mask;
		}
		return new String(chars).intern();
	}
}
