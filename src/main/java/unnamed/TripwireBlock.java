package unnamed;

/** The block that Blocks holds under this type; no block of its own is built in this program. */
public class TripwireBlock extends Block {
    protected TripwireBlock(Material material) {
        super(material);
    }
}
