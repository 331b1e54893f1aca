package unnamed;

import com.google.gson.JsonDeserializer;

/**
 * A json adapter for one metadata section, registered under the section's name.
 */
public interface IndexedDeserializer extends JsonDeserializer {
    String getIndex();
}
