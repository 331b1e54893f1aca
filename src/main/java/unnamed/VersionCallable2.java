/*
 * Callable that builds a formatted status string for a PlayerData. It reads a value with
 * PlayerData.peekHealth and picks a label from the message table by that value and by whether
 * PlayerData.getPending returns anything. It then formats the value and the label with a pattern
 * from the same table. call only forwards to buildVersionString, so the object can be handed to
 * anything that accepts a Callable.
 */
package unnamed;

import java.util.concurrent.Callable;

class VersionCallable2
implements Callable {
    /**
     * The PlayerData whose value is read, fixed at construction.
     */
    final PlayerData owner;
    private static final String formatPattern;
    private static final String[] messages;

    VersionCallable2(PlayerData playerData) {
        this.owner = playerData;
    }

    public String buildVersionString() {
        String optionalMarker = PlayerData.getPending();
        // Default label, kept for any value other than 19132 and 19133, or if peekHealth throws
        // before a case assigns one.
        String label = messages[1];
        try {
            // 19132 uses messages[2], switched to messages[0] when a pending marker exists; 19133
            // always uses messages[0].
            switch (PlayerData.peekHealth(this.owner)) {
                case 19132: {
                    label = messages[2];
                    if (optionalMarker != null) {
                        label = messages[0];
                    }
                    break;
                }
                case 19133: {
                    label = messages[0];
                    break;
                }
                default: {
                    break;
                }
            }
        }
        catch (Throwable throwable) {
            // the default label is kept
        }
        Object[] args = new Object[2];
        // peekHealth is called a second time for the argument, and the pattern in messages[4]
        // receives that number first and the label second.
        args[0] = Integer.valueOf(PlayerData.peekHealth(this.owner));
        args[1] = label;
        return String.format(messages[4], args);
    }

    @Override
    public Object call() throws Exception {
        return this.buildVersionString();
    }

    private static char[] toKeyChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x58;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        int index = 0;
        while (chars.length > index) {
            int mask;
            switch (index % 7) {
                case 0: {
                    mask = 26;
                    break;
                }
                case 1: {
                    mask = 94;
                    break;
                }
                case 2: {
                    mask = 85;
                    break;
                }
                case 3: {
                    mask = 55;
                    break;
                }
                case 4: {
                    mask = 125;
                    break;
                }
                case 5: {
                    mask = 24;
                    break;
                }
                default: {
                    mask = 88;
                }
            }
            // Each character is XORed with key ^ mask, with the mask repeating every seven
            // indexes, and the result is interned.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            ++index;
        }
        return new String(chars).intern();
    }

    // Decodes the message table from two scrambled parts with different keys.
    static {
        String[] table = new String[5];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int chunkLength = 5;
        int position = -1;
        int key = 4;
        boolean secondPart = false;
        while (true) {
            ++position;
            table[count++] = VersionCallable2.decode(key, VersionCallable2.toKeyChars(data.substring(position, position + chunkLength)));
            if ((position += chunkLength) < dataLength) {
                // The character after each chunk sets the next chunk's length. The second part
                // restarts with key 42 and length 11, and the loop ends when that part runs out.
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = 11;
            position = -1;
            key = 42;
            secondPart = true;
        }
        messages = table;
        formatPattern = VersionCallable2.messages[3];
    }
}
