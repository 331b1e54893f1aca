/*
 * Implements a command that gives, removes or clears potion effects on a named player, at
 * permission level 2. The static block fills the messages10 table once, and every name, usage,
 * error and feedback text is read from it by index. execute reads the player from the first
 * argument and the effect id or clear keyword from the second. Optional third and fourth arguments
 * give the duration and amplifier, and every success path reports through broadcastCommandMessage.
 * Tab completion and isUsernameIndex both treat only the first argument as a username.
 */
package unnamed;

import java.util.List;

public class CommandTicket extends CommandHelper
{
    static
    {
        // Decodes the message table from two length-prefixed chunk strings, each with its own key
        final String[] decoded = new String[11];
        int count = 0;
        String data = "";
        int length = ""
                .length();
        char chunkLength = '\u0017';
        int index = -1;
        int key = 11;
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
            length = ""
                    .length();
            chunkLength = '!';
            index = -1;
            key = 30;
            secondPart = true;
        }
        messages10 = decoded;
        prefix = CommandTicket.messages10[10];
    }
    
    /**
     * Filled once by the static initializer and only read afterwards; every message lookup in this
     * class indexes into it.
     */
    private static final String[] messages10;
    private static final String prefix;
    
    @Override
    public String getName() {
        return CommandTicket.messages10[5];
    }
    
    @Override
    public int getRequiredPermissionLevel() {
        return 2;
    }
    
    @Override
    public String getUsage(final Plugin commandSender) {
        return CommandTicket.messages10[2];
    }
    
    @Override
    public void execute(final Plugin commandSender, final String[] array) {
        // Read once per call; the early returns after the clear and remove branches are taken only
        // when this value is nonzero.
        final int flag = CommandHelper.getFlagValue();
        // At least a player and an effect argument are required before any lookup, otherwise the
        // usage error from messages10[4] is thrown.
        if (array.length < 2) {
            throw new MessageException(CommandTicket.messages10[4], new Object[0]);
        }
        final Entity4 player = this.getPlayer(commandSender, array[0]);
        // The keyword in messages10[3] clears every active effect, and it fails with the player's
        // name if none are active.
        if (array[1].equals(CommandTicket.messages10[3])) {
            if (player.getActivePotionEffects().isEmpty()) {
                throw new BaseException(CommandTicket.messages10[8], new Object[] { player.getName() });
            }
            player.clearActivePotions();
            this.broadcastCommandMessage(commandSender, this, CommandTicket.messages10[1], new Object[0]);
            if (flag != 0) {
                return;
            }
        }
        // parseIntMin rejects values below 1, and the check below further requires the id to index
        // a non-null Potion.BY_ID entry.
        final int effectId = this.parseIntMin(commandSender, array[1], 1);
        // The defaults apply when no third argument is given: seconds stays 30, so the removal
        // branch is not taken, and duration is 600, the same as 30 × 20.
        int duration = 600;
        int seconds = 30;
        int amplifier = 0;
        if (effectId < 0 || effectId >= Potion.BY_ID.length || Potion.BY_ID[effectId] == null) {
            throw new ConfigException(CommandTicket.messages10[6], new Object[] { Integer.valueOf(effectId) });
        }
        durationBlock: {
            if (array.length >= 3) {
                // The value is taken as seconds and scaled by 20, so "5" gives a duration of 100.
                // With no third argument, an ongoing effect gets a duration of 1 instead.
                seconds = this.parseIntRange(commandSender, array[2], 0, 1000000);
                if (Potion.BY_ID[effectId].isOngoing()) {
                    duration = seconds;
                    if (flag != 0) {
                        break durationBlock;
                    }
                }
                duration = seconds * 20;
                if (flag != 0) {
                    break durationBlock;
                }
            }
            if (Potion.BY_ID[effectId].isOngoing()) {
                duration = 1;
            }
        }
        if (array.length >= 4) {
            // The amplifier is limited to 0 to 255 and stays 0 when omitted.
            amplifier = this.parseIntRange(commandSender, array[3], 0, 255);
        }
        // An explicit 0 seconds removes this single effect instead of adding one, and fails with
        // the effect and player names if that effect is not active.
        if (seconds == 0) {
            if (!player.isPotionActive(effectId)) {
                throw new BaseException(CommandTicket.messages10[9], new Object[] { new BootstrapCall(Potion.BY_ID[effectId].getName(), new Object[0]), player.getName() });
            }
            player.removePotionEffect(effectId);
            this.broadcastCommandMessage(commandSender, this, CommandTicket.messages10[7], new Object[0]);
            if (flag != 0) {
                return;
            }
        }
        // The new effect is built from the validated id, the computed duration and the amplifier.
        final PotionEffect potionEffect = new PotionEffect(effectId, duration, amplifier);
        player.addPotionEffect(potionEffect);
        this.broadcastCommandMessage(commandSender, this, CommandTicket.messages10[0], new Object[0]);
    }
    
    @Override
    public List tabComplete(final Plugin sender, final String[] args) {
        // Only the first argument is completed, by matching against the online usernames; for
        // other positions null is returned.
        return args.length == 1 ? this.getMatchingOptions(args, this.getUsernames()) : null;
    }
    
    protected String[] getUsernames() {
        return GameServer.getInstance().getPlayerNames();
    }
    
    @Override
    public boolean isUsernameIndex(final String[] array, final int n) {
        boolean b = false;
        if (n == 0) {
            b = true;
        }
        return b;
    }

    /**
     * Only a string shorter than two characters has its first character XORed with 0x7e before
     * decoding; longer strings pass through unchanged.
     */
    private static char[] toKeyedChars(final String text) {
        final char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x7e;
        }
        return chars;
    }

    /**
     * Each character is XORed with the key combined with one of seven masks, picked by the
     * character's position modulo 7. The result is interned, so equal texts share one instance.
     */
    private static String decode(final int key, final char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            final int mask;
            switch (index % 7) {
                case 0: {
                    mask = 39;
                    break;
                }
                case 1: {
                    mask = 22;
                    break;
                }
                case 2: {
                    mask = 45;
                    break;
                }
                case 3: {
                    mask = 91;
                    break;
                }
                case 4: {
                    mask = 10;
                    break;
                }
                case 5: {
                    mask = 114;
                    break;
                }
                default: {
                    mask = 126;
                    break;
                }
            }
            chars[index] = (char)(chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
