/*
 * Builds the program's table of statistic entries. When the class loads, the static block decodes
 * its string table, creates the shared lists and registers a fixed set of named stats, and the
 * constants at the end then alias those stats. registerAll later fills four id-indexed slot arrays
 * with per-block or per-item entries, taken from the block registry, from the item registry
 * (twice, with different filters) and from the items that recipes and weights produce. Each pass
 * ends with moveSlots, which folds a fixed list of block ids onto partner ids. createBlockEntry
 * and createItemEntry build single entries on demand from a class-name lookup.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RegistryHolder {
    private static final String tag;
    /**
     * Read by getByName; the static block creates it empty.
     */
    protected static Map entriesByName;

    /**
     * In this class, registeredEntries and deferredEntries are touched only by replaceSlot, which
     * removes from them. flaggedEntries receives each entry made by registerFlagged, and
     * collectibleEntries each non-BlockItem entry made by registerListed.
     */
    public static List registeredEntries;
    public static List deferredEntries;
    public static List collectibleEntries;
    public static List flaggedEntries;

    /**
     * Each of these is assigned exactly once in the static block, in a different order from these
     * declarations; the constants at the end alias them.
     */
    public static StatBase secondSpecialStat;
    public static StatBase secondTimedStat;
    public static StatBase fourthBasicStat;
    public static StatBase firstTimedStat;
    public static StatBase thirdBasicStat;
    public static StatBase firstSpecialStat;
    public static StatBase sixthTimedStat;
    public static StatBase fifthBasicStat;
    public static StatBase thirdTimedStat;
    public static StatBase ninthTimedStat;
    public static StatBase secondRatioStat;
    public static StatBase secondBasicStat;
    public static StatBase fourthTimedStat;
    public static StatBase firstBasicStat;
    public static StatBase seventhTimedStat;
    public static StatBase seventhBasicStat;
    public static StatBase fifthTimedStat;
    public static StatBase eighthTimedStat;
    public static StatBase tenthTimedStat;
    public static StatBase valueStat;
    public static StatBase sixthBasicStat;
    public static StatBase firstRatioStat;
    public static StatBase thirdSpecialStat;

    /**
     * flaggedSlots is indexed by block id and has 4096 slots; the other three are indexed by item
     * id and have 32000 slots each. A null slot means that id has no entry, and an id at or past
     * the length makes the filling pass throw ArrayIndexOutOfBoundsException.
     */
    public static final StatBase[] flaggedSlots;
    public static final StatBase[] registeredSlots;
    public static final StatBase[] listedSlots;
    public static final StatBase[] markedSlots;
    /**
     * The 63 decoded strings, filled by the static block and picked by fixed index as name
     * prefixes and BootstrapCall keys.
     */
    private static final String[] strings;

    /**
     * Runs replaceSlot on one slot array for fourteen pairs in a fixed order, so each call sees
     * the writes made by the calls before it.
     */
    private static void moveSlots(StatBase[] slots) {
        replaceSlot(slots, Blocks.firstMergedBlock, Blocks.firstTargetBlock);
        replaceSlot(slots, Blocks.secondMergedBlock, Blocks.secondTargetBlock);
        replaceSlot(slots, Blocks.thirdMergedBlock, Blocks.thirdTargetBlock);
        replaceSlot(slots, Blocks.fourthMergedBlock, Blocks.fourthTargetBlock);
        replaceSlot(slots, Blocks.fifthMergedBlock, Blocks.fifthTargetBlock);
        replaceSlot(slots, Blocks.sixthMergedBlock, Blocks.sixthTargetBlock);
        replaceSlot(slots, Blocks.seventhMergedBlock, Blocks.seventhTargetBlock);
        replaceSlot(slots, Blocks.eighthMergedBlock, Blocks.eighthTargetBlock);
        replaceSlot(slots, Blocks.ninthMergedBlock, Blocks.ninthTargetBlock);
        replaceSlot(slots, Blocks.tenthMergedBlock, Blocks.tenthTargetBlock);
        replaceSlot(slots, Blocks.eleventhMergedBlock, Blocks.eleventhTargetBlock);
        replaceSlot(slots, Blocks.twelfthMergedBlock, Blocks.twelfthTargetBlock);
        replaceSlot(slots, Blocks.thirteenthMergedBlock, Blocks.thirteenthTargetBlock);
        replaceSlot(slots, Blocks.fourteenthMergedBlock, Blocks.thirteenthTargetBlock);
    }

    // Copies the entry of "from" into an empty "to" slot; otherwise drops "from" from the lists and points it at "to".
    private static void replaceSlot(StatBase[] slots, Block from, Block to) {
        int fromId = Block.getId(from);
        Entity[] cacheArray = StatBase.getCacheArray();
        int toId = Block.getId(to);
        Entity[] cacheCopy = cacheArray;

        // Example: slots[from] holds A, slots[to] is null and the cache array is non-null; A is
        // copied into the to slot and the method returns with both slots holding A. If the to slot
        // already holds B, A is removed from the three lists and the from slot becomes B.
        if (slots[fromId] != null && slots[toId] == null) {
            slots[toId] = slots[fromId];

            // The early return happens only when getCacheArray gave a non-null array. With null,
            // the copy is still made, but the code falls through to the removal below, so the from
            // slot ends up holding the copied entry after that entry has been removed from the
            // lists.
            if (cacheCopy != null) {
                return;
            }
        }

        // collectibleEntries is not touched here, so an entry replaced in its slot can remain in
        // that list. remove(Object) drops only the first equal element.
        registeredEntries.remove(slots[fromId]);
        flaggedEntries.remove(slots[fromId]);
        deferredEntries.remove(slots[fromId]);
        slots[fromId] = slots[toId];
    }

    /**
     * The block pass and the two item-registry passes run before registerSet;
     * ItemRegistry2.initialize and ClassRegistry.noop run after all four slot arrays are filled.
     * Each pass writes its own array.
     */
    public static void registerAll() {
        registerFlagged();
        registerListed();
        registerMarked();
        registerSet();
        ItemRegistry2.initialize();
        ClassRegistry.noop();
    }

    /**
     * Gathers into a HashSet the item of each recipe output and of each weight value, so an item
     * reached through several recipes gets only one entry. It then registers one entry per item in
     * registeredSlots, in the set's hash order rather than in recipe order.
     */
    private static void registerSet() {
        HashSet itemSet = new HashSet();
        Entity[] cacheArray = StatBase.getCacheArray();
        Iterator recipeIterator = RecipeRegistry4.getInstance().getRecipes().iterator();
        Entity[] cacheCopy = cacheArray;

        // without a cache array the first element is taken without checking hasNext()
        boolean recipePass = cacheCopy == null;

        while (true) {
            if (recipePass || recipeIterator.hasNext()) {
                ItemSource source = (ItemSource) recipeIterator.next();
                // Recipes whose output is null add nothing.
                if (source.getOutput() != null) {
                    itemSet.add(source.getOutput().getItem());
                }
                recipePass = false;
            } else {
                break;
            }
        }

        Iterator weightIterator = RecipeWeights.getInstance().getWeights().values().iterator();
        boolean firstPass = cacheCopy == null;

        while (true) {
            if (firstPass || weightIterator.hasNext()) {
                itemSet.add(((ItemStack) weightIterator.next()).getItem());
                firstPass = false;
            } else {
                break;
            }
        }

        Iterator itemIterator = itemSet.iterator();
        boolean secondPass = cacheCopy == null;

        while (true) {
            if (secondPass || itemIterator.hasNext()) {
                Item2 item = (Item2) itemIterator.next();
                // The set can hold one null element; it is skipped here.
                if (item != null) {
                    int id = Item2.getIdFromItem(item);
                    // The entry name is a fixed prefix followed by the decimal id (for id 5, the
                    // prefix plus "5"). The display text of a one-item stack is the
                    // BootstrapCall's single argument.
                    registeredSlots[id] = new LootOwnerEntry(strings[22] + id,
                            new BootstrapCall(strings[25], new Object[]{new ItemStack(item).getDisplayText()}), item).register();
                }
                secondPass = false;
            } else {
                break;
            }
        }

        moveSlots(registeredSlots);
    }

    /**
     * Gives an entry only to blocks that map to an item and report hasItemBlock. Each entry is
     * stored in flaggedSlots at the block id and appended to flaggedEntries, so that list follows
     * the block registry's order.
     */
    private static void registerFlagged() {
        Entity[] cacheArray = StatBase.getCacheArray();
        Iterator blockIterator = Block.REGISTRY.iterator();
        Entity[] cacheCopy = cacheArray;
        boolean firstPass = cacheCopy == null;

        while (firstPass || blockIterator.hasNext()) {
            Block block = (Block) blockIterator.next();

            if (Item2.getItemFromBlock(block) != null) {
                int id = Block.getId(block);
                if (block.hasItemBlock()) {
                    flaggedSlots[id] = new LootOwnerEntry(strings[56] + id,
                            new BootstrapCall(strings[31], new Object[]{new ItemStack(block).getDisplayText()}), Item2.getItemFromBlock(block)).register();
                    flaggedEntries.add((LootOwnerEntry) flaggedSlots[id]);
                }
            }

            firstPass = false;
        }

        moveSlots(flaggedSlots);
    }

    /**
     * Gives every non-null item in the item registry an entry in listedSlots at its item id.
     * BlockItem instances still get a slot but are kept out of collectibleEntries.
     */
    private static void registerListed() {
        Entity[] cacheArray = StatBase.getCacheArray();
        Iterator itemIterator = Item2.registry.iterator();
        Entity[] cacheCopy = cacheArray;
        boolean firstPass = cacheCopy == null;

        while (firstPass || itemIterator.hasNext()) {
            Item2 item = (Item2) itemIterator.next();
            if (item != null) {
                int id = Item2.getIdFromItem(item);
                listedSlots[id] = new LootOwnerEntry(strings[50] + id,
                        new BootstrapCall(strings[11], new Object[]{new ItemStack(item).getDisplayText()}), item).register();

                if (!(item instanceof BlockItem)) {
                    collectibleEntries.add((LootOwnerEntry) listedSlots[id]);
                }
            }

            firstPass = false;
        }

        moveSlots(listedSlots);
    }

    /**
     * Walks the same item registry as registerListed but keeps only damageable items, so
     * markedSlots stays null at every other item id.
     */
    private static void registerMarked() {
        Entity[] cacheArray = StatBase.getCacheArray();
        Iterator itemIterator = Item2.registry.iterator();
        Entity[] cacheCopy = cacheArray;
        boolean firstPass = cacheCopy == null;

        while (firstPass || itemIterator.hasNext()) {
            Item2 item = (Item2) itemIterator.next();
            if (item != null) {
                int id = Item2.getIdFromItem(item);
                if (item.isDamageable()) {
                    markedSlots[id] = new LootOwnerEntry(strings[14] + id,
                            new BootstrapCall(strings[6], new Object[]{new ItemStack(item).getDisplayText()}), item).register();
                }
            }

            firstPass = false;
        }

        moveSlots(markedSlots);
    }

    /**
     * Uses only entry.x, looked up as a class name, and returns null when the lookup finds no
     * name, so callers must handle null. Otherwise the name is a prefix plus the class name, and
     * the BootstrapCall wraps a second call with no arguments whose key places the name between
     * two fixed strings.
     */
    public static StatBase createBlockEntry(IntTriple entry) {
        String name = ClassRegistry.getNameById(entry.x);
        StatBase stat;

        if (name == null) {
            stat = null;
        } else {
            stat = new StatBase(strings[32] + name, new BootstrapCall(strings[15],
                    new Object[]{new BootstrapCall(strings[46] + name + strings[20], new Object[0])})).register();
        }

        return stat;
    }

    /**
     * A name that is not in the map yields null.
     */
    public static StatBase getByName(String name) {
        return (StatBase) entriesByName.get(name);
    }

    /**
     * Same shape as createBlockEntry but built from different table strings, so the block entry
     * and the item entry for one id get different names.
     */
    public static StatBase createItemEntry(IntTriple entry) {
        String name = ClassRegistry.getNameById(entry.x);
        StatBase stat;

        if (name == null) {
            stat = null;
        } else {
            stat = new StatBase(strings[1] + name, new BootstrapCall(strings[53],
                    new Object[]{new BootstrapCall(strings[19] + name + strings[12], new Object[0])})).register();
        }

        return stat;
    }

    /**
     * A one-char array has its char XORed with the backslash char before decoding; longer input is
     * returned unchanged.
     */
    private static char[] toCharsFixed(String str) {
        char[] data = str.toCharArray();
        if (data.length < 2) {
            data[0] = (char)(data[0] ^ '\\');
        }
        return data;
    }

    /**
     * XORs each char in place with key ^ mask, where the mask cycles through seven fixed values by
     * position i % 7. The caller's array is changed, and the result is interned so that equal
     * strings share one instance. Example: with key 17 at position 1 the mask is 6, so the char is
     * XORed with 17 ^ 6 = 23; position 7 wraps back to the mask of position 0.
     */
    private static String decodeString(int key, char[] buffer) {
        int len = buffer.length;
        char[] chars = buffer;
        int k = key;
        int i = 0;

        while (len > i) {
            int mask;
            switch(i % 7) {
                case 0:
                    mask = 29;
                    break;
                case 1:
                    mask = 6;
                    break;
                case 2:
                    mask = 71;
                    break;
                case 3:
                    mask = 29;
                    break;
                case 4:
                    mask = 100;
                    break;
                case 5:
                    mask = 91;
                    break;
                default:
                    mask = 92;
                    break;
            }

            chars[i] = (char)(chars[i] ^ (k ^ mask));
            i++;
        }

        return (new String(buffer)).intern();
    }

    static {
        // idx counts the filled table slots.
        String[] fullObfuscateChars = new String[63];
        int idx = 0;
        String fullObfuscateStr = "";
        int obfuscateStrLength = "".length();
        // The input is read as length-prefixed chunks. The first chunk of each segment has a
        // preset length (18 for the first segment, '\t' for the second), and every later chunk is
        // preceded by one char whose value is that chunk's length.
        char chunkLength = '\u0012';
        int pos = -1;

        // Two encoded segments: the first decoded with key 32, the second with key 17.
        decode:
        while (true) {
            int key = 32;
            // pos starts at -1, so this increment reaches index 0 for the first chunk and the char
            // just after the length char for each later chunk.
            pos++;
            String chunk = fullObfuscateStr.substring(pos, pos + chunkLength);
            boolean secondSegment = false;

            while (true) {
                fullObfuscateChars[idx++] = decodeString(key, toCharsFixed(chunk));

                if (secondSegment) {
                    if ((pos += chunkLength) < obfuscateStrLength) {
                        chunkLength = fullObfuscateStr.charAt(pos);
                    } else {
                        break decode;
                    }
                } else {
                    // continue decode restarts the outer loop, which resets key to 32 and
                    // secondSegment to false, so every chunk of the first segment is decoded with
                    // key 32.
                    if ((pos += chunkLength) < obfuscateStrLength) {
                        chunkLength = fullObfuscateStr.charAt(pos);
                        continue decode;
                    }
                    // Once the first segment is used up, the input, length and position switch to
                    // the second segment, and control falls through to the key-17 setup below.
                    fullObfuscateStr = "";
                    obfuscateStrLength = "".length();
                    chunkLength = '\t';
                    pos = -1;
                }

                key = 17;
                pos++;
                chunk = fullObfuscateStr.substring(pos, pos + chunkLength);
                secondSegment = true;
            }
        }

        strings = fullObfuscateChars;
        tag = strings[58];
        entriesByName = new HashMap();
        registeredEntries = new ArrayList();
        deferredEntries = new ArrayList();
        collectibleEntries = new ArrayList();
        flaggedEntries = new ArrayList();
        // markSpecial is applied before register on the special and timed stats; the ratio and
        // basic stats from the first ratio stat on skip it. Timed stats pass timeFormatter,
        // valueStat passes valueFormatter, and the ratio stats pass ratioFormatter.
        firstSpecialStat = (new RegisteredEntry(strings[57], new BootstrapCall(strings[40], new Object[0]))).markSpecial().register();
        valueStat = (new RegisteredEntry(strings[42], new BootstrapCall(strings[0], new Object[0]), StatBase.valueFormatter)).markSpecial().register();
        firstTimedStat = (new RegisteredEntry(strings[45], new BootstrapCall(strings[4], new Object[0]), StatBase.timeFormatter)).markSpecial().register();
        secondTimedStat = (new RegisteredEntry(strings[28], new BootstrapCall(strings[2], new Object[0]), StatBase.timeFormatter)).markSpecial().register();
        thirdTimedStat = (new RegisteredEntry(strings[44], new BootstrapCall(strings[49], new Object[0]), StatBase.timeFormatter)).markSpecial().register();
        fourthTimedStat = (new RegisteredEntry(strings[26], new BootstrapCall(strings[60], new Object[0]), StatBase.timeFormatter)).markSpecial().register();
        fifthTimedStat = (new RegisteredEntry(strings[41], new BootstrapCall(strings[52], new Object[0]), StatBase.timeFormatter)).markSpecial().register();
        sixthTimedStat = (new RegisteredEntry(strings[62], new BootstrapCall(strings[9], new Object[0]), StatBase.timeFormatter)).markSpecial().register();
        seventhTimedStat = (new RegisteredEntry(strings[48], new BootstrapCall(strings[3], new Object[0]), StatBase.timeFormatter)).markSpecial().register();
        eighthTimedStat = (new RegisteredEntry(strings[51], new BootstrapCall(strings[35], new Object[0]), StatBase.timeFormatter)).markSpecial().register();
        ninthTimedStat = (new RegisteredEntry(strings[38], new BootstrapCall(strings[36], new Object[0]), StatBase.timeFormatter)).markSpecial().register();
        tenthTimedStat = (new RegisteredEntry(strings[34], new BootstrapCall(strings[23], new Object[0]), StatBase.timeFormatter)).markSpecial().register();
        secondSpecialStat = (new RegisteredEntry(strings[43], new BootstrapCall(strings[61], new Object[0]))).markSpecial().register();
        thirdSpecialStat = (new RegisteredEntry(strings[27], new BootstrapCall(strings[24], new Object[0]))).markSpecial().register();
        firstRatioStat = (new RegisteredEntry(strings[16], new BootstrapCall(strings[33], new Object[0]), StatBase.ratioFormatter)).register();
        secondRatioStat = (new RegisteredEntry(strings[29], new BootstrapCall(strings[54], new Object[0]), StatBase.ratioFormatter)).register();
        firstBasicStat = (new RegisteredEntry(strings[8], new BootstrapCall(strings[7], new Object[0]))).register();
        secondBasicStat = (new RegisteredEntry(strings[18], new BootstrapCall(strings[21], new Object[0]))).register();
        thirdBasicStat = (new RegisteredEntry(strings[17], new BootstrapCall(strings[47], new Object[0]))).register();
        fourthBasicStat = (new RegisteredEntry(strings[30], new BootstrapCall(strings[55], new Object[0]))).register();
        fifthBasicStat = (new RegisteredEntry(strings[13], new BootstrapCall(strings[39], new Object[0]))).register();
        sixthBasicStat = (new RegisteredEntry(strings[5], new BootstrapCall(strings[59], new Object[0]))).register();
        seventhBasicStat = (new RegisteredEntry(strings[37], new BootstrapCall(strings[10], new Object[0]))).register();
        // The slot arrays are created here, after the stats. Calling registerAll first loads the
        // class and runs this block, so the arrays exist before any pass writes to them.
        flaggedSlots = new StatBase[4096];
        registeredSlots = new StatBase[32000];
        listedSlots = new StatBase[32000];
        markedSlots = new StatBase[32000];
    }

    // the names that the rest of the program reads the stats under, matched by kind and order of registration
    public static final StatBase leaveGame = firstSpecialStat;
    /**
     * These field initializers run after the static block because Java runs static initializers in
     * textual order, so they read the values the block assigned rather than null.
     */
    public static final StatBase TICKS_PLAYED = valueStat;
    public static final StatBase DISTANCE_WALKED = firstTimedStat;
    public static final StatBase DISTANCE_SWUM = secondTimedStat;
    public static final StatBase DISTANCE_FALLEN = thirdTimedStat;
    public static final StatBase DISTANCE_CLIMBED = fourthTimedStat;
    public static final StatBase DISTANCE_FLOWN = fifthTimedStat;
    public static final StatBase DISTANCE_DOVE = sixthTimedStat;
    public static final StatBase DISTANCE_BY_VEHICLE = seventhTimedStat;
    public static final StatBase DISTANCE_BY_BOAT = eighthTimedStat;
    public static final StatBase DISTANCE_BY_MOUNT = ninthTimedStat;
    public static final StatBase DISTANCE_BY_TAMABLE = tenthTimedStat;
    public static final StatBase JUMPS = secondSpecialStat;
    public static final StatBase ITEMS_DROPPED = thirdSpecialStat;
    public static final StatBase DAMAGE_DEALT = firstRatioStat;
    public static final StatBase DAMAGE_TAKEN = secondRatioStat;
    public static final StatBase DEATHS = firstBasicStat;
    public static final StatBase MOB_KILLS = secondBasicStat;
    public static final StatBase breedStat = thirdBasicStat;
    public static final StatBase PLAYER_KILLS = fourthBasicStat;
}
