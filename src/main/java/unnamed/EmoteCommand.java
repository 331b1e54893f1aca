package unnamed;

import java.util.List;

public class EmoteCommand extends CommandHelper {
    private static final String[] strings;
    private static final String commandName;

    // Decodes the class's string table from two encoded segments
    static {
        final int n = 6;
        final String[] array = new String[n];
        int n3 = 0;
        String s = "";
        int length = s.length();
        char c = '\u0002';
        int n2 = -1;
        outer:
        while (true) {
            int key = 34;
            ++n2;
            String part = s.substring(n2, n2 + c);
            int n5 = -1;
            while (true) {
                final String string = decodeString40(key, toXorChars(part));
                switch (n5) {
                    case 0: {
                        array[n3++] = string;
                        if ((n2 += c) < length) {
                            c = s.charAt(n2);
                            break;
                        }
                        strings = array;
                        commandName = EmoteCommand.strings[5];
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
                        c = '\u0011';
                        n2 = -1;
                        break;
                    }
                }
                key = 7;
                ++n2;
                part = s.substring(n2, n2 + c);
                n5 = 0;
            }
        }
    }

    @Override
    public String getName() {
        return EmoteCommand.strings[1];
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 0;
    }

    @Override
    public String getUsage(final Plugin commandSource) {
        return EmoteCommand.strings[3];
    }

    @Override
    public void execute(final Plugin commandSource, final String[] array) {
        final int[] sharedIndices = AbstractSavedData.getSharedIndices();
        try {
            if (array.length > 0) {
                final TextComponent buildChatComponentWithSelectors = this.buildChatComponentWithSelectors(commandSource, array, 0, commandSource.handleCommand(1, EmoteCommand.strings[0]));
                GameServer.getInstance().getPlayerManager().broadcastMessage(new BootstrapCall(EmoteCommand.strings[2], new Object[] { commandSource.getController(), buildChatComponentWithSelectors }));
                // a set shared index table falls through to the usage error
                if (sharedIndices == null) {
                    return;
                }
            }
            throw new DetailedException(EmoteCommand.strings[4], new Object[0]);
        }
        catch (DetailedException ex) {
            throw ex;
        }
    }

    @Override
    public List tabComplete(final Plugin commandSource, final String[] array) {
        return CommandHelper.getMatchingOptions(array, GameServer.getInstance().getPlayerNames());
    }

    private static String decodeString40(final int n, final char[] array) {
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
                    n5 = 64;
                    break;
                }
                case 1: {
                    n5 = 8;
                    break;
                }
                case 2: {
                    n5 = 70;
                    break;
                }
                case 3: {
                    n5 = 112;
                    break;
                }
                case 4: {
                    n5 = 37;
                    break;
                }
                case 5: {
                    n5 = 6;
                    break;
                }
                default: {
                    n5 = 89;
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
            array[n] ^= 'Y';
        }
        return charArray;
    }
}
