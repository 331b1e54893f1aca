package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * One kind of shader object: its name, the file suffix of its sources, its GL shader type, and the cache of the
 * objects of that kind that {@link SharedLibrary} has compiled, by name.
 */
public class CacheOwner {
    private final String name;
    private final String suffix;
    private final int shaderType;
    private final Map<String, SharedLibrary> cache = new HashMap<String, SharedLibrary>();

    public CacheOwner(String name, String suffix, int shaderType) {
        this.name = name;
        this.suffix = suffix;
        this.shaderType = shaderType;
    }

    public String getName() {
        return this.name;
    }

    public String getSuffix() {
        return this.suffix;
    }

    public int getShaderType() {
        return this.shaderType;
    }

    public Map<String, SharedLibrary> getCache() {
        return this.cache;
    }
}
