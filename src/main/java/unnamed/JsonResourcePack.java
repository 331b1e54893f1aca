package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A resource read from a pack, with its json metadata file (read once, when a section is first asked for).
 */
public class JsonResourcePack implements ResourceLookup {
    private final InputStream stream;
    private final InputStream metadataStream;
    private final GsonAdapterRegistry registry;
    private final Map<String, Marker2> sections = new HashMap<String, Marker2>();
    private JsonObject metadata;

    public JsonResourcePack(ResourceLocation location, InputStream stream, InputStream metadataStream, GsonAdapterRegistry registry) {
        this.stream = stream;
        this.metadataStream = metadataStream;
        this.registry = registry;
    }

    @Override
    public InputStream openStream() {
        return this.stream;
    }

    @Override
    public boolean exists() {
        return this.metadataStream != null;
    }

    @Override
    public Marker2 find(String section) {
        if(!this.exists()) {
            return null;
        }
        if(this.metadata == null) {
            try(BufferedReader reader = new BufferedReader(new InputStreamReader(this.metadataStream, StandardCharsets.UTF_8))) {
                this.metadata = new JsonParser().parse(reader).getAsJsonObject();
            } catch(IOException e) {
                this.metadata = new JsonObject();
            }
        }
        if(!this.sections.containsKey(section)) {
            this.sections.put(section, this.registry.deserializeNamed(section, this.metadata));
        }
        return this.sections.get(section);
    }
}
