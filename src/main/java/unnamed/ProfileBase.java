/*
 * Holds one profile object, fixed at construction, and gives subclasses hooks: a constructor
 * taking JSON, writeToJson, and isAnonymous, which always returns false. Both SimpleProfile and
 * ProfileWithLevel parse the JSON themselves and pass the result, possibly null, up here, then
 * write their own fields in writeToJson around a call to this empty version.
 */
package unnamed;

import com.google.gson.JsonObject;

public class ProfileBase {
    private final Object profile;

    private static char[] toXorChars(String key) {
        char[] chars = key.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 111);
        }
        return chars;
    }

    private static String decodeChars(int n, char[] keyChars) {
        for (int i = keyChars.length, j = 0, k = n; i > j; i = i, k = k, j++) {
            switch (j % 7) {
                case 0: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 1);
                    break;
                }
                case 1: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 18);
                    break;
                }
                case 2: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 9);
                    break;
                }
                case 3: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 57);
                    break;
                }
                case 4: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 11);
                    break;
                }
                case 5: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 110);
                    break;
                }
                default: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 111);
                }
            }
        }
        return new String(keyChars).intern();
    }

    private static final String key = decodeChars(27, toXorChars(""));

    public ProfileBase(Object profile) {
        this.profile = profile;
    }

    /**
     * The JSON argument is ignored here; callers have already parsed what they need from it.
     */
    protected ProfileBase(Object profile, JsonObject jsonObject) {
        this.profile = profile;
    }

    /**
     * May be null when a subclass was built from JSON it could not parse.
     */
    Object getProfile() {
        return this.profile;
    }

    boolean isAnonymous() {
        return false;
    }

    /**
     * Writes nothing; subclasses call it after their identity fields, so anything added here lands
     * between those and their own extra fields.
     */
    protected void writeToJson(JsonObject jsonObject) {
    }
}
