package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

public class GsonAdapterRegistry {
    private static final String STORED_TEXT;
    private static final String[] messages;

    static {
        // Decodes the two packed blocks of message data; each part is preceded by its length
        String[] decoded = new String[5];
        int count = 0;
        String data = "";
        int length = data.length();
        char partLength = '\u001b';
        int pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decodeString(97, toXorChars(data.substring(pos, pos + partLength)));
            if ((pos += partLength) >= length) {
                break;
            }
            partLength = data.charAt(pos);
        }
        data = "";
        length = data.length();
        partLength = '\u000b';
        pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decodeString(69, toXorChars(data.substring(pos, pos + partLength)));
            if ((pos += partLength) >= length) {
                break;
            }
            partLength = data.charAt(pos);
        }
        messages = decoded;
        STORED_TEXT = messages[3];
    }

    private final MapAccessor registry = new MapRegistry();
    private final GsonBuilder gsonBuilder = new GsonBuilder();
    private Gson gson;

    public GsonAdapterRegistry() {
        this.gsonBuilder.registerTypeHierarchyAdapter(TextComponent.class, new NodeJsonAdapter());
        this.gsonBuilder.registerTypeHierarchyAdapter(TextStyle.class, new NodeDataAdapter());
        this.gsonBuilder.registerTypeAdapterFactory(new LowercaseEnumAdapterFactory());
    }

    public void registerAdapter(IndexedDeserializer adapter, Class type) {
        this.registry.put(adapter.getIndex(), new ClassBinding(this, adapter, type, null));
        this.gsonBuilder.registerTypeAdapter(type, adapter);
        this.gson = null;
    }

    public Marker2 deserializeNamed(String key, JsonObject root) {
        if (key == null) {
            throw new IllegalArgumentException(messages[2]);
        }
        if (!root.has(key)) {
            return null;
        }
        if (!root.get(key).isJsonObject()) {
            throw new IllegalArgumentException(messages[4] + key + messages[0] + root.get(key));
        }
        JsonObject value = root.getAsJsonObject(key);
        ClassBinding binding = (ClassBinding) this.registry.get(key);
        if (binding == null) {
            throw new IllegalArgumentException(messages[1] + key + "");
        }
        return (Marker2) this.getGson().fromJson(value, binding.type);
    }

    private Gson getGson() {
        if (this.gson == null) {
            this.gson = this.gsonBuilder.create();
        }
        return this.gson;
    }

    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= '\u004A';
        }
        return chars;
    }

    private static String decodeString(int i, char[] arr) {
        int a = i;
        for (int cnt = 0; cnt < arr.length; cnt++) {
            arr[cnt] = (char) (arr[cnt] ^ (a ^ (new int[]{
                    0x36, 0x5B, 0x5B, 0x2A, 0x69, 0x7B, 0x4A
            }[cnt % 7])));
        }
        return new String(arr).intern();
    }

}
