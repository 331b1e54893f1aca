/*
 * Turns a JSON object into an OptionsSnapshot holding two boolean flags and a list of integers;
 * deserialize is the entry point and delegates to parseIntList. Every key and error-message
 * fragment comes from the strings table. The static initializer fills that table once at class
 * load by splitting packed text into length-prefixed chunks and running each chunk through
 * toXorChars and xorDecode. Parsing only reads the table, so calls share no changing state.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ParseRangeAdapter extends SealableBase {
    private static final String typeTag;
    private static final String[] strings;

    static {
        String[] parsedTags = new String[11];
        int parsedCount = 0;
        String source = "";
        int length = source.length();
        char chunkLength = 25;
        int offset = -1;
        outer:
        while (true) {
            // Chunks of the first block use this key. The char after each chunk gives the next
            // chunk's length, and the pre-increment on offset skips past that length char.
            int key = 48;
            String fragment = source.substring(++offset, offset + chunkLength);
            int stage = -1;

            while (true) {
                String decoded = xorDecode(key, toXorChars(fragment));
                switch (stage) {
                    case 0:
                        parsedTags[parsedCount++] = decoded;
                        offset += chunkLength;
                        if (offset < length) {
                            chunkLength = source.charAt(offset);
                            break;
                        }
                        // The table is published only after the last chunk of the second block, so
                        // typeTag and the parsing methods see a fully filled array.
                        strings = parsedTags;
                        typeTag = strings[3];
                        break outer;
                    default:
                        parsedTags[parsedCount++] = decoded;
                        offset += chunkLength;
                        if (offset < length) {
                            chunkLength = source.charAt(offset);
                            continue outer;
                        }
                        // When the first block runs out, decoding moves to a second block with its
                        // own first chunk length and, from the next step, its own key. Stage 0
                        // then sends every later chunk through case 0.
                        source = "";
                        length = source.length();
                        chunkLength = 23;
                        offset = -1;
                        break;
                }

                key = 35;
                fragment = source.substring(++offset, offset + chunkLength);
                stage = 0;
            }
        }
    }

    public OptionsSnapshot parseIntList(JsonElement source, Type type, JsonDeserializationContext ctx) {
        boolean open = SealableBase.isOpen();
        JsonObject jsonObject = source.getAsJsonObject();
        // Both flags default to false when their keys are absent.
        boolean includeSource = JsonUtils.getBooleanOrDefault(jsonObject, strings[10], false);
        boolean isBlacklist = JsonUtils.getBooleanOrDefault(jsonObject, strings[1], false);
        ArrayList entries = Lists.newArrayList();

        if (jsonObject.has(strings[5])) {
            try {
                JsonArray array = jsonObject.getAsJsonArray(strings[7]);
                int index = 0;
                // when the flag is set, the first pass runs without the bounds check
                boolean skipCheck = open;

                while (skipCheck || index < array.size()) {
                    JsonElement entry = array.get(index);

                    // Primitive elements become ints through Gson's getAsInt. A value that cannot
                    // be read as a number becomes a JsonParseException whose message holds its
                    // index and raw text.
                    if (entry.isJsonPrimitive()) {
                        try {
                            entries.add(entry.getAsInt());
                        } catch (NumberFormatException exception) {
                            throw new JsonParseException(strings[0] + index + strings[9] + entry, exception);
                        }
                    } else {
                        // Object elements are rejected. Arrays and JSON nulls fall through both
                        // branches and are skipped without error.
                        try {
                            if (entry.isJsonObject()) {
                                throw new JsonParseException(strings[8] + index + strings[6] + entry);
                            }
                        } catch (NumberFormatException error) {
                            throw wrapException(error);
                        }
                    }

                    ++index;
                    skipCheck = false;
                }
            } catch (ClassCastException exception) {
                // A ClassCastException, such as getAsJsonArray meeting a non-array value, is
                // rethrown as a JsonParseException that quotes the raw value.
                throw new JsonParseException(strings[4] + jsonObject.get(strings[7]), exception);
            }
        }

        // If the list key is absent, entries stays empty and only the two flags carry over.
        return new OptionsSnapshot(includeSource, isBlacklist, entries);
    }

    /**
     * Returns its argument unchanged, so the caller's throw rethrows the original exception.
     */
    private static NumberFormatException wrapException(NumberFormatException exception) {
        return exception;
    }

    @Override
    public String getIndex() {
        return strings[2];
    }

    private static char[] toXorChars(String input) {
        char[] result = input.toCharArray();
        if (result.length < 2) result[0] ^= 124;
        return result;
    }

    public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        return this.parseIntList(element, type, context);
    }

    /**
     * Uses the same scheme as the other classes here, with this class's own masks: each char is
     * XORed with the key and a mask chosen by index modulo 7, and position 6 keeps the default
     * mask.
     */
    private static String xorDecode(int key, char[] chars) {
        int length = chars.length;
        char[] buffer = chars;
        int seed = key;
        int index = 0;

        while (length > index) {
            char current = buffer[index];
            int position = index % 7;
            byte mask = 124;
            switch (position) {
                case 0:
                    mask = 66;
                    break;
                case 1:
                    mask = 81;
                    break;
                case 2:
                    mask = 95;
                    break;
                case 3:
                    mask = 75;
                    break;
                case 4:
                    mask = 93;
                    break;
                case 5:
                    mask = 108;
            }

            byte selectedMask = mask;
            buffer[index] = (char) (current ^ seed ^ selectedMask);
            ++index;
        }

        return (new String(buffer)).intern();
    }
}
