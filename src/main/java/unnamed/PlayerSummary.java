/*
 * Holds an online count and a maximum, both fixed at construction, plus a profile array that can
 * be set later. Each count has two getters that return the same field. getSample returns the same
 * array as getProfiles.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public class PlayerSummary
{
    private final int onlinePlayers;
    private final int maxPlayers;
    /**
     * This field stays null until setProfiles is called, and it can be replaced afterwards.
     */
    private GameProfile[] profiles;

    public PlayerSummary(final int onlineplayers, final int maxPlayers) {
        this.onlinePlayers = onlineplayers;
        this.maxPlayers = maxPlayers;
    }

    public int getOnlinePlayers() {
        return this.onlinePlayers;
    }

    public int getMaxPlayers() {
        return this.maxPlayers;
    }

    public GameProfile[] getProfiles() {
        return this.profiles;
    }

    /**
     * Stores the caller's array itself, so later changes the caller makes to it show through both
     * getProfiles and getSample.
     */
    public void setProfiles(final GameProfile[] agameprofile) {
        this.profiles = agameprofile;
    }

    /**
     * Returns the same field as getOnlinePlayers, just as getMax matches getMaxPlayers.
     */
    public int getOnline() {
        return this.onlinePlayers;
    }

    public int getMax() {
        return this.maxPlayers;
    }

    public GameProfile[] getSample() {
        return this.profiles;
    }

    private static final String DECODED;

    static {
        DECODED = decrypt(107, prepare(""));
    }

    private static char[] prepare(final String s) {
        final char[] toCharArray = s.toCharArray();
        if (toCharArray.length < 2) {
            final char[] array = toCharArray;
            final int n = 0;
            array[n] ^= '\u001d';
        }
        return toCharArray;
    }

    // XOR-decodes the characters in place with the key and a seven-step mask cycle
    private static String decrypt(final int key, final char[] array) {
        final int length = array.length;
        for (int n = 0; n < length; ++n) {
            final int mask = ((n % 7 != 0) ? ((n % 7 != 1) ? ((n % 7 != 2) ? ((n % 7 != 3) ? ((n % 7 != 4) ? ((n % 7 != 5) ? 29 : 104) : 2) : 9) : 89) : 3) : 67);
            array[n] ^= (char)(key ^ mask);
        }
        return new String(array).intern();
    }
}
