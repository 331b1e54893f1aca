package unnamed;

/**
 * Reads the values of a properties file for one kind of rule; the context names that kind in its warnings.
 */
public class PropertyReader {
    private final String context;

    public PropertyReader(String context) {
        this.context = context;
    }

    /** The file name of a path, without folder and extension. */
    public String parseHost(String path) {
        return ResourceSpec2.fileBaseName(path);
    }

    /** The folder of a path, without the trailing slash. */
    public String parsePath(String path) {
        return ResourceSpec2.parentPath(path);
    }

    public int[] parseIntList(String raw) {
        return ResourceSpec2.parseIntList(raw);
    }

    public Biome[] parseBiomes(String raw) {
        return ResourceSpec2.parseFormats(raw);
    }

    /** Space-separated numbers and ranges "min-max"; null when none is given or one is wrong. */
    public ItemList parseRangeSet(String raw) {
        if (raw == null) {
            return null;
        }
        ItemList ranges = new ItemList();
        for (String part : ArrayUtils2.split(raw, " ")) {
            IntRange range = parseRange(part);
            if (range == null) {
                ArrayUtils2.warn(this.context + ": invalid range " + part + " in " + raw);
                return null;
            }
            ranges.add(range);
        }
        return ranges;
    }

    private IntRange parseRange(String part) {
        int dash = part.indexOf('-');
        int min = ArrayUtils2.parseInt(dash < 0 ? part : part.substring(0, dash), -1);
        int max = dash < 0 ? min : ArrayUtils2.parseInt(part.substring(dash + 1), -1);
        return min < 0 || max < min ? null : new IntRange(min, max);
    }
}
