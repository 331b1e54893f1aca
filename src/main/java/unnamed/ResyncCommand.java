package unnamed;

public class ResyncCommand extends CommandHelper
{
    private static final String name;
    private static final String[] messages22;
    
    // Decodes the packed message strings into messages22.
    static {
        final String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u000b';
        int offset = -1;
        outer:
        while (true) {
            int key = 30;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                final String value = xorDecode(key, toXorChars(chunk));
                switch (stage) {
                    case 0: {
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            break;
                        }
                        messages22 = decoded;
                        name = ResyncCommand.messages22[0];
                        break outer;
                    }
                    default: {
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u0013';
                        offset = -1;
                        break;
                    }
                }
                key = 37;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }
    
    @Override
    public String getName() {
        return ResyncCommand.messages22[1];
    }
    
    @Override
    public String getUsage(final Plugin plugin) {
        return ResyncCommand.messages22[2];
    }
    
    @Override
    public void execute(final Plugin plugin, final String[] array) {
        if (GameServer.getInstance().worlds != null) {
            this.broadcastCommandMessage(plugin, this, ResyncCommand.messages22[3], new Object["".length()]);
        }
        GameServer.getInstance().halt();
    }
    
    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < "  ".length()) {
            final int n = "".length();
            charArray[n] ^= 0x57;
        }
        return charArray;
    }
    
    private static String xorDecode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 49;
                    break;
                }
                case 1: {
                    mask = 103;
                    break;
                }
                case 2: {
                    mask = 29;
                    break;
                }
                case 3: {
                    mask = 3;
                    break;
                }
                case 4: {
                    mask = 82;
                    break;
                }
                case 5: {
                    mask = 41;
                    break;
                }
                default: {
                    mask = 87;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
