package unnamed;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class ResourceManager {

    private static ResourceManager instance;

    private Map entries;

    private static String sessionId;

    static {
        if (getSessionId() == null) {
            setSessionId("");
        }
    }

    public ResourceManager() {
        instance = this;
        entries = Maps.newHashMap();
    }

    public void load(List entries) {
        this.entries.clear();

        for (Object item : entries) {
            NamedEntry2 e = (NamedEntry2) item;
            this.entries.put(e.getName(), e);
        }
    }

    public boolean contains(String identifier) {
        return entries.containsKey(identifier);
    }

    public NamedEntry2 get(String identifier) {
        return (NamedEntry2) entries.get(identifier);
    }

    public static ResourceManager getInstance() {
        return instance;
    }

    public static void setSessionId(String sessionId) {
        ResourceManager.sessionId = sessionId;
    }

    public static String getSessionId() {
        return sessionId;
    }
}
