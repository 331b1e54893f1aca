package unnamed;

/**
 * A tab of the creative inventory: its place among the tabs, its label and the item drawn on it.
 * Blocks and items name the tab they are listed under.
 */
public class CreativeTabs {
    private static boolean initialized;

    public static final CreativeTabs blocks = new AlternateSlot(0, "tab0");
    public static final CreativeTabs decorations = new ArmorSlotRule(1, "tab1");
    public static final CreativeTabs redstone = new ChestSlotRule(2, "tab2");
    public static final CreativeTabs TRANSPORTATION = new LockedSlotRule(3, "tab3");
    public static final CreativeTabs misc = new NamedEntry(4, "tab4");
    public static final CreativeTabs food = new PrimarySlot(5, "tab5");
    public static final CreativeTabs tools = new ToolSlotRule(6, "tab6");
    public static final CreativeTabs combat = new CreativeTabs(7, "tab7");
    public static final CreativeTabs brewing = new CreativeTabs(8, "tab8");
    public static final CreativeTabs materials = new CreativeTabs(9, "tab9");

    // the names the code reaches each tab by
    public static final CreativeTabs BUILDING_BLOCKS = blocks;
    public static final CreativeTabs buildingBlocks = blocks;
    public static final CreativeTabs tabBlocks = blocks;
    public static final CreativeTabs tabBlock = blocks;
    public static final CreativeTabs blockTab = blocks;
    public static final CreativeTabs blocksTab = blocks;
    public static final CreativeTabs defaultTab = blocks;
    public static final CreativeTabs textureTab = blocks;
    public static final CreativeTabs protection = blocks;
    public static final CreativeTabs i = blocks;
    public static final CreativeTabs DECORATIONS = decorations;
    public static final CreativeTabs tabDecorations = decorations;
    public static final CreativeTabs decorationsTab = decorations;
    public static final CreativeTabs plantTab = decorations;
    public static final CreativeTabs placeableTab = decorations;
    public static final CreativeTabs tabPlaceables = decorations;
    public static final CreativeTabs fireProtection = decorations;
    public static final CreativeTabs projectileProtection = decorations;
    public static final CreativeTabs REDSTONE = redstone;
    public static final CreativeTabs tabRedstone = redstone;
    public static final CreativeTabs redstoneTab = redstone;
    public static final CreativeTabs featherFalling = redstone;
    public static final CreativeTabs j = redstone;
    public static final CreativeTabs blastProtection = TRANSPORTATION;
    public static final CreativeTabs MISC = misc;
    public static final CreativeTabs rewards = misc;
    public static final CreativeTabs recordTab = misc;
    public static final CreativeTabs utilities = misc;
    public static final CreativeTabs countedTab = misc;
    public static final CreativeTabs tabSpawnEggs = misc;
    public static final CreativeTabs filterTab = misc;
    public static final CreativeTabs raycastTab = misc;
    public static final CreativeTabs fireAspect = misc;
    public static final CreativeTabs FOOD = food;
    public static final CreativeTabs consumables = food;
    public static final CreativeTabs TOOLS = tools;
    public static final CreativeTabs tabTools = tools;
    public static final CreativeTabs COMBAT = combat;
    public static final CreativeTabs potionTab = brewing;
    public static final CreativeTabs knockback = brewing;

    private final int index;
    private final String label;

    public CreativeTabs(int index, String label) {
        this.index = index;
        this.label = label;
    }

    public int getIndex() {
        return this.index;
    }

    public String getLabel() {
        return this.label;
    }

    /** The item drawn on the tab. */
    public Item2 getCategory() {
        return null;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isNotInitialized() {
        return !initialized;
    }

    public static void setInitialized(boolean value) {
        initialized = value;
    }
}
