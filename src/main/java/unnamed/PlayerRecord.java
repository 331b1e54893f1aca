/*
 * Holds one mutable entry made of a name, a value, a count, a limit and a creation time, tied to
 * an owning hud. The timestamp comes from the system clock at construction, and isRecent compares
 * against it to tell whether the record is at most five seconds old. Equality and hashing cover
 * the five data fields but not the owner, so records belonging to different huds can be equal.
 * toString joins the fields with labels from a table that the static block decodes at class load.
 */
package unnamed;

public class PlayerRecord {
    private String name;
    private String value;
    private int count;
    private int limit;
    private long timestamp;
    /**
     * The owner is only kept as a reference and takes no part in equals, hashCode or toString.
     */
    final NotificationHud owner;
    private static final String[] STRINGS;

    // Decodes the string table from two packed sources, each a run of length-prefixed chunks.
    static {
        // There are five slots, one per label used by toString, and each decoded chunk fills the
        // next index.
        String[] decoded = new String[5];
        int index = 0;
        String data = "";
        int length = data.length();
        char chunk = '5';
        int pos = -1;
        int key = 108;
        boolean second = false;
        while (true) {
            pos++;
            decoded[index++] = decode(key, toChars(data.substring(pos, pos + chunk)));
            if ((pos += chunk) < length) {
                chunk = data.charAt(pos);
                continue;
            }
            if (second) {
                break;
            }
            // The second pass switches to its own data, first chunk length and key before the loop
            // reads on.
            second = true;
            data = "";
            length = data.length();
            chunk = '\b';
            pos = -1;
            key = 102;
        }
        STRINGS = decoded;
    }

    public PlayerRecord(NotificationHud owner, String name, String value, int count, int limit) {
        this.owner = owner;
        this.name = name;
        this.value = value;
        this.count = count;
        this.limit = limit;
        // This is wall-clock milliseconds, so a later setTimestamp or a change to the system clock
        // shifts what isRecent reports.
        this.timestamp = System.currentTimeMillis();
    }

    public boolean isRecent() {
        // The bound is inclusive: a record made at time t is recent at t+5000 ms and no longer
        // recent at t+5001.
        return System.currentTimeMillis() - this.timestamp <= 5000;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    public int getCount() {
        return this.count;
    }

    public int getLimit() {
        return this.limit;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PlayerRecord)) return false;
        PlayerRecord other = (PlayerRecord) o;
        // Asking the other object as well keeps equals symmetric when a subclass narrows canEqual.
        if (!other.canEqual(this)) return false;
        if (getCount() != other.getCount()) return false;
        if (getLimit() != other.getLimit()) return false;
        if (getTimestamp() != other.getTimestamp()) return false;
        String thisName = getName();
        String otherName = other.getName();
        if (thisName == null ? otherName != null : !thisName.equals(otherName)) return false;
        String thisValue = getValue();
        String otherValue = other.getValue();
        if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof PlayerRecord;
    }

    @Override
    public int hashCode() {
        boolean active = NotificationHud.isCompact();
        // Fields are folded in a fixed order with multiplier 59, starting from 1. For example,
        // count 2 and limit 3 give (59+2)*59+3 = 3602.
        int result = (1 * 59 + getCount()) * 59 + getLimit();
        long time = getTimestamp();
        // The long is reduced to an int by XORing its high 32 bits onto the low 32 bits.
        result = result * 59 + (int) (time ^ time >>> 32);
        String thisName = getName();
        // A null string contributes 43, so a null name still changes the result.
        result = result * 59 + (thisName == null ? 43 : thisName.hashCode());
        String thisValue = getValue();
        result = result * 59 + (thisValue == null ? 43 : thisValue.hashCode());
        if (active) {
            int counter = Entity.getCounter();
            counter++;
            Entity.setCounter(counter);
        }
        return result;
    }

    @Override
    public String toString() {
        return STRINGS[0] + getName() + STRINGS[3] + getValue() + STRINGS[4] + getCount() + STRINGS[2]
                + getLimit() + STRINGS[1] + getTimestamp() + "";
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x32;
        }
        return chars;
    }

    /**
     * Each char is XORed with the key combined with a mask chosen by its index mod 7, and the
     * result is interned.
     */
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 119;
                    break;
                case 1:
                    mask = 30;
                    break;
                case 2:
                    mask = 87;
                    break;
                case 3:
                    mask = 32;
                    break;
                case 4:
                    mask = 53;
                    break;
                case 5:
                    mask = 36;
                    break;
                default:
                    mask = 50;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
