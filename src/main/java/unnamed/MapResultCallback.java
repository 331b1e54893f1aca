/*
 * Receives the outcome of an HttpRequest and records it in a HashMap that it shares with the
 * caller, then wakes any thread waiting on that map. A success stores the NamedPayload under
 * keys[1], and a failure stores the Exception under keys[0]. Both callbacks write and notify while
 * holding the map's monitor, so a thread doing wait() on the same map sees the entry once it
 * wakes.
 */
package unnamed;

import java.util.HashMap;

class MapResultCallback implements ResponseListener {

    @Override
    public void onSuccess(HttpRequest httprequest, NamedPayload astring) {
        HashMap hashmap = results;
        // notifyAll must run while holding the map's own monitor or it throws
        // IllegalMonitorStateException. Writing inside the same block means a woken waiter always
        // finds the entry.
        synchronized(results) {
            results.put(keys[1], astring);
            results.notifyAll();
        }
    }

    @Override
    public void onFailure(HttpRequest httprequest, Exception exception) {
        HashMap hashmap = results;
        synchronized(results) {
            // The two outcomes use different keys, so a reader can tell failure from success by
            // which key is present.
            results.put(keys[0], exception);
            results.notifyAll();
        }
    }

    MapResultCallback(HashMap hashmap) {
        // The caller's map is kept, not copied, so results land in the instance the caller waits
        // on.
        results = hashmap;
    }

    private final HashMap results;
    /**
     * Filled with two entries by the static initializer below.
     */
    private static final String keys[];
    private static char[] toXorChars(String string) {
        char[] value = string.toCharArray();
        if (value.length < 2)
            value[0] ^= 33;
        return value;
    }

    // Decodes an obfuscated string constant with a rotating 7-entry XOR key.
    private static String decryptString(int n, char[] value) {
        for (int i = 0; i < value.length; ++i)
            value[i] ^= (i % 7 == 0 ? 0x0f : (
                        i % 7 == 1 ? 0x24 : (
                        i % 7 == 2 ? 0x72 : (
                        i % 7 == 3 ? 0x10 : (
                        i % 7 == 4 ? 0x6a : (
                        i % 7 == 5 ? 0x3b : 33))))))
                        ^ n;
        return new String(value).intern();
    }

    static {
        String[] s = new String[2];
        int count = 0;
        String string = "";
        int n = string.length();
        int chunkLength = 9;
        int index = -1;
        while (true) {
            // The first chunk uses the starting length. After each chunk, the char just past it
            // gives the next chunk's length. For example, with length 9 the chunk is chars 0 to 8,
            // index becomes 9, and charAt(9) sets the length read from position 10.
            String chunk = string.substring(++index, index + chunkLength);
            s[count++] = decryptString(36, toXorChars(chunk));
            if ((index += chunkLength) >= n)
                break;
            chunkLength = string.charAt(index);
        }
        keys = s;
    }
}
