package unnamed;

class NumberFormatter2 implements TickFormatter
{
    private static final String[] suffixes;
    private static final String defaultSuffix;

    @Override
    public String getName(final int price) {
        final double scaled = price / 100.0;
        final double scaledThousands = scaled / 1000.0;
        if (scaledThousands > 0.5) {
            return String.valueOf(StatBase.getDecimalFormat().format(scaledThousands)) + NumberFormatter2.suffixes[2];
        }
        if (scaled > 0.5) {
            return String.valueOf(StatBase.getDecimalFormat().format(scaled)) + NumberFormatter2.suffixes[0];
        }
        return String.valueOf(price) + NumberFormatter2.suffixes[1];
    }

    private static char[] toXorChars(final String cs) {
        final char[] c = cs.toCharArray();
        if (c.length < 2) {
            c[0] ^= 'c';
        }
        return c;
    }

    // XORs each char with the key and a position-dependent constant
    private static String xorDecode(final int rand, final char[] c) {
        for (int len = c.length, i = 0; i < len; ++i) {
            c[i] ^= rand;
            switch (i % 7) {
                case 0: {
                    c[i] ^= '\b';
                    break;
                }
                case 1: {
                    c[i] ^= 'q';
                    break;
                }
                case 2: {
                    c[i] ^= 'C';
                    break;
                }
                case 3: {
                    c[i] ^= '\u0011';
                    break;
                }
                case 4: {
                    c[i] ^= '_';
                    break;
                }
                case 5: {
                    c[i] ^= '\u000e';
                    break;
                }
                default: {
                    c[i] ^= 'c';
                    break;
                }
            }
        }
        return new String(c).intern();
    }

    static {
        final String[] clinit_suffixes = new String[4];
        int clinit_suffixCount = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0002';
        int pos = -1;
        // each chunk after the first is preceded by its length
        while (true) {
            ++pos;
            clinit_suffixes[clinit_suffixCount++] = xorDecode(116, toXorChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        packed = "";
        packedLength = "".length();
        chunkLength = '\u0003';
        pos = -1;
        while (true) {
            ++pos;
            clinit_suffixes[clinit_suffixCount++] = xorDecode(54, toXorChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        suffixes = clinit_suffixes;
        defaultSuffix = NumberFormatter2.suffixes[3];
    }
}
