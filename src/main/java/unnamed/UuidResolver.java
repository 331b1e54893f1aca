/*
 * Resolves a player name to a UUID string. getUuidForName first asks the server for a cached
 * profile by name. Failing that, in demo mode without a server IP it runs lookupProfiles and takes
 * the first profile collected; otherwise it derives an id with AbstractPlayer.getUUID.
 * lookupProfiles asks the profile repository, builds profiles locally, or both, and reports them
 * through the callback. A static initializer decodes a five-entry table into the default name and
 * four File paths.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class UuidResolver {

    private static final Logger logger;
    public static final File savesDirectory;
    public static final File rootDirectory;
    public static final File cacheDirectory;
    public static final File configFile;
    private static final String defaultName;

    /**
     * Names pass through NotBlankPredicate first. In demo mode they go to findProfilesByNames with
     * Agent.MINECRAFT, and the method returns there unless async mode is on, in which case the
     * local path runs as well.
     */
    private static void lookupProfiles(GameServer server, Collection names, ProfileLookupCallback callback) {
        boolean async = PlayerList.isAsyncMode();
        String[] aname = (String[]) Iterators.toArray(Iterators.filter(names.iterator(), new NotBlankPredicate()), String.class);

        if (server.isDemoMode()) {
            server.getProfileRepository().findProfilesByNames(aname, Agent.MINECRAFT, callback);
            if (!async) {
                return;
            }
        }

        String[] astring1 = aname;
        int i = aname.length;
        // in async mode the first name is handled before the bound is checked
        boolean skipCheck = async;

        for (int j = 0; skipCheck || j < i; ++j) {
            skipCheck = false;
            String s1 = astring1[j];
            // On the local path, a profile with a null id goes to AbstractPlayer.getUUID, and a
            // new profile pairing that id with the name is reported as a success.
            UUID uuid = AbstractPlayer.getUUID(new GameProfile((UUID) null, s1));
            GameProfile gameprofile = new GameProfile(uuid, s1);

            callback.onProfileLookupSucceeded(gameprofile);
        }

    }

    /**
     * Blank names and names longer than 16 chars come back unchanged, so a 17-char name is
     * returned as itself rather than as a UUID.
     */
    public static String getUuidForName(String username) {
        if (!TextFormatter2.isBlank(username) && username.length() <= 16) {
            GameServer server = GameServer.getInstance();
            GameProfile profile = server.getResourceManager().getProfileByName(username);

            if (profile != null && profile.getId() != null) {
                return profile.getId().toString();
            } else if (!server.hasServerIp() && server.isDemoMode()) {
                // ProfileLookupHandler receives the server and this list; the result is read from
                // the list's first profile.
                final ArrayList profiles = Lists.newArrayList();
                ProfileLookupCallback callback = new ProfileLookupHandler(server, profiles);

                lookupProfiles(server, Lists.newArrayList(new String[]{username}), callback);
                // An empty string is returned when no profile was collected or the first one has
                // no id.
                return profiles.size() > 0 && ((GameProfile) profiles.get(0)).getId() != null ? ((GameProfile) profiles.get(0)).getId().toString() : "";
            } else {
                // When neither a cached id nor the demo lookup applies, the id comes from
                // AbstractPlayer.getUUID on a profile that carries only the name.
                return AbstractPlayer.getUUID(new GameProfile((UUID) null, username)).toString();
            }
        } else {
            return username;
        }
    }

    /**
     * Gives package-level code access to the class logger.
     */
    static Logger getLogger() {
        return UuidResolver.logger;
    }

    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();

        if (chars.length < 2) {
            // A one-character string gets an extra xor with 0x42.
            chars[0] ^= 0x42;
        }

        return chars;
    }

    // xors each char with the key and a mask that repeats every seven chars
    private static String xorDecode(int key, char[] chars) {
        for (int n = 0; n < chars.length; ++n) {
            int mask;

            switch (n % 7) {
                case 0:
                    mask = 91;
                    break;
                case 1:
                    mask = 76;
                    break;
                case 2:
                    mask = 27;
                    break;
                case 3:
                    mask = 96;
                    break;
                case 4:
                    mask = 97;
                    break;
                case 5:
                    mask = 49;
                    break;
                default:
                    mask = 66;
                    break;
            }

            // Each char is xored in place with key ^ mask, and the result is interned.
            chars[n] = (char) (chars[n] ^ (key ^ mask));
        }

        return new String(chars).intern();
    }

    // decodes the string table from two length-prefixed blobs
    static {
        // Uses the same two-blob scheme: key 87 with a first length of 18, then key 45 with a
        // first length of 7, filling five entries in order.
        String[] astring = new String[5];
        int i = 0;
        String s = "";
        int length = "".length();
        char c0 = 18;
        int j = -1;

        decode:
        while (true) {
            int key = 87;
            ++j;
            String s2 = s.substring(j, j + c0);
            int phase = -1;

            while (true) {
                String decoded = xorDecode(key, toXorChars(s2));

                switch (phase) {
                    case 0:
                        astring[i++] = decoded;
                        j += c0;
                        if (j >= length) {
                            break decode;
                        }

                        c0 = s.charAt(j);
                        break;
                    default:
                        astring[i++] = decoded;
                        j += c0;
                        if (j < length) {
                            c0 = s.charAt(j);
                            continue decode;
                        }

                        s = "";
                        length = "".length();
                        c0 = 7;
                        j = -1;
                        break;
                }

                key = 45;
                ++j;
                s2 = s.substring(j, j + c0);
                phase = 0;
            }
        }

        defaultName = astring[1];
        logger = LogManager.getLogger();
        // Entries are used out of order: entry 1 is the default name, 2 the saves directory, 0 the
        // root, 3 the cache directory and 4 the config file. new File only wraps a path and does
        // not touch the filesystem.
        savesDirectory = new File(astring[2]);
        rootDirectory = new File(astring[0]);
        cacheDirectory = new File(astring[3]);
        configFile = new File(astring[4]);
    }
}
