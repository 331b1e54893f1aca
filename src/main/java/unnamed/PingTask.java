/*
 * Runs a ping for one server-list entry through the tick handler of the entry's screen. If the
 * ping fails, it sets the entry's ping time to -1 and its status to a dark-red message. An unknown
 * host shows one message and any other exception shows another. The static block fills TEXTS
 * before any task runs.
 */
package unnamed;

import java.net.UnknownHostException;

/**
 * Ping task for a server entry.
 */
class PingTask implements Runnable {

    final ServerListEntry2 owner;
    private static final String TEXT;
    private static final String[] TEXTS;

    static {
        // Splits packed into consecutive chunks. The first chunk's length is the initial
        // chunkLength, and each later chunk's length is the char stored just before that chunk.
        // Every chunk is decoded with key 60.
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0016';
        int index = -1;
        while (true) {
            index++;
            String text = decode(60, toChars(packed.substring(index, index + chunkLength)));
            decoded[count++] = text;
            // Stops once the index reaches the end of packed; otherwise it reads the next chunk's
            // length from the current position.
            if ((index += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(index);
        }
        TEXTS = decoded;
        TEXT = TEXTS[2];
    }

    PingTask(ServerListEntry2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // Any exception thrown by the ping lands in one of the two handlers below, so the task
            // itself never throws a checked exception.
            ServerListEntry2.screenOf(owner).getTickHandler().startPing(ServerListEntry2.serverDataOf(owner));
        } catch (UnknownHostException e) {
            ServerListEntry2.serverDataOf(owner).pingMillis = -1L;
            ServerListEntry2.serverDataOf(owner).statusText = ChatColor.DARK_RED + TEXTS[0];
        } catch (Exception e) {
            ServerListEntry2.serverDataOf(owner).pingMillis = -1L;
            ServerListEntry2.serverDataOf(owner).statusText = ChatColor.DARK_RED + TEXTS[1];
        }
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x7c;
        }
        return chars;
    }

    // Reverses the XOR encoding of a string constant.
    private static String decode(int key, char[] chars) {
        // XORs each char in place with key ^ mask, where the mask repeats every seven positions.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 62;
                    break;
                case 1:
                    mask = 118;
                    break;
                case 2:
                    mask = 32;
                    break;
                case 3:
                    mask = 15;
                    break;
                case 4:
                    mask = 52;
                    break;
                case 5:
                    mask = 109;
                    break;
                default:
                    mask = 124;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
