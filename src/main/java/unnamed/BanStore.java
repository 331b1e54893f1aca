/*
 * Keeps a JSON-backed set of GameProfile entries, each built from JSON as a SimpleProfile and
 * keyed by the profile's UUID string. Lookups by profile go through keyOf, which casts its
 * argument to GameProfile and passes it to idKey. So every key handed to the inherited get, remove
 * and contains must be a GameProfile. Name lookups scan every stored entry, because the map is
 * keyed by id, not by name.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Iterator;

public class BanStore extends JsonFileStore
{
    public BanStore(File file)
    {
        super(file);
    }

    @Override
    protected ProfileBase createEntry(JsonObject obj)
    {
        return new SimpleProfile(obj);
    }

    public boolean containsProfile(GameProfile profile)
    {
        return contains(profile);
    }

    @Override
    public String[] getNames()
    {
        // The array is sized from the map before the loop, and each entry fills one slot in the
        // map's iteration order.
        String astring[] = new String[getEntries().size()];
        boolean asyncMode = PlayerList.isAsyncMode();

        int i = 0;
        Iterator iterator = getEntries().values().iterator();
        // in async mode the first element of a non-empty store is read without checking hasNext again
        boolean skipCheck = asyncMode && iterator.hasNext();
        while (skipCheck || iterator.hasNext())
        {
            skipCheck = false;
            SimpleProfile gameprofileentry = (SimpleProfile) iterator.next();
            astring[i++] = ((GameProfile) gameprofileentry.getProfile()).getName();
        }


        return astring;
    }

    /**
     * The key is the UUID's string form. If getId returns null, toString throws
     * NullPointerException.
     */
    protected String idKey(GameProfile profile)
    {
        return profile.getId().toString();
    }

    /**
     * Linear scan that compares names case-insensitively and returns the first match in map
     * iteration order, or null if none matches. For example, "Steve" matches a stored "steve". A
     * null name throws NullPointerException.
     */
    public GameProfile findByName(String name)
    {
        Iterator iterator = getEntries().values().iterator();
        while (iterator.hasNext())
        {
            SimpleProfile gameprofileentry = (SimpleProfile) iterator.next();

            if (name.equalsIgnoreCase(((GameProfile) gameprofileentry.getProfile()).getName()))
            {
                return (GameProfile) gameprofileentry.getProfile();
            }
        }


        return null;
    }

    /**
     * Replaces the base toString key, so stored keys and lookup keys both come from the UUID.
     */
    @Override
    protected String keyOf(Object object)
    {
        return idKey((GameProfile) object);
    }

    private static final int[] STATIC_TABLE = new int[]{50, 99, 70, 39, 70, 26, 77};

    private static final String storeKey = decodeXor3(121, toXorChars86(""));

    private static char[] toXorChars86(String string)
    {
        char chars[] = string.toCharArray();
        if (chars.length < 2)
        {
            chars[0] = (char) (chars[0] ^ 0x4d);
        }
        return chars;
    }

    /**
     * Walks the array from the last character down, XORs each character in place with key ^
     * STATIC_TABLE[index % 7], and returns the interned string.
     */
    private static String decodeXor3(int key, char[] keyChars)
    {
        int length = keyChars.length;
        while (length > 0)
        {
            length--;
            keyChars[length] = (char) (keyChars[length] ^ (key ^ STATIC_TABLE[length % 7]));
        }
        return new String(keyChars).intern();
    }
}
