/*
 * Disconnects an online player named by the first argument, with a default message or a reason
 * joined from the later arguments, then broadcasts a message chosen by whether a reason was given.
 * An unknown name raises ValidationException, and an empty or one-character first argument goes
 * straight to the DetailedException at the end. It needs permission level 2, and tab completion
 * draws on the server's player names.
 */
package unnamed;

import java.util.List;

public class SpawnCommand2 extends CommandHelper
{

    private static final String name;
    private static final String[] messages17;

    public SpawnCommand2()
    {
    }

    @Override
    public String getName()
    {
        return messages17[4];
    }

    @Override
    public int getRequiredPermissionLevel()
    {
        return 2;
    }

    @Override
    public String getUsage(Plugin sender)
    {
        return messages17[5] ;
    }

    @Override
    public void execute(Plugin sender, String args[])
    {
        // The flag decides whether execute returns after a broadcast; when it is 0, control falls
        // through to the exception at the end.
        int flag = CommandHelper.getFlagValue();
label0:
        {
            // A missing argument or a name under two characters counts as a usage error.
            if(args.length <= 0 || args[0].length() <= 1)
                break label0;
            Entity4 entityplayer = GameServer.getInstance().getPlayerManager().getPlayerByName(args[0]);
            String msg = messages17[1] ;
            boolean targetSet = false;
            if(entityplayer == null)
                throw new ValidationException() ;
            if(args.length >= 2)
            {
                // Arguments from index 1 onward form the reason, and targetSet records that it
                // replaced the default.
                msg = buildChatComponent(sender, args, 1).getUnformattedText();
                targetSet = true;
            }
            entityplayer.netHandler.disconnect(msg);
            if(targetSet)
            {
                // With a flag of 0, the second broadcast below is also sent.
                broadcastCommandMessage(sender, this, messages17[0], new Object[]{});
                if(flag != 0)
                    return;
            }
            broadcastCommandMessage(sender, this, messages17[3], new Object[]{});
            if(flag == 0)
                break label0;
            return;
        }
        throw new DetailedException(messages17[6], new Object[0]);
    }

    @Override
    public List tabComplete(Plugin sender, String args[])
    {
        // With no arguments null is returned; otherwise getMatchingOptions filters all player
        // names.
        return args.length >= 1 ? getMatchingOptions(args, GameServer.getInstance().getPlayerNames()) : null;
    }

    private static ValidationException propagate(ValidationException exception) {
        return exception;
    }
    private static char[] keyChars(String str) {
        char[] str2 = str.toCharArray();
        if (str2.length < 2)
            str2[0] ^= '\u0029';
        return str2;
    }
    /**
     * Each char is XORed with the call's key combined with a value repeating every 7 positions,
     * then interned.
     */
    private static String decodeString41(int x, char[] chars) {
        for (int i = 0, l = chars.length; i < l; i++) {
            char ch = chars[i];
            int k = switch (i % 7) {
                case 0 -> 46;
                case 1 -> 127;
                case 2 -> 100;
                case 3 -> 96;
                case 4 -> 116;
                case 5 -> 72;
                default -> 41;
            };
            chars[i] = (char) (ch ^ (x ^ k));
        }
        return new String(chars).intern();
    }
    static {
        // Builds the 7-entry message table in two parts, each with its own key; each segment after
        // the first takes its length from the char just before it.
        String[] arr = new String[7];
        int incr = 0;
        String qStr = "";
        int len = "".length();
        int i = 28;
        int j = -1;
        int x = 101;
        boolean secondPart = false;
        while (true) {
            String currStr = qStr.substring(++j, j + i);
            arr[incr++] = decodeString41(x, keyChars(currStr));
            j += i;
            if (j < len) {
                i = qStr.charAt(j);
                continue;
            }
            if (secondPart)
                break;
            // the pool is stored in two parts, each decoded with its own key
            qStr = "";
            len = "".length();
            i = 19;
            j = -1;
            x = 24;
            secondPart = true;
        }
        messages17 = arr;
        name = messages17[2];
    }
}
