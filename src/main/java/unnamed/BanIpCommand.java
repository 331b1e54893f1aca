/*
 * Removes one entry from the server's banned-IP list and broadcasts a confirmation. All visible
 * text comes from a six-entry table that the static initializer builds by XOR-decoding two packed
 * tables. The command is offered only while that list is enabled, and tab completion suggests
 * names already in it.
 */
package unnamed;

import java.util.List;
import java.util.regex.Matcher;

public class BanIpCommand extends CommandHelper {
    /**
     * Indices 0 to 5 of this table serve as the broadcast, error, usage and name texts; it is
     * assigned once, at the end of class initialization.
     */
    private static final String[] messages;
    private static final String cachedString;
    
    @Override
    public String getName() {
        return BanIpCommand.messages[5];
    }
    
    @Override
    public int getRequiredPermissionLevel() {
        return 3;
    }
    
    @Override
    public boolean canUse(final Plugin sender) {
        // The && short-circuits, so when the list is disabled super.canUse is never consulted.
        return GameServer.getInstance().getPlayerManager().getBannedIps().getEnabled() && super.canUse(sender);
    }
    
    @Override
    public String getUsage(final Plugin sender) {
        return BanIpCommand.messages[4];
    }
    
    @Override
    public void execute(final Plugin sender, final String[] args) {
        final int[] sharedIndices = AbstractSavedData.getSharedIndices();
        // Exactly one argument of at least two characters is required; anything else raises the
        // exception built from messages[2].
        if (args.length == 1 && args[0].length() > 1) {
            // matches() requires the whole argument to fit namePattern, not just a substring.
            final Matcher matcher = RegexPatterns.namePattern.matcher(args[0]);
            if (matcher.matches()) {
                GameServer.getInstance().getPlayerManager().getBannedIps().remove(args[0]);
                broadcastCommandMessage(sender, this, BanIpCommand.messages[0], new Object[0]);
                if (sharedIndices == null) {
                    return;
                }
            }
            throw new FormattedException(BanIpCommand.messages[3], new Object[0]);
        }
        throw new DetailedException(BanIpCommand.messages[2], new Object[0]);
    }
    
    @Override
    public List tabComplete(final Plugin sender, final String[] args) {
        return (args.length == 1) ? getMatchingOptions(args, GameServer.getInstance().getPlayerManager().getBannedIps().getNames()) : null;
    }
    
    /**
     * This returns a fresh char array; only a one-character input has its single char flipped with
     * a fixed mask, and longer inputs pass through unchanged.
     */
    private static char[] unmask(final String text) {
        final char[] chars = text.toCharArray();
        if (chars.length < 2) {
            final int n = 0;
            chars[n] ^= 'i';
        }
        return chars;
    }
    
    /**
     * Each char is XORed in place with seed ^ key, where key cycles through seven constants by
     * index mod 7. For example, index 8 gives 8 % 7 = 1, so key 42, and with seed 120 the mask is
     * 120 ^ 42 = 82.
     */
    private static String decode(final int seed, final char[] chars) {
        for (int length = chars.length, index = 0; index < length; ++index) {
            int key;
            switch (index % 7) {
                case 0: {
                    key = 96;
                    break;
                }
                case 1: {
                    key = 42;
                    break;
                }
                case 2: {
                    key = 121;
                    break;
                }
                case 3: {
                    key = 88;
                    break;
                }
                case 4: {
                    key = 87;
                    break;
                }
                case 5: {
                    key = 118;
                    break;
                }
                default: {
                    key = 105;
                    break;
                }
            }
            chars[index] ^= (char) (seed ^ key);
        }
        final String result = new String(chars).intern();
        return result;
    }
    
    // Decodes the packed string table: first pass with seed 120, second pass with seed 10.
    static {
        // count is the next free slot, so entries land in the order their segments appear across
        // both tables.
        final String[] decoded = new String[6];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char segmentLength = '\u0018';
        // The -1 start works with the pre-increment below, so each read skips the length char that
        // precedes every segment.
        int offset = -1;
        outer:
        while (true) {
            int seed = 120;
            ++offset;
            String segment = packed.substring(offset, offset + segmentLength);
            int stage = -1;
            while (true) {
                final String value = decode(seed, unmask(segment));
                switch (stage) {
                    case 0: {
                        decoded[count++] = value;
                        // This advances to the next length char, and the loop continues only while
                        // it lies inside the current table.
                        if ((offset += segmentLength) < packedLength) {
                            segmentLength = packed.charAt(offset);
                            break;
                        }
                        // These final fields are assigned here alone, once the second table is
                        // exhausted.
                        messages = decoded;
                        cachedString = BanIpCommand.messages[1];
                        break outer;
                    }
                    default: {
                        decoded[count++] = value;
                        if ((offset += segmentLength) < packedLength) {
                            segmentLength = packed.charAt(offset);
                            continue outer;
                        }
                        // Once the first table runs out, the loop switches to the second table
                        // with its own first length. Setting stage to 0 then routes every later
                        // segment into case 0.
                        packed = "";
                        packedLength = "".length();
                        segmentLength = '\u0016';
                        offset = -1;
                        break;
                    }
                }
                seed = 10;
                ++offset;
                segment = packed.substring(offset, offset + segmentLength);
                stage = 0;
            }
        }
    }
}
