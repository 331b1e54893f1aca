/*
 * Reads typed values out of Gson trees and turns absent or mistyped members into
 * JsonSyntaxException. The object-level getters check presence with has and delegate to the
 * element-level overloads. Those check the element's kind and build the message from the shared
 * MESSAGES table plus describe(element). The OrDefault variants return the fallback only when the
 * key is absent. The has predicates return false for a null object, and the static block fills
 * MESSAGES when the class is initialised.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import org.apache.commons.lang3.StringUtils;

public class JsonUtils {

    /**
     * True only when the member exists and is a JSON string primitive; numbers and booleans give
     * false.
     */
    public static boolean hasString(JsonObject object, String key) {
        if (!hasPrimitive(object, key)) {
            return false;
        }
        else {
            return !object.getAsJsonPrimitive(key).isString() ? false : true;
        }
    }

    public static boolean isString(JsonElement element) {
        if (!element.isJsonPrimitive()) {
            return false;
        }
        else {
            return !element.getAsJsonPrimitive().isString() ? false : true;
        }
    }

    public static boolean hasArray(JsonObject object, String key) {
        if (!hasMember(object, key)) {
            return false;
        }
        else {
            return !object.get(key).isJsonArray() ? false : true;
        }
    }

    public static boolean hasPrimitive(JsonObject object, String key) {
        if (!hasMember(object, key)) {
            return false;
        }
        else {
            return !object.get(key).isJsonPrimitive() ? false : true;
        }
    }

    /**
     * Gson's get returns null only for an absent key; a member set to JSON null is a JsonNull
     * element, so it counts as present here, while hasPrimitive and hasString then report false.
     */
    public static boolean hasMember(JsonObject object, String key) {
        if (object == null) {
            return false;
        }
        else {
            return object.get(key) == null ? false : true;
        }
    }

    /**
     * Any primitive passes, not just strings: a number 5 or boolean true comes back as the text
     * "5" or "true", while arrays, objects and JsonNull throw.
     */
    public static String getString(JsonElement element, String key) {
        if (!element.isJsonPrimitive()) {
            throw new JsonSyntaxException(MESSAGES[15] + key + MESSAGES[1] + describe(element));
        }
        else {
            return element.getAsString();
        }
    }

    /**
     * Presence is checked with has, so a member holding JSON null reaches the element overload and
     * is reported there as the wrong kind rather than as missing.
     */
    public static String getString(JsonObject object, String key) {
        if (object.has(key)) {
            return getString(object.get(key), key);
        }
        else {
            throw new JsonSyntaxException(MESSAGES[20] + key + MESSAGES[21]);
        }
    }

    /**
     * The default covers only an absent key; a present member of the wrong kind still throws.
     */
    public static String getStringOrDefault(JsonObject object, String key, String value) {
        return object.has(key) ? getString(object.get(key), key) : value;
    }

    /**
     * Any primitive passes the check, and Gson reads a non-boolean primitive by parsing its text,
     * so the string "true" gives true while "yes" or the number 1 gives false.
     */
    public static boolean getBoolean(JsonElement element, String key) {
        if (!element.isJsonPrimitive()) {
            throw new JsonSyntaxException(MESSAGES[16] + key + MESSAGES[14] + describe(element));
        }
        else {
            return element.getAsBoolean();
        }
    }

    public static boolean getBoolean(JsonObject object, String key) {
        if (object.has(key)) {
            return getBoolean(object.get(key), key);
        }
        else {
            throw new JsonSyntaxException(MESSAGES[20] + key + MESSAGES[12]);
        }
    }

    public static boolean getBooleanOrDefault(JsonObject object, String key, boolean value) {
        return object.has(key) ? getBoolean(object.get(key), key) : value;
    }

    /**
     * Unlike the string and boolean readers this requires a numeric primitive, so the string "1.5"
     * is rejected.
     */
    public static float getFloat(JsonElement element, String key) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            return element.getAsFloat();
        }
        else {
            throw new JsonSyntaxException(MESSAGES[16] + key + MESSAGES[18] + describe(element));
        }
    }

    public static float getFloat(JsonObject object, String key) {
        if (object.has(key)) {
            return getFloat(object.get(key), key);
        }
        else {
            throw new JsonSyntaxException(MESSAGES[20] + key + MESSAGES[3]);
        }
    }

    public static float getFloatOrDefault(JsonObject object, String key, float value) {
        return object.has(key) ? getFloat(object.get(key), key) : value;
    }

    /**
     * Same numeric check as getFloat; the conversion to int is left to Gson's getAsInt.
     */
    public static int getInt(JsonElement element, String key) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            return element.getAsInt();
        }
        else {
            throw new JsonSyntaxException(MESSAGES[16] + key + MESSAGES[11] + describe(element));
        }
    }

    public static int getInt(JsonObject object, String key) {
        if (object.has(key)) {
            return getInt(object.get(key), key);
        }
        else {
            throw new JsonSyntaxException(MESSAGES[20] + key + MESSAGES[17]);
        }
    }

    public static int getIntOrDefault(JsonObject object, String key, int value) {
        return object.has(key) ? getInt(object.get(key), key) : value;
    }

    public static JsonObject getJsonObject(JsonElement element, String key) {
        if (element.isJsonObject()) {
            return element.getAsJsonObject();
        }
        else {
            throw new JsonSyntaxException(MESSAGES[16] + key + MESSAGES[5] + describe(element));
        }
    }

    public static JsonObject getJsonObject(JsonObject object, String key) {
        if (object.has(key)) {
            return getJsonObject(object.get(key), key);
        }
        else {
            throw new JsonSyntaxException(MESSAGES[20] + key + MESSAGES[8]);
        }
    }

    public static JsonObject getJsonObjectOrDefault(JsonObject object, String key, JsonObject value) {
        return object.has(key) ? getJsonObject(object.get(key), key) : value;
    }

    public static JsonArray getJsonArray(JsonElement element, String key) {
        if (element.isJsonArray()) {
            return element.getAsJsonArray();
        }
        else {
            throw new JsonSyntaxException(MESSAGES[16] + key + MESSAGES[9] + describe(element));
        }
    }

    public static JsonArray getJsonArray(JsonObject object, String key) {
        if (object.has(key)) {
            return getJsonArray(object.get(key), key);
        }
        else {
            // This missing-key message opens with MESSAGES[13], where the other object getters use
            // MESSAGES[20].
            throw new JsonSyntaxException(MESSAGES[13] + key + MESSAGES[4]);
        }
    }

    public static JsonArray getJsonArrayOrDefault(JsonObject object, String key, JsonArray value) {
        return object.has(key) ? getJsonArray(object.get(key), key) : value;
    }

    /**
     * Builds the short text used in error messages: a kind prefix from MESSAGES followed by the
     * element's JSON text cut to at most 10 characters.
     */
    public static String describe(JsonElement element) {
        String string = String.valueOf(element);
        // String.valueOf turns a null element into "null", so this line runs for every input.
        // abbreviateMiddle leaves text of 10 characters or fewer unchanged and otherwise keeps its
        // start and end around MESSAGES[19], so a 25-character array text shrinks to 10.
        String string1 = StringUtils.abbreviateMiddle(string, MESSAGES[19], 10);

        if (element == null) {
            return MESSAGES[2];
        }
        else if (element.isJsonNull()) {
            return MESSAGES[10];
        }
        else if (element.isJsonArray()) {
            return MESSAGES[22] + string1 + "";
        }
        else if (element.isJsonObject()) {
            return MESSAGES[23] + string1 + "";
        }
        else {
            // Numbers and booleans get their own prefix; string primitives fall through to the
            // bare abbreviated text.
            if (element.isJsonPrimitive()) {
                JsonPrimitive primitive = element.getAsJsonPrimitive();

                if (primitive.isNumber()) {
                    return MESSAGES[0] + string1 + "";
                }

                if (primitive.isBoolean()) {
                    return MESSAGES[6] + string1 + "";
                }
            }

            // Reached for string primitives and for any element whose kind none of the tests above
            // matched.
            return string1;
        }
    }

    // Decodes the message texts used when reporting invalid JSON.
    static {
        // Slots are filled in the order chunks are decoded, so each index used above is fixed by
        // its chunk's place across both packed sources; the size of 24 covers the highest index
        // read, 23.
        String[] messages = new String[24];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // Each source starts with a 10-char chunk; after every chunk, the next char holds the
        // length of the following chunk, read as a number and stepped over by the increment before
        // each substring.
        char chunkLength = '\n';
        int position = -1;

        // Runs in two passes. Pass -1 decodes the first source with key 55; when that is used up
        // the source is swapped, key becomes 126 and pass becomes 0. The end of the second source
        // stores the table and leaves both loops.
        outer:
        while (true) {
            int key = 55;
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            int pass = -1;

            while (true) {
                String decoded = decode(key, toChars(chunk));

                switch (pass) {
                    case 0:
                        messages[count++] = decoded;

                        // position now sits on the length char of the next chunk; the increment
                        // before the next substring moves past it.
                        if ((position += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(position);
                            break;
                        }

                        // Assigned only here, at the end of the second pass, so both final fields
                        // are set exactly once.
                        MESSAGES = messages;
                        STORED_MESSAGE = JsonUtils.MESSAGES[7];
                        break outer;
                    default:
                        messages[count++] = decoded;

                        if ((position += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(position);
                            continue outer;
                        }

                        // Resets the cursor for the second source: position -1 is raised to 0 by
                        // the increment below, and chunkLength starts again at 10.
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\n';
                        position = -1;
                        break;
                }

                key = 126;
                position++;
                chunk = packed.substring(position, position + chunkLength);
                pass = 0;
            }
        }
    }

    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();

        // A one-char chunk is XORed with 0x57 here before decode applies its own mask, so it goes
        // through two masks.
        if (chars.length < 2) {
            chars[0] ^= 0x57;
        }

        return chars;
    }

    private static String decode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;

            switch (index % 7) {
                case 0:
                    mask = 41;
                    break;
                case 1:
                    mask = 65;
                    break;
                case 2:
                    mask = 28;
                    break;
                case 3:
                    mask = 74;
                    break;
                case 4:
                    mask = 89;
                    break;
                case 5:
                    mask = 58;
                    break;
                default:
                    mask = 87;
                    break;
            }

            // The mask cycles every seven indices; at index 8 with key 55 the mask is 65 and the
            // char is flipped by 55 ^ 65 = 118.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }

        // Interning makes equal decoded messages share one String instance.
        return new String(chars).intern();
    }

    /**
     * Holds slot 7 of the table, copied out at the moment the table is stored.
     */
    private static final String STORED_MESSAGE;
    private static final String[] MESSAGES;
}
