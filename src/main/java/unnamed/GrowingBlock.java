/*
 * Defines a wire-derived block that, whenever a neighbor changes, swaps itself for the block whose
 * id is one lower. Only with water material does it use random ticks to start fires. The tick
 * walks upward, lighting a stone-material block that touches flammable material. When the walk has
 * zero steps, it instead tries three spots around the start for fire above flammable blocks.
 */
package unnamed;

import java.util.Random;

public class GrowingBlock extends PowerWireBlock {

    private static final String HIDDEN_TEXT = decode(126, toKeyedChars(""));

    protected GrowingBlock(Material par2Material) {
        super(par2Material);
        // Random ticks stay off unless the material is water, the only case randomTick acts on.
        this.setTicksRandomly(false);

        if (par2Material == Material.MATERIAL_WATER) {
            this.setTicksRandomly(true);
        }
    }

    @Override
    public void onNeighborBlockChange(World2 w, int x, int y, int z, Block neighborBlock) {
        super.onNeighborBlockChange(w, x, y, z, neighborBlock);

        // Skips the swap if the base handling already replaced or removed this block.
        if (w.getBlockState(x, y, z) == this) {
            updateDecay(w, x, y, z);
        }
    }

    private void updateDecay(World2 w, int x, int y, int z) {
        int meta = w.getBlockMeta(x, y, z);
        // Keeps the meta and uses flag 2, then schedules the replacement block with this block's
        // tick rate.
        w.setBlockWithMeta(x, y, z, Block.byId(Block.getId(this) - 1), meta, 2);
        w.scheduleBlockUpdate(x, y, z, Block.byId(Block.getId(this) - 1), this.getTickRate(w));
    }

    @Override
    public void randomTick(World2 w, int x, int y, int z, Random r) {
        if (this.material == Material.MATERIAL_WATER) {
            // spreadCount is 0, 1 or 2. Each step moves up one and shifts x and z by -1, 0 or 1
            // from the previous step, so with 2 steps the last block checked is two above the
            // start.
            int spreadCount = r.nextInt(3);
            int step = 0;
            while (step < spreadCount) {
                x += r.nextInt(3) - 1;
                y += 1;
                z += r.nextInt(3) - 1;
                Block block = w.getBlockState(x, y, z);
                if (block.material == Material.MATERIAL_STONE) {
                    if (isSolidAt(w, x - 1, y, z) || isSolidAt(w, x + 1, y, z) || isSolidAt(w, x, y, z - 1) || isSolidAt(w, x, y, z + 1) || isSolidAt(w, x, y - 1, z) || isSolidAt(w, x, y + 1, z)) {
                        w.setBlock(x, y, z, Blocks.FIRE);
                        return;
                    }
                } else if (block.material.isSolidTop()) {
                    return;
                }
                ++step;
            }
            // Taken only for a zero-step walk, so x, y and z are still the block's own position.
            if (spreadCount == 0) {
                int originX = x;
                int originZ = z;
                for (int attempt = 0; attempt < 3; ++attempt) {
                    x = originX + r.nextInt(3) - 1;
                    z = originZ + r.nextInt(3) - 1;
                    if (w.isAir(x, y + 1, z) && isSolidAt(w, x, y, z)) {
                        w.setBlock(x, y + 1, z, Blocks.FIRE);
                    }
                }
            }
        }
    }

    /**
     * Tests flammability of the material at the position, not solidity.
     */
    private boolean isSolidAt(World2 w, int x, int y, int z) {
        return w.getBlockState(x, y, z).getMaterial().isFlammable();
    }

    // prepares an obfuscated string constant for decoding
    private static char[] toKeyedChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x7f;
        }
        return chars;
    }

    // XOR-decodes an obfuscated string constant
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 117;
                    break;
                case 1:
                    mask = 34;
                    break;
                case 2:
                    mask = 96;
                    break;
                case 3:
                    mask = 84;
                    break;
                case 4:
                    mask = 123;
                    break;
                case 5:
                    mask = 43;
                    break;
                default:
                    mask = 127;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}
