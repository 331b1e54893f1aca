/*
 * Stores Gauge objects by name, lowercasing every name on register and lookup so matching ignores
 * case.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class CaseInsensitiveRegistry {
    private static CaseInsensitiveRegistry INSTANCE;
    private Map entries = Maps.newHashMap();


    public CaseInsensitiveRegistry() {
        INSTANCE = this;
    }

    public void register(String name, Gauge gauge) {
        this.entries.put(name.toLowerCase(), gauge);
    }

    public Gauge lookup(String name) {
        return (Gauge) this.entries.get(name.toLowerCase());
    }

    public static CaseInsensitiveRegistry getInstance() {
        // The constructor records itself in INSTANCE, so only the first call builds a registry.
        return INSTANCE == null ? new CaseInsensitiveRegistry() : INSTANCE;
    }

}
