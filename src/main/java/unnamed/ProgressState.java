/*
 * Holds a level, timestamp, label, duration and slot with plain getters and setters, and defines
 * value equality over all five fields. equals and hashCode use the same fields, so equal instances
 * hash alike. toString joins the fields with labels from a string table built in the static
 * initializer.
 */
package unnamed;

public class ProgressState
{
    private int level;

    private long timestamp;

    private String label;

    private long duration;

    private int slot;

    private static final String[] strings;

    public int getLevel() {
        return level;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getLabel() {
        return label;
    }

    public long getDuration() {
        return duration;
    }

    public int getSlot() {
        return slot;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    /**
     * Checks identity, then type, then the other object's canEqual, then the primitive fields, and
     * finally label, where null equals only null.
     */
    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof ProgressState)) {
            return false;
        } else {
            ProgressState state = (ProgressState)other;
            if(!state.canEqual(this)) {
                return false;
            } else if(this.getLevel() != state.getLevel()) {
                return false;
            } else if(this.getTimestamp() != state.getTimestamp()) {
                return false;
            } else if(this.getDuration() != state.getDuration()) {
                return false;
            } else if(this.getSlot() != state.getSlot()) {
                return false;
            } else {
                String ownLabel = this.getLabel();
                String otherLabel = state.getLabel();
                if(ownLabel == null) {
                    if(otherLabel != null) {
                        return false;
                    }
                } else if(!ownLabel.equals(otherLabel)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Called on the other object in equals, so a subclass that overrides it can refuse to equal a
     * plain ProgressState.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ProgressState;
    }

    @Override
    public int hashCode() {
        // offset only controls a side effect on Entity's counter; it does not change the returned
        // hash.
        int offset = StatusOverlay2.getCountdownOffset();
        byte initial = 1;
        byte prime = 59;
        // Each field folds in as result*59 + value. A long contributes its high half XOR its low
        // half, and a null label contributes 43. For example, level 2 with all other numbers 0 and
        // a null label gives 61, 3599, 212341, 12528119 and then 739159064.
        int result = initial * prime + this.getLevel();
        long value = this.getTimestamp();
        result = result * prime + (int)(value ^ value >>> 32);
        value = this.getDuration();
        result = result * prime + (int)(value ^ value >>> 32);
        result = result * prime + this.getSlot();
        String label = this.getLabel();
        result = result * prime + (label == null?43:label.hashCode());
        if(offset != 0) {
            int counter = Entity.getCounter();
            ++counter;
            Entity.setCounter(counter);
        }

        return result;
    }

    @Override
    public String toString() {
        // Table entries are used in the order 0, 4, 1, 3, 2, ahead of level, timestamp, label,
        // duration and slot.
        String[] parts = ProgressState.strings;
        return (new StringBuilder(parts[0])).append(this.getLevel()).append(parts[4]).append(this.getTimestamp()).append(parts[1]).append(this.getLabel()).append(parts[3]).append(this.getDuration()).append(parts[2]).append(this.getSlot()).append("").toString();
    }

    // XORs a single-character string with a fixed key
    private static char[] decodeChars(String origin) {
        // Only a one-character input is XORed; longer input is returned unchanged.
        char[] chars = origin.toCharArray();
        if(chars.length < 2) {
            chars[0] = (char)(chars[0] ^ '\u0016');
        }

        return chars;
    }

    // XORs each character with the given key and a position-dependent key
    private static String decodeString(int key, char[] input) {
        int length = input.length;
        char[] chars = input;
        int seed = key;

        // Rewrites the given array in place with a key that repeats every 7 positions, then
        // interns the result so equal strings share one instance.
        for(int index = 0; length > index; ++index) {
            chars[index] = (char)(chars[index] ^ seed ^ (switch(index % 7) {
                case 0:
                    yield ' ';
                case 1:
                    yield '\u0010';
                case 2:
                    yield 'w';
                case 3:
                    yield '\u0016';
                case 4:
                    yield '\u001e';
                case 5:
                    yield '\\';
                default:
                    yield '\u0016';
            }));
        }

        return (new String(chars)).intern();
    }

    // Builds the string table from length-prefixed encoded chunks
    static {
        // Five entries in two stages. The first stage uses key 2 and a first chunk length of 12;
        // the second uses key 91 and a first chunk length of 8.
        String[] decoded = new String[5];
        int count = 0;
        String source = "";
        int length = "".length();
        char chunkLength = '\f';
        int position = -1;

        outer:
        while(true) {
            int key = 2;
            ++position;
            // Each chunk is followed by one character holding the next chunk's length, which
            // incrementing position skips.
            String chunk = source.substring(position, position + chunkLength);
            int stage = -1;

            while(true) {
                String value = decodeString(key, decodeChars(chunk));
                switch(stage) {
                    case 0:
                        decoded[count++] = value;
                        if((position += chunkLength) < length) {
                            chunkLength = source.charAt(position);
                            break;
                        }

                        // The table is published only after both stages finish.
                        strings = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if((position += chunkLength) < length) {
                            chunkLength = source.charAt(position);
                            continue outer;
                        }

                        source = "";
                        length = "".length();
                        chunkLength = '\b';
                        position = -1;
                        break;
                }

                key = 91;
                ++position;
                chunk = source.substring(position, position + chunkLength);
                stage = 0;
            }
        }
    }
}
