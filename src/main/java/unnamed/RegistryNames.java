package unnamed;

public class RegistryNames {
    private static final String[] REGISTRY_NAMES;
    private static final String PRIMARY_NAME;

    private static char[] toXorChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 43);
        }
        return chars;
    }

    // xors each char with the key and a repeating seven-value table
    private static String decodeString(int key, char[] chars) {
        int length = chars.length;
        int index = 0;
        while (length > index) {
            chars[index] = (char)(chars[index] ^ key ^ switch (index % 7) {
                case 0 -> 76;
                case 1 -> 28;
                case 2 -> 120;
                case 3 -> 31;
                case 4 -> 110;
                case 5 -> 103;
                default -> 43;
            });
            ++index;
        }
        return new String(chars).intern();
    }

    public static void registerEntities() {
        PacketRegistry.registerAlias(SandstoneTemplePiece.class, REGISTRY_NAMES[3]);
        PacketRegistry.registerAlias(TempleStructurePiece.class, REGISTRY_NAMES[2]);
        PacketRegistry.registerAlias(HutPiece.class, REGISTRY_NAMES[1]);
    }

    // splits two packed strings into length-prefixed chunks and decodes each one
    static {
        String[] names = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u000b';
        int offset = -1;
        chunks:
        while (true) {
            int key = 71;
            ++offset;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                String decoded = decodeString(key, toXorChars(chunk));
                switch (stage) {
                    case 0:
                        names[count++] = decoded;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            break;
                        }
                        REGISTRY_NAMES = names;
                        PRIMARY_NAME = REGISTRY_NAMES[0];
                        break chunks;
                    default:
                        names[count++] = decoded;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            continue chunks;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u0004';
                        offset = -1;
                        break;
                }
                key = 122;
                ++offset;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }
}
