package unnamed;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class ItemEntry {

    private static final String[] strings;

    static {
        String[] decoded = new String[2];
        int index = 0;
        String data = "";
        int length = "".length();
        char partLength = '\u000f';
        int offset = -1;
        while (true) {
            offset++;
            decoded[index++] = decodeString(47, decodeChars(data.substring(offset, offset + partLength)));
            if ((offset += partLength) >= length) {
                break;
            }
            partLength = data.charAt(offset);
        }
        strings = decoded;
    }

    private ItemStack target;

    private boolean enabled;

    public ItemEntry(ItemStack target) {
        this.target = target;
        this.enabled = false;
    }

    @Override
    public String toString() {
        return strings[0] + getTarget() + strings[1] + isEnabled() + "";
    }

    // Single-character parts get an extra XOR before the main decoding pass.
    private static char[] decodeChars(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x45;
        }
        return chars;
    }

    // XORs every character with the key and a mask that cycles over seven values.
    private static String decodeString(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 81;
                    break;
                case 1:
                    mask = 3;
                    break;
                case 2:
                    mask = 50;
                    break;
                case 3:
                    mask = 113;
                    break;
                case 4:
                    mask = 89;
                    break;
                case 5:
                    mask = 16;
                    break;
                default:
                    mask = 69;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}
