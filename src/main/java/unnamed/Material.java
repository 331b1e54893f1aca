/*
 * Describes a kind of block material by a drop type and a handful of flags, and builds a fixed set
 * of shared instances once, in the static initializer. Each instance starts collidable, opaque and
 * solid, in render pass 0, with its other flags off; the builder methods each set one field and
 * return the same object, so the initializer chains them. Subclasses such as GlassMaterial and
 * LiquidMaterial change the solidity answers by overriding isOpaque, isSolidSide and isSolidTop,
 * and isRenderable reads isSolidTop, so an override there also changes rendering.
 */
package unnamed;

public class Material {
    // The names the rest of the code reaches materials by. Which of the materials built below each name
    // stands for is not told by the code, so they are declared here and not assigned.
    public static Material AIR;
    public static Material FIRE;
    public static Material H;
    public static Material K;
    public static Material LEAVES;
    public static Material MATERIAL_BRICK;
    public static Material MATERIAL_CACTUS;
    public static Material MATERIAL_CAKE;
    public static Material MATERIAL_CLAY;
    public static Material MATERIAL_COAL;
    public static Material MATERIAL_DIAMOND;
    public static Material MATERIAL_DIRT;
    public static Material MATERIAL_FIRE;
    public static Material MATERIAL_GLASS;
    public static Material MATERIAL_GOLD;
    public static Material MATERIAL_GRASS;
    public static Material MATERIAL_GRAVEL;
    public static Material MATERIAL_ICE;
    public static Material MATERIAL_IRON;
    public static Material MATERIAL_LAPIS;
    public static Material MATERIAL_LAVA;
    public static Material MATERIAL_LEAVES;
    public static Material MATERIAL_MOSS;
    public static Material MATERIAL_MUSHROOM;
    public static Material MATERIAL_PISTON;
    public static Material MATERIAL_PLANT;
    public static Material MATERIAL_PORTAL;
    public static Material MATERIAL_REDSTONE;
    public static Material MATERIAL_SAND;
    public static Material MATERIAL_SLIME;
    public static Material MATERIAL_SNOW;
    public static Material MATERIAL_SPONGE;
    public static Material MATERIAL_STONE;
    public static Material MATERIAL_TNT;
    public static Material MATERIAL_VINE;
    public static Material MATERIAL_WATER;
    public static Material MATERIAL_WEB;
    public static Material MATERIAL_WOOD;
    public static Material MATERIAL_WOOL;
    public static Material STONE;
    public static Material WATER;
    public static Material air;
    public static Material b;
    public static Material h;
    public static Material iron;
    public static Material q;
    public static Material u;
    public static Material wood;

    /**
     * Each is built once in the static block below and shared by reference; the flags come from
     * the builder chain, for example COMBUSTIBLE_FORCED is forced and flammable while COMBUSTIBLE
     * is only flammable.
     */
    public static final Material GLASS;
    public static final Material DEFAULT;
    public static final Material STANDARD;
    public static final Material BRIGHT;
    public static final Material PASSABLE;
    public static final Material OPEN;
    public static final Material OPEN_SECOND_PASS;
    public static final Material PERSISTENT;
    public static final Material DURABLE_PERSISTENT;
    public static final Material BRIGHT_FORCED_TRANSLUCENT;
    public static final Material PASSIVE_TRANSLUCENT;
    public static final Material PASSIVE_BRIGHT_REPLACEABLE;
    public static final Material DENSE;
    public static final Material DENSE_BRIGHT;
    public static final Material GLASS_FIRST_PASS;
    public static final Material FIXED;
    public static final Material PASSIVE_NON_SOLID;
    public static final Material PASSIVE_DENSE_BRIGHT;
    public static final Material FORCED_FLAMMABLE;
    public static final Material FLAMMABLE;
    public static final Material DURABLE_BRIGHT_FORCED;
    public static final Material TRANSLUCENT;
    public static final Material COMBUSTIBLE_FORCED;
    public static final Material COMBUSTIBLE;
    public static final Material PASSIVE_REPLACEABLE;
    public static final Material REPLACEABLE_PASSABLE;
    public static final Material TRANSLUCENT_FORCED;
    public static final Material SINGLE;

    public static final Material TRANSLUCENT_ALT;
    public static final Material TRANSLUCENT_EXTRA;
    public static final Material LIQUID;

    public static final Material NON_SOLID;
    public static final Material UNPERSISTED;

    public static final Material PASSABLE_SECOND_PASS;

    static {
        // Runs before any material is built; registry has no initializer of its own, so this null
        // is what getRegistry returns until setRegistry is called again.
        setRegistry((Entity[]) null);

        // Assigned here ahead of its declaration further down, which Java allows for a plain
        // assignment; the qualified read below sees the value just stored.
        tag = decodeString(decodeChars(""), 72);
        String s = Material.tag;


        // Static finals are assigned in this order, so code run while one material is constructed
        // reads later ones as still null.
        GLASS = new GlassMaterial(DropType.NON_SOLID);

        DEFAULT = new Material(DropType.DEFAULT);

        STANDARD = new Material(DropType.STANDARD);

        // After setBright, isToolNotRequired returns false for BRIGHT, while DEFAULT and STANDARD
        // return true.
        BRIGHT = new Material(DropType.BRIGHT).setBright();

        PASSABLE = new Material(DropType.PASSABLE).disableCollidable();

        OPEN = new Material(DropType.OPEN).disableCollidable();

        // The setters in a chain touch separate fields, so their order only matters between the
        // two pass setters, where the last call wins; here the pass is 2.
        OPEN_SECOND_PASS = new Material(DropType.OPEN).disableCollidable().useSecondPass();

        PERSISTENT = (new PersistentEntity(DropType.PERSISTENT)).useFirstPass();

        DURABLE_PERSISTENT = (new PersistentEntity(DropType.DURABLE)).useFirstPass();

        // setForced is private, so only this class can make a material forced; a forced material
        // gets false from isRenderable whatever isSolidTop says.
        BRIGHT_FORCED_TRANSLUCENT = (new Material(DropType.TRANSLUCENT)).setBright().setForced().useFirstPass();

        PASSIVE_TRANSLUCENT = (new PassiveEntity(DropType.TRANSLUCENT)).useFirstPass();

        PASSIVE_BRIGHT_REPLACEABLE = (new PassiveEntity(DropType.TRANSLUCENT)).setBright().useFirstPass().setReplaceable();

        DENSE = new Material(DropType.DENSE);

        DENSE_BRIGHT = (new Material(DropType.DENSE)).setBright();

        // GlassMaterial already calls setReplaceable in its constructor, so this chain only adds
        // render pass 1.
        GLASS_FIRST_PASS = (new GlassMaterial(DropType.NON_SOLID)).useFirstPass();

        FIXED = new Material(DropType.FIXED);

        PASSIVE_NON_SOLID = (new PassiveEntity(DropType.NON_SOLID)).useFirstPass();

        PASSIVE_DENSE_BRIGHT = (new PassiveEntity(DropType.DENSE)).setBright();

        FORCED_FLAMMABLE = (new Material(DropType.NON_SOLID)).setForced().setFlammable();

        FLAMMABLE = (new Material(DropType.NON_SOLID)).setFlammable();

        DURABLE_BRIGHT_FORCED = (new Material(DropType.DURABLE)).setBright().setForced();

        TRANSLUCENT = (new Material(DropType.TRANSLUCENT)).useFirstPass();

        COMBUSTIBLE_FORCED = (new Material(DropType.COMBUSTIBLE)).setForced().setFlammable();

        COMBUSTIBLE = (new Material(DropType.COMBUSTIBLE)).setFlammable();

        PASSIVE_REPLACEABLE = (new PassiveEntity(DropType.REPLACEABLE)).setReplaceable().setForced().disableCollidable().useFirstPass();

        REPLACEABLE_PASSABLE = (new Material(DropType.REPLACEABLE)).disableCollidable();

        TRANSLUCENT_FORCED = (new Material(DropType.TRANSLUCENT)).setForced().useFirstPass();

        SINGLE = (new Material(DropType.SINGLE));

        TRANSLUCENT_ALT = (new Material(DropType.TRANSLUCENT)).useFirstPass();

        TRANSLUCENT_EXTRA = (new Material(DropType.TRANSLUCENT)).useFirstPass();

        // No disableCollidable in this chain, so LIQUID keeps collidable true; collision comes
        // from the chain, not the subclass.
        LIQUID = (new LiquidMaterial(DropType.NON_SOLID)).useSecondPass();

        NON_SOLID = (new Material(DropType.NON_SOLID)).useFirstPass();

        UNPERSISTED = (new UnpersistedStorage(DropType.DENSE)).disableCollidable().useFirstPass();

        PASSABLE_SECOND_PASS = (new Material(DropType.PASSABLE)).useSecondPass();
    }

    /**
     * Fixed at construction; the one field the builder methods never change.
     */
    private final DropType type;
    /**
     * Starts true; only disableCollidable clears it, and no method sets it back.
     */
    private boolean collidable = true;
    private boolean bright;
    private boolean replaceable;
    /**
     * 0 until a pass setter runs: useFirstPass stores 1 and useSecondPass stores 2.
     */
    private int renderPass;
    private boolean flammable;
    private boolean forced;
    private boolean adventureModeExempt;
    private static final String tag;

    /**
     * Static, so one array is shared by all materials; getRegistry hands back the very reference
     * stored, with no copy.
     */
    private static Entity[] registry;

    public Material(DropType type) {
        this.type = type;
    }

    /**
     * Whether this material is a liquid; false by default.
     */
    public boolean isLiquid() {
        return false;
    }

    /**
     * Opaque by default.
     */
    public boolean isOpaque() {
        return true;
    }

    /**
     * Will this block's side be considered solid.
     */
    public boolean isSolidSide() {
        return true;
    }

    /**
     * Will this block's top be considered solid.
     */
    public boolean isSolidTop() {
        return true;
    }

    /**
     * Marks this material as forced; a forced material is never renderable.
     */
    private Material setForced() {
        this.forced = true;
        return this;
    }

    /**
     * Turns off collision for the material.
     */
    protected Material disableCollidable() {
        this.collidable = false;
        return this;
    }

    /**
     * Sets the material as being brightly lit.
     */
    protected Material setBright() {
        this.bright = true;
        return this;
    }

    public boolean isBright() {
        return this.bright;
    }

    /**
     * A block of a material without the bright flag drops for any player, whatever is held.
     */
    public boolean isToolNotRequired() {
        return !this.bright;
    }

    /**
     * Marks this material as replaceable.
     */
    public Material setReplaceable() {
        // Public, so code outside the class tree can also mark a material; repeated calls leave
        // the flag true.
        this.replaceable = true;
        return this;
    }

    public boolean isReplaceable() {
        return this.replaceable;
    }

    /**
     * Returns true if this block be rendered
     */
    public boolean isRenderable() {
        // Example: DEFAULT is not forced and its top is solid, so true; GLASS is not forced but
        // GlassMaterial.isSolidTop returns false, so false; FORCED_FLAMMABLE is forced, so false
        // without isSolidTop being called.
        return this.forced ? false : this.isSolidTop();
    }

    public boolean isCollidable() {
        return this.collidable;
    }

    public int getRenderPass() {
        return this.renderPass;
    }

    /**
     * Sets the render pass to one.
     */
    protected Material useFirstPass() {
        this.renderPass = 1;
        return this;
    }

    /**
     * Sets the render pass to two.
     */
    protected Material useSecondPass() {
        this.renderPass = 2;
        return this;
    }

    /**
     * Sets this material to being flammable.
     */
    protected Material setFlammable() {
        this.flammable = true;
        return this;
    }

    public boolean isFlammable() {
        return this.flammable;
    }

    /** Marks blocks of this material as ones that players in adventure mode may break. */
    protected Material setAdventureModeExempt() {
        this.adventureModeExempt = true;
        return this;
    }


    public DropType getType() {
        return type;
    }

    /**
     * Replaces the shared array for every caller; null is accepted, and is what the static
     * initializer passes.
     */
    public static void setRegistry(Entity[] arr) {
        registry = arr;
    }

    public static Entity[] getRegistry() {
        return Material.registry;
    }

    /**
     * Only a one-char input is changed, by XOR with a fixed value; a longer input comes back as
     * its char array unchanged.
     */
    private static char[] decodeChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (0x4b ^ chars[0]);
        }
        return chars;
    }

    /**
     * XORs each char with the seed combined with one of seven masks picked by index modulo 7, so
     * index 8 uses the mask of index 1; the result is interned.
     */
    private static String decodeString(final char[] chars, final int seed) {
        final int length = chars.length;
        for (int i = 0; i < length; ++i) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 38;
                    break;
                case 1:
                    mask = 48;
                    break;
                case 2:
                    mask = 63;
                    break;
                case 3:
                    mask = 109;
                    break;
                case 4:
                    mask = 16;
                    break;
                case 5:
                    mask = 108;
                    break;
                default:
                    mask = 75;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (seed ^ mask));
        }
        return new String(chars).intern();
    }

}
