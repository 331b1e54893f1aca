/*
 * Gson adapter between PlayerSummary and a JSON object holding a maximum count, an online count
 * and an optional array of profiles, each with an id and a name. The raw serialize and deserialize
 * methods cast and delegate to the typed serializeEntry and deserializeEntry. Every JSON key is
 * taken by index from jsonKeys, which the static block decodes once when the class loads, so key
 * lookups depend on the order of that table.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Type;
import java.util.UUID;

/**
 * Creates and provides (de)serialization for a {@link PlayerSummary}.
 */
public class ProfileResultAdapter implements JsonDeserializer, JsonSerializer
{
    /**
     * Thirteen decoded entries, filled by the static block; typeName is entry 8.
     */
    private static final String[] jsonKeys;
    private static final String typeName;

    /**
     * Builds the summary from two ints first. Profiles are set only when the array key is present
     * and the array is non-empty; otherwise the summary keeps whatever PlayerSummary holds by
     * default. Each element must be a JSON object, and its description passed to getJsonObject
     * ends with the element's index.
     */
    public PlayerSummary deserializeEntry(final JsonElement json, final Type type, final JsonDeserializationContext context) {
        Packet2.takeFlags();
        final JsonObject object       = JsonUtils.getJsonObject(json, ProfileResultAdapter.jsonKeys[6]);
        final int  maxPlayers         = JsonUtils.getInt(object, ProfileResultAdapter.jsonKeys[10]);
        final int  activeCount        = JsonUtils.getInt(object, ProfileResultAdapter.jsonKeys[7]);
        final PlayerSummary summary    = new PlayerSummary(maxPlayers, activeCount);
        if (JsonUtils.hasArray(object, ProfileResultAdapter.jsonKeys[2])) {
            final JsonArray array = JsonUtils.getJsonArray(object, ProfileResultAdapter.jsonKeys[2]);
            if (array.size() > 0) {
                final GameProfile[] profiles = new GameProfile[array.size()];
                for (int i = 0; i < profiles.length; ++i) {
                    final JsonElement element   = array.get(i);
                    final JsonObject child      = JsonUtils.getJsonObject(element, ProfileResultAdapter.jsonKeys[1] + i + "");
                    final String uuid           = JsonUtils.getString(child, ProfileResultAdapter.jsonKeys[12]);
                    // UUID.fromString throws IllegalArgumentException, not JsonParseException, on
                    // a badly formed id.
                    profiles[i]                 = new GameProfile(UUID.fromString(uuid), JsonUtils.getString(child, ProfileResultAdapter.jsonKeys[9]));
                }
                summary.setProfiles(profiles);
            }
        }
        return summary;
    }

    /**
     * Writes both counts as numbers and adds the profile array only when profiles are non-null and
     * non-empty. A profile with a null id is written with an empty string rather than being left
     * out.
     */
    public JsonElement serializeEntry(final PlayerSummary result, final Type type, final JsonSerializationContext context) {
        final JsonObject object = new JsonObject();
        object.addProperty(ProfileResultAdapter.jsonKeys[4], (Number)result.getOnlinePlayers());
        Packet2.takeFlags();
        object.addProperty(ProfileResultAdapter.jsonKeys[5], (Number)result.getMaxPlayers());
        try {
            if (result.getProfiles() != null && result.getProfiles().length > 0) {
                final JsonArray array = new JsonArray();
                for (int i = 0; i < result.getProfiles().length; ++i) {
                    final JsonObject child  = new JsonObject();
                    final UUID uuid         = result.getProfiles()[i].getId();
                    child.addProperty(ProfileResultAdapter.jsonKeys[11], (uuid == null) ? "" : uuid.toString());
                    child.addProperty(ProfileResultAdapter.jsonKeys[3], result.getProfiles()[i].getName());
                    array.add(child);
                }
                object.add(ProfileResultAdapter.jsonKeys[0], array);
            }
            return object;
        } catch (JsonParseException e) {throw rethrow(e);}
    }

    /**
     * Raw interface method; an object that is not a PlayerSummary fails the cast with
     * ClassCastException.
     */
    public JsonElement serialize(final Object object, final Type type, final JsonSerializationContext context) {
        return this.serializeEntry((PlayerSummary)object, type, context);
    }

    public Object deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context) throws JsonParseException {
        return this.deserializeEntry(json, type, context);
    }

    /**
     * Returns its argument unchanged, so throw rethrow(e) propagates the original exception.
     */
    private static JsonParseException rethrow(final JsonParseException ex) {
        return ex;
    }

    private static char[] toXorChars(final String input) {
        char[] chars = input.toCharArray();
        if(chars.length < 2) {
            chars[0] ^= 0x52;
        }
        return chars;
    }

    /**
     * Same scheme as in the other classes but with this class's own flag table: each char is XORed
     * with keyStart ^ flag, flag cycles with i % 7, and the array is changed in place.
     */
    private static String decodeString(final int keyStart, final char[] input) {
        char[] result = input;
        final int resultSize = result.length;
        for(int i = 0, key = keyStart; resultSize > i; i++) {
            int flag = 0;
            switch(i % 7) {
                case 0:
                    flag = 0x42; // 66
                    break;
                case 1:
                    flag = 0x3E; // 62
                    break;
                case 2:
                    flag = 0x70; // 112
                    break;
                case 3:
                    flag = 0x4E; // 78
                    break;
                case 4:
                    flag = 0x74; // 116
                    break;
                case 5:
                    flag = 0x64; // 100
                    break;
                default:
                    flag = 0x52; // 82
                    break;
            }
            result[i] = (char)(result[i] ^ (key ^ flag));
        }
        return new String(result).intern();
    }

    static {
        // Fills the table from two packed inputs. Each step decodes a slice of start chars with
        // keyStart. The char right after that slice gives the next slice's length. When the first
        // input runs out, the loop switches to the second input with a new key and start length.
        // phase 0 ends the loop after the second input.
        final String[] result = new String[13];
        int i = 0;
        String input = "";
        int len = input.length(); // 0
        int start = 6;
        int pos = -1;
        int keyStart = 90;
        int phase = -1;

        while (true)
        {
            // Java evaluates ++pos before pos+start, so with pos -1 and start 6 this takes
            // substring(0, 6). pos then becomes 6, the length char is at index 6, and the next
            // slice begins at 7.
            char[] chars = ProfileResultAdapter.toXorChars(input.substring(++pos, pos+start));
            String text = ProfileResultAdapter.decodeString(keyStart, chars);
            result[i++] = text;
            pos += start;
            if(len > pos) {
                start = input.charAt(pos);
                continue;
            }
            if (phase == 0) {
                break;
            }
            // the remaining entries come from a second table with another key
            input = "";
            len = "".length();
            start = 2;
            pos = -1;
            keyStart = 48;
            phase = 0;
        }

        jsonKeys = result;
        typeName = ProfileResultAdapter.jsonKeys[8];
    }
}
