package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class AvTypeAdapter extends SealableBase implements JsonSerializer {

    private static final String kindKey;

    private static final String[] strings;

    static {
        String[] decoded = new String[6];
        int index = 0;
        String data = "";
        int length = "".length();
        char partLength = '\u0004';
        int offset = -1;
        int key = 84;
        boolean secondPart = false;
        while (true) {
            offset++;
            decoded[index++] = decodeString(key, decodeChars(data.substring(offset, offset + partLength)));
            if ((offset += partLength) < length) {
                partLength = data.charAt(offset);
                continue;
            }
            if (secondPart) {
                break;
            }
            // The encoded strings are stored in two blocks with different keys.
            secondPart = true;
            data = "";
            length = "".length();
            partLength = '\u000b';
            offset = -1;
            key = 101;
        }
        strings = decoded;
        kindKey = strings[5];
    }

    public TargetBinding deserializeAv(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject o = json.getAsJsonObject();
        TextComponent text = (TextComponent) context.deserialize(o.get(strings[3]), TextComponent.class);
        int offset = JsonUtils.getInt(o, strings[4]);

        return new TargetBinding(text, offset);
    }

    public JsonElement serializeAv(TargetBinding value, Type type, JsonSerializationContext context) {
        JsonObject o = new JsonObject();

        o.addProperty(strings[2], value.getIndex());
        o.add(strings[1], context.serialize(value.getTarget()));
        return o;
    }

    @Override
    public String getIndex() {
        return strings[0];
    }

    public JsonElement serialize(Object o0, Type type, JsonSerializationContext context) {
        return serializeAv((TargetBinding) o0, type, context);
    }

    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        return deserializeAv(json, type, context);
    }

    // Single-character parts get an extra XOR before the main decoding pass.
    private static char[] decodeChars(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 6;
        }
        return chars;
    }

    // XORs every character with the key and a mask that cycles over seven values.
    private static String decodeString(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 126;
                    break;
                case 1:
                    mask = 17;
                    break;
                case 2:
                    mask = 69;
                    break;
                case 3:
                    mask = 37;
                    break;
                case 4:
                    mask = 11;
                    break;
                case 5:
                    mask = 103;
                    break;
                default:
                    mask = 6;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
