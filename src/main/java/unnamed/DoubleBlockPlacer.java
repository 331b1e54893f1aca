/*
 * A tool item that, when it destroys a block for a player, also removes the block directly above
 * unless that block is one of five excluded kinds. The extra removal goes through
 * placeSecondBlock, which runs the block's removal hooks around the world's removeBlock call. The
 * parent class's normal destroy handling then runs for the original block.
 */
package unnamed;

import java.util.List;

public class DoubleBlockPlacer extends SkillGatedCategoryA
{
    public DoubleBlockPlacer(final ToolMaterial entity4) {
        super(entity4);
    }
    
    @Override
    public boolean onBlockDestroyed(final ItemStack itemStack, final World2 world, final Block block, final int n, final int n2, final int n3, final CreatureEntity entity) {
        // Also breaks the block above, unless it is one of the excluded blocks.
        final Block above = world.getBlock(n, n2 + 1, n3);
        // The block above is read first, and the entity must be an AbstractPlayer because the
        // removal hooks are handed a player.
        if (!above.equals(Blocks.aj) && !above.equals(Blocks.N) && !above.equals(Blocks.cs) && !above.equals(Blocks.cn)
                && !above.equals(Blocks.aq) && entity instanceof AbstractPlayer) {
            // The boolean result is discarded; this method's return value comes only from the
            // parent's handling of the original block.
            this.placeSecondBlock(world, (AbstractPlayer)entity, n, n2 + 1, n3);
        }
        return super.onBlockDestroyed(itemStack, world, block, n, n2, n3, entity);
    }
    
    /**
     * Metadata is read before removeBlock so the same value reaches all three hooks. beforeRemoval
     * runs even if removal then fails, while the two after hooks run only when removeBlock reports
     * success.
     */
    private boolean placeSecondBlock(final World2 world, final AbstractPlayer abstractPlayer, final int n, final int n2, final int n3) {
        final Block block = world.getBlock(n, n2, n3);
        final int metadata = world.getMetadata(n, n2, n3);
        block.beforeRemoval(world, n, n2, n3, metadata, abstractPlayer);
        final boolean removed = world.removeBlock(n, n2, n3);
        if (removed) {
            block.afterRemovalBy(world, abstractPlayer, n, n2, n3, metadata);
            block.afterRemoval(world, n, n2, n3, metadata);
        }
        return removed;
    }
    
    @Override
    public void addInformation(final ItemStack itemStack, final AbstractPlayer abstractPlayer, final List list, final boolean b) {
        super.addInformation(itemStack, abstractPlayer, list, b);
    }
}
