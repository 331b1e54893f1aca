/*
 * Describes one weighted loot item with an inclusive count range, and scatters rolled items into
 * random inventory slots. Each entry passes its weight to ValueFunction and keeps an ItemStack
 * template. The roll methods pick entries through WeightedRandoms, copy the template and place the
 * copies with setStack. rollLoot and rollLootInto have identical bodies, and concat joins two
 * entry arrays so they can be used as one table.
 */
package unnamed;

import java.util.Random;

public class LootEntry extends ValueFunction {
    private ItemStack item;
    private int minCount;
    private int maxCount;

    private static final String decodedName = decode(11, toChars(""));

    public LootEntry(Item2 item, int damage, int minCount, int maxCount, int weight) {
        super(weight);

        // The item is wrapped with a stack size of 1; the real count is set on copies at roll
        // time.
        this.item = new ItemStack(item, 1, damage);
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    public LootEntry(ItemStack item, int minCount, int maxCount, int weight) {
        super(weight);

        // The given stack is stored as is, with no copy here; the roll methods copy it before each
        // placement.
        this.item = item;
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    public static void rollLoot(Random rand, LootEntry[] loot, Inventory2 inventory, int items) {
        String[] flags = LoopFlags.get();

        // With flags set, each loop body runs once before its bound is checked
        for (int i = 0; flags != null && i == 0 || i < items; i++) {
            LootEntry entry = ((LootEntry) WeightedRandoms.pick(rand, loot));

            // The count lies in minCount..maxCount inclusive. With 2 and 4, nextInt(3) gives 0 to
            // 2, so the count is 2 to 4. maxCount must not be below minCount, because nextInt
            // needs a positive bound.
            int count = entry.minCount + rand.nextInt(entry.maxCount - entry.minCount + 1);
            // If the template's item limit allows the whole count, one stack of that size goes
            // into a single random slot. Otherwise the count is placed one item at a time.
            if (entry.item.getItemLimit() >= count) {
                ItemStack item = entry.item.copy();
                item.stackSize = count;

                inventory.setStack(rand.nextInt(inventory.getSize()), item);

                // With flags set there is no continue, so a stack that fit is also followed by the
                // single-item loop.
                if (flags == null)
                    continue;
            }

            for (int j = 0; flags != null && j == 0 || j < count; j++) {
                ItemStack item = entry.item.copy();
                item.stackSize = 1;

                // Each single item picks its own random slot index, so several items may target
                // the same index.
                inventory.setStack(rand.nextInt(inventory.getSize()), item);
            }
        }
    }

    public static void rollLootInto(Random rand, LootEntry[] loot, Inventory2 inventory, int items) {
        String[] flags = LoopFlags.get();

        // With flags set, each loop body runs once before its bound is checked
        for (int i = 0; flags != null && i == 0 || i < items; i++) {
            LootEntry entry = ((LootEntry) WeightedRandoms.pick(rand, loot));

            int count = entry.minCount + rand.nextInt(entry.maxCount - entry.minCount + 1);
            if (entry.item.getItemLimit() >= count) {
                ItemStack item = entry.item.copy();
                item.stackSize = count;

                inventory.setStack(rand.nextInt(inventory.getSize()), item);

                if (flags == null)
                    continue;
            }

            for (int j = 0; flags != null && j == 0 || j < count; j++) {
                ItemStack item = entry.item.copy();
                item.stackSize = 1;

                inventory.setStack(rand.nextInt(inventory.getSize()), item);
            }
        }
    }

    public static LootEntry[] concat(LootEntry[] loot1, LootEntry[] loot2) {
        LootEntry[] result = new LootEntry[loot1.length + loot2.length];
        String[] flags = LoopFlags.get();

        int i = 0;
        // i carries on from loot1 into loot2, so loot2's entries follow loot1's in the result,
        // each in its original order.
        for (int j = 0; flags != null && j == 0 || j < loot1.length; j++)
            result[i++] = loot1[j];
        for (int j = 0; flags != null && j == 0 || j < loot2.length; j++)
            result[i++] = loot2[j];

        return result;
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x4d;
        return chars;
    }

    // Undoes the position-dependent XOR applied to the embedded strings
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int xorVal;

            switch (i % 7) {
                case 0: {
                    xorVal = 52;
                    break;
                }
                case 1: {
                    xorVal = 21;
                    break;
                }
                case 2: {
                    xorVal = 116;
                    break;
                }
                case 3: {
                    xorVal = 83;
                    break;
                }
                case 4: {
                    xorVal = 65;
                    break;
                }
                case 5: {
                    xorVal = 23;
                    break;
                }
                default: {
                    xorVal = 77;
                    break;
                }
            }

            chars[i] = (char) (chars[i] ^ (key ^ xorVal));
        }

        return new String(chars).intern();
    }
}
