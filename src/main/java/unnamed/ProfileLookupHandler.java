/*
 * Handles the results of a GameProfile lookup. Each profile that resolves is registered with the
 * GameServer's resource manager and appended to a list supplied by the caller. Each failure is
 * logged as a warning that carries the profile's name and the exception. The server and the list
 * come in through the constructor and are held by reference, so the caller sees the additions.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.util.ArrayList;

class ProfileLookupHandler implements ProfileLookupCallback {

    ProfileLookupHandler(GameServer playerlist, ArrayList arraylist) {
        server = playerlist;
        results = arraylist;
    }

    @Override
    public void onProfileLookupSucceeded(GameProfile gameprofile) {
        // Registration with the resource manager comes before the list append, so any profile in
        // the list has already been passed to the manager.
        server.getResourceManager().add(gameprofile);
        results.add(gameprofile);
    }

    public void onProfileLookupFailed(GameProfile gameprofile, Exception exception) {
        // The message is messages[0] followed by the profile name. The exception goes as a
        // separate argument so the logger can print its stack trace.
        UuidResolver.getLogger().warn((new StringBuilder(messages[0])).append(gameprofile.getName()).toString(), exception);
    }

    private final GameServer server;
    private final ArrayList results;
    private static final String messages[];
    /**
     * Set in the static initializer to the second decoded message.
     */
    private static final String label;
    private static char[] toXorChars(String string) {
        char[] value = string.toCharArray();
        if (value.length < 2)
            value[0] ^= 68;
        return value;
    }

    // Decodes an obfuscated string constant with a rotating 7-entry XOR key.
    private static String decryptString(int n, char[] value) {
        // Each char is XORed with a table entry chosen by its position mod 7, and then with n, so
        // the same helper gives different output for different n.
        for (int i = 0; i < value.length; ++i)
            value[i] ^= (i % 7 == 0 ? 0x57 : (
                        i % 7 == 1 ? 0x4d : (
                        i % 7 == 2 ? 0x09 : (
                        i % 7 == 3 ? 0x51 : (
                        i % 7 == 4 ? 0x7d : (
                        i % 7 == 5 ? 0x4f : 68))))))
                        ^ n;
        return new String(value).intern();
    }

    static {
        String[] s = new String[2];
        int count = 0;
        String string = "";
        int n = string.length();
        int chunkLength = 42;
        int index = -1;
        while (true) {
            // Reads length-prefixed chunks: the first length is fixed, and each later length is
            // the char that follows the previous chunk. The loop stops once index reaches the
            // string's end.
            String chunk = string.substring(++index, index + chunkLength);
            s[count++] = decryptString(60, toXorChars(chunk));
            if ((index += chunkLength) >= n)
                break;
            chunkLength = string.charAt(index);
        }
        messages = s;
        label = messages[1];
    }
}
