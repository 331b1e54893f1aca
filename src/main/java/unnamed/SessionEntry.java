/*
 * Holds name, host and address strings with a retry count, a millisecond timestamp and a level,
 * with Lombok generating the accessors. recordAttempt stores a count and stamps the current time,
 * and isRecent tests that stamp against a 15-second window. equals and hashCode cover all six
 * instance fields, and toString places the fields between six labels built once in the static
 * block. The static flowState array is shared by every instance: toString may set it depending on
 * Entity's marker, and hashCode increments Entity's counter whenever it is non-null.
 */
package unnamed;

import lombok.Data;

@Data
public class SessionEntry {
    private String name, host, address;
    private int retries;
    private long timestamp;
    private int level;
    private static int[] flowState;
    /**
     * Filled by the static block; toString uses all six slots.
     */
    private static final String[] LABELS;

    // Decodes the toString labels from two length-prefixed encrypted blocks
    static {
        String[] labels = new String[6];
        int count = 0;
        String blob = "";
        int length = "".length();
        // The first part is 12 characters long ('\f' is char 12); after that, the length of each
        // part comes from the character that follows the previous part.
        char partLength = '\f';
        setFlowState((int[]) null);
        int key = 51;
        boolean lastBlob = false;
        int index = -1;
        while (true) {
            // Steps past the length character; starting from -1 makes the first part begin at
            // index 0.
            index++;
            String part = blob.substring(index, index + partLength);
            labels[count++] = decrypt(key, prepare(part));
            // index now points at the length character of the next part, if one remains in this
            // block.
            if ((index += partLength) < length) {
                partLength = blob.charAt(index);
                continue;
            }
            if (lastBlob) {
                break;
            }
            // Switches to the second block: first part length 10 ('\n'), key 1 and index reset to
            // -1, while lastBlob makes the next end of a block stop the loop.
            blob = "";
            length = "".length();
            partLength = '\n';
            index = -1;
            key = 1;
            lastBlob = true;
        }
        LABELS = labels;
    }

    public SessionEntry(String name, String address, String host) {
        this.name = name;
        this.address = address;
        this.host = host;
        // retries stays -1 until recordAttempt stores a count, and with timestamp 0 isRecent is
        // false until then.
        retries = -1;
        timestamp = 0;
        level = 0;
    }

    public void recordAttempt(int retries) {
        this.retries = retries;
        timestamp = System.currentTimeMillis();
    }

    public boolean isRecent() {
        // 150 * 100 = 15000 ms: an entry stamped at t is recent through t + 15000 and not at t +
        // 15001.
        if ((System.currentTimeMillis() - timestamp) <= 150 * 100) return true;
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SessionEntry)) {
            return false;
        }
        SessionEntry other = (SessionEntry) o;
        // canEqual lets a subclass refuse equality, which keeps equals symmetric when one side is
        // a subclass.
        if (!other.canEqual(this)) {
            return false;
        }
        if (getRetries() != other.getRetries()) {
            return false;
        }
        if (getTimestamp() != other.getTimestamp()) {
            return false;
        }
        if (getLevel() != other.getLevel()) {
            return false;
        }
        String thisName = getName();
        String otherName = other.getName();
        if (thisName == null ? otherName != null : !thisName.equals(otherName)) {
            return false;
        }
        String thisHost = getHost();
        String otherHost = other.getHost();
        if (thisHost == null ? otherHost != null : !thisHost.equals(otherHost)) {
            return false;
        }
        String thisAddress = getAddress();
        String otherAddress = other.getAddress();
        if (thisAddress == null ? otherAddress != null : !thisAddress.equals(otherAddress)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object o) {
        return o instanceof SessionEntry;
    }

    @Override
    public int hashCode() {
        int[] state = getFlowState();
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + getRetries();
        long time = getTimestamp();
        // Folds the 64-bit timestamp into an int by XORing its high and low halves.
        result = result * PRIME + (int) (time ^ time >>> 32);
        result = result * PRIME + getLevel();
        String entryName = getName();
        // A null string contributes 43, the same as a string whose hashCode is 43; this affects
        // only hashing, not equals.
        result = result * PRIME + (entryName == null ? 43 : entryName.hashCode());
        String entryHost = getHost();
        result = result * PRIME + (entryHost == null ? 43 : entryHost.hashCode());
        String entryAddress = getAddress();
        result = result * PRIME + (entryAddress == null ? 43 : entryAddress.hashCode());
        if (state != null) {
            int counter = Entity.getCounter();
            counter++;
            Entity.setCounter(counter);
        }
        return result;
    }

    @Override
    public String toString() {
        getFlowState();
        String[] labels = LABELS;
        String text = new StringBuilder(labels[1]).append(getName()).append(labels[4]).append(getHost()).append(labels[0])
                .append(getAddress()).append(labels[5]).append(getRetries()).append(labels[3]).append(getTimestamp())
                .append(labels[2]).append(getLevel()).append("").toString();
        // A non-zero marker installs a fresh two-element array as the shared flowState, and from
        // then on each hashCode call increments Entity's counter.
        if (Entity.getMarker() != 0) {
            setFlowState(new int[2]);
        }
        return text;
    }

    /**
     * Static, so one value is shared by all instances.
     */
    public static void setFlowState(int[] state) {
        SessionEntry.flowState = state;
    }

    public static int[] getFlowState() {
        return flowState;
    }

    private static char[] prepare(String str) {
        char[] chars = str.toCharArray();
        if (chars.length < 2) {
            // A one-character array gets its character XORed with 0xe before decrypt; longer
            // arrays pass through unchanged.
            chars[0] ^= 0xe;
        }
        return chars;
    }

    // XOR decoding with the key and a repeating seven-value mask
    private static String decrypt(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 36;
                    break;
                case 1:
                    mask = 56;
                    break;
                case 2:
                    mask = 66;
                    break;
                case 3:
                    mask = 110;
                    break;
                case 4:
                    mask = 36;
                    break;
                case 5:
                    mask = 121;
                    break;
                default:
                    mask = 14;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
