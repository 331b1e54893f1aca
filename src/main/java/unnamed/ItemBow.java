/*
 * Bow that is drawn with a right click and fires when released. onItemRightClick starts a
 * 72000-tick use only in creative mode or when an arrow is carried, and onPlayerStoppedUsing turns
 * the ticks held into a charge. That charge sets arrow speed and critical hits, and enchantments
 * add their effects. Icons are a base icon plus the drawing icons named by layerNames, which the
 * static initializer builds from the shared NAMES table.
 */
package unnamed;

public class ItemBow extends Item2
{
	public static final String[] layerNames;
	private static final String[] NAMES;
	private static final String TAG;
	private PointAccess[] icons;

	public ItemBow()
	{
		this.maxStackSize = 1;
		this.setMaxDamage(384);
		this.setCreativeTab(CreativeTabs.combat);
	}

	/**
	 * Fires an arrow whose strength depends on how long the bow was drawn.
	 */
	@Override
	public void onPlayerStoppedUsing(ItemStack stack, World2 world, AbstractPlayer player, int timeLeft)
	{
		String[] s = ItemStack.getLookupStrings();
		// flag is true in creative mode or when the bow has infinity; either lets the shot happen
		// without an arrow in the inventory.
		boolean flag = player.abilities.isCreativeMode || EnchantmentHelper.getLevel(Enchantment2.infinity.id, stack) > 0;

		if (flag || player.inventory.hasItem(Items.arrow))
		{
			// Ticks held, since timeLeft counts down from getMaxItemUseDuration.
			int j = this.getMaxItemUseDuration(stack) - timeLeft;
			float f = (float)j / 20.0F;
			// Eases the seconds held into a charge. For example, 3 ticks is 0.15 s, giving (0.0225
			// + 0.3) / 3 ≈ 0.108, and 20 ticks gives exactly 1.0.
			f = (f * f + f * 2.0F) / 3.0F;

			// Below 0.1 nothing is fired and no durability or arrow is used; 2 ticks gives about
			// 0.07 and is dropped this way.
			if ((double)f < 0.1D)
			{
				return;
			}

			if (f > 1.0F)
			{
				f = 1.0F;
			}

			// Speed is twice the charge, so it is at most 2.0 after the clamp.
			EntityArrow2 entityarrow = new EntityArrow2(world, player, f * 2.0F);

			if (f == 1.0F)
			{
				entityarrow.setIsCritical(true);
			}

			int k = EnchantmentHelper.getLevel(Enchantment2.power.id, stack);

			if (k > 0)
			{
				// Each power level adds 0.5 plus a flat 0.5, so level 2 adds 1.5.
				entityarrow.setDamage(entityarrow.getDamage() + (double)k * 0.5D + 0.5D);
			}

			// A stack whose tag holds the NAMES[2] key marks the arrow.
			if (stack.getTagCompound() != null && stack.getTagCompound().hasKey(ItemBow.NAMES[2]))
			{
				entityarrow.setMarked(true);
			}

			int l = EnchantmentHelper.getLevel(Enchantment2.punch.id, stack);

			if (l > 0)
			{
				entityarrow.setKnockbackStrength(l);
			}

			if (EnchantmentHelper.getLevel(Enchantment2.flame.id, stack) > 0)
			{
				entityarrow.setFire(100);
			}

			stack.damageItem(1, player);
			// Pitch varies at random and rises with the charge.
			world.playSoundAtEntity((Entity)player, ItemBow.NAMES[4], 1.0F, 1.0F / (ItemBow.random.nextFloat() * 0.4F + 1.2F) + f * 0.5F);

			if (flag)
			{
				// Arrows shot without needing an arrow get pickup mode 2.
				entityarrow.pickupMode = 2;

				if (s == null)
				{
					player.inventory.consumeInventoryItem(Items.arrow);
				}
			}
			else
			{
				player.inventory.consumeInventoryItem(Items.arrow);
			}

			// Only the server spawns the arrow; the client still runs the durability and sound
			// steps above.
			if (!world.isRemote)
			{
				world.spawnEntityInWorld(entityarrow);
			}
		}
	}

	@Override
	public ItemStack onItemUseFinish(ItemStack stack, World2 world, AbstractPlayer player)
	{
		return stack;
	}

	/**
	 * How long it takes to use or consume an item
	 */
	@Override
	public int getMaxItemUseDuration(ItemStack stack)
	{
		return 72000;
	}

	/**
	 * returns the action that specifies what animation to play when the items is being used
	 */
	@Override
	public EnumAction getUseAction(ItemStack stack)
	{
		return EnumAction.bow;
	}

	/**
	 * Starts drawing the bow if the player is in creative mode or carries an arrow.
	 */
	@Override
	public ItemStack onItemRightClick(ItemStack stack, World2 world, AbstractPlayer player)
	{
		if (player.abilities.isCreativeMode || player.inventory.hasItem(Items.arrow))
		{
			player.setItemInUse(stack, this.getMaxItemUseDuration(stack));
		}

		return stack;
	}

	/**
	 * Return the enchantability factor of the item.
	 */
	@Override
	public int getItemEnchantability()
	{
		return 1;
	}

	/**
	 * Registers the bow icon and its drawing icons.
	 */
	@Override
	public void registerIcons(IIconRegister iconRegister)
	{
		this.icon = iconRegister.registerIcon(this.getRegisteredName() + ItemBow.NAMES[3]);
		String[] s = ItemStack.getLookupStrings();
		// One slot per layer name. getIcon2 indexes this array, so valid indexes run from 0 to
		// layerNames.length - 1.
		this.icons = new PointAccess[ItemBow.layerNames.length];
		int i = 0;
		boolean flag = s != null;

		// The loop alternates a bound check and one registration, so every layer name is
		// registered once, in order, whichever value flag starts with.
		while (true)
		{
			if (flag)
			{
				if (i >= this.icons.length)
				{
					return;
				}

				flag = false;
				continue;
			}

			this.icons[i] = iconRegister.registerIcon(this.getRegisteredName() + "" + ItemBow.layerNames[i]);
			++i;
			flag = true;
		}
	}

	public PointAccess getIcon2(int index)
	{
		return this.icons[index];
	}

	static
	{
		String[] names = new String[7];
		int i = 0;
		String s = "";
		int j = "".length();
		char c0 = 9;
		int k = -1;

		outer:
		while (true)
		{
			int l = 82;
			++k;
			String s1 = s.substring(k, k + c0);
			int stage = -1;

			while (true)
			{
				String decoded = ItemBow.decodeString(l, ItemBow.decodeKey(s1));

				if (stage == 0)
				{
					names[i++] = decoded;
					k += c0;

					if (k < j)
					{
						c0 = s.charAt(k);
					}
					else
					{
						NAMES = names;
						TAG = NAMES[6];
						// Drawing icons take NAMES[5], NAMES[0] and NAMES[1] in that order, and
						// TAG takes NAMES[6].
						layerNames = new String[] { NAMES[5], NAMES[0], NAMES[1]};
						break outer;
					}
				}
				else
				{
					names[i++] = decoded;
					k += c0;

					if (k < j)
					{
						c0 = s.charAt(k);
						continue outer;
					}

					// the second table is decoded with another seed
					s = "";
					j = "".length();
					c0 = 9;
					k = -1;
				}

				l = 81;
				++k;
				s1 = s.substring(k, k + c0);
				stage = 0;
			}
		}
	}
    private static char[] decodeKey(String k) {char[] c = k.toCharArray();if(c.length<2){c[0] ^= (char)47;}return c;}
    private static String decodeString(int k,char[] v){for(int i=0,l=v.length;i<l;i++){v[i]=(char)(v[i]^(k^(new int[]{85,67,102,32,92,55,47})[i%7]));}return new String(v).intern();}
}
