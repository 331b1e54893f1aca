/*
 * Stores a mutable level, item location and weight, plus the WeightedRegistry that owns the entry.
 * Equality and hashing cover only level, weight and item. A string table filled in the static
 * block supplies the labels that toString puts between the field values.
 */
package unnamed;

public class LevelEntry {

    private int level;
    private ResourceLocation item;
    private double weight;
    /**
     * Set once in the constructor, and ignored by equals, hashCode and toString.
     */
    final WeightedRegistry owner;
    private static final String[] strings;

    // Decodes the string table; each chunk is prefixed by its length.
    static {
        String[] table = new String[3];
        int count = 0;
        String encoded = "";
        int length = "".length();
        char chunkLength = '\r';
        int pos = -1;
        while (true) {
            // The pre-increment skips the length char, so each chunk starts just after it. The
            // first chunk's length comes from the initial value 13.
            pos++;
            String decoded = decodeString(2, decodeChars(encoded.substring(pos, pos + chunkLength)));
            table[count++] = decoded;
            // The loop ends once the cursor passes the end. Otherwise the char at pos gives the
            // next chunk's length.
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = encoded.charAt(pos);
        }
        strings = table;
    }

    public LevelEntry(WeightedRegistry owner, int level, double weight, ResourceLocation item) {
        this.owner = owner;
        this.level = level;
        this.weight = weight;
        this.item = item;
    }

    public int getLevel() {
        return this.level;
    }

    public ResourceLocation getItem() {
        return this.item;
    }

    public double getWeight() {
        return this.weight;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setItem(ResourceLocation item) {
        this.item = item;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LevelEntry)) return false;
        LevelEntry other = (LevelEntry) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass narrows
        // canEqual.
        if (!other.canEqual(this)) return false;
        if (this.getLevel() != other.getLevel()) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(this.getWeight(), other.getWeight()) != 0) return false;
        Object this$item = this.getItem();
        Object other$item = other.getItem();
        if (this$item == null ? other$item != null : !this$item.equals(other$item)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof LevelEntry;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getLevel();
        int index = WeightedRegistry.getState();
        long $weight = Double.doubleToLongBits(this.getWeight());
        // Folds the 64-bit weight bits into an int by XORing the high and low halves, so weights
        // that differ only in high bits still hash differently.
        result = result * PRIME + (int) ($weight >>> 32L ^ $weight);
        Object $item = this.getItem();
        // A null item contributes the constant 43.
        result = result * PRIME + ($item == null ? 43 : $item.hashCode());
        // When the registry state is 0, each hashCode call increments the shared Entity counter,
        // so hashing changes global state.
        if (index == 0) Entity.setCounter(Entity.getCounter() + 1);
        return result;
    }

    @Override
    public String toString() {
        // An unset item prints as null.
        return strings[1] + this.getLevel() + strings[2] + this.getItem() + strings[0] + this.getWeight() + "";
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] ^= 'f';
        return chars;
    }

    private static String decodeString(int k, char[] chars) {
        int imax = chars.length;
        int kj;
        // Each char is XORed with k ^ kj, with kj chosen by index modulo 7. For k 2 at index 0,
        // the mask is 2 ^ 78 = 76.
        for (int i = 0; imax > i; i++) {
            char c = chars[i];
            switch (i % 7) {
                case 0:
                    kj = 78;
                    break;
                case 1:
                    kj = 18;
                    break;
                case 2:
                    kj = '0';
                    break;
                case 3:
                    kj = '!';
                    break;
                case 4:
                    kj = 30;
                    break;
                case 5:
                    kj = 'U';
                    break;
                default:
                    kj = 'f';
                    break;
            }
            chars[i] = ((char) (c ^ (k ^ kj)));
        }
        return new String(chars).intern();
    }
}
