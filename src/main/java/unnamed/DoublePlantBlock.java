package unnamed;

/** The block that Blocks holds under this type; no block of its own is built in this program. */
public class DoublePlantBlock extends Block {
    protected DoublePlantBlock(Material material) {
        super(material);
    }
}
