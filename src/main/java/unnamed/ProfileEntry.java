/*
 * Pairs a GameProfile with a Date and keeps a reference to the UserCache it belongs to. Callers
 * outside the class construct it through the package-private four-argument constructor, whose
 * extra marker argument is ignored, and dateOf reads the date without going through an instance
 * getter. The label constant is decoded once at class load by the same position-keyed XOR scheme
 * used elsewhere.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.Date;

class ProfileEntry {

    final UserCache outer;
    private final GameProfile profile;
    private final Date date;
    private static final String label = decrypt(87, toXorChars(""));

    private ProfileEntry(UserCache outer, GameProfile profile, Date expirationDate) {

        this.outer = outer;
        this.profile = profile;
        this.date = expirationDate;
    }

    public GameProfile getProfile() {
        return this.profile;
    }

    public Date getDate() {
        return this.date;
    }

    /**
     * The marker is never read; this only forwards to the private constructor.
     */
    ProfileEntry(UserCache outer, GameProfile profile, Date date, Object marker) {
        this(outer, profile, date);
    }

    static Date dateOf(ProfileEntry entry) {
        return entry.date;
    }

    private static char[] toXorChars(String keyString) {

        char[] chars = keyString.toCharArray();

        // A one-char input gets an extra XOR with 0x49 before the masked pass.
        if (chars.length < 2) {
            chars[0] ^= 0x49;
        }

        return chars;
    }

    private static String decrypt(int key, char[] chars) {

        int length = chars.length;
        int loopIndex = 0;

        while (length > loopIndex) {

            char charCode = chars[loopIndex];
            int mask;

            switch (loopIndex % 7) {
                case 0:
                    mask = 93;
                    break;
                case 1:
                    mask = 52;
                    break;
                case 2:
                    mask = 50;
                    break;
                case 3:
                    mask = 69;
                    break;
                case 4:
                    mask = 115;
                    break;
                case 5:
                    mask = 40;
                    break;
                default:
                    mask = 73;
                    break;
            }

            // Each char is XORed with key ^ mask, and the mask repeats every 7 positions.
            chars[loopIndex] = (char)(charCode ^ (key ^ mask));

            ++loopIndex;
        }

        return new String(chars).intern();
    }
}
