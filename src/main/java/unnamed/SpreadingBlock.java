/*
 * A block whose top and bottom show one icon and whose sides show another. When it spreads, it
 * breaks neighbouring target blocks into item drops while the chunk's mainPart block entity allows
 * it. findMainPart locates the chunk's Blocks.mainPart and caches its position per chunk in
 * spreadCache. spread then checks the four horizontal neighbours and breaks each spreadTarget or
 * altSpreadTarget block, calling consumeOne on the entity for each one.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class SpreadingBlock extends Block {
    private PointAccess defaultIcon;
    private PointAccess sideIcon;
    private Map spreadCache;
    private static final String suffix = DecryptionUtil.decodeString(107, DecryptionUtil.decodeChars(""));

    public SpreadingBlock() {
        super(Material.MATERIAL_GRAVEL);
        this.spreadCache = Maps.newHashMap();
        this.setHardness(3.5F);
    }

    @Override
    public PointAccess getIcon(int side, int meta) {
        // Sides 0 and 1 use defaultIcon and every other side uses sideIcon; meta is ignored.
        return (side == 1 || side == 0) ? this.defaultIcon : this.sideIcon;
    }

    @Override
    public void registerIcons(IIconRegister iconRegister) {

        this.defaultIcon = iconRegister.registerIcon(this.getTextureName());
        // The side texture name is the block's texture name with suffix appended.
        this.sideIcon = iconRegister.registerIcon(this.getTextureName() + suffix);
    }

    @Override
    public void spread(World2 world2, int x, int y, int z, final Block blockState)
    {
        final int[] array4 = GridPosition.getCache();
        // If the chunk has no mainPart, nothing spreads.
        final BooleanSettingTag booleanSettingTag2 = this.findMainPart(world2, x, z);
        if (booleanSettingTag2 != null) {
            // Visits the four horizontal neighbours: axis 1 is x, axis 2 is z.
            for (int axis = 1; axis <= 2; axis++) {
                for (int direction = 1; direction <= 2; direction++) {
                    int nx = axis == 1 ? (direction == 1 ? x + 1 : x - 1) : x;
                    int nz = axis == 2 ? (direction == 1 ? z + 1 : z - 1) : z;
                    // The enabled and amount checks are repeated for each neighbour, so the
                    // remaining amount limits how many of the four are broken in one call.
                    if ((world2.getBlock(nx, y, nz) == Blocks.spreadTarget || world2.getBlock(nx, y, nz) == Blocks.altSpreadTarget)
                            && booleanSettingTag2.isEnabled() && booleanSettingTag2.hasAmount()) {
                        this.moveBlock(world2, nx, y, nz);
                        booleanSettingTag2.consumeOne();
                    }
                }
            }
        }
    }

    private void moveBlock(final World2 world2, final int n, final int n2, int n3) {
        // The block is read before the position is cleared, because afterwards the position no
        // longer holds it; the removed block then drops as an item.
        final Block d = world2.getBlock(n, n2, n3);
        world2.setBlockToAir(n, n2, n3);
        d.dropAsItem(world2, n, n2, n3, 1, 1);
    }

    public BooleanSettingTag findMainPart(final World2 world2, int x, int z) {
        final int[] array2 = GridPosition.getCache();
        final Chunk e = world2.getChunkAt(x, z);
        // The key joins chunkX and chunkZ as text with no separator, so chunks (1, 23) and (12, 3)
        // share the key "123". A cached position is used only if mainPart is still there;
        // otherwise the chunk is scanned again.
        if (this.spreadCache.containsKey(e.chunkX + "" + e.chunkZ)) {
            GridPosition cached = (GridPosition)this.spreadCache.get(e.chunkX + "" + e.chunkZ);
            if (world2.getBlock(cached.getX(), cached.getY(), cached.getZ()) == Blocks.mainPart) {
                return (BooleanSettingTag)world2.getBlockEntity(cached.getX(), cached.getY(), cached.getZ());
            }
        }
        // Chunk origin in block coordinates: chunk 2 starts at x 32. The scan covers 16 × 16 × 256
        // positions and caches the first match. Finding none returns null and caches nothing, so
        // the next call scans again.
        final int n2 = e.chunkX << 4;
        final int n3 = e.chunkZ << 4;
        for (int blockX = n2; blockX < n2 + 16; ++blockX) {
            for (int blockZ = n3; blockZ < n3 + 16; ++blockZ) {
                for (int blockY = 0; blockY < 256; ++blockY) {
                    if (world2.getBlock(blockX, blockY, blockZ) == Blocks.mainPart) {
                        this.spreadCache.put(e.chunkX + "" + e.chunkZ, new GridPosition(this, blockX, blockY, blockZ));
                        return (BooleanSettingTag)world2.getBlockEntity(blockX, blockY, blockZ);
                    }
                }
            }
        }
        return null;
    }

    private static final class DecryptionUtil {
        private static char[] decodeChars(final String encrypted) {
            final char[] chars = encrypted.toCharArray();
            if (chars.length < 2) {
                chars[0] = (char)(chars[0] ^ 0x18);
            }
            return chars;
        }
        private static String decodeString(int key, final char[] chars) {
            for (int i = 0, n = chars.length; i < n; ++i) {
                chars[i] = (char)(chars[i] ^ (key ^ switch (i % 7) {
                    case 0 -> 49;
                    case 1 -> 8;
                    case 2 -> 85;
                    case 3 -> 50;
                    case 4 -> 126;
                    case 5 -> 46;
                    default -> 24;
                }));
            }
            return new String(chars).intern();
        }
    }
}
