package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Where a market entry comes from, by the name the server sends; one instance a name. */
public class EntrySource {
    private static final Map<String, EntrySource> BY_NAME = new ConcurrentHashMap<>();

    private final String name;

    private EntrySource(String name) {
        this.name = name;
    }

    public static EntrySource valueOf(String name) {
        return BY_NAME.computeIfAbsent(name, EntrySource::new);
    }

    @Override
    public String toString() {
        return this.name;
    }
}
