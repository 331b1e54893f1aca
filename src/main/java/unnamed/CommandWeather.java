package unnamed;

import java.util.List;
import java.util.Random;

public class CommandWeather extends CommandHelper
{
    static
    {
        // Decodes the message table from two length-prefixed chunk strings, each with its own key
        final String[] decoded = new String[13];
        int count = 0;
        String data = "";
        int length = ""
                .length();
        char chunkLength = '\u0016';
        int index = -1;
        int key = 104;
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
            chunkLength = '\u0004';
            index = -1;
            key = 87;
            secondPart = true;
        }
        messages12 = decoded;
        prefix = CommandWeather.messages12[8];
    }
    
    private static final String[] messages12;
    private static final String prefix;
    
    @Override
    public String getName() {
        return CommandWeather.messages12[6];
    }
    
    @Override
    public int getRequiredPermissionLevel() {
        return 2;
    }
    
    @Override
    public String getUsage(final Plugin commandSender) {
        return CommandWeather.messages12[0];
    }
    
    @Override
    public void execute(final Plugin commandSender, final String[] array) {
        final int flag = CommandHelper.getFlagValue();
        if (array.length >= 1 && array.length <= 2) {
            int duration = (300 + new Random().nextInt(600)) * 20;
            if (array.length >= 2) {
                duration = this.parseIntRange(commandSender, array[1], 1, 1000000) * 20;
            }
            final PlayerData cacheEntry = GameServer.getInstance().worlds[0].getWorldInfo();
            if (CommandWeather.messages12[4].equalsIgnoreCase(array[0])) {
                cacheEntry.setFoodLevel(0);
                cacheEntry.setXpTotal(0);
                cacheEntry.setHardcore(false);
                cacheEntry.setFlying(false);
                this.broadcastCommandMessage(commandSender, this, CommandWeather.messages12[12], new Object[0]);
                if (flag != 0) {
                    return;
                }
            }
            if (CommandWeather.messages12[5].equalsIgnoreCase(array[0])) {
                cacheEntry.setFoodLevel(duration);
                cacheEntry.setHardcore(true);
                cacheEntry.setFlying(false);
                this.broadcastCommandMessage(commandSender, this, CommandWeather.messages12[10], new Object[0]);
                if (flag != 0) {
                    return;
                }
            }
            if (!CommandWeather.messages12[9].equalsIgnoreCase(array[0])) {
                throw new MessageException(CommandWeather.messages12[7], new Object[0]);
            }
            cacheEntry.setFoodLevel(duration);
            cacheEntry.setXpTotal(duration);
            cacheEntry.setHardcore(true);
            cacheEntry.setFlying(true);
            this.broadcastCommandMessage(commandSender, this, CommandWeather.messages12[3], new Object[0]);
            if (flag != 0) {
                return;
            }
        }
        throw new MessageException(CommandWeather.messages12[0], new Object[0]);
    }
    
    @Override
    public List tabComplete(final Plugin sender, final String[] args) {
        return args.length == 1 ? this.getMatchingOptions(args, new String[] {}) : null;
    }

    private static char[] toKeyedChars(final String text) {
        final char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x72;
        }
        return chars;
    }

    private static String decode(final int key, final char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            final int mask;
            switch (index % 7) {
                case 0: {
                    mask = 16;
                    break;
                }
                case 1: {
                    mask = 43;
                    break;
                }
                case 2: {
                    mask = 2;
                    break;
                }
                case 3: {
                    mask = 16;
                    break;
                }
                case 4: {
                    mask = 62;
                    break;
                }
                case 5: {
                    mask = 17;
                    break;
                }
                default: {
                    mask = 114;
                    break;
                }
            }
            chars[index] = (char)(chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
