package unnamed;

/**
 * A scheduled lobby event: its day, name, hour (level) and minute (count).
 */
public class ResourceSpec {
    // Set: the value under which the weekday screen's loops check their bound first.
    private static String[] decodedStrings = new String[0];
    private Weekday category;
    private String name;
    private int level;
    private int count;

    public static String[] getDecodedStrings() {
        return decodedStrings;
    }

    public Weekday getCategory() {
        return this.category;
    }

    public void setCategory(Weekday category) {
        this.category = category;
    }

    public Weekday getType() {
        return this.category;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ResourceLocation getResourceLocation() {
        return new ResourceLocation("textures/schedule/" + this.name.toLowerCase().replace(' ', '_') + ".png");
    }
}
