/*
 * Defines a thin panel held by a full block on one horizontal side, with meta 2 to 5 naming the
 * holding neighbor. Placement needs a normal cube on any horizontal side, and onBlockPlaced then
 * picks the facing from the clicked side and the neighbors present. neighborChanged removes the
 * panel once its named neighbor is no longer a normal cube. Collision and ray shapes are resized
 * from the stored meta before each query.
 */
package unnamed;

import java.util.Random;

public class ClingingBlock extends Block {

    private static final String HIDDEN_TEXT = decode(50, toKeyedChars(""));

    protected ClingingBlock() {
        super(Material.MATERIAL_WOOL);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public AxisAlignedBB getCollisionShape(World2 w, int x, int y, int z) {
        // Bounds are shared block state, so they are set from this position's meta before the base
        // class builds the shape.
        this.updateBounds(w, x, y, z);
        return super.getCollisionShape(w, x, y, z);
    }

    @Override
    public AxisAlignedBB getRaycastShape(World2 w, int x, int y, int z) {
        this.updateBounds(w, x, y, z);
        return super.getRaycastShape(w, x, y, z);
    }

    @Override
    public void updateBounds(WorldAccess w, int x, int y, int z) {
        int meta = w.getBlockMeta(x, y, z);
        this.setBoundsByFacing(meta);
    }

    /**
     * Each facing places a 0.125-thick slab against its holding neighbor: 2 against z + 1, 3
     * against z - 1, 4 against x + 1, 5 against x - 1. Any other value leaves the bounds from the
     * previous call unchanged.
     */
    public void setBoundsByFacing(int facing) {
        float thickness = 0.125F;
        if(facing == 2) {
            this.setBlockBounds(0.0F, 0.0F, 1.0F - thickness, 1.0F, 1.0F, 1.0F);
        }
        if(facing == 3) {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, thickness);
        }
        if(facing == 4) {
            this.setBlockBounds(1.0F - thickness, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        }
        if(facing == 5) {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, thickness, 1.0F, 1.0F);
        }
    }
    @Override public boolean isSolid() {
        return false;
    }
    @Override public boolean isFullCube() {
        return false;
    }
    @Override public int getRenderType() {
        return 8;
    }

    @Override
    public boolean canPlaceBlockAt(World2 w,int x,int y,int z) {
        // True when any of the four horizontal neighbors is a normal cube.
        return (w.getBlockState(x - 1, y, z).isNormalCube())?true:
                (w.getBlockState(x + 1, y, z).isNormalCube())?true:
                        (w.getBlockState(x, y, z - 1).isNormalCube())?true:
                                w.getBlockState(x, y, z + 1).isNormalCube();
    }

    @Override
    public int onBlockPlaced(World2 w,int x,int y,int z,int side,float f1,float f2,float f3,int meta) {
        int facing = meta;
        // Checks run in the order 2, 3, 4, 5, and a later one overrides an earlier facing only
        // when the clicked side equals its number. For example, meta 0 and side 4 with cubes at z
        // + 1 and x + 1 give 2, then 4. If no check passes, meta comes back unchanged.
        if((meta == 0 || side == 2) && w.getBlockState(x, y, z + 1).isNormalCube()) {
            facing = 2;
        }
        if((facing == 0 || side == 3) && w.getBlockState(x, y, z - 1).isNormalCube()) {
            facing = 3;
        }
        if((facing == 0 || side == 4) && w.getBlockState(x + 1, y, z).isNormalCube()) {
            facing = 4;
        }
        if((facing == 0 || side == 5) && w.getBlockState(x - 1, y, z).isNormalCube()) {
            facing = 5;
        }
        return facing;
    }

    @Override
    public void neighborChanged(World2 w,int x,int y,int z,Block block) {
        int originalMeta = w.getBlockMeta(x, y, z);
        boolean hasSupport = false;
        // Only the neighbor the facing points at counts, so meta outside 2 to 5 never has support
        // and is always dropped.
        if ((originalMeta == 2) && w.getBlockState(x, y, z + 1).isNormalCube()) hasSupport = true;
        if ((originalMeta == 3) && w.getBlockState(x, y, z - 1).isNormalCube()) hasSupport = true;
        if ((originalMeta == 4) && w.getBlockState(x + 1, y, z).isNormalCube()) hasSupport = true;
        if ((originalMeta == 5) && w.getBlockState(x - 1, y, z).isNormalCube()) hasSupport = true;

        if (!hasSupport) {
            this.dropBlockAsItem(w, x, y, z, originalMeta, 0);
            w.setBlockToAir(x, y, z);
        }
        // Also runs after a removal, so the base handling sees either the panel or air.
        super.neighborChanged(w, x, y, z, block);
    }
    @Override public int quantityDropped(Random r) {
        return 1;
    }

    // prepares an obfuscated string constant for decoding
    private static char[] toKeyedChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x6c;
        }
        return chars;
    }

    // XOR-decodes an obfuscated string constant
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 78;
                    break;
                case 1:
                    mask = 24;
                    break;
                case 2:
                    mask = 123;
                    break;
                case 3:
                    mask = 84;
                    break;
                case 4:
                    mask = 79;
                    break;
                case 5:
                    mask = 88;
                    break;
                default:
                    mask = 108;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
