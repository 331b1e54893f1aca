/*
 * Gson serializer and deserializer for ProfileBase values. Serializing lets the profile write its
 * own fields into a fresh JsonObject. Deserializing passes a JSON object to
 * JsonFileStore.createEntry and returns null for any other kind of element. The untyped serialize
 * and deserialize methods cast and delegate to the typed ones.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

class StatsTypeAdapter
implements JsonDeserializer, JsonSerializer {

    private static final String typeKey = decodeString(6, toCharKeys(""));
    /**
     * Builds each profile during deserialization; shared by every call on this adapter.
     */
    final JsonFileStore factory;

    static
    {
        String s = typeKey;
    }

    private StatsTypeAdapter(JsonFileStore store)
    {
        factory = store;
    }

    public JsonElement serializeStats(ProfileBase profile, Type type, JsonSerializationContext jsonserializationcontext)
    {
        JsonObject jsonobject = new JsonObject();
        profile.writeToJson(jsonobject);
        return jsonobject;
    }

    public ProfileBase deserializeStats(JsonElement jsonelement, Type type, JsonDeserializationContext jsondeserializationcontext)
    {
        // Arrays, primitives and JSON null are not objects, so they all yield null.
        if(jsonelement.isJsonObject())
        {
            JsonObject jsonobject = jsonelement.getAsJsonObject();
            return factory.createEntry(jsonobject);
        } else
        {
            return null;
        }
    }

    /**
     * A value that is not a ProfileBase makes the cast throw ClassCastException.
     */
    public JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonserializationcontext)
    {
        return serializeStats((ProfileBase)obj, type, jsonserializationcontext);
    }

    public Object deserialize(JsonElement jsonelement, Type type, JsonDeserializationContext jsondeserializationcontext)
    {
        return deserializeStats(jsonelement, type, jsondeserializationcontext);
    }

    /**
     * Package-visible way in to the private constructor; the extra argument is ignored.
     */
    StatsTypeAdapter(JsonFileStore store, Object obj)
    {
        this(store);
    }

    private static char[] toCharKeys(String s)
    {
        char ac[] = s.toCharArray();
        if(ac.length < 2)
            ac[0] = (char)(ac[0] ^ 0x7d);
        return ac;
    }

    /**
     * XOR scheme with this class's masks, index mod 7 choosing the mask, result interned.
     */
    private static String decodeString(int key, char ac[])
    {
        for(int k = 0; k < ac.length; k++)
        {
            int mask;
            switch(k % 7)
            {
            case 0:
                mask = 0x11;
                break;

            case 1:
                mask = 0x2f;
                break;

            case 2:
                mask = 0x24;
                break;

            case 3:
                mask = 0x11;
                break;

            case 4:
                mask = 0x11;
                break;

            case 5:
                mask = 0x48;
                break;

            default:
                mask = 0x7d;
                break;
            }
            ac[k] = (char)(ac[k] ^ (key ^ mask));
        }
        return (new String(ac)).intern();
    }

}
