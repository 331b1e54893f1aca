package unnamed;

public class ValidatedItem extends Item2 {
    private static final String WS;
    private static final String[] STRINGS;

    // Strings are kept XOR-encoded and decoded when the class loads.
    static {
        final String[] decoded = new String[3];
        int count = 0;
        final String packed = "";
        final int length = "".length();
        char partLength = '\u0005';
        int offset = -1;
        while (true) {
            ++offset;
            decoded[count++] = decode(106, toChars(packed.substring(offset, offset + partLength)));
            if ((offset += partLength) >= length) {
                break;
            }
            partLength = packed.charAt(offset);
        }
        STRINGS = decoded;
        WS = STRINGS[1];
    }

    public ValidatedItem() {
        this.setMaxStackSize(1);
    }

    @Override
    public ItemStack onItemRightClick(final ItemStack stack, final World2 world, final AbstractPlayer player) {
        player.displayGuiBook(stack);
        return stack;
    }

    @Override
    public boolean isRepairable() {
        return true;
    }

    public static boolean isValidTag(final NBTTagCompound nbtTagCompound) {
        final String[] lookupStrings = ItemStack.getLookupStrings();
        if (nbtTagCompound == null) {
            return false;
        }
        if (!nbtTagCompound.hasKeyOfType(ValidatedItem.STRINGS[2], 9)) {
            return false;
        }
        final ListTag list = nbtTagCompound.getList(ValidatedItem.STRINGS[0], 8);
        int n = 0;
        int n2;
        if (lookupStrings == null) {
            n2 = 0;
        }
        else {
            n2 = 1;
        }
        while (true) {
            if (n2 != 0) {
                if (n >= list.size()) {
                    return true;
                }
                n2 = 0;
                continue;
            }
            final String string = list.getString(n);
            if (string == null) {
                return false;
            }
            if (string.length() > 256) {
                return false;
            }
            ++n;
            n2 = 1;
        }
    }

    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x3a;
        }
        return chars;
    }

    private static String decode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 81;
                    break;
                case 1:
                    mask = 67;
                    break;
                case 2:
                    mask = 89;
                    break;
                case 3:
                    mask = 125;
                    break;
                case 4:
                    mask = 81;
                    break;
                case 5:
                    mask = 13;
                    break;
                default:
                    mask = 58;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
