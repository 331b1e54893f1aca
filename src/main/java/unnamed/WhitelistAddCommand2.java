package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class WhitelistAddCommand2 extends CommandHelper {
    private static final String[] strings;
    private static final String commandName;

    // Decodes the class's string table from two encoded segments
    static {
        final int n = 6;
        final String[] array = new String[n];
        int n3 = 0;
        String s = "";
        int length = s.length();
        char c = '\u0004';
        int n2 = -1;
        outer:
        while (true) {
            int key = 21;
            ++n2;
            String part = s.substring(n2, n2 + c);
            int n5 = -1;
            while (true) {
                final String string = decodeString39(key, toXorChars(part));
                switch (n5) {
                    case 0: {
                        array[n3++] = string;
                        if ((n2 += c) < length) {
                            c = s.charAt(n2);
                            break;
                        }
                        strings = array;
                        commandName = WhitelistAddCommand2.strings[1];
                        break outer;
                    }
                    default: {
                        array[n3++] = string;
                        if ((n2 += c) < length) {
                            c = s.charAt(n2);
                            continue outer;
                        }
                        s = "";
                        length = s.length();
                        c = '\u0015';
                        n2 = -1;
                        break;
                    }
                }
                key = 3;
                ++n2;
                part = s.substring(n2, n2 + c);
                n5 = 0;
            }
        }
    }

    @Override
    public String getName() {
        return WhitelistAddCommand2.strings[0];
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 3;
    }

    @Override
    public String getUsage(final Plugin commandSource) {
        return WhitelistAddCommand2.strings[3];
    }

    @Override
    public void execute(final Plugin commandSource, final String[] array) {
        final int[] sharedIndices = AbstractSavedData.getSharedIndices();
        try {
            if (array.length == 1 && array[0].length() > 0) {
                final GameServer instance = GameServer.getInstance();
                final GameProfile profile = instance.getResourceManager().getProfileByName(array[0]);
                if (profile == null) {
                    throw new MessageException(WhitelistAddCommand2.strings[5], new Object[] { array[0] });
                }
                instance.getPlayerManager().addOp(profile);
                broadcastCommandMessage(commandSource, this, WhitelistAddCommand2.strings[4], new Object[0]);
                // a set shared index table falls through to the usage error
                if (sharedIndices == null) {
                    return;
                }
            }
            throw new DetailedException(WhitelistAddCommand2.strings[2], new Object[0]);
        }
        catch (MessageException ex) {
            throw ex;
        }
    }

    @Override
    public List tabComplete(final Plugin commandSource, final String[] array) {
        try {
            return (array.length == 1) ? CommandHelper.getMatchingOptions(array, GameServer.getInstance().getPlayerManager().getPlayerNames()) : null;
        }
        catch (MessageException ex) {
            throw ex;
        }
    }

    private static String decodeString39(final int n, final char[] array) {
        int n2 = 0;
        for (int length = array.length; length > n2; ++n2) {
            final char[] array2 = array;
            final int n3 = n2;
            final char[] array3 = array;
            final int n4 = n2;
            final char c = array3[n4];
            int n5 = 0;
            switch (n2 % 7) {
                case 0: {
                    n5 = 45;
                    break;
                }
                case 1: {
                    n5 = 70;
                    break;
                }
                case 2: {
                    n5 = 2;
                    break;
                }
                case 3: {
                    n5 = 124;
                    break;
                }
                case 4: {
                    n5 = 92;
                    break;
                }
                case 5: {
                    n5 = 11;
                    break;
                }
                default: {
                    n5 = 109;
                    break;
                }
            }
            array3[n4] = (char)(c ^ (n ^ n5));
        }
        return new String(array).intern();
    }

    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final char[] array = charArray;
            final int n = 0;
            array[n] ^= 'm';
        }
        return charArray;
    }
}
