/*
 * Stores GameProfile entries in a JSON file as SimpleProfile objects, keyed by UUID string through
 * idKey. Every key passed to the inherited get, remove or contains must therefore be a
 * GameProfile. It matches BanStore except that getNames tests PlayerList.isSyncMode instead of
 * isAsyncMode, and there is no containsProfile. findByName scans all entries because the map is
 * keyed by id, not by name.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Iterator;

public class ProfileStore extends JsonFileStore
{
    public ProfileStore(File file)
    {
        super(file);
    }

    @Override
    protected ProfileBase createEntry(JsonObject obj)
    {
        return new SimpleProfile(obj);
    }


    @Override
    public String[] getNames()
    {
        boolean syncMode = PlayerList.isSyncMode();
        // Sized from the map before iterating, so each stored entry fills one slot in iteration
        // order.
        String astring[] = new String[getEntries().size()];

        int i = 0;
        Iterator iterator = getEntries().values().iterator();
        // outside sync mode the first element of a non-empty store is read without checking hasNext again
        boolean skipCheck = !syncMode && iterator.hasNext();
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
     * Case-insensitive linear scan that returns the first matching profile in map iteration order,
     * or null when none matches. A null name throws NullPointerException.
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
     * Makes stored keys and lookup keys both come from the profile's UUID rather than from
     * toString.
     */
    @Override
    protected String keyOf(Object object)
    {
        return idKey((GameProfile) object);
    }

    private static final int[] STATIC_TABLE = new int[]{50, 27, 124, 102, 34, 10, 84};

    private static final String storeKey = decodeXor2(37, toXorChars85(""));

    private static char[] toXorChars85(String string)
    {
        char chars[] = string.toCharArray();
        if (chars.length < 2)
        {
            chars[0] = (char) (chars[0] ^ 0x54);
        }
        return chars;
    }

    /**
     * Decodes the array in place from the end, XORing each character with key ^ STATIC_TABLE[index
     * % 7], and returns the interned string.
     */
    private static String decodeXor2(int key, char[] keyChars)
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
