/*
 * Orders LootOwnerEntry items for an ItemSlotListWidget by a stat chosen through the widget's
 * sortColumn. Values 2, 0 and 1 each pick one of three RegistryHolder arrays indexed by item id,
 * and the stat values are read from the settings of the widget's screen. Entries with a stat sort
 * before those without, and unequal values follow sortOrder. Every remaining case falls back to
 * ascending item id. compare is the raw Comparator entry point and only casts.
 */
package unnamed;

import java.util.Comparator;

class InventorySortComparator implements Comparator {
    private static final String lookupKey = decodeString(46, decodeChars(""));
    /**
     * Its fields are read on every comparison, so a change to sortColumn or sortOrder applies from
     * the next sort.
     */
    final ItemSlotListWidget owner;

    static {
        String key = lookupKey;
    }

    InventorySortComparator(ItemSlotListWidget owner) {
        this.owner = owner;
    }

    public int compareEntries(LootOwnerEntry first, LootOwnerEntry second) {
        int firstId = Item2.getIdFromItem(first.getOwner());
        int secondId = Item2.getIdFromItem(second.getOwner());
        StatBase firstStat = null;
        StatBase secondStat = null;
        // Any sortColumn other than 0, 1 or 2 leaves both stats null, which gives plain id order.
        if (this.owner.sortColumn == 2) {
            firstStat = RegistryHolder.flaggedSlots[firstId];
            secondStat = RegistryHolder.flaggedSlots[secondId];
        } else if (this.owner.sortColumn == 0) {
            firstStat = RegistryHolder.registeredSlots[firstId];
            secondStat = RegistryHolder.registeredSlots[secondId];
        } else if (this.owner.sortColumn == 1) {
            firstStat = RegistryHolder.listedSlots[firstId];
            secondStat = RegistryHolder.listedSlots[secondId];
        }

        if (firstStat != null || secondStat != null) {
            // Entries without a stat go last regardless of sortOrder.
            if (firstStat == null) {
                return 1;
            }

            if (secondStat == null) {
                return -1;
            }

            int firstRank = OptionsScreen3.getSettings(ItemSlotListWidget.getScreen(this.owner)).readStat(firstStat);
            int secondRank = OptionsScreen3.getSettings(ItemSlotListWidget.getScreen(this.owner)).readStat(secondStat);
            if (firstRank != secondRank) {
                // sortOrder scales the difference: ranks 5 and 3 give 2, or -2 with sortOrder -1,
                // which reverses the order.
                return (firstRank - secondRank) * this.owner.sortOrder;
            }
        }

        // Tie-break, also used when both stats are null: lower item id first.
        return firstId - secondId;
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareEntries((LootOwnerEntry)first, (LootOwnerEntry)second);
    }

    private static char[] decodeChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 71;
        }

        return chars;
    }

    // XORs each char with the key and a repeating 7-value mask
    private static String decodeString(int key, char[] chars) {
        int length = chars.length;
        int index = 0;

        while(length > index) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 42;
                    break;
                case 1:
                    mask = 79;
                    break;
                case 2:
                    mask = 104;
                    break;
                case 3:
                    mask = 8;
                    break;
                case 4:
                    mask = 22;
                    break;
                case 5:
                    mask = 44;
                    break;
                default:
                    mask = 71;
                    break;
            }
            chars[index] ^= key ^ mask;
            ++index;
        }

        return (new String(chars)).intern();
    }
}
