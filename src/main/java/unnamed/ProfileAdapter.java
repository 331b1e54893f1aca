/*
 * Gson adapter that turns a ProfileEntry into a JSON object of name, id and formatted date, and
 * back again, using property names taken from a static string table. The raw deserialize and
 * serialize methods that Gson calls forward to the typed methods. Reading returns null instead of
 * throwing for malformed entries. The owning UserCache is handed to each ProfileEntry the adapter
 * creates, and the string table is filled once in the static initializer by xorDecode and
 * toXorChars.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Date;
import java.util.UUID;

class ProfileAdapter implements JsonDeserializer, JsonSerializer {

    private static final String dateKey;
    /**
     * The UserCache passed as owner to each deserialized ProfileEntry.
     */
    final UserCache owner;
    /**
     * Decoded property names, filled by the static initializer; index 2 also backs dateKey.
     */
    private static final String[] keys;

    private ProfileAdapter(UserCache cache) {
        this.owner = cache;
    }

    /**
     * A null id is written as an empty string, and the date is formatted by UserCache.dateFormat.
     */
    public JsonElement serializeEntry(ProfileEntry entry, Type unused, JsonSerializationContext serializer) {
        JsonObject jsonobject1 = new JsonObject();

        jsonobject1.addProperty(ProfileAdapter.keys[1], entry.getProfile().getName());
        UUID uuid = entry.getProfile().getId();

        jsonobject1.addProperty(ProfileAdapter.keys[5], uuid == null ? "" : uuid.toString());
        jsonobject1.addProperty(ProfileAdapter.keys[0], UserCache.dateFormat.format(entry.getDate()));
        return jsonobject1;
    }

    /**
     * Returns null for a non-object, for a missing id or name element, or for an id that
     * UUID.fromString rejects. An absent or unparseable date still yields an entry, with a null
     * date.
     */
    public ProfileEntry deserializeEntry(JsonElement entryObj, Type unused, JsonDeserializationContext deserializer) {
        if (entryObj.isJsonObject()) {
            JsonObject jsonobject1 = entryObj.getAsJsonObject();
            JsonElement jsonelement1 = jsonobject1.get(ProfileAdapter.keys[6]);
            JsonElement jsonelement2 = jsonobject1.get(ProfileAdapter.keys[3]);
            JsonElement jsonelement3 = jsonobject1.get(ProfileAdapter.keys[4]);

            if (jsonelement1 != null && jsonelement2 != null) {
                String s = jsonelement2.getAsString();
                String s1 = jsonelement1.getAsString();
                Date date = null;

                if (jsonelement3 != null) {
                    try {
                        date = UserCache.dateFormat.parse(jsonelement3.getAsString());
                    } catch (ParseException parseexception) {
                        date = null;
                    }
                }

                if (s1 != null && s != null) {
                    UUID uuid;

                    try {
                        // UUID.fromString throws IllegalArgumentException on malformed text, such
                        // as an empty string; any Throwable caught here becomes a null entry.
                        uuid = UUID.fromString(s);
                    } catch (Throwable throwable) {
                        return null;
                    }

                    return new ProfileEntry(this.owner, new GameProfile(uuid, s1), date, null);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        return this.deserializeEntry(element, type, context);
    }

    /**
     * Gson's raw-typed hook; a value that is not a ProfileEntry fails the cast with
     * ClassCastException.
     */
    public JsonElement serialize(Object entry, Type type, JsonSerializationContext context) {
        return this.serializeEntry((ProfileEntry) entry, type, context);
    }

    /**
     * Package-level constructor that delegates to the private one; its second argument is not
     * read.
     */
    ProfileAdapter(UserCache cache, Object serializer) {
        this(cache);
    }

    /**
     * A one-character string has its char xored with 0x13 before decoding, on top of the
     * positional mask.
     */
    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();

        if (chars.length < 2) {
            chars[0] ^= 0x13;
        }

        return chars;
    }

    // xors each char with the key and a mask that repeats every seven chars
    private static String xorDecode(int key, char[] chars) {
        for (int n = 0; n < chars.length; ++n) {
            int mask;

            switch (n % 7) {
                case 0:
                    mask = 113;
                    break;
                case 1:
                    mask = 121;
                    break;
                case 2:
                    mask = 85;
                    break;
                case 3:
                    mask = 63;
                    break;
                case 4:
                    mask = 31;
                    break;
                case 5:
                    mask = 80;
                    break;
                default:
                    mask = 19;
                    break;
            }

            // key ^ mask is applied in place to the caller's array; interning lets equal decoded
            // strings share one instance.
            chars[n] = (char) (chars[n] ^ (key ^ mask));
        }

        return new String(chars).intern();
    }

    // decodes the string table from two length-prefixed blobs
    static {
        // Entries are stored in the order they are read. The first chunk's length comes from c0;
        // after each chunk, j lands on a char holding the next chunk's length, and ++j steps past
        // it. The first blob uses key 88. When it is used up, the loop switches to the second blob
        // with a first length of 4 and key 38, and phase 0 ends the loop once that blob is
        // exhausted.
        String[] astring = new String[7];
        int i = 0;
        String s = "";
        int length = "".length();
        char c0 = 9;
        int j = -1;

        decode:
        while (true) {
            int key = 88;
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
                        c0 = 4;
                        j = -1;
                        break;
                }

                key = 38;
                ++j;
                s2 = s.substring(j, j + c0);
                phase = 0;
            }
        }

        keys = astring;
        dateKey = ProfileAdapter.keys[2];
    }
}
