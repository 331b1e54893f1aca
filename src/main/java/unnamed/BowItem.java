/*
 * Implements a bow item that charges while held and fires an arrow entity on release, scaling
 * speed with hold time and applying enchantment and tag effects. onItemRightClick starts the use
 * only when the player is in creative mode or holds an arrow. The hold time then reaches
 * onPlayerStoppedUsing as timeLeft, counted down from getMaxItemUseDuration. registerIcons fills
 * icons2, which getIcon2 reads. Sound, tag and icon strings come from a table the static
 * initializer decodes once with decodeString.
 */
package unnamed;

public class BowItem extends ItemBow
{
    /**
     * Icon name suffixes, built in the static block from three entries of strings; its length
     * sizes icons2.
     */
    public static final String[] iconNames;
    /**
     * Per-variant icons filled by registerIcons in iconNames order; null until that runs, so
     * getIcon2 needs registerIcons to have been called first.
     */
    private PointAccess[] icons2;
    private static final String[] strings;
    
    public BowItem() {
        this.maxStackSize = 1;
        // Each release that fires calls damageItem(1, ...), so this sets 2000 points of wear.
        this.setMaxDamage(2000);
        this.setCreativeTab(CreativeTabs.combat);
    }
    
    @Override
    public void onPlayerStoppedUsing(final ItemStack itemstack, final World2 world, final AbstractPlayer entityplayer, final int timeLeft) {
        boolean flag = ButtonWidget2.areSoundsMuted();
        // Infinite means creative mode or a positive infinity enchantment level; it also decides
        // arrow consumption further down.
        boolean infinite = entityplayer.abilities.isCreativeMode || EnchantmentHelper.getLevel(Enchantment2.infinity.id, itemstack) > 0;
        if (infinite || entityplayer.inventory.hasItem(Items.arrow)) {
            // timeLeft counts down from 72000, so the difference is the number of ticks held;
            // dividing by 12.5 makes 12.5 ticks a charge of 1.
            float charge = (this.getMaxItemUseDuration(itemstack) - timeLeft) / 12.5f;
            // Worked numbers: 5 ticks gives charge 0.4 and power (0.16 + 0.8) / 3 = 0.32; 12.5
            // ticks gives (1 + 2) / 3 = 1; 25 ticks gives 8/3, which is clamped to 1 below.
            float power = (charge * charge + charge * 2.0f) / 3.0f;
            // A release before roughly 1.75 ticks (charge near 0.14) stays under 0.1 and fires
            // nothing, spending no arrow and no durability.
            if (power < 0.1) {
                return;
            }
            if (power > 1.0f) {
                power = 1.0f;
            }
            // Power is doubled for the arrow's speed argument, so a full draw passes 2.0.
            final EntityArrow2 entityarrow = new EntityArrow2(world, entityplayer, power * 2.0f);
            // Only a fully clamped draw is critical; exact equality holds because the clamp
            // assigns 1.0f.
            if (power == 1.0f) {
                entityarrow.setIsCritical(true);
            }
            final int level = EnchantmentHelper.getLevel(Enchantment2.power.id, itemstack);
            if (level > 0) {
                // Power level n adds n * 0.5 + 0.5 to the base damage, e.g. level 3 adds 2.0.
                entityarrow.setDamage(entityarrow.getDamage() + level * 0.5 + 0.5);
            }
            // A stack whose tag holds the key strings[1] marks the arrow; a stack with no tag
            // compound skips the check.
            if (itemstack.getTagCompound() != null && itemstack.getTagCompound().hasKey(BowItem.strings[1])) {
                entityarrow.setMarked(true);
            }
            final int punchLevel = EnchantmentHelper.getLevel(Enchantment2.punch.id, itemstack);
            if (punchLevel > 0) {
                entityarrow.setKnockbackStrength(punchLevel);
            }
            if (EnchantmentHelper.getLevel(Enchantment2.flame.id, itemstack) > 0) {
                entityarrow.setFire(100);
            }
            itemstack.damageItem(1, entityplayer);
            // Pitch is 1 / (1.2 to 1.6) plus power * 0.5, so a full draw lands between about 1.125
            // and 1.33.
            world.playSoundAtEntity((Entity) entityplayer, BowItem.strings[4], 1.0f, 1.0f / (BowItem.random.nextFloat() * 0.4f + 1.2f) + power * 0.5f);
            // Infinite shots get pickupMode 2 and keep the arrow unless the areSoundsMuted flag is
            // true, in which case an arrow is consumed as well.
            if (infinite) {
                entityarrow.pickupMode = 2;
                if (flag) {
                    entityplayer.inventory.consumeItem(Items.arrow);
                }
            }
            else {
                entityplayer.inventory.consumeItem(Items.arrow);
            }
            // The arrow is configured on both sides but spawned only when the world is not remote.
            if (!world.isRemote) {
                world.spawnEntity(entityarrow);
            }
        }
    }
    
    @Override
    public ItemStack onItemUseFinish(final ItemStack itemstack, final World2 world, final AbstractPlayer entityplayer) {
        return itemstack;
    }
    
    @Override
    public int getMaxItemUseDuration(final ItemStack itemstack) {
        // onPlayerStoppedUsing subtracts timeLeft from this same value, so the two must stay in
        // step.
        return 72000;
    }
    
    @Override
    public EnumAction getUseAction(final ItemStack itemstack) {
        return EnumAction.bow;
    }
    
    @Override
    public ItemStack onItemRightClick(final ItemStack itemstack, final World2 world, final AbstractPlayer entityplayer) {
        // A draw starts only when creative mode or a held arrow allows one.
        if (entityplayer.abilities.isCreativeMode || entityplayer.inventory.hasItem(Items.arrow)) {
            entityplayer.setItemInUse(itemstack, this.getMaxItemUseDuration(itemstack));
        }
        return itemstack;
    }
    
    @Override
    public int getItemEnchantability() {
        return 1;
    }
    
    @Override
    public void registerIcons(final IIconRegister iconregister) {
        // The base icon is the registered name followed by the suffix strings[5].
        this.icon = iconregister.registerIcon(String.valueOf(this.getRegisteredName()) + BowItem.strings[5]);
        final boolean flag = ButtonWidget2.areSoundsMuted();
        // Sized to iconNames so each suffix gets one slot, with indexes matching getIcon2.
        this.icons2 = new PointAccess[BowItem.iconNames.length];
        int index = 0;
        // When the flag is set, the first icon is registered before the bound is checked
        boolean checkBound = !flag;
        while (true) {
            if (checkBound) {
                // The loop returns here once every suffix has been registered.
                if (index >= this.icons2.length) {
                    return;
                }
                checkBound = false;
                continue;
            }
            // The icon name is the registered name followed by iconNames[index].
            this.icons2[index] = iconregister.registerIcon(String.valueOf(this.getRegisteredName()) + "" + BowItem.iconNames[index]);
            ++index;
            checkBound = true;
        }
    }
    
    @Override
    public PointAccess getIcon2(final int index) {
        // Valid indexes are 0 to 2, the three entries of iconNames; any other index throws
        // ArrayIndexOutOfBoundsException.
        return this.icons2[index];
    }
    
    // Decodes the packed string table in two passes with different keys
    static {
        // Six slots hold the output of both passes together; more chunks than that would overflow
        // the array.
        final String[] decoded = new String[6];
        int count = 0;
        String packed = "";
        int length = packed.length();
        // Layout: the first chunk has this fixed length, and each later chunk is preceded by one
        // char that gives its length.
        char chunkLength = '\t';
        int offset = -1;
        while (true) {
            ++offset;
            decoded[count++] = decodeString(78, toChars(packed.substring(offset, offset + chunkLength)));
            // Trace with length 9: the chunk covers offsets 0 to 8, offset becomes 9, the char
            // there is the next length, and ++offset starts that chunk at 10.
            if ((offset += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        packed = "";
        length = packed.length();
        chunkLength = '\n';
        offset = -1;
        while (true) {
            ++offset;
            // The second pass uses the same layout with a first length of 10 and key 108, and the
            // shared count appends its entries after the first pass.
            decoded[count++] = decodeString(108, toChars(packed.substring(offset, offset + chunkLength)));
            if ((offset += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        strings = decoded;
        // iconNames order is strings[3], strings[0], strings[2]; icon indexes follow this order.
        iconNames = new String[] { strings[3], strings[0], strings[2] };
    }
    
    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        // Single-character input gets one extra XOR with 0x62 before decodeString.
        if (chars.length < 2) {
            chars[0] ^= 0x62;
        }
        return chars;
    }
    
    /**
     * Each char is XORed with key ^ mask, and the mask cycles through seven values by index % 7,
     * so index 8 uses the same mask as index 1; applying the same key again restores the input.
     * The result is interned.
     */
    private static String decodeString(final int key, final char[] chars) {
        final int length = chars.length;
        for (int index = 0; index < length; ++index) {
            final int mask;
            switch (index % 7) {
                case 0:
                    mask = 90;
                    break;
                case 1:
                    mask = 87;
                    break;
                case 2:
                    mask = 31;
                    break;
                case 3:
                    mask = 69;
                    break;
                case 4:
                    mask = 88;
                    break;
                case 5:
                    mask = 15;
                    break;
                default:
                    mask = 98;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
