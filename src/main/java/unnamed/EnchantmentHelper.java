/*
 * Reads and writes enchantment id and level pairs stored as compound tags in an item's list tag,
 * applies enchantment effects across a creature's equipment, and rolls random enchantments for
 * items. Tag key strings come from a seven-entry table filled when the class loads. Four static
 * visitor objects are reused. Each entry point resets a visitor's fields, then applyEnchantment or
 * applyEnchantmentsTo passes every registered enchantment and level found to the visitor's apply,
 * and the caller reads the result back, so these calls share mutable state. Most loops read the
 * static strings table: while it is null, the first bound check of each loop is skipped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class EnchantmentHelper {

    /**
     * Source for calcEnchantmentLevel's roll; the other rolling methods use the Random the caller
     * passes.
     */
    private static final Random random;
    private static final ModifierCounter sharedStateA;
    private static final Accumulator sharedStateB;
    private static final DataWriter sharedStateC;
    private static final WritableEntry sharedStateD;
    private static final String nbtKey;
    /**
     * Read through getStrings. Whether it is null changes how the loops in this class run, and
     * calcEnchantmentLevel replaces it with a one-element array when Entity.getCounter() is 0.
     */
    private static String[] strings;
    /**
     * Seven decoded tag keys. Indexes 5 and 0 name the id and level entries for most readers and
     * the writer, getLevel uses 4 and 2, index 6 names the list stored on an item, and index 1
     * names the tag removed in setEnchantments.
     */
    private static final String[] keys;

    static {
        String[] decoded = new String[7];
        int count = 0;
        // Starts non-null, so loops keep their normal bound checks until the table is replaced.
        setStrings(new String[4]);

        // each chunk is prefixed by the length of the following one
        String encoded = "";
        int length = encoded.length();
        int step = 3;
        int pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decodeString(92, decodeChars(encoded.substring(pos, pos + step)));
            if ((pos += step) >= length) {
                break;
            }
            step = encoded.charAt(pos);
        }

        // Second run with key 97 and a first chunk of length 2; its results go into the same array
        // after the first run's.
        encoded = "";
        length = encoded.length();
        step = 2;
        pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decodeString(97, decodeChars(encoded.substring(pos, pos + step)));
            if ((pos += step) >= length) {
                break;
            }
            step = encoded.charAt(pos);
        }

        keys = decoded;
        nbtKey = keys[3];
        random = new Random();
        // Each visitor is built with a null argument; the entry points set its fields before every
        // use.
        sharedStateA = new ModifierCounter(null);
        sharedStateB = new Accumulator(null);
        sharedStateC = new DataWriter(null);
        sharedStateD = new WritableEntry(null);
    }

    /**
     * Returns the level paired with id n in the item's enchantment list. A null item, a missing
     * list or no match gives 0, and the first matching entry wins.
     */
    public static int getLevel(final int n, final ItemStack itemStack) {
        final String[] strings = getStrings();
        if (itemStack == null) {
            return 0;
        }
        final ListTag list = itemStack.getEnchantmentList();
        if (list == null) {
            return 0;
        }
        int i = 0;
        // the bound check of the first pass is skipped when no string table is set
        boolean check = strings != null;
        while (!check || i < list.size()) {
            check = true;
            final NBTTagCompound compound = list.getCompound(i);
            final short short1 = compound.getShort(keys[4]);
            final short short2 = list.getCompound(i).getShort(keys[2]);
            if (short1 == n) {
                return short2;
            }
            i++;
        }
        return 0;
    }

    /**
     * Builds an insertion-ordered id-to-level map; enchanted books read their list through
     * getMapData instead. If an id repeats, the later level replaces the earlier one, but the
     * entry stays in its first position.
     */
    public static Map getEnchantments(final ItemStack itemStack) {
        final String[] strings = getStrings();
        final LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        final ListTag list = (itemStack.getItem() == Items.enchantedBook) ? Items.enchantedBook.getMapData(itemStack) : itemStack.getEnchantmentList();
        if (list != null) {
            int i = 0;
            boolean check = strings != null;
            while (!check || i < list.size()) {
                check = true;
                final NBTTagCompound compound = list.getCompound(i);
                final short short1 = compound.getShort(keys[5]);
                final short short2 = list.getCompound(i).getShort(keys[0]);
                linkedHashMap.put((int) short1, (int) short2);
                i++;
            }
        }
        return linkedHashMap;
    }

    /**
     * Rebuilds a list tag from the map's entries. For an enchanted book, each pair is also passed
     * to updateMapData and the list is never stored on the item.
     */
    public static void setEnchantments(final Map map, final ItemStack itemStack) {
        final String[] strings = getStrings();
        final ListTag list = new ListTag();
        final Iterator iterator = map.keySet().iterator();
        boolean check = strings != null;
        while (!check || iterator.hasNext()) {
            check = true;
            final int intValue = (Integer) iterator.next();
            final NBTTagCompound nbtTagCompound = new NBTTagCompound();
            nbtTagCompound.setShort(keys[5], (short) intValue);
            nbtTagCompound.setShort(keys[0], (short) ((Integer) map.get(Integer.valueOf(intValue))).intValue());
            list.add(nbtTagCompound);
            if (itemStack.getItem() == Items.enchantedBook) {
                Items.enchantedBook.updateMapData(itemStack, new ItemSlot2(intValue, ((Integer) map.get(Integer.valueOf(intValue))).intValue()));
            }
        }
        // An empty map skips this block and reaches the tag removal below.
        if (list.size() > 0) {
            if (itemStack.getItem() == Items.enchantedBook) {
                return;
            }
            itemStack.setTagInfo(keys[6], list);
            if (strings != null) {
                return;
            }
        }
        if (itemStack.hasTagCompound()) {
            itemStack.getTagCompound().removeTag(keys[1]);
        }
    }

    /**
     * Highest getLevel over the array. A null array, or no stack carrying the id, gives 0; null
     * slots count as 0 because getLevel returns 0 for them.
     */
    public static int getMaxLevel(final int n, final ItemStack[] array) {
        final String[] strings = getStrings();
        if (array == null) {
            return 0;
        }
        int max = 0;
        final int length = array.length;
        int i = 0;
        boolean check = strings != null;
        while (!check || i < length) {
            check = true;
            final int level = getLevel(n, array[i]);
            if (level > max) {
                max = level;
            }
            i++;
        }
        return max;
    }

    /**
     * For each entry in the list, looks up Enchantment2.byId by id and passes that enchantment and
     * the level to writable.apply. Ids with no registered enchantment are skipped, and a null
     * stack or missing list does nothing.
     */
    private static void applyEnchantment(final Writable writable, final ItemStack itemStack) {
        final String[] strings = getStrings();
        if (itemStack != null) {
            final ListTag list = itemStack.getEnchantmentList();
            if (list != null) {
                int i = 0;
                boolean check = strings != null;
                while (!check || i < list.size()) {
                    check = true;
                    final NBTTagCompound compound = list.getCompound(i);
                    final short short1 = compound.getShort(keys[5]);
                    final short short2 = list.getCompound(i).getShort(keys[0]);
                    if (Enchantment2.byId[short1] != null) {
                        writable.apply(Enchantment2.byId[short1], short2);
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Visits each element in turn; null elements are handled by applyEnchantment.
     */
    private static void applyEnchantmentsTo(final Writable writable, final ItemStack[] array) {
        final String[] strings = getStrings();
        final int length = array.length;
        int n = 0;
        boolean check = strings != null;
        while (!check || n < length) {
            check = true;
            applyEnchantment(writable, array[n]);
            n++;
        }
    }

    /**
     * Totals what visitor A accumulates for operation c, caps the total at 25, then returns half
     * the total rounded up plus a roll of 0 to half rounded down. The result lies in [ceil(t/2),
     * t]. For example, total 25 gives 13 + nextInt(13), which is 13 to 25, and total 0 gives 0.
     */
    public static int calcEnchantmentLevel(final ItemStack[] array, final Operation c) {
        EnchantmentHelper.sharedStateA.total = 0;
        EnchantmentHelper.sharedStateA.operation = c;
        applyEnchantmentsTo(EnchantmentHelper.sharedStateA, array);
        if (EnchantmentHelper.sharedStateA.total > 25) {
            EnchantmentHelper.sharedStateA.total = 25;
        }
        final int n = (EnchantmentHelper.sharedStateA.total + 1 >> 1) + EnchantmentHelper.random.nextInt((EnchantmentHelper.sharedStateA.total >> 1) + 1);
        // When Entity's counter is 0, the table is swapped for a one-element array, which keeps it
        // non-null.
        if (Entity.getCounter() == 0) {
            setStrings(new String[1]);
        }
        return n;
    }

    /**
     * Damage bonus of the first creature's main-hand item against the second creature's attribute.
     */
    public static float getEnchantmentModifier(final CreatureEntity creatureEntity, final CreatureEntity creatureEntity2) {
        return getEnchantmentDamage(creatureEntity.getHeldItemMainhand(), creatureEntity2.getCreatureAttribute());
    }

    /**
     * The bonus is reset to 0 first, so an item without enchantments returns 0.
     */
    public static float getEnchantmentDamage(final ItemStack itemStack, final Source2 table) {
        EnchantmentHelper.sharedStateB.bonus = 0.0f;
        EnchantmentHelper.sharedStateB.item = table;
        applyEnchantment(EnchantmentHelper.sharedStateB, itemStack);
        return EnchantmentHelper.sharedStateB.bonus;
    }

    /**
     * Visitor C gets both entities and runs over the target's equipment; when the other entity is
     * a player, the target's main-hand item is also visited.
     */
    public static void applyPostDamage(final CreatureEntity target, final Entity value) {
        EnchantmentHelper.sharedStateC.value = value;
        EnchantmentHelper.sharedStateC.target = target;
        applyEnchantmentsTo(EnchantmentHelper.sharedStateC, target.getEquipmentArray());
        if (value instanceof AbstractPlayer) {
            applyEnchantment(EnchantmentHelper.sharedStateC, target.getHeldItemMainhand());
        }
    }

    /**
     * The creature goes into the visitor's position field and the other entity into its counter
     * field. The main-hand item is added when the creature itself is a player.
     */
    public static void applyPreDamage(final CreatureEntity counter, final Entity position) {
        EnchantmentHelper.sharedStateD.position = counter;
        EnchantmentHelper.sharedStateD.counter = position;
        applyEnchantmentsTo(EnchantmentHelper.sharedStateD, counter.getEquipmentArray());
        if (counter instanceof AbstractPlayer) {
            applyEnchantment(EnchantmentHelper.sharedStateD, counter.getHeldItemMainhand());
        }
    }

    public static int getFireAspectLevel(final CreatureEntity creatureEntity) {
        return getLevel(Enchantment2.fireAspect.id, creatureEntity.getHeldItemMainhand());
    }

    public static int getLevelOf(final CreatureEntity creatureEntity, final ItemStack itemStack) {
        return getLevel(Enchantment2.mending.id, itemStack);
    }

    /**
     * Respiration and aqua affinity take the best level across all equipment. The single lookups
     * beside them read only the main-hand item.
     */
    public static int getRespirationLevel(final CreatureEntity creatureEntity) {
        return getMaxLevel(Enchantment2.respiration.id, creatureEntity.getEquipmentArray());
    }

    public static int getLureLevel(final CreatureEntity creatureEntity) {
        return getLevel(Enchantment2.lure.id, creatureEntity.getHeldItemMainhand());
    }

    public static boolean hasSilkTouch(final CreatureEntity creatureEntity) {
        return getLevel(Enchantment2.silkTouch.id, creatureEntity.getHeldItemMainhand()) > 0;
    }

    public static int getLuckOfTheSeaLevel(final CreatureEntity creatureEntity) {
        return getLevel(Enchantment2.luckOfTheSea.id, creatureEntity.getHeldItemMainhand());
    }

    public static int getEfficiencyLevel(final CreatureEntity creatureEntity) {
        return getLevel(Enchantment2.efficiency.id, creatureEntity.getHeldItemMainhand());
    }

    public static int getFortuneLevel(final CreatureEntity creatureEntity) {
        return getLevel(Enchantment2.fortune.id, creatureEntity.getHeldItemMainhand());
    }

    public static int getLootingLevel(final CreatureEntity creatureEntity) {
        return getLevel(Enchantment2.looting.id, creatureEntity.getHeldItemMainhand());
    }

    public static boolean hasAquaAffinity(final CreatureEntity creatureEntity) {
        return getMaxLevel(Enchantment2.aquaAffinity.id, creatureEntity.getEquipmentArray()) > 0;
    }

    /**
     * Returns the first non-null equipment stack, in array order, that carries any level of the
     * enchantment, or null if none does.
     */
    public static ItemStack getEnchantedItem(final Enchantment2 enchantment2, final CreatureEntity creatureEntity) {
        final String[] strings = getStrings();
        final ItemStack[] equipmentArray = creatureEntity.getEquipmentArray();
        final int length = equipmentArray.length;
        int n = 0;
        boolean check = strings != null;
        while (!check || n < length) {
            check = true;
            final ItemStack itemStack = equipmentArray[n];
            if (itemStack != null && getLevel(enchantment2.id, itemStack) > 0) {
                return itemStack;
            }
            n++;
        }
        return null;
    }

    /**
     * Returns 0 for items with enchantability 0 or less. Otherwise, with power capped at 15, n3 is
     * 1 to 8 plus power/2 plus 0 to power. Slot 0 gives max(n3/3, 1), slot 1 gives n3*2/3+1, and
     * any other slot gives max(n3, 2*power). For example, power 15 with rolls of 4 and 10 gives n3
     * = 21, so slot 0 gives 7, slot 1 gives 15 and slot 2 gives 30.
     */
    public static int rollEnchantmentLevel(final Random random, final int slot, int power, final ItemStack itemStack) {
        if (itemStack.getItem().getItemEnchantability() <= 0) {
            return 0;
        }
        if (power > 15) {
            power = 15;
        }
        final int n3 = random.nextInt(8) + 1 + (power >> 1) + random.nextInt(power + 1);
        return slot == 0 ? Math.max(n3 / 3, 1) : slot == 1 ? n3 * 2 / 3 + 1 : Math.max(n3, power * 2);
    }

    /**
     * pickEnchantments runs before a book is turned into an enchanted book, so the picks are made
     * for the plain book item.
     */
    public static ItemStack enchantItem(final Random random, final ItemStack itemStack, final int n) {
        final String[] strings = getStrings();
        final List pickEnchantments = pickEnchantments(random, itemStack, n);
        final boolean isBook = itemStack.getItem() == Items.book;
        if (isBook) {
            itemStack.setItem(Items.enchantedBook);
        }
        if (pickEnchantments != null) {
            final Iterator iterator = pickEnchantments.iterator();
            boolean check = strings != null;
            while (!check || iterator.hasNext()) {
                check = true;
                final ItemSlot2 itemSlot2 = (ItemSlot2) iterator.next();
                if (isBook) {
                    Items.enchantedBook.updateMapData(itemStack, itemSlot2);
                    // While the table is set, book entries go only into the map data and skip
                    // addEnchantment.
                    if (strings != null) {
                        continue;
                    }
                }
                itemStack.addEnchantment(itemSlot2.item, itemSlot2.count);
            }
        }
        return itemStack;
    }

    /**
     * Returns null for unenchantable items. Otherwise it returns null when no candidates exist, or
     * else a list that holds at least one weighted pick.
     */
    public static List pickEnchantments(final Random random, final ItemStack itemStack, final int n) {
        final String[] strings = getStrings();
        final Item2 item = itemStack.getItem();
        final int itemEnchantability = item.getItemEnchantability();
        if (itemEnchantability <= 0) {
            return null;
        }
        final int n3 = itemEnchantability / 2;
        // The two floats give a factor in [0.85, 1.15), and adding 0.5 rounds the result. For
        // example, enchantability 10 gives rolls of 0 to 2 each; with n = 20, rolls of 1 and 2,
        // and a factor of 1.0, the value is (1+1+2+20)+0.5, which truncates to 24.
        int n4 = (int) ((1 + random.nextInt((n3 >> 1) + 1) + random.nextInt((n3 >> 1) + 1) + n) * (1.0f + (random.nextFloat() + random.nextFloat() - 1.0f) * 0.15f) + 0.5f);
        if (n4 < 1) {
            n4 = 1;
        }
        ArrayList<ItemSlot2> list = null;
        final Map availableEnchantments = getAvailableEnchantments(n4, itemStack);
        if (availableEnchantments != null && !availableEnchantments.isEmpty()) {
            final ItemSlot2 itemSlot2 = (ItemSlot2) WeightedRandoms.pick(random, availableEnchantments.values());
            if (itemSlot2 != null) {
                list = new ArrayList<>();
                list.add(itemSlot2);
                int n5 = n4;
                boolean check = strings != null;
                while (true) {
                    // Another pick follows while nextInt(50) is at most n5, and n5 halves after
                    // each round. Starting from 24, the chances are 25/50, then 13/50, 7/50, 4/50,
                    // 2/50, and 1/50 from then on.
                    if (check && random.nextInt(50) > n5) {
                        return list;
                    }
                    check = true;
                    // drop every candidate that does not go together with all enchantments picked so far
                    final Iterator iterator = availableEnchantments.keySet().iterator();
                    boolean checkNext = strings != null;
                    while (!checkNext || iterator.hasNext()) {
                        checkNext = true;
                        final Integer value = (Integer) iterator.next();
                        boolean compatible = true;
                        for (final ItemSlot2 chosen : list) {
                            if (!chosen.item.conflictsWith(Enchantment2.byId[value.intValue()]) || strings == null) {
                                compatible = false;
                                break;
                            }
                        }
                        if (!compatible) {
                            iterator.remove();
                        }
                    }
                    // If no candidates remain, nothing is added, but the loop still runs until the
                    // random check ends it.
                    if (!availableEnchantments.isEmpty()) {
                        list.add((ItemSlot2) WeightedRandoms.pick(random, availableEnchantments.values()));
                    }
                    n5 >>= 1;
                }
            }
        }
        return list;
    }

    /**
     * For each registered enchantment that fits the item, or any enchantment when the item is a
     * plain book, stores an entry for every level whose enchantability window holds n. Because put
     * replaces the entry, the highest qualifying level is kept per id. Returns null, not an empty
     * map, when nothing qualifies.
     */
    public static Map getAvailableEnchantments(final int n, final ItemStack itemStack) {
        final Item2 item = itemStack.getItem();
        final String[] strings = getStrings();
        HashMap map = null;
        final boolean isBook = itemStack.getItem() == Items.book;
        for (final Enchantment2 enchantment : Enchantment2.byId) {
            if (enchantment != null && (enchantment.category.canApply(item) || isBook)) {
                int level = enchantment.getMinLevel();
                boolean check;
                // While the table is null, Entity's counter goes up once for each fitting
                // enchantment, and the first level runs without a bound check.
                if (strings == null) {
                    Entity.setCounter(Entity.getCounter() + 1);
                    check = false;
                } else {
                    check = true;
                }
                while (!check || level <= enchantment.getMaxLevel()) {
                    check = true;
                    if (n >= enchantment.getMinEnchantability(level) && n <= enchantment.getMaxEnchantability(level)) {
                        if (map == null) {
                            map = new HashMap<>();
                        }
                        map.put(enchantment.id, new ItemSlot2(enchantment, level));
                    }
                    level++;
                }
            }
        }
        return map;
    }

    public static void setStrings(final String[] strings) {
        EnchantmentHelper.strings = strings;
    }

    public static String[] getStrings() {
        return EnchantmentHelper.strings;
    }

    private static char[] decodeChars(String data) {
        char[] chars = data.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 1;
        }
        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        char[] buffer = chars;
        int length = buffer.length;
        int index = 0;
        while (length > index) {
            char current = buffer[index];
            int mask;
            switch (index % 7) {
                case 0: mask = 33; break;
                case 1: mask = 115; break;
                case 2: mask = 93; break;
                case 3: mask = 10; break;
                case 4: mask = 33; break;
                case 5: mask = 87; break;
                default: mask = 1; break;
            }
            // Each char is XORed with the key and one of seven position masks; applying the same
            // call again restores the input.
            buffer[index] = (char) (current ^ (key ^ mask));
            index++;
        }
        return new String(buffer).intern();
    }
}
