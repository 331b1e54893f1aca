package unnamed;

/** The block that Blocks holds under this type; no block of its own is built in this program. */
public class FurnaceBlock extends Block {
    protected FurnaceBlock(Material material) {
        super(material);
    }
}
