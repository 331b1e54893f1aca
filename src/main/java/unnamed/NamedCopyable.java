package unnamed;

import java.util.Iterator;

public class NamedCopyable extends AbstractTextComponent {
    private static final String[] STRINGS;
    private final String name;
    private static final String PREFIX;

    public NamedCopyable(String p_i5_1_) {
        this.name = p_i5_1_;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String getUnformattedText() {
        return this.name;
    }

    public NamedCopyable copy2() {
        NamedCopyable namedcopyable = new NamedCopyable(this.name);
        namedcopyable.setStyle(this.getStyle()
                               .copy());
        Iterator iterator = this.getSiblings().iterator();

        while (iterator.hasNext()) {
            namedcopyable.appendSibling(((TextComponent) iterator.next()).copy());
        }

        return namedcopyable;
    }

    @Override
    public boolean equals(Object p_equals_1_) {
        if (this == p_equals_1_) {
            return true;
        } else if (!(p_equals_1_ instanceof NamedCopyable)) {
            return false;
        } else {
            NamedCopyable namedcopyable = (NamedCopyable) p_equals_1_;
            return !this.name.equals(namedcopyable.getName()) ? false : super.equals(p_equals_1_);
        }
    }

    @Override
    public String toString() {
        return STRINGS[3] + this.name + '\'' + STRINGS[0] + this.children + STRINGS[1] + this.getStyle() + '}';
    }

    @Override
    public TextComponent copy() {
        return this.copy2();
    }

    static {
        String[] decodedStrings = new String[4];
        int decodedIndex = 0;
        String encoded = "";
        int length = encoded.length();
        char chunkLength = '\u000b';
        int offset = -1;

        // Each chunk is followed by the length of the next one; the first length is given up front.
        while (true) {
            offset++;
            decodedStrings[decodedIndex++] = decodeString(36, toXorChars(encoded.substring(offset, offset + chunkLength)));

            if ((offset += chunkLength) >= length) {
                break;
            }

            chunkLength = encoded.charAt(offset);
        }

        encoded = "";
        length = encoded.length();
        chunkLength = '\u000b';
        offset = -1;

        while (true) {
            offset++;
            decodedStrings[decodedIndex++] = decodeString(10, toXorChars(encoded.substring(offset, offset + chunkLength)));

            if ((offset += chunkLength) >= length) {
                break;
            }

            chunkLength = encoded.charAt(offset);
        }

        STRINGS = decodedStrings;
        PREFIX = STRINGS[2];
    }

    private static char[] toXorChars(String string) {
        char[] chars = string.toCharArray();

        if (chars.length < 2) {
            chars[0] ^= 0x4e;
        }

        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        for (int i = 0, charsLength = chars.length; i < charsLength; i++) {
            chars[i] ^= key ^ switch (i % 7) {
                case 0:
                    yield 0x0d;
                case 1:
                    yield 0x07;
                case 2:
                    yield 0x4e;
                case 3:
                    yield 0x35;
                case 4:
                    yield 0x0e;
                case 5:
                    yield 0x17;
                default:
                    yield 0x4e;
            };
        }

        return new String(chars).intern();
    }
}
