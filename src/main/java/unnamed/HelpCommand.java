/*
 * Lists the commands available to the sender, seven per page. If the argument names a command
 * instead of a page number, it shows that command's usage. execute pages a sorted list taken from
 * the server's command manager, and each listed entry is clickable to suggest its command name.
 * messages5 is filled once by the static initializer, and all text is read from its fixed indices.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HelpCommand extends CommandHelper {
    private static final String name;
    private static final String[] messages5;

    static {
        // Decodes the string table chunk by chunk.
        String[] decoded = new String[5];
        int index = 0;
        String encoded = new String("");
        int encodedLength = encoded.length();
        char chunkSize = 0x14;
        // The first string is read in chunks starting at 20 chars with key 0x70. The second string
        // starts at 11 chars with key 0x4A. The name comes from index 3 here.
        outer: for (int pos = -1;;) {
            pos++;
            String chunk = encoded.substring(pos, pos + chunkSize);
            for (int state = -1;;) {
                String part = decodeString28((switch (state) {
                    case 0 -> 0x4A;
                    default -> 0x70;
                }), toXorChars(chunk));
                switch (state) {
                    case 0 -> {
                        decoded[index++] = part;
                        pos += chunkSize;
                        if (pos >= encodedLength) {
                            messages5 = decoded;
                            name = messages5[3];
                            break outer;
                        }
                        chunkSize = encoded.charAt(pos);
                    }
                    default -> {
                        decoded[index++] = part;
                        pos += chunkSize;
                        if (pos >= encodedLength) {
                            encoded = new String("");
                            encodedLength = encoded.length();
                            chunkSize = 11;
                            pos = -1;
                        } else {
                            chunkSize = encoded.charAt(pos);
                            continue outer;
                        }
                    }
                }
                state = 0;
                pos++;
                chunk = encoded.substring(pos, pos + chunkSize);
            }
        }
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 0;
    }

    @Override
    public String getUsage(Plugin plugin) {
        return messages5[2];
    }

    @Override
    public void execute(Plugin plugin, String[] args) {
        List<Packet3> commands = getSortedHelpEntries(plugin);
        int entriesPerPage = 7;
        // For example, 15 commands give (15 - 1) / 7 = 2, so pages 0 to 2, which users see as 1 to
        // 3. An empty list also gives 0, because -1 / 7 truncates to 0.
        int maxPage = (commands.size() - 1) / entriesPerPage;
        int startPage = 0;

        try {
            // The user types a one-based page number, which parseIntRange limits to 1..maxPage+1.
            // It is then stored zero-based.
            startPage = args.length == 0 ? 0 : parseIntRange(plugin, args[0], 1, maxPage + 1) - 1;
        } catch (ConfigException exception) {
            // Only the parse can throw here, so args[0] is sure to exist inside this handler.
            Packet3 command = getCommandMap().get(args[0]);
            if (command != null) {
                throw new DetailedException(command.getUsage(plugin), new Object[0]);
            }

            // A numeric argument that is out of range rethrows the range error, and any other
            // unknown word becomes a LocalizedException. The literal "-1" equals the default, so
            // it takes the second path.
            if (MathHelper2.parseIntOrDefault(args[0], -1) != -1) {
                throw exception;
            }

            throw new LocalizedException();
        }

        // For example, startPage 1 with 10 commands gives min(14, 10) = 10, which lists indices 7
        // to 9.
        int entryCount = Math.min((startPage + 1) * entriesPerPage, commands.size());
        BootstrapCall text2 = new BootstrapCall(messages5[0], new Object[]{startPage + 1, maxPage + 1});
        text2.getStyle().setColor(EnumChatFormatting.DARK_GREEN);
        plugin.sendMessage(text2);
        int i = startPage * entriesPerPage;
        // When getFlagValue() returns 0, the body runs once before the bound i < entryCount is
        // checked.
        for (boolean fromGame = getFlagValue() == 0; fromGame || i < entryCount; i++) {
            fromGame = false;
            Packet3 command = commands.get(i);
            text2 = new BootstrapCall(command.getUsage(plugin), new Object[0]);
            // The trailing space lets the clicked suggestion accept arguments straight away.
            text2.getStyle().setClickEvent(new KeyedName(Category.SUGGEST_COMMAND, command.getName() + " "));
            plugin.sendMessage(text2);
        }

        // The footer is shown only on the first page, and only when the sender is an
        // AbstractPlayer.
        if (startPage == 0 && plugin instanceof AbstractPlayer) {
            text2 = new BootstrapCall(messages5[4], new Object[0]);
            text2.getStyle().setColor(EnumChatFormatting.GREEN);
            plugin.sendMessage(text2);
        }

    }

    protected List<Packet3> getSortedHelpEntries(Plugin sender) {
        List<Packet3> commands = GameServer.getInstance().getCommandManager().getCommandsFor(sender);
        // The returned list is sorted in place, so Packet3 must be Comparable. This order also
        // decides which commands fall on each page.
        Collections.sort(commands);
        return commands;
    }

    @Override
    public List getAliases() {
        return Arrays.asList("");
    }

    /**
     * A one-char chunk gets an extra XOR with 50 before decodeString28 runs.
     */
    private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 50;
        }
        return chars;
    }

    @Override
    public String getName() {
        return messages5[1];
    }

    /**
     * Each char is XORed with key ^ a seven-value table, cycled by index % 7, and the result is
     * interned.
     */
    private static String decodeString28(int key, char[] chars) {
        for (int index = 0, length = chars.length; index < length; index++) {
            chars[index] ^= (char) (key ^ switch (index % 7) {
                case 0 -> 65;
                case 1 -> 16;
                case 2 -> 67;
                case 3 -> 76;
                case 4 -> 56;
                case 5 -> 95;
                default -> 50;
            });
        }
        return new String(chars).intern();
    }

    protected Map<String, Packet3> getCommandMap() {

        return GameServer.getInstance().getCommandManager().getCommands();
    }
}
