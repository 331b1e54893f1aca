/*
 * Reads seven numeric fields and one text field from a JsonStore and passes them to the game's
 * notice display in one call. The field names come from an eight-slot table filled at class load:
 * two packed blobs are split into length-prefixed segments, and each segment is XOR-decoded. After
 * the update, a non-zero entity counter makes it set the decode key on ProgressHud.
 */
package unnamed;

public class ServerPacketHandler implements ActionHandler3 {
    private static final String[] packetKeys;

    @Override
    public void handle(JsonStore data) {
        String[] keys = packetKeys;
        // The key slots are read out of order: first uses slot 4, seventh uses slot 0 and the text
        // uses slot 7. The int cast truncates each double toward zero, so 3.9 becomes 3.
        int first = (int) data.getDouble(keys[4]);
        int second = (int) data.getDouble(keys[6]);
        int third = (int) data.getDouble(keys[5]);
        int fourth = (int) data.getDouble(keys[2]);
        int fifth = (int) data.getDouble(keys[3]);
        // The return value is discarded. The call sits between the fifth and sixth reads.
        ProgressHud.getDecodeKey();
        int sixth = (int) data.getDouble(keys[1]);
        int seventh = (int) data.getDouble(keys[0]);
        String text = data.getString(keys[7]);
        Game.getInstance().getNoticeDisplay().update(first, second, third, fourth, fifth, sixth, seventh, text);
        if (Entity.getCounter() != 0) {
            ProgressHud.setDecodeKey("");
        }

    }

    static {
        String[] keys = new String[8];
        // The first blob starts with a 17-char segment under key 120. The returned count tells the
        // second blob (first segment 3, key 78) which slot to continue from.
        int count = unpack(keys, 0, "", 17, 120);
        unpack(keys, count, "", 3, 78);
        packetKeys = keys;
    }

    // Splits a packed blob into length-prefixed segments and decodes each one.
    private static int unpack(String[] target, int count, String packed, int firstLength, int key) {
        int length = packed.length();
        int segmentLength = firstLength;
        int offset = -1;
        while (true) {
            offset++;
            // offset begins at -1 and steps past each length char before reading. A segment of
            // length n at position p is therefore followed by its successor's length at p + n.
            target[count++] = decode(key, toChars(packed.substring(offset, offset + segmentLength)));
            if ((offset += segmentLength) >= length) {
                return count;
            }
            // The next length is this char's numeric code.
            segmentLength = packed.charAt(offset);
        }
    }

    // Single-character inputs get an extra mask on their only character.
    private static char[] toChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x64;
        }
        return chars;
    }

    // Reverses the per-position XOR mask of an encoded string.
    private static String decode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 26;
                    break;
                case 1:
                    mask = 97;
                    break;
                case 2:
                    mask = 64;
                    break;
                case 3:
                    mask = 105;
                    break;
                case 4:
                    mask = 5;
                    break;
                case 5:
                    mask = 2;
                    break;
                default:
                    mask = 100;
                    break;
            }
            // Each char is XORed with key ^ mask, and the mask cycles with index % 7.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
