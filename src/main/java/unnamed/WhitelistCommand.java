package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

/**
 * Command to add or remove player usernames from the whitelist, or enable/disable whitelisting altogether
 */
public class WhitelistCommand extends CommandHelper {
    private static final String FIRST_STRING;
    private static final String[] STRINGS;

    static {
        String[] strings = new String[26];
        int count = 0;
        String data = "";
        int chunkLength = 11;
        int index = 0;
        boolean secondPart = false;
        while (true) {
            strings[count++] = decodeString(7, toXorChars(data.substring(index, index + chunkLength)));
            index += chunkLength;
            if (index < data.length()) {
                // each further chunk is preceded by a character holding its length
                chunkLength = data.charAt(index);
                index++;
            } else if (!secondPart) {
                secondPart = true;
                data = "";
                chunkLength = 30;
                index = 0;
            } else {
                break;
            }
        }
        STRINGS = strings;
        FIRST_STRING = STRINGS[0];
    }

    @Override
    public String getName() {
        return STRINGS[2];
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 3;
    }

    @Override
    public String getUsage(Plugin sender) {
        return STRINGS[17];
    }

    @Override
    public void execute(Plugin plugin, String[] args) {
        if (args.length >= 1) {
            GameServer server = GameServer.getInstance();

            if (args[0].equals(STRINGS[8])) {
                server.getPlayerManager().setWhitelistEnabled(true);
                broadcastCommandMessage(plugin, this, STRINGS[13]);
                return;
            }

            if (args[0].equals(STRINGS[4])) {
                server.getPlayerManager().setWhitelistEnabled(false);
                broadcastCommandMessage(plugin, this, STRINGS[16]);
                return;
            }

            if (args[0].equals(STRINGS[6])) {
                plugin.setController(new BootstrapCall(STRINGS[20], server.getPlayerManager().getWhitelistNames().length, server.getPlayerManager().getOpNames().length));
                String[] names = server.getPlayerManager().getWhitelistNames();
                plugin.setController(new NamedCopyable(joinObjects(names)));
                return;
            }

            GameProfile profile;
            if (args[0].equals(STRINGS[11])) {
                if (args.length < 2) {
                    throw new DetailedException(STRINGS[18]);
                }

                profile = server.getResourceManager().getProfileByName(args[1]);
                if (profile == null) {
                    throw new MessageException(STRINGS[22], args[1]);
                }

                server.getPlayerManager().addToWhitelist(profile);
                broadcastCommandMessage(plugin, this, STRINGS[24]);
                return;
            }

            if (args[0].equals(STRINGS[21])) {
                if (args.length < 2) {
                    throw new DetailedException(STRINGS[10]);
                }

                profile = server.getResourceManager().getProfileByName(args[1]);
                if (profile == null) {
                    throw new MessageException(STRINGS[5], args[1]);
                }

                server.getPlayerManager().removeFromWhitelist(profile);
                broadcastCommandMessage(plugin, this, STRINGS[14]);
                return;
            }

            if (args[0].equals(STRINGS[25])) {
                server.getPlayerManager().reloadWhitelist();
                broadcastCommandMessage(plugin, this, STRINGS[1]);
                return;
            }
        }

        throw new DetailedException(STRINGS[23]);
    }

    @Override
    public List tabComplete(Plugin sender, String[] args) {
        if (args.length == 1) {
            return getMatchingOptions(args, new String[]{});
        } else {
            if (args.length == 2) {
                if (args[0].equals(STRINGS[3])) {
                    return getMatchingOptions(args, GameServer.getInstance().getPlayerManager().getWhitelistNames());
                }

                if (args[0].equals(STRINGS[12])) {
                    return getMatchingOptions(args, GameServer.getInstance().getResourceManager().getNameList());
                }
            }

            return null;
        }
    }

    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 'Y');
        }
        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ key ^ (i % 7 == 0 ? 'n' : i % 7 == 1 ? 'a' : i % 7 == 2 ? ':' : i % 7 == 3 ? '\u000e' : i % 7 == 4 ? '\'' : i % 7 == 5 ? '\u007f' : 'Y'));
        }
        return new String(chars).intern();
    }
}
