/*
 * Abstract base for entries with a name and a description, which subclasses draw at a screen
 * position; register appends the entry to CategoryAction.WIKI_ELEMENT. A static flag, off by
 * default, decides whether each construction also bumps Entity's shared counter.
 */
package unnamed;

public abstract class NamedEntry4 {
    private String name;
    private String description;
    private static boolean initialized;

    static {
        if (NamedEntry4.isInitialized()) {
            NamedEntry4.setInitialized(true);
        }
    }

    public NamedEntry4(String name, String description) {
        boolean uninitialized = NamedEntry4.isUninitialized();
        this.name = name;
        this.description = description;
        // With the flag unset the constructor stops here, so only constructions made while the
        // flag is set advance Entity's counter by one.
        if (uninitialized) return;
        int n = Entity.getCounter();
        Entity.setCounter(n += 1);
    }

    public abstract void render(int x, int y, Minecraft minecraft, OverlayScreen screen);

    public void register() {
        CategoryAction.WIKI_ELEMENT.add(this);
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }

    public static void setInitialized(boolean value) {
        initialized = value;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isUninitialized() {
        return !NamedEntry4.isInitialized();
    }
}
