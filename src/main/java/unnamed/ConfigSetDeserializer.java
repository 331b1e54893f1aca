package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Reads the language section of a pack's metadata: each language code with its region, name and text direction. */
public class ConfigSetDeserializer extends SealableBase implements JsonDeserializer {

    @Override
    public String getIndex() {
        return "language";
    }

    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        Set<NamedEntry3> languages = new LinkedHashSet<>();
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
            JsonObject language = JsonUtils.getJsonObject(entry.getValue(), entry.getKey());
            languages.add(new NamedEntry3(entry.getKey(), JsonUtils.getString(language, "region"),
                    JsonUtils.getString(language, "name"), JsonUtils.getBooleanOrDefault(language, "bidirectional", false)));
        }
        return new CollectionHolder(languages);
    }
}
