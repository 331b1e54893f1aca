/*
 * Keeps a map of ProfileBase entries keyed by keyOf and mirrors it to a JSON file through Gson.
 * add and remove change the map and immediately rewrite the whole file, logging an IOException
 * instead of throwing it. load replaces the map with the file's contents, and save serializes all
 * values. get first drops every entry whose isAnonymous is true. Subclasses change keys, entry
 * creation and names by overriding keyOf, createEntry and getNames.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.io.Files;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JsonFileStore
{
    public JsonFileStore(File file)
    {
        this.file = file;
        GsonBuilder predicate = new GsonBuilder().setPrettyPrinting();
        // Registers an adapter, handed this store, for ProfileBase and all of its subclasses, so
        // every entry Gson reads or writes passes through it.
        predicate.registerTypeHierarchyAdapter(ProfileBase.class, new StatsTypeAdapter(this, null));
        gson = predicate.create();
    }

    /**
     * The flag is only stored and returned here; nothing in this class reads it.
     */
    public boolean getEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void add(ProfileBase obj)
    {
        // The entry is keyed by its profile, so adding an entry whose profile maps to an existing
        // key replaces the old entry.
        entries.put(keyOf(obj.getProfile()), obj);

        try
        {
            save();
        }
        catch (IOException e)
        {
            logger.warn(strings[0], e);
        }
    }

    public ProfileBase get(Object key)
    {
        // Entries that report isAnonymous are purged on every lookup, so get never returns one.
        // The purge changes only the map and is not written to the file.
        removeExpired();
        return (ProfileBase) entries.get(keyOf(key));
    }

    public void remove(Object obj)
    {
        entries.remove(keyOf(obj));

        try
        {
            save();
        }
        catch (IOException e)
        {
            logger.warn(strings[1], e);
        }
    }

    public String[] getNames()
    {
        // Returns the map keys rather than profile names; the profile-keyed subclasses override
        // this to return names.
        return (String[]) entries.keySet().toArray(new String[entries.size()]);
    }

    protected String keyOf(Object object)
    {
        // The default key is the object's toString, so a null argument throws
        // NullPointerException.
        return object.toString();
    }

    protected boolean contains(Object id)
    {
        return entries.containsKey(keyOf(id));
    }

    /**
     * Keys are gathered in a first pass and removed in a second. Removing from entries while
     * iterating its values view would throw ConcurrentModificationException.
     */
    private void removeExpired()
    {
        boolean asyncMode = PlayerList.isAsyncMode();
        ArrayList list = Lists.newArrayList();

        // in async mode each loop over a non-empty collection reads its first element without checking hasNext again
        Iterator iterator = entries.values().iterator();
        boolean skipCheck = asyncMode && iterator.hasNext();
        while (skipCheck || iterator.hasNext())
        {
            skipCheck = false;
            ProfileBase userListEntry = (ProfileBase) iterator.next();

            if (userListEntry.isAnonymous())
            {
                list.add(keyOf(userListEntry.getProfile()));
            }
        }

        Iterator iterator1 = list.iterator();
        skipCheck = asyncMode && iterator1.hasNext();
        while (skipCheck || iterator1.hasNext())
        {
            skipCheck = false;
            Object obj = iterator1.next();
            entries.remove(obj);
        }
    }

    protected ProfileBase createEntry(JsonObject object)
    {
        return new ProfileBase(null, object);
    }

    protected Map getEntries()
    {
        return entries;
    }

    /**
     * Reads the whole file as UTF-8 through Gson using typeToken, and the reader is closed even on
     * failure. If parsing yields null, as Gson does for empty input, the existing map is left
     * unchanged.
     */
    public void load() throws IOException
    {
        Collection collection = null;
        BufferedReader bufferedreader = null;

        try
        {
            bufferedreader = Files.newReader(file, Charsets.UTF_8);
            collection = (Collection) gson.fromJson(bufferedreader, typeToken);
        }
        finally
        {
            IOUtils.closeQuietly(bufferedreader);
        }

        if (collection != null)
        {
            entries.clear();
            Iterator iterator = collection.iterator();

            while (iterator.hasNext())
            {
                ProfileBase entry = (ProfileBase) iterator.next();

                // An entry with a null profile is dropped, since it has no key to store it under.
                if (entry.getProfile() != null)
                {
                    entries.put(keyOf(entry.getProfile()), entry);
                }
            }
        }
    }

    /**
     * Rewrites the whole map on every call, because Files.newWriter truncates the file first.
     * Write errors propagate to the caller, while errors on close are swallowed by closeQuietly.
     */
    public void save() throws IOException
    {

        Collection collection = entries.values();
        String string = gson.toJson(collection);
        BufferedWriter bufferedwriter = null;

        try
        {
            bufferedwriter = Files.newWriter(file, Charsets.UTF_8);
            bufferedwriter.write(string);
        }
        finally
        {
            IOUtils.closeQuietly(bufferedwriter);
        }
    }

    /**
     * The logger.
     */
    protected static final Logger logger = LogManager.getLogger();
    /**
     * The GSON instance.
     */
    protected final Gson gson;
    /**
     * The save file.
     */
    private final File file;
    /**
     * A HashMap, so the saved order and the getNames order need not match the order of add calls.
     */
    private final Map entries = Maps.newHashMap();
    private boolean enabled = true;
    private static final String label;
    /**
     * Messages logged when saving fails: index 0 is used by add, index 1 by remove, and index 2
     * becomes label.
     */
    private static final String[] strings;
    private static final int[] STATIC_TABLE = new int[]{72, 31, 90, 62, 47, 62, 120};

    static
    {
        String[] tempStrings = new String[3];

        String encoded = "";

        int in = encoded.length();
        int i = 0;
        // each segment's length is given by the character before it
        char c = ',';
        // Starting at -1 lets the pre-increment skip one length character before each segment. The
        // first segment has no length character of its own; its length comes from the initial ','.
        int pos = -1;
        while (true)
        {
            pos++;
            tempStrings[i++] = decodeXor(119, toXorChars(encoded.substring(pos, pos + c)));
            if ((pos += c) >= in)
            {
                break;
            }
            c = encoded.charAt(pos);
        }

        strings = tempStrings;
        label = strings[2];
    }

    /**
     * The parameterized type handed to gson.fromJson in load, so the file is read as a collection
     * of entries.
     */
    private static final ParameterizedType typeToken = new ProfileListType();

    private static char[] toXorChars(String string)
    {
        char chars[] = string.toCharArray();
        if (chars.length < 2)
        {
            chars[0] = (char) (chars[0] ^ 0x78);
        }
        return chars;
    }

    /**
     * Walks the array from the end, XORing each character with key ^ STATIC_TABLE[index % 7], and
     * returns the interned string.
     */
    private static String decodeXor(int key, char[] keyChars)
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
