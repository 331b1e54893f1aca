/*
 * Converts between JSON and SlotGroup2 in both directions. parseRanges, reached through
 * deserialize, reads a leading int with default 1, two optional bounds and an array of entries;
 * each entry is parsed by parseEntry. serializeRanges, reached through serialize, writes the same
 * shape back. All keys and message fragments come from the strings table, built once at class load
 * from length-prefixed chunks decoded by toXorChars and xorDecode. The sealed flag is read at the
 * start of each conversion and changes how the entry loops run.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang3.Validate;

public class RangeSetAdapter extends SealableBase implements JsonSerializer {
    private static final String typeTag;
    private static final String strings[];

    static {
        String[] decodedStrings = new String[23];
        int stringBlockIndex = 0;
        String encodedBlock = "";
        int stringLength = encodedBlock.length();
        char stringLimit = 5;
        int stringOffset = -1;
        outer:
        while (true) {
            // First-block chunks use this key. After each chunk, the next char holds the following
            // chunk's length, starting from 5.
            int stringDecodeKey = 62;
            String fragment = encodedBlock.substring(++stringOffset, stringOffset + stringLimit);
            int stage = -1;

            while (true) {
                String decodedString = xorDecode(stringDecodeKey, toXorChars(fragment));
                switch (stage) {
                    case 0:
                        decodedStrings[stringBlockIndex++] = decodedString;
                        stringOffset += stringLimit;
                        if (stringOffset < stringLength) {
                            stringLimit = encodedBlock.charAt(stringOffset);
                            break;
                        }
                        // The 23-slot table becomes visible only after the second block is used
                        // up.
                        strings = decodedStrings;
                        typeTag = strings[16];
                        break outer;
                    default:
                        decodedStrings[stringBlockIndex++] = decodedString;
                        stringOffset += stringLimit;
                        if (stringOffset < stringLength) {
                            stringLimit = encodedBlock.charAt(stringOffset);
                            continue outer;
                        }
                        // At the end of the first block, decoding moves to a second block whose
                        // first chunk is 16 chars, and stage 0 keeps every later chunk on case 0.
                        encodedBlock = "";
                        stringLength = encodedBlock.length();
                        stringLimit = 16;
                        stringOffset = -1;
                        break;
                }

                stringDecodeKey = 76;
                fragment = encodedBlock.substring(++stringOffset, stringOffset + stringLimit);
                stage = 0;
            }
        }
    }

    public SlotGroup2 parseRanges(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        ArrayList<IntPair> entries = Lists.newArrayList();
        boolean sealed = SealableBase.isSealed();
        JsonObject jsonObject = JsonUtils.getJsonObject(jsonElement, strings[21]);

        // The leading int defaults to 1 and must be at least 1. Skipping the check for 1 loses
        // nothing because 1 is in range. A value of 0 or less makes Validate throw
        // IllegalArgumentException.
        int i = JsonUtils.getIntOrDefault(jsonObject, strings[6], 1);
        try {
            if (i != 1) {
                Validate.inclusiveBetween(1, Integer.MAX_VALUE, i, strings[2], new Object[0]);
            }
        } catch (ClassCastException err) {
            throw wrapException(err);
        }

        // Entries are read only when this key is present; otherwise the group is built with an
        // empty list.
        if (jsonObject.has(strings[19])) {
            try {
                JsonArray jsonArray = JsonUtils.getJsonArray(jsonObject, strings[12]);
                int j = 0;
                // when not sealed, the counter is bumped and the first pass runs without the bounds check
                boolean skipCheck;
                if (!sealed) {
                    int counter = Entity.readCounter();
                    counter++;
                    Entity.writeCounter(counter);
                    skipCheck = true;
                } else {
                    skipCheck = false;
                }
                while (skipCheck || j < jsonArray.size()) {
                    // parseEntry returns null for elements that are neither primitives nor
                    // objects, and those elements are dropped rather than kept as placeholders.
                    IntPair intPair = this.parseEntry(j, jsonArray.get(j));
                    if (intPair != null) {
                        entries.add(intPair);
                    }
                    ++j;
                    skipCheck = false;
                }
            } catch (ClassCastException classCastException) {
                throw new JsonParseException(strings[20] + jsonObject.get(strings[12]), classCastException);
            }
        }

        // The two bounds use -1 to mean absent. An explicit -1 in the JSON is therefore accepted
        // and treated as absent. Any other value must be 1 or more: 0 is rejected and 5 passes.
        int k = JsonUtils.getIntOrDefault(jsonObject, strings[0], -1);
        int l = JsonUtils.getIntOrDefault(jsonObject, strings[22], -1);
        try {
            if (k != -1) {
                Validate.inclusiveBetween(1, Integer.MAX_VALUE, k, strings[9], new Object[0]);
            }
        } catch (ClassCastException err) {
            throw wrapException(err);
        }
        try {
            if (l != -1) {
                Validate.inclusiveBetween(1, Integer.MAX_VALUE, l, strings[13], new Object[0]);
            }
        } catch (ClassCastException err) {
            throw wrapException(err);
        }
        // The arguments go in this order: entries, then the two bounds, then the leading int read
        // first.
        return new SlotGroup2(entries, k, l, i);
    }

    private static RuntimeException wrapException(RuntimeException exception) {
        return exception;
    }

    /**
     * A bare number yields a single-value IntPair. An object yields a pair of a required priority
     * and an optional value. Anything else yields null. Error messages carry the element index.
     */
    private IntPair parseEntry(int index, JsonElement jsonElement) {
        try {
            if (jsonElement.isJsonPrimitive()) {
                return new IntPair(JsonUtils.getInt(jsonElement, strings[15] + index + ""));
            }
        } catch (JsonParseException jsonParseException) {
            throw wrapException(jsonParseException);
        }
        if (!jsonElement.isJsonObject()) return null;
        JsonObject jsonObject = JsonUtils.getJsonObject(jsonElement, strings[7] + index + "");

        // Unlike the top-level bounds, the check here runs whenever the key is present, so an
        // explicit -1 fails, while an absent key leaves -1 in the pair.
        int val = JsonUtils.getIntOrDefault(jsonObject, strings[4], -1);
        try {
            if (jsonObject.has(strings[4])) {
                Validate.inclusiveBetween(1, Integer.MAX_VALUE, val, strings[3], new Object[0]);
            }
        } catch (JsonParseException err) {
            throw wrapException(err);
        }
        // The priority has no default and may be 0, while the optional value must be 1 or more.
        int priority = JsonUtils.getInt(jsonObject, strings[8]);
        Validate.inclusiveBetween(0, Integer.MAX_VALUE, priority, strings[1], new Object[0]);
        return new IntPair(priority, val);
    }

    @Override
    public String getIndex() {
        return strings[17];
    }

    /**
     * The default value is always written. Each bound is written only when it is not -1, and the
     * entries array only when there is at least one entry. An empty group therefore serializes to
     * just the default value and any set bounds.
     */
    public JsonElement serializeRanges(SlotGroup2 slotGroup2, Type type, JsonSerializationContext jsonSerializationContext) {
        JsonObject jsonObject = new JsonObject();
        boolean sealed = SealableBase.isSealed();
        jsonObject.addProperty(strings[10], slotGroup2.getDefaultValue());
        if (slotGroup2.getMinValue() != -1) {
            jsonObject.addProperty(strings[5], slotGroup2.getMinValue());
        }
        if (slotGroup2.getMaxValue() != -1) {
            jsonObject.addProperty(strings[14], slotGroup2.getMaxValue());
        }
        if (slotGroup2.entryCount() <= 0) return jsonObject;

        JsonArray jsonArray = new JsonArray();
        int i = 0;
        // when not sealed, the first pass runs without the bounds check
        boolean skipCheck = !sealed;
        try {
            while (skipCheck || i < slotGroup2.entryCount()) {
                // Fixed entries become objects holding the priority and the resolved value. Other
                // entries become bare priority numbers, which parseEntry reads back as
                // single-value pairs.
                if (slotGroup2.isFixed(i)) {
                    JsonObject jsonObject2 = new JsonObject();
                    jsonObject2.addProperty(strings[11], slotGroup2.getPriority(i));
                    jsonObject2.addProperty(strings[18], slotGroup2.resolveValue(i));
                    jsonArray.add(jsonObject2);
                    // When not sealed, each fixed entry is followed by a bare copy of its
                    // priority, so the array gains one element per fixed entry. When read back,
                    // that copy becomes its own single-value entry.
                    if (!sealed) {
                        jsonArray.add(new JsonPrimitive(slotGroup2.getPriority(i)));
                    }
                } else {
                    jsonArray.add(new JsonPrimitive(slotGroup2.getPriority(i)));
                }
                ++i;
                skipCheck = false;
            }
        } catch (JsonParseException jsonParseException) {
            throw wrapException(jsonParseException);
        }
        jsonObject.add(strings[12], jsonArray);
        return jsonObject;
    }

    /**
     * The cast means any source that is not a SlotGroup2 fails with ClassCastException before
     * serialization starts.
     */
    public JsonElement serialize(Object source, Type type, JsonSerializationContext context) {
        return this.serializeRanges((SlotGroup2) source, type, context);
    }

    private static char[] toXorChars(String input) {
        char[] result = input.toCharArray();
        if (result.length < 2) result[0] ^= 118;
        return result;
    }

    public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        return this.parseRanges(element, type, context);
    }

    /**
     * Uses the same per-character scheme with this class's own mask table: XOR with the key and
     * with a mask picked by index modulo 7, where position 6 keeps the default.
     */
    private static String xorDecode(int key, char[] chars) {
        int length = chars.length;
        char[] buffer = chars;
        int seed = key;
        int index = 0;

        while (length > index) {
            char current = buffer[index];
            int position = index % 7;
            byte mask = 118;
            switch (position) {
                case 0:
                    mask = 76;
                    break;
                case 1:
                    mask = 45;
                    break;
                case 2:
                    mask = 105;
                    break;
                case 3:
                    mask = 68;
                    break;
                case 4:
                    mask = 113;
                    break;
                case 5:
                    mask = 98;
            }

            byte selectedMask = mask;
            buffer[index] = (char) (current ^ seed ^ selectedMask);
            ++index;
        }

        return (new String(buffer)).intern();
    }
}
