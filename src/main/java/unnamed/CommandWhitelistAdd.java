package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

public class CommandWhitelistAdd extends CommandHelper
{
    static
    {
        // Decodes the message table from two length-prefixed chunk strings, each with its own key
        final String[] decoded = new String[6];
        int count = 0;
        String data = "";
        int length = ""
                .length();
        char chunkLength = '\u0013';
        int index = -1;
        int key = 13;
        boolean secondPart = false;
        while (true) {
            index++;
            final String chunk = data.substring(index, index + chunkLength);
            decoded[count++] = decode(key, toKeyedChars(chunk));
            if ((index += chunkLength) < length) {
                chunkLength = data.charAt(index);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "";
            length = "".length();
            chunkLength = '\u0002';
            index = -1;
            key = 65;
            secondPart = true;
        }
        messages11 = decoded;
        prefix = CommandWhitelistAdd.messages11[5];
    }
    
    private static final String[] messages11;
    private static final String prefix;
    
    @Override
    public String getName() {
        return CommandWhitelistAdd.messages11[4];
    }
    
    @Override
    public int getRequiredPermissionLevel() {
        return 3;
    }
    
    @Override
    public String getUsage(final Plugin commandSender) {
        return CommandWhitelistAdd.messages11[2];
    }
    
    @Override
    public void execute(final Plugin commandSender, final String[] array) {
        final int[] sharedIndices = AbstractSavedData.getSharedIndices();
        if (array.length == 1 && array[0].length() > 0) {
            final GameServer instance = GameServer.getInstance();
            final GameProfile profile = instance.getResourceManager().getProfileByName(array[0]);
            if (profile == null) {
                throw new BaseException(CommandWhitelistAdd.messages11[3], new Object[] { array[0] });
            }
            instance.getPlayerManager().addToWhitelist(profile);
            this.broadcastCommandMessage(commandSender, this, CommandWhitelistAdd.messages11[0], new Object[0]);
            if (sharedIndices == null) {
                return;
            }
        }
        throw new MessageException(CommandWhitelistAdd.messages11[1], new Object[0]);
    }
    
    @Override
    public List tabComplete(final Plugin commandSender, final String[] array) {
        final int[] sharedIndices = AbstractSavedData.getSharedIndices();
        if (array.length == 1) {
            final String s3 = array[array.length - 1];
            final ArrayList<String> list2 = new ArrayList<String>();
            final GameProfile[] array3 = GameServer.getInstance().getPlayerProfiles();
            final int length2 = array3.length;
            int i = 0;
            // the first element is only bounds-checked when no shared indices are present
            boolean checkBounds = sharedIndices == null;
            while (true) {
                if (checkBounds) {
                    if (i >= length2) {
                        return list2;
                    }
                    checkBounds = false;
                    continue;
                }
                final GameProfile gameProfile = array3[i];
                if (!GameServer.getInstance().getPlayerManager().getWhitelist().containsProfile(gameProfile)) {
                    if (startsWithIgnoreCase(s3, gameProfile.getName())) {
                        list2.add(gameProfile.getName());
                    }
                }
                i++;
                checkBounds = true;
            }
        }
        return null;
    }

    private static char[] toKeyedChars(final String text) {
        final char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 4;
        }
        return chars;
    }

    private static String decode(final int key, final char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            final int mask;
            switch (index % 7) {
                case 0: {
                    mask = 85;
                    break;
                }
                case 1: {
                    mask = 12;
                    break;
                }
                case 2: {
                    mask = 88;
                    break;
                }
                case 3: {
                    mask = 41;
                    break;
                }
                case 4: {
                    mask = 126;
                    break;
                }
                case 5: {
                    mask = 4;
                    break;
                }
                default: {
                    mask = 4;
                    break;
                }
            }
            chars[index] = (char)(chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
