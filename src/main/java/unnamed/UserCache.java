/*
 * Caches GameProfiles under their lowercase name and their UUID, keeps a most-recent-first list of
 * profiles, and saves them as JSON to a file. The constructor registers ProfileAdapter for
 * ProfileEntry and then loads the file at once. Name lookups drop expired entries and fall back to
 * the server's profile repository. Every name lookup then writes the file again. New entries
 * expire one month after they are added unless a date is supplied, as happens on load.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.io.Files;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.IOUtils;

public class UserCache {

    public static final SimpleDateFormat dateFormat;
    private final Map profilesByName;
    private final Map profilesByUuid;
    /**
     * Holds GameProfiles, most recent first; its monitor guards it, and save writes at most its
     * first 1000 entries.
     */
    private final LinkedList recentEntries;
    private final GameServer server;
    protected final Gson gson;
    private final File file;
    /**
     * Built in the static block; tells Gson to read the file as a List of entries.
     */
    private static final ParameterizedType listType;

    private static final String dateFormatPattern;

    /**
     * The maps and gson must be created before load(), which fills them.
     */
    public UserCache(GameServer server, File file) {
        profilesByName = Maps.newHashMap();
        profilesByUuid = Maps.newHashMap();
        recentEntries = Lists.newLinkedList();
        this.server = server;
        this.file = file;
        final GsonBuilder builder = new GsonBuilder();
        builder.registerTypeHierarchyAdapter(ProfileEntry.class, new ProfileAdapter(this, null));
        gson = builder.create();
        load();
    }

    /**
     * The one-element array is passed to ProfileCapture so the callback can hand back a result.
     * When nothing is found and the server is not in demo mode, a profile with a UUID from
     * AbstractPlayer.getUUID for the bare name goes through the same callback. In demo mode a
     * failed lookup returns null.
     */
    private static GameProfile lookupProfile(GameServer server, String name) {
        final GameProfile[] lookup = new GameProfile[1];
        final ProfileLookupCallback callback = new ProfileCapture(lookup);
        server.getProfileRepository().findProfilesByNames(new String[]{ name }, Agent.MINECRAFT, callback);
        if (!server.isDemoMode() && lookup[0] == null) {
            final UUID uuid = AbstractPlayer.getUUID(new GameProfile(null, name));
            callback.onProfileLookupSucceeded(new GameProfile(uuid, name));
        }
        return lookup[0];
    }

    public void add(GameProfile entry) {
        addWithExpiry(entry, null);
    }

    /**
     * Calendar field 2 is MONTH, so the default expiry is one month from now. Calendar.add keeps
     * the day of the month within range, so Jan 31 becomes the last day of February.
     */
    private void addWithExpiry(GameProfile entry, Date date) {
        final boolean asyncMode = PlayerList.isSyncMode();
        final UUID uuid = entry.getId();
        if (date == null) {
            final Calendar instance = Calendar.getInstance();
            instance.setTime(new Date());
            instance.add(2, 1);
            date = instance.getTime();
        }
        final String lowerName = entry.getName().toLowerCase(Locale.ROOT);
        final ProfileEntry profileEntry = new ProfileEntry(this, entry, date, null);
        synchronized (recentEntries) {
            // For a known UUID, the old name's mapping is removed so a renamed profile is no
            // longer found under its former name. When PlayerList.isSyncMode() returns true,
            // profilesByUuid keeps the old entry while profilesByName already points to the new
            // one.
            if (profilesByUuid.containsKey(uuid)) {
                final ProfileEntry oldEntry = (ProfileEntry) profilesByUuid.get(uuid);
                profilesByName.remove(oldEntry.getProfile().getName().toLowerCase(Locale.ROOT));
                profilesByName.put(entry.getName().toLowerCase(Locale.ROOT), profileEntry);
                recentEntries.remove(entry);
                if (!asyncMode) {
                    profilesByUuid.put(uuid, profileEntry);
                    profilesByName.put(lowerName, profileEntry);
                }
            } else {
                profilesByUuid.put(uuid, profileEntry);
                profilesByName.put(lowerName, profileEntry);
            }
            // The added profile goes to the front of the recency list in every branch.
            recentEntries.addFirst(entry);
        }
    }

    /**
     * An entry counts as expired once the current time reaches its date; it is then removed from
     * both maps and the list. A hit moves the profile to the front. A miss asks the repository
     * with the lowercase name and then looks the result up again by that name. save() runs on
     * every call, whether it hits or misses.
     */
    public GameProfile getProfileByName(final String profile) {
        final String lowerProfile = profile.toLowerCase(Locale.ROOT);
        ProfileEntry entry = (ProfileEntry) profilesByName.get(lowerProfile);
        if (entry != null && (new Date()).getTime() >= ProfileEntry.dateOf(entry).getTime()) {
            profilesByUuid.remove(entry.getProfile().getId());
            profilesByName.remove(entry.getProfile().getName().toLowerCase(Locale.ROOT));
            synchronized (recentEntries) {
                recentEntries.remove(entry.getProfile());
            }
            entry = null;
        }
        if (entry != null) {
            final GameProfile j = entry.getProfile();
            synchronized (recentEntries) {
                recentEntries.remove(j);
                recentEntries.addFirst(j);
            }
        } else {
            final GameProfile result = lookupProfile(server, lowerProfile);
            if (result != null) {
                add(result);
                entry = (ProfileEntry) profilesByName.get(lowerProfile);
            }
        }
        save();
        return (entry == null) ? null : entry.getProfile();
    }

    /**
     * Returns a copy of the lowercase name keys, in HashMap order.
     */
    public String[] getNameList() {
        final ArrayList names = Lists.newArrayList(profilesByName.keySet());
        return (String[]) names.toArray(new String[names.size()]);
    }

    /**
     * Unlike getEntryByUuid, this checks no expiry and leaves recency order unchanged.
     */
    public GameProfile getProfileByUuid(final UUID uuid) {
        final ProfileEntry entry = (ProfileEntry) profilesByUuid.get(uuid);
        return (entry == null) ? null : entry.getProfile();
    }

    private ProfileEntry getEntryByUuid(final UUID uuid) {
        final ProfileEntry entry = (ProfileEntry) profilesByUuid.get(uuid);
        if (entry != null) {
            final GameProfile profile = entry.getProfile();
            synchronized (recentEntries) {
                recentEntries.remove(profile);
                recentEntries.addFirst(profile);
            }
        }
        return entry;
    }

    /**
     * A missing file returns early and leaves the cache as it was; the finally block still closes
     * the reader. The maps are cleared only when parsing yields a list. Entries are added in
     * reverse because addFirst prepends, so file order [A, B, C] is added as C, B, A and ends as
     * A, B, C. Stored expiry dates are kept, and null entries are skipped.
     */
    public void load() {
        PlayerList.isSyncMode();
        BufferedReader reader = null;
        List entries;
        try {
            reader = Files.newReader(file, Charsets.UTF_8);
            entries = (List) gson.fromJson(reader, UserCache.listType);
        } catch (FileNotFoundException filenotfoundexception) {
            return;
        } finally {
            IOUtils.closeQuietly(reader);
        }
        if (entries != null) {
            profilesByName.clear();
            profilesByUuid.clear();
            synchronized (recentEntries) {
                recentEntries.clear();
            }
            for (final Object reverse : Lists.reverse(entries)) {
                final ProfileEntry entry = (ProfileEntry) reverse;
                if (entry != null) {
                    addWithExpiry(entry.getProfile(), entry.getDate());
                }
            }
        }
    }

    /**
     * Write failures are ignored, so the in-memory cache and the file can differ.
     */
    public void save() {
        final String data = gson.toJson(getRecentEntries(1000));
        BufferedWriter writer = null;
        try {
            writer = Files.newWriter(file, Charsets.UTF_8);
            writer.write(data);
        } catch (FileNotFoundException ex) {
            return;
        } catch (IOException ex2) {
            return;
        } finally {
            IOUtils.closeQuietly(writer);
        }
    }

    /**
     * Takes the snapshot under the lock, then releases it before the lookups, which each take it
     * again. Profiles whose UUID is no longer in profilesByUuid are left out.
     */
    private List getRecentEntries(final int amount) {
        PlayerList.isAsyncMode();
        final ArrayList recent = Lists.newArrayList();
        final List list;
        synchronized (this.recentEntries) {
            list = Lists.newArrayList(Iterators.limit(this.recentEntries.iterator(), amount));
        }
        for (final Object profile : list) {
            final ProfileEntry entry = this.getEntryByUuid(((GameProfile) profile).getId());
            if (entry != null) {
                recent.add(entry);
            }
        }
        return recent;
    }

    private static char[] toXorChars(final String input) {
        char[] chars = input.toCharArray();
        if(chars.length < 2) {
            chars[0] ^= 0x6f;
        }
        return chars;
    }

    /**
     * Same per-char XOR with keyStart ^ flag, using this class's flag cycle over i % 7.
     */
    private static String decodeString(final int keyStart, final char[] input) {
        char[] result = input;
        final int resultSize = result.length;
        for(int i = 0, key = keyStart; resultSize > i; i++) {
            int flag = 0;
            switch(i % 7) {
                case 0:
                    flag = 0x52; // 82
                    break;
                case 1:
                    flag = 0x4A; // 74
                    break;
                case 2:
                    flag = 0x5D; // 93
                    break;
                case 3:
                    flag = 0x67; // 103
                    break;
                case 4:
                    flag = 0x12; // 18
                    break;
                case 5:
                    flag = 0x5E; // 94
                    break;
                default:
                    flag = 0x6F; // 111
                    break;
            }
            result[i] = (char)(result[i] ^ (key ^ flag));
        }
        return new String(result).intern();
    }

    static {
        // Decodes two entries by slicing the input, each slice's length given by the char after
        // the previous slice. Entry 0 is the date pattern for dateFormat, and entry 1 is kept as
        // dateFormatPattern.
        final String[] result = new String[2];
        int i = 0;
        String input = "";
        int len = input.length(); // 0
        int start = 21;
        int pos = -1;
        int index = 0;
        int keyStart = 99;

        do {

            char[] xorChars = UserCache.toXorChars(input.substring(++pos, pos+start));
            String decryptedText = UserCache.decodeString(keyStart, xorChars);
            // Assign a value through the switch statement.
            switch (index) {
                case 0: result[i++] = decryptedText; break;
                default: result[i++] = decryptedText; break;
            }
            pos += start;
            if(len > pos) {
                start = input.charAt(pos);
            } else {
                break;
            }
            index = 1;
        }
        while (true);
        dateFormatPattern = result[1];
        dateFormat = new SimpleDateFormat(result[0]);
        listType = new GenericListType();
    }
}
