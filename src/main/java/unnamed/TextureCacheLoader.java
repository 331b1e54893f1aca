/*
 * A Guava cache loader that, for a GameProfile key, fetches the profile's texture map from the
 * Minecraft session service, passing false for the authlib flag that requires signed textures.
 * load only casts the key and hands it to loadTextures.
 */
package unnamed;

import com.google.common.cache.CacheLoader;
import com.mojang.authlib.GameProfile;

import java.util.Map;

class TextureCacheLoader extends CacheLoader {

    private static final String label = decodeString(81, decodeChars(""));

    final SkinTextureLoader owner;

    TextureCacheLoader(SkinTextureLoader host) {
        owner = host;
    }

    public Map loadTextures(GameProfile profile) {
        return Minecraft.getMinecraft().getSessionService().getTextures(profile, false);
    }

    @Override
    public Object load(Object key) {
        // A key that is not a GameProfile throws ClassCastException.
        return loadTextures((GameProfile)key);
    }

    private static char[] decodeChars(final String encrypted) {
        final char[] chars = encrypted.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 0x61);
        }
        return chars;
    }

    private static String decodeString(int key, final char[] chars) {
        for (int i = 0, n = chars.length; i < n; ++i) {
            chars[i] = (char)(chars[i] ^ (key ^ switch (i % 7) {
                case 0 -> 76;
                case 1 -> 30;
                case 2 -> 63;
                case 3 -> 38;
                case 4 -> 5;
                case 5 -> 106;
                default -> 97;
            }));
        }
        return new String(chars).intern();
    }
}
