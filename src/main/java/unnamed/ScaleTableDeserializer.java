package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.apache.commons.lang3.Validate;

public class ScaleTableDeserializer extends SealableBase {
    private static final String keyName;
    private static final String[] strings;

    public ColorLookup parse(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext) {
        try {
            final JsonObject asJsonObject = jsonElement.getAsJsonObject();
            final float[] array = new float[256];
            final float[] array2 = new float[256];
            final boolean sealed = SealableBase.isSealed();
            final float[] array3 = new float[256];
            final boolean b = sealed;
            if (asJsonObject.has(ScaleTableDeserializer.strings[5])) {
                try {
                    if (!asJsonObject.get(ScaleTableDeserializer.strings[19]).isJsonObject()) {
                        throw new JsonParseException(ScaleTableDeserializer.strings[3] + asJsonObject.get(ScaleTableDeserializer.strings[19]));
                    }
                }
                catch (JsonParseException ex) {
                    throw rethrown(ex);
                }
                final JsonObject asJsonObject2 = asJsonObject.getAsJsonObject(ScaleTableDeserializer.strings[19]);
                float floatOrDefault = 1.0f;
                float floatOrDefault2 = 0.0f;
                float floatOrDefault3 = 0.0f;
                if (asJsonObject2.has(ScaleTableDeserializer.strings[8])) {
                    try {
                        if (!asJsonObject2.get(ScaleTableDeserializer.strings[1]).isJsonObject()) {
                            throw new JsonParseException(ScaleTableDeserializer.strings[18] + asJsonObject2.get(ScaleTableDeserializer.strings[1]));
                        }
                    }
                    catch (JsonParseException ex2) {
                        throw rethrown(ex2);
                    }
                    final JsonObject asJsonObject3 = asJsonObject2.getAsJsonObject(ScaleTableDeserializer.strings[1]);
                    floatOrDefault = JsonUtils.getFloatOrDefault(asJsonObject3, ScaleTableDeserializer.strings[7], 1.0f);
                    Validate.inclusiveBetween(0.0f, Float.MAX_VALUE, floatOrDefault, ScaleTableDeserializer.strings[10], new Object[0]);
                    floatOrDefault2 = JsonUtils.getFloatOrDefault(asJsonObject3, ScaleTableDeserializer.strings[16], floatOrDefault2);
                    Validate.inclusiveBetween(0.0f, Float.MAX_VALUE, floatOrDefault2, ScaleTableDeserializer.strings[11], new Object[0]);
                    floatOrDefault3 = JsonUtils.getFloatOrDefault(asJsonObject3, ScaleTableDeserializer.strings[15], floatOrDefault2);
                    Validate.inclusiveBetween(0.0f, Float.MAX_VALUE, floatOrDefault3, ScaleTableDeserializer.strings[17], new Object[0]);
                }
                for (int i = 0; i < 256; ++i) {
                    final JsonElement jsonElement2 = asJsonObject2.get(Integer.toString(i));
                    float floatOrDefault4 = floatOrDefault;
                    float floatOrDefault5 = floatOrDefault2;
                    float floatOrDefault6 = floatOrDefault3;
                    if (jsonElement2 != null) {
                        final JsonObject jsonObj = JsonUtils.getJsonObject(jsonElement2, ScaleTableDeserializer.strings[2] + i + "");
                        floatOrDefault4 = JsonUtils.getFloatOrDefault(jsonObj, ScaleTableDeserializer.strings[0], floatOrDefault);
                        Validate.inclusiveBetween(0.0f, Float.MAX_VALUE, floatOrDefault4, ScaleTableDeserializer.strings[20], new Object[0]);
                        floatOrDefault5 = JsonUtils.getFloatOrDefault(jsonObj, ScaleTableDeserializer.strings[14], floatOrDefault2);
                        Validate.inclusiveBetween(0.0f, Float.MAX_VALUE, floatOrDefault5, ScaleTableDeserializer.strings[4], new Object[0]);
                        floatOrDefault6 = JsonUtils.getFloatOrDefault(jsonObj, ScaleTableDeserializer.strings[9], floatOrDefault3);
                        Validate.inclusiveBetween(0.0f, Float.MAX_VALUE, floatOrDefault6, ScaleTableDeserializer.strings[12], new Object[0]);
                    }
                    array[i] = floatOrDefault4;
                    array2[i] = floatOrDefault5;
                    array3[i] = floatOrDefault6;
                }
            }
            final ColorLookup colorLookup = new ColorLookup(array, array3, array2);
            if (Entity.getCounter() == 0) {
                return colorLookup;
            }
            SealableBase.setSealed(!b);
            return colorLookup;
        }
        catch (JsonParseException ex3) {
            throw rethrown(ex3);
        }
    }
    
    @Override
    public String getIndex() {
        return ScaleTableDeserializer.strings[6];
    }
    
    public Object deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        return this.parse(jsonElement, type, jsonDeserializationContext);
    }
    
    private static JsonParseException rethrown(final JsonParseException ex) {
        return ex;
    }
    
    private static char[] charsOf(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final char[] array = charArray;
            array[0] ^= '\u0015';
        }
        return charArray;
    }
    
    private static String mixChars(final int n, final char[] array) {
        final int length = array.length;
        for (int i = 0; i < length; ++i) {
            final int mask;
            switch (i % 7) {
                case 0: {
                    mask = 94;
                    break;
                }
                case 1: {
                    mask = 23;
                    break;
                }
                case 2: {
                    mask = 121;
                    break;
                }
                case 3: {
                    mask = 88;
                    break;
                }
                case 4: {
                    mask = 26;
                    break;
                }
                case 5: {
                    mask = 36;
                    break;
                }
                default: {
                    mask = 21;
                    break;
                }
            }
            array[i] = (char)(array[i] ^ (n ^ mask));
        }
        return new String(array).intern();
    }
    
    // Decodes the string table, which is stored in two segments with different keys
    static {
        final String[] decoded = new String[21];
        int n = 0;
        String s = "";
        int length = "".length();
        char c = '\u0005';
        int i = -1;
        int key = 38;
        boolean secondSegment = false;
        while (true) {
            ++i;
            decoded[n++] = mixChars(key, charsOf(s.substring(i, i + c)));
            if ((i += c) < length) {
                c = s.charAt(i);
                continue;
            }
            if (secondSegment) {
                break;
            }
            s = "";
            length = "".length();
            c = '\n';
            i = -1;
            key = 123;
            secondSegment = true;
        }
        strings = decoded;
        keyName = strings[13];
    }
}
