package unnamed;

import com.google.common.collect.Sets;
import java.util.Set;

/** A shovel: digs earth, sand, gravel and snow fast, and harvests snow. */
public class ShovelItem extends ToolItem {
    private static final Set effectiveBlocks = Sets.newHashSet(new Block[] {Blocks.grass, Blocks.dirt, Blocks.sand, Blocks.gravel, Blocks.snowLayer, Blocks.snow, Blocks.clay, Blocks.farmland, Blocks.soulSand, Blocks.mycelium});

    public ShovelItem(ToolMaterial material) {
        super(1.0F, material, effectiveBlocks);
    }

    @Override
    public boolean canHarvestBlock(Block block) {
        return block == Blocks.snowLayer || block == Blocks.snow;
    }
}
