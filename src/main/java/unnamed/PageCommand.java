/*
 * Answers a command by reporting what ClientHandler.protocolAttribute has recorded about sent and
 * received traffic: snapshots, histories, a single entry picked by index, counts, or both totals
 * when no usable argument is given. Every keyword and message text comes from the strings table,
 * which the static initializer fills once. execute compares the first argument against fixed table
 * entries to choose a report, and sendPageInfo formats one indexed entry or a not-found line.
 */
package unnamed;

public class PageCommand
extends CommandHelper {
    /**
     * Assigned once, from table entry 1, at the moment the static initializer finishes.
     */
    private static final String name;
    /**
     * Keyword and message table shared by all methods; indices are fixed, so moving an entry
     * changes which argument selects which report and which text is shown.
     */
    private static final String[] strings;

    // Decodes the string table.
    static {
        String[] tmp = new String[23];
        int index = 0;
        String string = "";
        int n = "".length();
        int n2 = 7;
        int n3 = -1;
        // Each pass cuts a segment of n2 chars starting just past the cursor n3. The first segment
        // is 7 chars long, and every later length is read from the char that follows the previous
        // segment. Segments of the first source take the default branch and are decoded with 53;
        // segments of the second source take case 0 and are decoded with 64.
        block6: while (true) {
            int n4 = 53;
            String string2 = string.substring(++n3, n3 + n2);
            int n5 = -1;
            while (true) {
                String string3 = PageCommand.decode(n4, PageCommand.toXorChars(string2));
                switch (n5) {
                    case 0: {
                        tmp[index++] = string3;
                        n3 += n2;
                        if (n3 < n) {
                            n2 = string.charAt(n3);
                            break;
                        }
                        // The table is published only after the last segment, and the JVM finishes
                        // class initialization before any getter can read it.
                        strings = tmp;
                        name = PageCommand.strings[1];
                        break block6;
                    }
                    default: {
                        tmp[index++] = string3;
                        n3 += n2;
                        if (n3 < n) {
                            n2 = string.charAt(n3);
                            continue block6;
                        }
                        // When the first source runs out, the cursor moves to the second source
                        // with a length of 7 again, and n4 and n5 switch so that its segments use
                        // case 0.
                        string = "";
                        n = "".length();
                        n2 = 7;
                        n3 = -1;
                        break;
                    }
                }
                n4 = 64;
                string2 = string.substring(++n3, n3 + n2);
                n5 = 0;
            }
        }
    }

    @Override
    public String getName() {
        // Returns entry 7, not the name field.
        return strings[7];
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 0;
    }

    @Override
    public String getUsage(Plugin plugin) {
        return strings[6];
    }

    @Override
    public void execute(Plugin plugin, String[] stringArray) {
        // This is tested only for null. After each reply the method returns only when it is null;
        // otherwise control falls through to the next check and finally also sends the totals
        // line.
        int[] sharedIndices = AbstractSavedData.getSharedIndices();
        // Player callers get entry 11 first.
        if (plugin instanceof AbstractPlayer) {
            plugin.sendMessage(new NamedCopyable(strings[11]));
            if (sharedIndices == null) return;
        }
        // The argument must have at least two characters; a missing or one-char argument goes
        // straight to the totals reply.
        if (stringArray.length > 0 && stringArray[0].length() > 1) {
            if (strings[2].equals(stringArray[0])) {
                plugin.sendMessage(new NamedCopyable(ClientHandler.protocolAttribute.getSentSnapshot().toString()));
                if (sharedIndices == null) return;
            }
            if (strings[9].equals(stringArray[0])) {
                plugin.sendMessage(new NamedCopyable(ClientHandler.protocolAttribute.getSentHistory().toString()));
                if (sharedIndices == null) return;
            }
            if (strings[17].equals(stringArray[0])) {
                plugin.sendMessage(new NamedCopyable(ClientHandler.protocolAttribute.getReceivedHistory().toString()));
                if (sharedIndices == null) return;
            }
            if (strings[13].equals(stringArray[0])) {
                plugin.sendMessage(new NamedCopyable(ClientHandler.protocolAttribute.getReceivedSnapshot().toString()));
                if (sharedIndices == null) return;
            }
            if (strings[19].equals(stringArray[0])) {
                if (stringArray.length > 1 && stringArray[1].length() > 0) {
                    try {
                        // The argument is trimmed before parsing, so " 12 " gives 12. A parse
                        // failure or any exception thrown by getSentAt lands in the catch, which
                        // echoes the raw argument between entries 0 and 16.
                        int n = Integer.parseInt(stringArray[1].trim());
                        sendPageInfo(plugin, n, ClientHandler.protocolAttribute.getSentAt(n));
                        return;
                    } catch (Exception exception) {
                        plugin.sendMessage(new NamedCopyable(new StringBuilder(strings[0]).append(stringArray[1]).append(strings[16]).toString()));
                        if (sharedIndices == null) return;
                    }
                }
                // Reached when the second argument is missing or empty, or after the catch when
                // sharedIndices is non-null.
                plugin.sendMessage(new NamedCopyable(strings[20]));
                if (sharedIndices == null) return;
            }
            if (strings[18].equals(stringArray[0])) {
                if (stringArray.length > 1 && stringArray[1].length() > 0) {
                    try {
                        int n = Integer.parseInt(stringArray[1].trim());
                        sendPageInfo(plugin, n, ClientHandler.protocolAttribute.getReceivedAt(n));
                        return;
                    } catch (Exception exception) {
                        plugin.sendMessage(new NamedCopyable(new StringBuilder(strings[21]).append(stringArray[1]).append(strings[4]).toString()));
                        if (sharedIndices == null) return;
                    }
                }
                plugin.sendMessage(new NamedCopyable(strings[8]));
                if (sharedIndices == null) return;
            }
            if (strings[22].equals(stringArray[0])) {
                plugin.sendMessage(new NamedCopyable(new StringBuilder(strings[12]).append(String.valueOf(ClientHandler.protocolAttribute.getSentCount())).toString()));
                if (sharedIndices == null) return;
            }
            if (strings[10].equals(stringArray[0])) {
                plugin.sendMessage(new NamedCopyable(new StringBuilder(strings[3]).append(String.valueOf(ClientHandler.protocolAttribute.getReceivedCount())).toString()));
                if (sharedIndices == null) return;
            }
            // Any keyword that matched no branch is echoed after entry 15.
            plugin.sendMessage(new NamedCopyable(new StringBuilder(strings[15]).append(stringArray[0]).toString()));
            if (sharedIndices == null) return;
        }
        // One message holds entry 5, the sent total, entry 14 and the received total.
        String string = new StringBuilder(strings[5]).append(ClientHandler.protocolAttribute.getSentTotal()).toString();
        String string2 = new StringBuilder(String.valueOf(string)).append(strings[14]).append(ClientHandler.protocolAttribute.getReceivedTotal()).toString();
        plugin.sendMessage(new NamedCopyable(string2));
    }

    /**
     * A null entry means nothing is stored at that index, and it is reported as entry 21, the
     * index and entry 4. That is the same wrapping the received branch uses for a parse failure.
     */
    private void sendPageInfo(Plugin plugin, int n, VersionedId versionedId) {
        int[] sharedIndices = AbstractSavedData.getSharedIndices();
        if (versionedId != null) {
            plugin.sendMessage(new NamedCopyable(versionedId.toString()));
            if (sharedIndices == null) return;
        }
        String string = new StringBuilder(strings[21]).append(n).append(strings[4]).toString();
        plugin.sendMessage(new NamedCopyable(string));
    }

    /**
     * Only a one-char array is altered, with that char XORed by 49; longer arrays are returned
     * unchanged.
     */
    private static char[] toXorChars(String string) {
        char[] cArray = string.toCharArray();
        if (cArray.length < 2) {
            char[] cArray2 = cArray;
            cArray2[0] = (char)(cArray2[0] ^ 49);
        }
        return cArray;
    }

    /**
     * Each char is XORed with n combined with a value chosen by position mod 7, so positions 0, 7
     * and 14 share one value. The array is changed in place and the result is interned.
     */
    private static String decode(int n, char[] cArray) {
        int n2 = cArray.length;
        int n3 = n;
        int n4 = 0;
        while (n2 > n4) {
            char[] cArray2 = cArray;
            int n5 = n4;
            int key;
            switch (n4 % 7) {
                case 0:
                    key = 65;
                    break;
                case 1:
                    key = 19;
                    break;
                case 2:
                    key = 79;
                    break;
                case 3:
                    key = 91;
                    break;
                case 4:
                    key = 2;
                    break;
                case 5:
                    key = 73;
                    break;
                default:
                    key = 49;
                    break;
            }
            cArray2[n5] = (char)(cArray2[n5] ^ (n3 ^ key));
            ++n4;
        }
        return new String(cArray).intern();
    }
}
