/*
 * A potion item whose damage value selects its effects, icons, tint and name. Effects come from a
 * list tag in the stack's compound when there is one; otherwise LevelUtil.buildList builds them
 * from the damage, and the result is cached per instance in effectCache. Right-click throws splash
 * potions (bit 0x4000) as an EffectCloudArrow; other potions start a use of duration 32, and
 * finishing it applies copies of the effects and hands back a glass bottle. The tooltip lists
 * effects with level and duration, then attribute modifiers gathered in a multimap. The icon
 * fields stay null until registerIcons runs.
 */
package unnamed;

import com.google.common.collect.HashMultimap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PotionItem extends Item2 {

    /**
     * Damage value to effect list; entries are added on first lookup and never removed.
     */
    private HashMap effectCache;
    /**
     * Static, so built once and shared by every instance: effect list to damage value, kept in
     * insertion order for getSubItems.
     */
    private static final Map groupMasks;
    private PointAccess splashIcon;
    private PointAccess plainIcon;
    private PointAccess subIcon;
    private static final String typeName;
    private static final String[] strings;

    public PotionItem() {
        effectCache = new HashMap();
        setMaxStackSize(1);
        setHidden(true);
        setMaxDamage(0);
        setCreativeTab(CreativeTabs.potionTab);
    }

    public List getEffects(ItemStack itemstack) {
        if (itemstack.hasTagCompound() && itemstack.getTagCompound().hasKey(strings[16], 9)) {
            // Effects stored on the stack are read fresh on each call and not cached; entries that
            // readFrom turns into null are skipped, so the result can be empty.
            ArrayList arraylist = new ArrayList();
            ListTag nbttaglist = itemstack.getTagCompound().getTagList(strings[12], 10);
            for (int i = 0; ; i++) {
                if (i >= nbttaglist.size()) {
                    return arraylist;
                }
                PotionEffect effect = PotionEffect.readFrom(nbttaglist.getCompound(i));
                if (effect != null)
                    arraylist.add(effect);
            }

        }
        // Without stored effects the list depends only on the damage value, so it is cached under
        // that value.
        List list = (List) effectCache.get(Integer.valueOf(itemstack.getItemDamage()));
        if (list == null) {
            list = LevelUtil.buildList(itemstack.getItemDamage(), false);
            effectCache.put(Integer.valueOf(itemstack.getItemDamage()), list);
        }
        return list;
    }

    /**
     * The same cache as getEffects, keyed by a bare damage value with no stack tag involved.
     */
    public List getEffectsByMeta(int i) {
        List list = (List) effectCache.get(Integer.valueOf(i));
        if (list == null) {
            list = LevelUtil.buildList(i, false);
            effectCache.put(Integer.valueOf(i), list);
        }
        return list;
    }

    @Override
    public ItemStack onItemUseFinish(ItemStack itemstack, World2 world, AbstractPlayer entityplayer) {
        if (!entityplayer.abilities.isCreativeMode)
            itemstack.stackSize--;
        // Effects are applied only on the server; each one is passed as a new PotionEffect built
        // from the listed one, so the listed objects are not handed to the player.
        if (!world.isRemote) {
            List list = getEffects(itemstack);
            if (list != null)
                for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                    PotionEffect potioneffect = (PotionEffect) iterator.next();
                    entityplayer.addPotionEffect(new PotionEffect(potioneffect));
                }

        }
        if (!entityplayer.abilities.isCreativeMode) {
            // When the last potion is used up, the returned bottle takes the stack's place;
            // otherwise the bottle goes into the inventory and the reduced stack is returned.
            // Example: a stack of 1 drops to 0 and a new glass bottle stack comes back.
            if (itemstack.stackSize <= 0)
                return new ItemStack(Items.glassBottle);
            entityplayer.inventory.addItemStackToInventory(new ItemStack(Items.glassBottle));
        }
        return itemstack;
    }

    @Override
    public int getMaxItemUseDuration(ItemStack itemstack) {
        return 32;
    }

    @Override
    public EnumAction getUseAction(ItemStack itemstack) {
        return EnumAction.drink;
    }

    @Override
    public ItemStack onItemRightClick(ItemStack itemstack, World2 world, AbstractPlayer entityplayer) {
        if (isSplash(itemstack.getItemDamage())) {
            if (!entityplayer.abilities.isCreativeMode)
                itemstack.stackSize--;
            // Pitch is 0.4 / (r * 0.4 + 0.8) with r in [0, 1), so the denominator lies in [0.8,
            // 1.2) and the pitch in (0.333, 0.5].
            world.playSoundAtEntity((Entity) entityplayer, strings[14], 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));
            // The stack shrinks on both sides, but only the server spawns the thrown entity.
            if (!world.isRemote)
                world.spawnEntity(new EffectCloudArrow(world, entityplayer, itemstack));
            return itemstack;
        } else {
            entityplayer.setItemInUse(itemstack, getMaxItemUseDuration(itemstack));
            return itemstack;
        }
    }

    @Override
    public boolean onItemUse(ItemStack itemstack, AbstractPlayer entityplayer, World2 world, int i, int j, int k, int l, float f, float f1, float f2) {
        return false;
    }

    @Override
    public PointAccess getIcon(int i) {
        return isSplash(i) ? splashIcon : plainIcon;
    }

    @Override
    public PointAccess getIconByPass(int i, int j) {
        // Pass 0 uses this item's own icon; other passes fall back to the parent.
        return j == 0 ? subIcon : super.getIconByPass(i, j);
    }

    public static boolean isSplash(int i) {
        // Tests bit 14 alone: 0x4020 gives true, 0x2000 gives false.
        if ((i & 0x4000) != 0)
            return true;
        return false;
    }

    public int getColorByMeta(int i) {
        return LevelUtil.getCachedValue(i, false);
    }

    @Override
    public int getColor(ItemStack itemstack, int i) {
        // Pass 0 or below is tinted by the damage value's color; higher passes get 0xffffff.
        return i <= 0 ? getColorByMeta(itemstack.getItemDamage()) : 0xffffff;
    }

    @Override
    public boolean isDyeable() {
        return true;
    }

    /**
     * True only if some effect's potion reports isOngoing; a null or empty list, or no such
     * effect, gives false.
     */
    public boolean isPotionUsable(int i) {
        List list = getEffectsByMeta(i);
        if (list != null && !list.isEmpty()) {
            Iterator iterator = list.iterator();
            PotionEffect potioneffect;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
                potioneffect = (PotionEffect) iterator.next();
            } while (!Potion.BY_ID[potioneffect.getTypeId()].isOngoing());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getDisplayNameTrimmed(ItemStack itemstack) {
        // Damage 0 always takes a fixed translated name and ignores any stored effects.
        if (itemstack.getItemDamage() == 0)
            return Localizer.translate(strings[10]).trim();
        String s = "";
        if (isSplash(itemstack.getItemDamage()))
            s = (new StringBuilder()).append(Localizer.translate(strings[7]).trim()).append(" ").toString();
        List list = Items.potion.getEffects(itemstack);
        if (list != null && !list.isEmpty()) {
            // Only the first effect names the potion: its stat name plus the suffix strings[9] is
            // translated and added after any splash prefix.
            PotionEffect potioneffect = (PotionEffect) list.get("".length());
            String s1 = potioneffect.getStatName();
            String s2 = (new StringBuilder()).append(s1).append(strings[9]).toString();
            s = (new StringBuilder()).append(s).append(Localizer.translate(s2).trim()).toString();
            return s;
        } else {
            // With no effects, the name is the translated LevelUtil.lookupName key, a space, then
            // the parent's name.
            String s3 = LevelUtil.lookupName(itemstack.getItemDamage());
            return (new StringBuilder()).append(Localizer.translate(s3).trim()).append(" ").append(super.getDisplayNameTrimmed(itemstack)).toString();
        }
    }

    @Override
    public void addInformation(ItemStack itemstack, AbstractPlayer entityplayer, List list, boolean flag) {
        // Damage 0 adds no tooltip lines at all.
        if (itemstack.getItemDamage() == 0) {
            return;
        }
        List list1 = Items.potion.getEffects(itemstack);
        HashMultimap multimap = HashMultimap.create();
        if (list1 != null && !list1.isEmpty()) {
            for (Iterator iterator = list1.iterator(); iterator.hasNext(); ) {
                PotionEffect potioneffect = (PotionEffect) iterator.next();
                String s2 = Localizer.translate(potioneffect.getStatName()).trim();
                Potion potion = Potion.BY_ID[potioneffect.getTypeId()];
                Map map = potion.getAttributeModifiers();
                if (map != null && map.size() > 0) {
                    Iterator iterator1 = map.entrySet().iterator();
                    while (iterator1.hasNext()) {
                        java.util.Map.Entry entry = (java.util.Map.Entry) iterator1.next();
                        PluginInfo pluginInfo = (PluginInfo) entry.getValue();
                        // Each modifier is rebuilt with its amount scaled by the effect's level
                        // through getAttributeAmount, then filed under the attribute's name;
                        // HashMultimap does not keep insertion order, so these lines may appear in
                        // any order.
                        PluginInfo pluginInfo1 = new PluginInfo(pluginInfo.getLabel(), potion.getAttributeAmount(potioneffect.getLevel(), pluginInfo), pluginInfo.getLevel());
                        multimap.put(((ScalableValue) entry.getKey()).getName(), pluginInfo1);
                    }
                }
                // A level above 0 appends a translated key made of strings[6] and the level, for
                // example strings[6] + "1" at level 1.
                if (potioneffect.getLevel() > 0)
                    s2 = (new StringBuilder()).append(s2).append(" ").append(Localizer.translate((new StringBuilder()).append(strings[6]).append(potioneffect.getLevel()).toString()).trim()).toString();
                // Durations of 20 or less are left off the line.
                if (potioneffect.getCount() > 20)
                    s2 = (new StringBuilder()).append(s2).append(strings[1]).append(Potion.getDisplayName(potioneffect)).append("").toString();
                if (potion.isBeneficial()) {
                    list.add((new StringBuilder()).append(ChatColor.RED).append(s2).toString());
                    continue;
                }
                list.add((new StringBuilder()).append(ChatColor.GRAY).append(s2).toString());
            }

        } else {
            // A non-zero damage value with no effects gets a single gray line.
            String s = Localizer.translate(strings[5]).trim();
            list.add((new StringBuilder()).append(ChatColor.GRAY).append(s).toString());
        }
        if (!multimap.isEmpty()) {
            // An empty line and a header separate the effect lines from the modifier lines.
            list.add("");
            list.add((new StringBuilder()).append(ChatColor.DARK_PURPLE).append(Localizer.translate(strings[13])).toString());
            Iterator iterator = multimap.entries().iterator();
            while (iterator.hasNext()) {
                java.util.Map.Entry entry1 = (java.util.Map.Entry) iterator.next();
                PluginInfo pluginInfo2 = (PluginInfo) entry1.getValue();
                double d = pluginInfo2.getScore();
                double d1;
                // Levels 1 and 2 show the score multiplied by 100, so 0.2 becomes 20; other levels
                // show the raw score.
                if (pluginInfo2.getLevel() == 1 || pluginInfo2.getLevel() == 2)
                    d1 = pluginInfo2.getScore() * 100D;
                else
                    d1 = pluginInfo2.getScore();
                // The sign test uses the raw score: positive gives a blue line keyed by
                // strings[17] + level, negative flips the shown value and gives a red line keyed
                // by strings[2] + level, and zero adds nothing.
                if (d > 0.0D) {
                    list.add((new StringBuilder()).append(ChatColor.BLUE).append(Localizer.format((new StringBuilder()).append(strings[17]).append(pluginInfo2.getLevel()).toString(), new Object[] {ItemStack.decimalFormat.format(d1), Localizer.translate((new StringBuilder()).append(strings[4]).append((String) entry1.getKey()).toString())})).toString());
                    continue;
                }
                if (d < 0.0D) {
                    d1 *= -1D;
                    list.add((new StringBuilder()).append(ChatColor.RED).append(Localizer.format((new StringBuilder()).append(strings[2]).append(pluginInfo2.getLevel()).toString(), new Object[] {ItemStack.decimalFormat.format(d1), Localizer.translate((new StringBuilder()).append(strings[19]).append((String) entry1.getKey()).toString())})).toString());
                }
            }
        }
    }

    @Override
    public boolean hasDisplayName(ItemStack itemstack) {
        List list = getEffects(itemstack);
        // Any effect at all, from the tag or from the damage value, marks the stack as having a
        // display name.
        if (list != null && !list.isEmpty())
            return true;
        return false;
    }

    @Override
    public void getSubItems(Item2 item, CreativeTabs creativetabs, List list) {
        super.getSubItems(item, creativetabs, list);
        // Filled only on the first call; later calls reuse the static map.
        if (groupMasks.isEmpty()) {
            // Tries 16 base values, 2 type flags and 3 extra-bit choices, 96 values in all; j = 5,
            // k = 1, j1 = 2 gives 5 | 0x4000 | 0x40 = 16453.
            for (int j = 0; j <= 15; j++) {
                for (int k = 0; k <= 1; k++) {
                    for (int j1 = 0; j1 <= 2; j1++) {
                        // combine the base value with the 0x2000 or splash (0x4000) flag and an optional 0x20 / 0x40 bit
                        int k1 = j;
                        if (k == 0) {
                            k1 |= 0x2000;
                        } else {
                            k1 |= 0x4000;
                        }
                        if (j1 == 1) {
                            k1 |= 0x20;
                        }
                        if (j1 == 2) {
                            k1 |= 0x40;
                        }
                        List list1 = LevelUtil.buildList(k1, false);
                        // Only non-empty lists are kept, and lists that are equal share one key: a
                        // later damage value replaces the stored value but keeps the key's first
                        // position.
                        if (list1 != null && !list1.isEmpty())
                            groupMasks.put(list1, Integer.valueOf(k1));
                    }

                }

            }

        }
        // The loop body sits in the update clause, adding one stack of count 1 for each stored
        // damage value in insertion order.
        for (Iterator iterator = groupMasks.values().iterator(); iterator.hasNext(); list.add(new ItemStack(item, 1, ((Integer) iterator.next()).intValue())))
            ;
    }

    @Override
    public void registerIcons(IIconRegister iiconregister) {
        // Each icon name is the registered name plus a table suffix; until this runs, the icon
        // getters return null.
        plainIcon = iiconregister.registerIcon((new StringBuilder()).append(getRegisteredName()).append("").append(strings[11]).toString());
        splashIcon = iiconregister.registerIcon((new StringBuilder()).append(getRegisteredName()).append("").append(strings[8]).toString());
        subIcon = iiconregister.registerIcon((new StringBuilder()).append(getRegisteredName()).append("").append(strings[0]).toString());
    }

    public static PointAccess getIconByName(String s) {
        // Looks names up through Items.potion, not this instance; an unknown name returns null,
        // and a null s throws NullPointerException from equals.
        if (s.equals(strings[15]))
            return Items.potion.plainIcon;
        if (s.equals(strings[3]))
            return Items.potion.splashIcon;
        if (s.equals(strings[18])) {
            return Items.potion.subIcon;
        } else {
            return null;
        }
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            // Only inputs shorter than two chars are altered, by XORing the first char with 0x68.
            chars[0] ^= 0x68;
        }
        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 5;
                    break;
                case 1:
                    mask = 67;
                    break;
                case 2:
                    mask = 4;
                    break;
                case 3:
                    mask = 83;
                    break;
                case 4:
                    mask = 119;
                    break;
                case 5:
                    mask = 39;
                    break;
                default:
                    mask = 104;
                    break;
            }
            // Same scheme as the other decoders, with this class's own seven masks: key 23 at i =
            // 3 gives 23 ^ 83 = 68.
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

    // Decodes the string table from two length-prefixed blocks, each with its own key
    static {
        String as[] = new String[21];
        int i = 0;
        String s = "";
        int j = "".length();
        // The first block starts with a 7-char chunk under key 23; like the others, each later
        // chunk length is the char just after the previous chunk.
        char c = '\007';
        int k = -1;
        int key = 23;
        boolean secondBlock = false;
        while (true) {
            k++;
            String s1 = s.substring(k, k + c);
            as[i++] = decodeString(key, decodeChars(s1));
            k += c;
            // While chars remain in the current block, read the next length and keep going; the
            // end of the first block sends control to the reset below, and the end of the second
            // leaves the loop.
            if (k < j) {
                c = s.charAt(k);
                continue;
            }
            if (secondBlock) {
                break;
            }
            // i is not reset, so the second block's entries follow the first block's in as.
            secondBlock = true;
            s = "";
            j = "".length();
            c = '\017';
            k = -1;
            key = 19;
        }
        strings = as;
        // The last slot, index 20, is the name used for the type.
        typeName = strings[20];
        groupMasks = new LinkedHashMap();
    }
}
