package unnamed;

public class MultiStackItem extends Item2
{
    private static final String[] names;
    
    public MultiStackItem() {
        this.maxStackSize = 1;
        this.setCreativeTab(CreativeTabs.utilities);
        this.setRegisteredName(MultiStackItem.names[2]);
        this.setItemName(MultiStackItem.names[0]);
        this.addTooltipLines(new String[] { MultiStackItem.names[1], MultiStackItem.names[3] });
    }
    
    // Decodes the packed string table in two passes with different keys
    static {
        final String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int length = packed.length();
        char chunkLength = '\u0007';
        int offset = -1;
        while (true) {
            ++offset;
            decoded[count++] = decodeString(17, toChars(packed.substring(offset, offset + chunkLength)));
            if ((offset += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        packed = "";
        length = packed.length();
        chunkLength = '\u0007';
        offset = -1;
        while (true) {
            ++offset;
            decoded[count++] = decodeString(23, toChars(packed.substring(offset, offset + chunkLength)));
            if ((offset += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        names = decoded;
    }
    
    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x2b;
        }
        return chars;
    }
    
    private static String decodeString(final int key, final char[] chars) {
        final int length = chars.length;
        for (int index = 0; index < length; ++index) {
            final int mask;
            switch (index % 7) {
                case 0:
                    mask = 120;
                    break;
                case 1:
                    mask = 45;
                    break;
                case 2:
                    mask = 44;
                    break;
                case 3:
                    mask = 11;
                    break;
                case 4:
                    mask = 75;
                    break;
                case 5:
                    mask = 62;
                    break;
                default:
                    mask = 43;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
