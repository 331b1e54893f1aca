package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The options of a flat world: "version;layers;biome;features", where the layers are
 * "[count x]block[:meta]" from the bottom up, and each feature is "name(key=value key=value)".
 */
public class ConfigBuilder {
    private final List items = new ArrayList();
    private final Map properties = new HashMap();
    private int biomeId = 1;

    public List getItems() {
        return this.items;
    }

    public Map getProperties() {
        return this.properties;
    }

    public int getBiomeId() {
        return this.biomeId;
    }

    /** Reads the options; an empty or unreadable text gives no layers and no features. */
    public static ConfigBuilder parse(String text) {
        ConfigBuilder config = new ConfigBuilder();
        String[] parts = text == null ? new String[0] : text.split(";", -1);
        int layersAt = parts.length == 1 ? 0 : 1;
        if (parts.length > layersAt && parts[layersAt].length() > 0 && config.readLayers(parts[layersAt])) {
            if (parts.length > layersAt + 1) {
                config.biomeId = MathHelper.parseIntOrDefault(parts[layersAt + 1], 1);
            }
            if (parts.length > layersAt + 2) {
                config.readFeatures(parts[layersAt + 2]);
            }
            return config;
        }
        config.items.clear();
        return config;
    }

    private boolean readLayers(String text) {
        for (String layer : text.split(",")) {
            int count = 1;
            String spec = layer.trim();
            int times = spec.indexOf('x');
            if (times > 0) {
                count = MathHelper.parseIntOrDefault(spec.substring(0, times), -1);
                spec = spec.substring(times + 1);
            }
            String[] idMeta = spec.split(":");
            int id = MathHelper.parseIntOrDefault(idMeta[0], -1);
            int meta = idMeta.length > 1 ? MathHelper.parseIntOrDefault(idMeta[1], -1) : 0;
            if (count <= 0 || id < 0 || meta < 0 || meta > 15) {
                return false;
            }
            this.items.add(new ItemStack(Block.fromId(id), count, meta));
        }
        return true;
    }

    private void readFeatures(String text) {
        for (String feature : text.split(",")) {
            if (feature.isEmpty()) {
                continue;
            }
            int open = feature.indexOf('(');
            String name = open < 0 ? feature : feature.substring(0, open);
            Map options = new HashMap();
            if (open >= 0 && feature.endsWith(")")) {
                for (String option : feature.substring(open + 1, feature.length() - 1).split(" ")) {
                    int eq = option.indexOf('=');
                    if (eq > 0) {
                        options.put(option.substring(0, eq), option.substring(eq + 1));
                    }
                }
            }
            this.properties.put(name, options);
        }
    }
}
