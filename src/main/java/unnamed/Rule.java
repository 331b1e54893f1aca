package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * One replacement-texture rule for items, read from a properties file of a resource pack: the items it
 * applies to, the damage, stack size and enchantment conditions, and the texture drawn when they match.
 */
public class Rule {
    public String name;
    public String basePath;
    public String texture;
    /** Ids of the items the rule applies to. */
    public int[] ranges;
    /** Damage values (or percentages when {@link #flagged}) that match; null for any. */
    public ItemList excludes;
    /** Mask applied to the damage before matching; 0 for none. */
    public int offset;
    /** Damage is matched as a percentage of the maximum damage. */
    public boolean flagged;
    /** Stack sizes that match; null for any. */
    public ItemList includes;
    /** Enchantment ids of which one must be on the stack; null for any. */
    public ItemList tags;
    /** Enchantment levels of which one must be on the stack; null for any. */
    public ItemList blocks;
    /** Tag values the stack must hold, by tag path; null for none. */
    public Map<String, String> pairs;
    /** Rules of higher weight are tried first. */
    public int weight;
    /** The texture of the atlas, set by {@link #resolve}. */
    public PointAccess resolved;

    public Rule(Properties props, String path) {
        PropertyReader reader = new PropertyReader("items");
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        this.name = path.substring(slash + 1, dot > slash ? dot : path.length());
        this.basePath = slash < 0 ? "" : path.substring(0, slash);
        this.ranges = toIds(reader.parseRangeSet(props.getProperty("items")));
        this.texture = props.getProperty("texture");
        String damage = props.getProperty("damage");
        if (damage != null && damage.trim().endsWith("%")) {
            this.flagged = true;
            damage = damage.trim().replace("%", "");
        }
        this.excludes = reader.parseRangeSet(damage);
        this.offset = ArrayUtils2.parseInt(props.getProperty("damageMask"), 0);
        this.includes = reader.parseRangeSet(props.getProperty("stackSize"));
        this.tags = reader.parseRangeSet(props.getProperty("enchantmentIDs"));
        this.blocks = reader.parseRangeSet(props.getProperty("enchantmentLevels"));
        this.weight = ArrayUtils2.parseInt(props.getProperty("weight"), 0);
        for (String key : props.stringPropertyNames()) {
            if (key.startsWith("nbt.")) {
                if (this.pairs == null) {
                    this.pairs = new HashMap<>();
                }
                this.pairs.put(key.substring(4), props.getProperty(key));
            }
        }
    }

    private static int[] toIds(ItemList list) {
        if (list == null) {
            return null;
        }
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < list.size(); ++i) {
            for (int id = list.get(i).getMin(); id <= list.get(i).getMax(); ++id) {
                ids.add(id);
            }
        }
        int[] out = new int[ids.size()];
        for (int i = 0; i < out.length; ++i) {
            out[i] = ids.get(i);
        }
        return out;
    }

    /** Fills in the texture from the file name and tells whether the rule can be used. */
    public boolean validate(String path) {
        if (this.ranges == null || this.ranges.length == 0) {
            ArrayUtils2.warn("No items given: " + path);
            return false;
        }
        if (this.texture == null) {
            this.texture = this.name;
        }
        if (this.texture.indexOf('/') < 0 && this.basePath.length() > 0) {
            this.texture = this.basePath + "/" + this.texture;
        }
        if (this.texture.endsWith(".png")) {
            this.texture = this.texture.substring(0, this.texture.length() - 4);
        }
        return true;
    }

    public void resolve(TextureMap atlas) {
        this.resolved = atlas.resolve(this.texture);
    }
}
