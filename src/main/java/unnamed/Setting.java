/*
 * Base for named settings, each holding a category, name, weight and visibility that are set in
 * the constructor and read through getters. A static Entity array is shared by every subclass.
 */
package unnamed;

public abstract class Setting {

    private double weight;

    private boolean visible;
    private String name;
    private ElementType category;

    private static Entity[] cache;

    static {
        if (Setting.getCache() == null) {
            Setting.setCache(new Entity[3]);
        }
    }
    
    public Setting(ElementType category, String name, double weight, boolean visible) {
        this.name = name;
        if (Setting.getCache() == null) {
            Entity.setCounter(Entity.getCounter() + 1);
        }
        this.category = category;
        this.weight = weight;
        this.visible = visible;
    }

    public String getName() {
        return name;
    }

    public static void setCache(Entity[] cache) {
        Setting.cache = cache;
    }

    public static Entity[] getCache() {
        return cache;
    }

    public double getWeight() {
        return weight;
    }

    public boolean isVisible() {
        return visible;
    }

    public ElementType getCategory() {
        return category;
    }
}
