package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class PairJsonAdapter implements JsonDeserializer, JsonSerializer
{
    private static final String nameKey;
    private static final String[] keys;
    
    static {
        // The packed table holds two segments, each made of length-prefixed chunks decoded with its own seed
        final String[] decoded = new String[6];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\b';
        int pos = -1;
        while (true) {
            ++pos;
            decoded[count++] = decrypt(13, toKeyChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        packed = "";
        packedLength = packed.length();
        chunkLength = '\u0004';
        pos = -1;
        while (true) {
            ++pos;
            decoded[count++] = decrypt(126, toKeyChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        keys = decoded;
        nameKey = keys[2];
    }
    
    public NamedValue parse(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext) {
        final JsonObject jsonObject = JsonUtils.getJsonObject(jsonElement, PairJsonAdapter.keys[1]);
        return new NamedValue(JsonUtils.getString(jsonObject, PairJsonAdapter.keys[4]), JsonUtils.getInt(jsonObject, PairJsonAdapter.keys[0]));
    }
    
    public JsonElement serializeValue(final NamedValue namedValue, final Type type, final JsonSerializationContext jsonSerializationContext) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(PairJsonAdapter.keys[3], namedValue.getName());
        jsonObject.addProperty(PairJsonAdapter.keys[5], namedValue.getValue());
        return jsonObject;
    }
    
    public JsonElement serialize(final Object o, final Type type, final JsonSerializationContext jsonSerializationContext) {
        return this.serializeValue((NamedValue)o, type, jsonSerializationContext);
    }
    
    public Object deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        return this.parse(jsonElement, type, jsonDeserializationContext);
    }
    
    private static char[] toKeyChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '4';
        }
        return charArray;
    }
    
    private static String decrypt(int seed, final char[] array) {
        for (int length = array.length, j = 0; j < length; ++j) {
            final int mask;
            switch (j % 7) {
                case 0:
                    mask = 0x8;
                    break;
                case 1:
                    mask = 0x1;
                    break;
                case 2:
                    mask = 0x2E;
                    break;
                case 3:
                    mask = 0x29;
                    break;
                case 4:
                    mask = 0xA;
                    break;
                case 5:
                    mask = 0x12;
                    break;
                default:
                    mask = 0x34;
                    break;
            }
            array[j] = (char)(array[j] ^ (seed ^ mask));
        }
        return new String(array).intern();
    }
}
