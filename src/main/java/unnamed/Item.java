/*
 * Holds one item's label, description, count and level, plus a category looked up from the level
 * id, with Lombok-generated accessors and hand-written equality, hashing and text form. A static
 * initializer fills the STRINGS table once at class load by passing each chunk through toChars and
 * then decrypt, and toString puts those entries between the field values. The static flags array
 * is shared by every instance: the initializer sets it to null and hashCode may replace it. equals
 * and hashCode use the same five fields, so items that are equal also get equal hash codes.
 */
package unnamed;

import lombok.Data;

@Data
public class Item {
	
    private String label;
    private String description;
    private Item2 category;
    private int level;
    private int count;
    /**
     * Shared by every instance rather than held per item; it is read and written only through the
     * static setFlags and getFlags.
     */
    private static int[] flags;
    private static final String[] STRINGS;

    // Decodes the string table
    static {
        String[] decoded = new String[5];
        int index = 0;
        String data = "";
        int dataLength = "".length();
        char partLength = '\b';
        int offset = -1;
        // Starts the shared flags at null before any instance exists.
        setFlags((int[]) null);
        outer: while (true) {
            int key = 104;
            offset++;
            String part = data.substring(offset, offset + partLength);
            // The first pass has stage -1, so it takes the default branch; stage 0 is set only
            // after the first run of data is used up, and its branch ends the initializer.
            int stage = -1;
            while (true) {
                String value = decrypt(key, toChars(part));
                switch (stage) {
                    case 0:
                        decoded[index++] = value;
                        // After each chunk the offset moves past it, and the char found there
                        // gives the length of the next chunk.
                        if ((offset += partLength) < dataLength) {
                            partLength = data.charAt(offset);
                            break;
                        }
                        STRINGS = decoded;
                        break outer;
                    default:
                        decoded[index++] = value;
                        if ((offset += partLength) < dataLength) {
                            partLength = data.charAt(offset);
                            continue outer;
                        }
                        data = "";
                        dataLength = "".length();
                        partLength = '\t';
                        offset = -1;
                        break;
                }
                // The second run of data is decoded with a different key than the first.
                key = 89;
                offset++;
                part = data.substring(offset, offset + partLength);
                stage = 0;
            }
        }
    }

    public Item(String label, int count, int id, String description) {
    	
        this.label = label;
        this.count = count;
        this.description = description;
        this.level = id;
        // level keeps the raw id, and the same id picks the category, so both fields come from one
        // argument.
        this.category = Item2.getItemById(id);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Item)) {
            return false;
        }
        Item other = (Item) o;
        // The reverse canEqual check keeps equality symmetric when a subclass narrows canEqual.
        if (!other.canEqual(this)) {
            return false;
        }
        if (getLevel() != other.getLevel()) {
            return false;
        }
        if (getCount() != other.getCount()) {
            return false;
        }
        String thisLabel = getLabel();
        String otherLabel = other.getLabel();
        if (thisLabel == null ? otherLabel != null : !thisLabel.equals(otherLabel)) {
            return false;
        }
        String thisDescription = getDescription();
        String otherDescription = other.getDescription();
        if (thisDescription == null ? otherDescription != null : !thisDescription.equals(otherDescription)) {
            return false;
        }
        Item2 thisCategory = getCategory();
        Item2 otherCategory = other.getCategory();
        if (thisCategory == null ? otherCategory != null : !thisCategory.equals(otherCategory)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof Item;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with multiplier 59, and null references count as 43; for level 2
        // and count 3 the first two steps give 1*59+2=61, then 61*59+3=3602.
        int result = 1 * 59 + getLevel();
        result = result * 59 + getCount();
        String labelValue = getLabel();
        result = result * 59 + (labelValue == null ? 43 : labelValue.hashCode());
        String descriptionValue = getDescription();
        result = result * 59 + (descriptionValue == null ? 43 : descriptionValue.hashCode());
        Item2 categoryValue = getCategory();
        result = result * 59 + (categoryValue == null ? 43 : categoryValue.hashCode());
        // Computing a hash can replace the shared flags with a new four-element array whenever the
        // render mode is nonzero.
        if (GuiDrawUtils.getRenderMode() != 0) {
            setFlags(new int[4]);
        }
        return result;
    }

    @Override
    public String toString() {
        String[] strings = STRINGS;
        // Table entries 1, 4, 2, 3 and 0 are placed, in that order, before the label, description,
        // category, level and count.
        return new StringBuilder(strings[1]).append(getLabel()).append(strings[4]).append(getDescription())
                .append(strings[2]).append(getCategory()).append(strings[3]).append(getLevel())
                .append(strings[0]).append(getCount()).append("").toString();
    }

    public static void setFlags(int[] flags) {
        Item.flags = flags;
    }

    public static int[] getFlags() {
        return flags;
    }

    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            // Only a one-char chunk gets this extra XOR before decrypt.
            chars[0] ^= 0x7d;
        }
        return chars;
    }

    private static String decrypt(int key, char[] chars) {
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // The mask repeats every seven positions, so position 8 uses the same mask as position
            // 1.
            switch (pos % 7) {
                case 0:
                    mask = 22;
                    break;
                case 1:
                    mask = 104;
                    break;
                case 2:
                    mask = 105;
                    break;
                case 3:
                    mask = 71;
                    break;
                case 4:
                    mask = 10;
                    break;
                case 5:
                    mask = 113;
                    break;
                default:
                    mask = 125;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ (key ^ mask));
        }
        // Interning means that equal decoded strings share a single instance.
        return new String(chars).intern();
    }
}
