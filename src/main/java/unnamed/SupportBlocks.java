package unnamed;

/** Blocks that carry redstone on their top although they are not solid. */
public class SupportBlocks {
    public static boolean isSupportBlock(Block block) {
        return block == Blocks.glowstone;
    }
}
