/*
 * Mutable holder of a priority, a label, an owning ItemStack and a FilterType handler. It has
 * value equality over all four fields, a hashCode that agrees with it, and a toString built from
 * fixed text pieces prepared in the static initialiser. Because every field has a setter, changing
 * one after the object is stored in a hash-based collection changes its hash.
 */
package unnamed;

public class ConfigEntry2 {
    private int priority;
    private String label;
    private ItemStack owner;
    private FilterType handler;

    public ConfigEntry2(int priority, String label, ItemStack owner, FilterType handler) {
        this.priority = priority;
        this.label = label;
        this.owner = owner;
        this.handler = handler;
    }

    public int getPriority()
  {return this.priority; }

    public String getLabel()
  {return this.label; }

    public ItemStack getOwner()
  {return this.owner; }

    public FilterType getHandler()
  {return this.handler; }

    public void setPriority(int priority)
  {this.priority = priority; }

    public void setLabel(String label)
  {this.label = label; }

    public void setOwner(ItemStack owner)
  {this.owner = owner; }

    public void setHandler(FilterType handler)
  {this.handler = handler; }

    @Override
    public boolean equals(Object other) {
        // Compares fields in order: priority first, then label, owner and handler. Each reference
        // field counts as equal when both are null or when equals agrees.
        if (other == this) {
            return true;
        } else if (!(other instanceof ConfigEntry2)) {
            return false;
        } else {
            ConfigEntry2 entry = (ConfigEntry2) other;
            // Asks the other object whether it accepts this one, so a subclass that overrides
            // canEqual can refuse equality in both directions and keep equals symmetric.
            if (!entry.canEqual(this)) {
                return false;
            } else if (this.getPriority() != entry.getPriority()) {
                return false;
            } else {
                Object thisLabel = this.getLabel();
                Object otherLabel = entry.getLabel();
                if (thisLabel == null) {
                    if (otherLabel != null) {
                        return false;
                    }
                } else if (!thisLabel.equals(otherLabel)) {
                    return false;
                }

                Object thisOwner = this.getOwner();
                Object otherOwner = entry.getOwner();
                if (thisOwner == null) {
                    if (otherOwner != null) {
                        return false;
                    }
                } else if (!thisOwner.equals(otherOwner)) {
                    return false;
                }

                FilterType thisHandler = this.getHandler();
                FilterType otherHandler = entry.getHandler();
                if (thisHandler == null) {
                    if (otherHandler != null) {
                        return false;
                    }
                } else if (!thisHandler.equals(otherHandler)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Subclasses that add fields should override this to accept only their own type.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ConfigEntry2;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 59, and a null field contributes 43. For example,
        // priority 1 with all other fields null gives 60, then 3583, 211440, and finally 12475003.
        byte prime = 59;
        int result = 1;
        result = result * prime + this.getPriority();
        Object labelValue = this.getLabel();
        result = result * prime + (labelValue == null ? 43 : labelValue.hashCode());
        Object ownerValue = this.getOwner();
        result = result * prime + (ownerValue == null ? 43 : ownerValue.hashCode());
        FilterType handlerValue = this.getHandler();
        result = result * prime + (handlerValue == null ? 43 : handlerValue.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Interleaves the fields with the text pieces in the order 3, 0, 2, 1. Null fields appear
        // as "null" through string concatenation.
        return String.valueOf(labels[3]) + this.getPriority() + labels[0] + this.getLabel() + labels[2] + this.getOwner() + labels[1] + this.getHandler() + "";
    }

    /**
     * Holds four text pieces, filled once in the static block below and read only by toString.
     */
    private static final String[] labels;

    static {
        String encoded = "";
        int count = 0;
        int length = encoded.length();
        char segmentLength = 7;
        int index = -1;

        // Sized for four pieces, and count advances by one per decoded segment.
        String[] decoded = new String[4];

        outer:
        while (true) {
            // Segments read on the first pass use key 105, and those on the second pass use key
            // 42.
            int key = 105;
            ++index;
            String segment = encoded.substring(index, index + segmentLength);
            int stage = -1;

            while (true) {
                String value = decodeString(key, decodeChars(segment));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        index += segmentLength;
                        if (index < length) {
                            // The character after each segment gives the length of the next one.
                            segmentLength = encoded.charAt(index);
                            break;
                        }

                        // The array is published only after the second pass runs out of input.
                        labels = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        index += segmentLength;
                        if (index < length) {
                            segmentLength = encoded.charAt(index);
                            continue outer;
                        }

                        encoded = "";
                        length = encoded.length();
                        segmentLength = 9;
                        index = -1;
                        break;
                }

                key = 42;
                ++index;
                segment = encoded.substring(index, index + segmentLength);
                stage = 0;
            }
        }
    }

    private static char[] decodeChars(String value) {
        char[] chars = value.toCharArray();
        // Only single-character input gets this extra XOR with 57.
        if (chars.length < 2) {
            chars[0] ^= 57;
        }
        return chars;
    }

    // Decodes an obfuscated string constant
    private static String decodeString(int key, char[] chars) {
        int length = chars.length;
        int index = 0;
        while (length > index) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 45;
                    break;
                case 1:
                    mask = 53;
                    break;
                case 2:
                    mask = 105;
                    break;
                case 3:
                    mask = 76;
                    break;
                case 4:
                    mask = 73;
                    break;
                case 5:
                    mask = 120;
                    break;
                default:
                    mask = 57;
                    break;
            }
            // Each character is XORed with key ^ mask, where mask cycles through seven values by
            // index mod 7. The result is interned.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            ++index;
        }

        return new String(chars).intern();
    }
}
