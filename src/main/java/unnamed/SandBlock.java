package unnamed;

/** Sand: a block that falls, in two colours. */
public class SandBlock extends GravityBlock {
    /** The names of the colours, by metadata, for the item names. */
    public static final String[] VARIANT_NAMES = new String[] {"default", "red"};
}
