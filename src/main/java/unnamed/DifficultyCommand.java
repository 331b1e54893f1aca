package unnamed;

import java.util.List;

public class DifficultyCommand extends CommandHelper {
    private static final String[] messages;
    private static final String cachedString;
    
    @Override
    public String getName() {
        return DifficultyCommand.messages[0];
    }
    
    @Override
    public int getRequiredPermissionLevel() {
        return 2;
    }
    
    @Override
    public String getUsage(final Plugin sender) {
        return DifficultyCommand.messages[1];
    }
    
    @Override
    public void execute(final Plugin sender, final String[] args) {
        final int branchFlag = CommandHelper.getFlag();
        if (args.length > 0) {
            final GameServer server = GameServer.getInstance();
            final Difficulty difficulty = this.parseDifficulty(sender, args[0]);
            server.setDifficulty(difficulty);
            broadcastCommandMessage(sender, this, DifficultyCommand.messages[2], new Object[0]);
            if (branchFlag == 0) {
                return;
            }
        }
        throw new DetailedException(DifficultyCommand.messages[5], new Object[0]);
    }
    
    protected Difficulty parseDifficulty(final Plugin sender, final String name) {
        if (name.equalsIgnoreCase(DifficultyCommand.messages[6]) || name.equalsIgnoreCase("")) {
            return Difficulty.PEACEFUL;
        }
        if (name.equalsIgnoreCase(DifficultyCommand.messages[10]) || name.equalsIgnoreCase("")) {
            return Difficulty.EASY;
        }
        if (name.equalsIgnoreCase(DifficultyCommand.messages[9]) || name.equalsIgnoreCase("")) {
            return Difficulty.NORMAL;
        }
        if (name.equalsIgnoreCase(DifficultyCommand.messages[8]) || name.equalsIgnoreCase("")) {
            return Difficulty.HARD;
        }
        return Difficulty.fromId(parseIntRange(sender, name, 0, 3));
    }
    
    @Override
    public List tabComplete(final Plugin sender, final String[] args) {
        return (args.length == 1) ? this.getMatchingOptions(args, new String[] {}) : null;
    }
    
    private static char[] unmask(final String text) {
        final char[] chars = text.toCharArray();
        if (chars.length < 2) {
            final int n = 0;
            chars[n] ^= '\u001e';
        }
        return chars;
    }
    
    private static String decode(final int seed, final char[] chars) {
        for (int length = chars.length, index = 0; index < length; ++index) {
            int key;
            switch (index % 7) {
                case 0: {
                    key = 71;
                    break;
                }
                case 1: {
                    key = 46;
                    break;
                }
                case 2: {
                    key = 67;
                    break;
                }
                case 3: {
                    key = 90;
                    break;
                }
                case 4: {
                    key = 34;
                    break;
                }
                case 5: {
                    key = 27;
                    break;
                }
                default: {
                    key = 30;
                    break;
                }
            }
            chars[index] ^= (char) (seed ^ key);
        }
        final String result = new String(chars).intern();
        return result;
    }
    
    // Decodes the packed string table: first pass with seed 46, second pass with seed 66.
    static {
        final String[] decoded = new String[13];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char segmentLength = '\n';
        int offset = -1;
        outer:
        while (true) {
            int seed = 46;
            ++offset;
            String segment = packed.substring(offset, offset + segmentLength);
            int stage = -1;
            while (true) {
                final String value = decode(seed, unmask(segment));
                switch (stage) {
                    case 0: {
                        decoded[count++] = value;
                        if ((offset += segmentLength) < packedLength) {
                            segmentLength = packed.charAt(offset);
                            break;
                        }
                        messages = decoded;
                        cachedString = DifficultyCommand.messages[3];
                        break outer;
                    }
                    default: {
                        decoded[count++] = value;
                        if ((offset += segmentLength) < packedLength) {
                            segmentLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        packedLength = packed.length();
                        segmentLength = '\u0006';
                        offset = -1;
                        break;
                    }
                }
                seed = 66;
                ++offset;
                segment = packed.substring(offset, offset + segmentLength);
                stage = 0;
            }
        }
    }
}
