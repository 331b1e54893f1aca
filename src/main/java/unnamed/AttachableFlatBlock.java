/*
 * Defines a thin, non-solid block that rests on a solid surface, where meta 2 to 5 marks a raised
 * orientation leaning toward one side. Placement needs only a solid top below. After that,
 * neighborChanged rechecks the block below and, for raised orientations, the neighbor on the
 * raised side. It drops the block when support is gone and otherwise hands both raw and masked
 * meta to onStateChangedHook. With wallMounted set, only the low three bits of meta select the
 * orientation, and server-side placement also runs an immediate support check.
 */
package unnamed;

import java.util.Random;

public abstract class AttachableFlatBlock extends Block {

    /**
     * When true, meta is masked with 7 before orientation checks, extra neighbor notifications are
     * sent, and onBlockAdded runs a support check at once.
     */
    protected final boolean wallMounted;
    private static final String HIDDEN_TEXT = decode(22, toKeyedChars(""));

    /**
     * True only for the four rail blocks tested in isAttachableFlat; isSupportedAt and
     * isSupportingBlock return the same answer by delegation.
     */
    public static final boolean isAttachableFlatAt(World2 w, int x, int y, int z) {
        return isAttachableFlat(w.getBlockState(x, y, z));
    }

    public static boolean isSupportedAt(World2 w, int x, int y, int z) {
        return isAttachableFlatAt(w, x, y, z);
    }

    public static boolean isSupportingBlock(Block block) {
        return isAttachableFlat(block);
    }

    public static final boolean isAttachableFlat(Block block) {
        return block == Blocks.RAIL || block == Blocks.POWERED_RAIL
                || block == Blocks.DETECTOR_RAIL || block == Blocks.ACTIVATOR_RAIL;
    }

    protected AttachableFlatBlock(boolean wallMounted) {
        super(Material.MATERIAL_WOOL);
        this.wallMounted = wallMounted;
        // Default bounds cover the full footprint at one eighth of a block tall; updateBounds
        // replaces them per position.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
        this.setCreativeTab(CreativeTabs.TRANSPORTATION);
    }

    public boolean isWallMounted() {
        return wallMounted;
    }

    @Override
    public AxisAlignedBB getCollisionShape(World2 w, int x, int y, int z) {
        // There is no collision box, so entities pass through, while ray tracing still uses the
        // bounds from updateBounds.
        return null;
    }

    @Override
    public boolean isSolid() {
        return false;
    }

    @Override
    public MovingObjectPosition collisionRayTrace(World2 w, int x, int y, int z, Vec3 s, Vec3 e) {
        // Bounds are shared by every position of this block, so they must be set from this
        // position's meta before the ray test.
        this.updateBounds(w, x, y, z);
        return super.collisionRayTrace(w, x, y, z, s, e);
    }

    @Override
    public void updateBounds(WorldAccess w, int x, int y, int z) {
        int meta = w.getBlockMeta(x, y, z);
        // orientations 2-5 use taller bounds
        if (meta >= 2 && meta <= 5) {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.625F, 1.0F);
        }
        else this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
    }
    @Override public boolean isFullCube() {
        return false;
    }
    @Override public int getRenderType() {
        return 9;
    }
    @Override public int quantityDropped(Random r) {
        return 1;
    }

    @Override
    public boolean canPlaceBlockAt(World2 w,int x,int y,int z) {
        // Only the surface below is checked; the side support needed by raised orientations is
        // enforced later in neighborChanged.
        return World2.hasSolidTopSurface(w, x, y - 1, z);
    }
    @Override
    public void onBlockAdded(World2 w,int x,int y,int z) {
        if (!w.isRemote) {
            this.scheduleUpdate(w, x, y, z, true);
            if(wallMounted){
                // Runs the support check at once, so a wall-mounted block whose position fails it
                // is dropped right after being added.
                this.neighborChanged(w, x, y, z, this);
            }
        }
    }
    @Override
    public void neighborChanged(World2 w,int x,int y,int z,Block block) {
        if (!w.isRemote) {
            int originalMeta = w.getBlockMeta(x, y, z);
            int maskedMeta = originalMeta;
            if(wallMounted) {
                // The low three bits pick the orientation: meta 10 becomes 2, so the block at x +
                // 1 must have a solid top. Without wallMounted, meta 10 matches no case and only
                // the block below is checked.
                maskedMeta = originalMeta & 7;
            }

            boolean removeBlock = false;
            if(!World2.hasSolidTopSurface(w, x, y - 1, z)) {
                removeBlock = true;
            }
            if(maskedMeta == 2 && !World2.hasSolidTopSurface(w, x + 1, y, z)) {
                removeBlock = true;
            }
            if(maskedMeta == 3 && !World2.hasSolidTopSurface(w, x - 1, y, z)) {
                removeBlock = true;
            }
            if(maskedMeta == 4 && !World2.hasSolidTopSurface(w, x, y, z - 1)) {
                removeBlock = true;
            }
            if(maskedMeta == 5 && !World2.hasSolidTopSurface(w, x, y, z + 1)) {
                removeBlock = true;
            }

            if(removeBlock) {
                // Drops using the unmasked meta read from the world, then clears the position.
                this.dropBlockAsItem(w, x, y, z, w.getBlockMeta(x, y, z), 0);
                w.setBlockToAir(x, y, z);
            }else{
                // Reached only while support holds; receives the raw meta, the masked meta and the
                // neighbor that changed.
                this.onStateChangedHook(w, x, y, z, originalMeta, maskedMeta, block);
            }
        }
    }
    /**
     * Empty here; an override can react to neighbor changes while the block stays in place.
     */
    protected void onStateChangedHook(World2 w,int x,int y,int z, int oldData, int newData, Block block) {

    }
    protected void scheduleUpdate(World2 w,int x,int y,int z, boolean checkWire) {
        if (!w.isRemote) {
            // Builds a WireTrackNode for this position and refreshes it with whether the position
            // is indirectly powered.
            new WireTrackNode(this, w, x, y, z).refresh(w.isBlockIndirectlyPowered(x, y, z), checkWire);
        }
    }
    @Override public int getTickDelay() {
        return 0;
    }
    @Override
    public void notifyAttachedNeighbors(World2 w, int x, int y, int z, Block block, int meta) {
        int maskedMeta = meta;
        if(wallMounted) {
            maskedMeta = meta & 7;
        }
        super.notifyAttachedNeighbors(w,x,y,z,block,meta);
        // Raised orientations also notify around the position above.
        if  (maskedMeta == 2 || maskedMeta == 3 || maskedMeta == 4 || maskedMeta == 5) {
            w.notifyNeighborsOfChange(x, y + 1, z, block);
        }
        // Wall-mounted instances also notify around this position and the one below.
        if (wallMounted) {
            w.notifyNeighborsOfChange(x, y, z, block);
            w.notifyNeighborsOfChange(x, y - 1, z, block);
        }
    }

    // prepares an obfuscated string constant for decoding
    private static char[] toKeyedChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x66;
        }
        return chars;
    }

    // XOR-decodes an obfuscated string constant
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 110;
                    break;
                case 1:
                    mask = 121;
                    break;
                case 2:
                    mask = 1;
                    break;
                case 3:
                    mask = 103;
                    break;
                case 4:
                    mask = 56;
                    break;
                case 5:
                    mask = 79;
                    break;
                default:
                    mask = 102;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
