package unnamed;

/**
 * A scheduled lobby event: its day, name, hour (level) and minute (count).
 */
public class ResourceSpec {
    private static String[] decodedStrings;
    private Weekday category;
    private String name;
    private int level;
    private int count;

    public static String[] getDecodedStrings() {
        return decodedStrings;
    }

    public static void setDecodedStrings(String[] strings) {
        decodedStrings = strings;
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
