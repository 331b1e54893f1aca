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

    /** Space-separated blocks "id" or "id:meta,meta,min-max"; null when none is given or one is wrong. */
    public BlockMatch[] parseSpecs(String raw) {
        if (raw == null) {
            return null;
        }
        String[] parts = ArrayUtils2.split(raw, " ");
        BlockMatch[] specs = new BlockMatch[parts.length];
        for (int i = 0; i < parts.length; ++i) {
            String[] idAndMetas = parts[i].split(":", 2);
            int id = ArrayUtils2.parseInt(idAndMetas[0], -1);
            ItemList metas = idAndMetas.length < 2 ? null : this.parseRangeSet(idAndMetas[1].replace(',', ' '));
            if (id < 0 || (idAndMetas.length == 2 && metas == null)) {
                ArrayUtils2.warn(this.context + ": invalid block " + parts[i] + " in " + raw);
                return null;
            }
            int[] values = null;
            if (metas != null) {
                java.util.List<Integer> list = new java.util.ArrayList<>();
                for (int r = 0; r < metas.size(); ++r) {
                    for (int m = metas.get(r).getMin(); m <= metas.get(r).getMax(); ++m) {
                        list.add(m);
                    }
                }
                values = list.stream().mapToInt(Integer::intValue).toArray();
            }
            specs[i] = new BlockMatch(id, values);
        }
        return specs;
    }

    private IntRange parseRange(String part) {
        int dash = part.indexOf('-');
        int min = ArrayUtils2.parseInt(dash < 0 ? part : part.substring(0, dash), -1);
        int max = dash < 0 ? min : ArrayUtils2.parseInt(part.substring(dash + 1), -1);
        return min < 0 || max < min ? null : new IntRange(min, max);
    }
}
