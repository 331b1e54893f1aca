package unnamed;

import java.util.List;

public class DistanceAdjustCommand extends CommandHelper {
    private static final String[] strings;
    private static final String commandName;

    // Decodes the class's string table from two encoded segments
    static {
        final int n = 8;
        final String[] array = new String[n];
        int n3 = 0;
        String s = "";
        int length = s.length();
        char c = '\u0002';
        int n2 = -1;
        outer:
        while (true) {
            int key = 47;
            ++n2;
            String part = s.substring(n2, n2 + c);
            int n5 = -1;
            while (true) {
                final String string = decodeString38(key, toXorChars(part));
                switch (n5) {
                    case 0: {
                        array[n3++] = string;
                        if ((n2 += c) < length) {
                            c = s.charAt(n2);
                            break;
                        }
                        strings = array;
                        commandName = DistanceAdjustCommand.strings[7];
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
                key = 27;
                ++n2;
                part = s.substring(n2, n2 + c);
                n5 = 0;
            }
        }
    }

    @Override
    public String getName() {
        return DistanceAdjustCommand.strings[0];
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(final Plugin commandSource) {
        return DistanceAdjustCommand.strings[6];
    }

    @Override
    public void execute(final Plugin commandSource, final String[] array) {
        final int flag = CommandHelper.getFlag();
        try {
            if (array.length <= 0) {
                throw new DetailedException(DistanceAdjustCommand.strings[5], new Object[0]);
            }
        }
        catch (DetailedException ex) {
            throw ex;
        }
        String s = array[0];
        final boolean b = s.endsWith("") || s.endsWith("");
        if (b && s.length() > 1) {
            s = s.substring(0, s.length() - 1);
        }
        int int1;
        int n;
        try {
            int1 = parseInt(commandSource, s);
            n = ((int1 < 0) ? 1 : 0);
        }
        catch (DetailedException ex2) {
            throw ex2;
        }
        final boolean b2 = n != 0;
        if (b2) {
            int1 *= -1;
        }
        Entity4 entity2;
        if (array.length > 1) {
            entity2 = this.getPlayer(commandSource, array[1]);
            try {
                if (flag != 0) {
                    entity2 = this.asPlayer(commandSource);
                }
            }
            catch (DetailedException ex3) {
                throw ex3;
            }
        }
        else {
            entity2 = this.asPlayer(commandSource);
        }
        try {
            // with the suffix, negative amounts are allowed and applied as given
            if (b) {
                if (b2) {
                    entity2.addExperienceLevel(-int1);
                    broadcastCommandMessage(commandSource, this, DistanceAdjustCommand.strings[2], new Object[0]);
                    if (flag == 0) {
                        return;
                    }
                }
                entity2.addExperienceLevel(int1);
                broadcastCommandMessage(commandSource, this, DistanceAdjustCommand.strings[1], new Object[0]);
                if (flag == 0) {
                    return;
                }
            }
            if (b2) {
                throw new DetailedException(DistanceAdjustCommand.strings[4], new Object[0]);
            }
            entity2.addExperience(int1);
            broadcastCommandMessage(commandSource, this, DistanceAdjustCommand.strings[3], new Object[0]);
        }
        catch (DetailedException ex5) {
            throw ex5;
        }
    }

    @Override
    public List tabComplete(final Plugin commandSource, final String[] array) {
        try {
            return (array.length == 2) ? CommandHelper.getMatchingOptions(array, this.getPlayerNames()) : null;
        }
        catch (DetailedException ex) {
            throw ex;
        }
    }

    protected String[] getPlayerNames() {
        return GameServer.getInstance().getPlayerNames();
    }

    @Override
    public boolean isUsernameIndex(final String[] array, final int n) {
        try {
            if (n == 1) {
                return true;
            }
            return false;
        }
        catch (DetailedException ex) {
            throw ex;
        }
    }

    private static String decodeString38(final int n, final char[] array) {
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
                    n5 = 75;
                    break;
                }
                case 1: {
                    n5 = 94;
                    break;
                }
                case 2: {
                    n5 = 101;
                    break;
                }
                case 3: {
                    n5 = 65;
                    break;
                }
                case 4: {
                    n5 = 20;
                    break;
                }
                case 5: {
                    n5 = 76;
                    break;
                }
                default: {
                    n5 = 117;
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
            array[n] ^= 'u';
        }
        return charArray;
    }
}
