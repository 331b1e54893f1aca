/*
 * Acts as a soil-like block that keeps a moisture level in its metadata and falls back to
 * Blocks.dirt. On each random tick updateTick asks hasNearbyWater and the rain state: when either
 * holds the level is set to 7, otherwise it counts down. At zero the block turns to dirt unless
 * hasNearbySupport finds one of the listed crop blocks right above. Landing on it, or an opaque
 * block above it when a neighbour changes, also turns it to dirt. Its icon suffixes and a
 * game-rule key come from the names table filled at class load.
 */
package unnamed;

import java.util.Random;

public class HangingBlock extends Block {

    /**
     * Icon for side 1 when the metadata is above zero; iconBottom is used at zero.
     */
    private PointAccess iconTop;
    private PointAccess iconBottom;

    private static final String baseName;
    /**
     * Holds four decoded entries: names[0] is also kept as baseName, names[1] and names[2] are
     * icon suffixes, and names[3] is the game-rule key read in onLanded.
     */
    private static final String[] names;

    // Decodes the string table in two passes with different keys.
    static {
        // The first source is read with key 39; once it runs out, the second source, starting with
        // a chunk length of 4, is read with key 7. Each later chunk's length is the char just
        // after the previous chunk, results fill in order, and names is assigned only when the
        // second source ends.
        String[] results = new String[4];
        int count = 0;

        String source;
        int sourceLength;
        int pos;
        char chunkSize = 11;

        int mode;

        source = "";
        sourceLength = source.length();
        pos = -1;

        outer:
        while (true) {
            int key = 39;
            pos++;
            String chunk = source.substring(pos, pos + chunkSize);
            mode = -1;
            while (true) {
                String decoded = decodeString(key, splitChars(chunk));
                switch (mode) {
                    case 0:
                        results[count++] = decoded;
                        pos += chunkSize;
                        if (pos >= sourceLength) {
                            names = results;
                            baseName = names[0];
                            break outer;
                        }
                        chunkSize = source.charAt(pos);
                        break;
                    default:
                        results[count++] = decoded;
                        pos += chunkSize;
                        if (pos >= sourceLength) {
                            source = "";
                            sourceLength = source.length();
                            chunkSize = 4;
                            pos = -1;
                            break;
                        }
                        chunkSize = source.charAt(pos);
                        continue outer;
                }
                key = 7;
                pos++;
                chunk = source.substring(pos, pos + chunkSize);
                mode = 0;
            }
        }
    }

    /**
     * Random ticks drive updateTick; the bounds are 0.9375 high and light opacity is 255.
     */
    protected HangingBlock() {
        super(Material.MATERIAL_DIRT);
        setTickRandomly(true);
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.9375F, 1.0F);
        setLightOpacity(255);
    }

    /**
     * Returns a full one-block box at the block's position, not the 0.9375-high bounds set in the
     * constructor.
     */
    @Override
    public AxisAlignedBB getBoundingBox(World2 world, int x, int y, int z) {
        return AxisAlignedBB.create(x + 0, y + 0, z + 0, x + 1, y + 1, z + 1);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isCollidable() {
        return false;
    }

    /**
     * Side 1 shows iconTop when the metadata is above zero, otherwise iconBottom; every other side
     * borrows the side icon of Blocks.dirt.
     */
    @Override
    public PointAccess getIcon(int side, int meta) {
        if (side == 1) {
            return meta > 0 ? this.iconTop : this.iconBottom;
        }
        return Blocks.dirt.getSideIcon(side);
    }

    @Override
    public void updateTick(World2 world, int x, int y, int z, Random random) {
        // The flag decides whether each step returns at once or falls through to the steps after
        // it.
        int flag = ControlFlags2.getDefaultSlot();

        // With neither water nearby nor rain at the block above, a level above 0 drops by one, and
        // the block becomes dirt unless hasNearbySupport finds a crop; the final write refills the
        // level to 7. Metadata writes use flag 2.
        if (!hasNearbyWater(world, x, y, z) && !world.isRainingAt(x, y + 1, z)) {
            int meta = world.getMetadata(x, y, z);
            if (meta > 0) {
                world.setMetadata(x, y, z, meta - 1, 2);
                if (flag != 0) {
                    return;
                }
            }
            if (hasNearbySupport(world, x, y, z)) return;
            world.setBlock(x, y, z, Blocks.dirt);
            if (flag != 0) {
                return;
            }
        }
        world.setMetadata(x, y, z, 7, 2);
    }

    @Override
    public void onLanded(World2 world, int x, int y, int z, Entity entity, float fallDistance) {
        // Chance rises with fall distance: falling 1.0 needs nextFloat() < 0.5, about half the
        // time; 0.5 or less never triggers and 1.5 or more always does. Non-player entities only
        // trample it when the names[3] game rule is true.
        if (!world.isRemote && world.rand.nextFloat() < fallDistance - 0.5F) {
            if (entity instanceof AbstractPlayer || world.getGameRules().getBoolean(names[3])) {
                world.setBlock(x, y, z, Blocks.dirt);
            }
        }
    }

    /**
     * With db 0 both loops cover one position, so only the block at (x, y+1, z) is tested against
     * wheat, carrots, potatoes and the pumpkin and melon stems.
     */
    private boolean hasNearbySupport(World2 world, int x, int y, int z) {
        int flag = ControlFlags2.getDefaultSlot();
        int db = 0;

        int dx;
        int dz;

        dx = x - db;
        // The flag only decides whether the first bound check of each loop runs.
        boolean checkX = flag != 0;
        while (true) {
            if (checkX) {
                if (dx > x + db) return false;
            }

            dz = z - db;
            boolean checkZ = flag != 0;
            while (true) {
                if (checkZ) {
                    if (dz > z + db) {
                        break;
                    }
                }

                Block block = world.getBlock(dx, y + 1, dz);
                if (block == Blocks.wheat || block == Blocks.carrots || block == Blocks.potatoes || block == Blocks.pumpkinStem || block == Blocks.melonStem) {
                    return true;
                }

                dz++;
                checkZ = true;
            }

            dx++;
            checkX = true;
        }
    }

    /**
     * Scans a 9 by 2 by 9 box: x and z within 4 of the block, y at its level and one above, 162
     * positions, returning on the first block whose material is Material.MATERIAL_GLASS.
     */
    private boolean hasNearbyWater(World2 world, int x, int y, int z) {
        int flag = ControlFlags2.getState();
        int db = 4;

        int dx;
        int dy;
        int dz;

        dx = x - db;
        // The flag only decides whether the first bound check of each loop runs.
        boolean checkX = flag == 0;
        while (true) {
            if (checkX) {
                if (dx > x + db) return false;
            }
            dy = y;
            boolean checkY = flag == 0;
            while (true) {
                if (checkY) {
                    if (dy > y + 1) {
                        break;
                    }
                }

                dz = z - db;
                boolean checkZ = flag == 0;
                while (true) {
                    if (checkZ) {
                        if (dz > z + db) {
                            break;
                        }
                    }
                    if (world.getBlock(dx, dy, dz).getMaterial() == Material.MATERIAL_GLASS) {
                        return true;
                    }
                    dz++;
                    checkZ = true;
                }

                dy++;
                checkY = true;
            }

            dx++;
            checkX = true;
        }
    }

    /**
     * Becomes dirt as soon as the block above has an opaque material; otherwise only the
     * superclass handling runs.
     */
    @Override
    public void onNeighborBlockChange(World2 world, int x, int y, int z, Block block) {
        super.onNeighborBlockChange(world, x, y, z, block);
        if (!world.getBlock(x, y + 1, z).getMaterial().isOpaque()) {
            return;
        }
        world.setBlock(x, y, z, Blocks.dirt);
    }

    /**
     * Drops whatever Blocks.dirt drops for metadata 0, so the moisture level never changes the
     * drop.
     */
    @Override
    public Item2 getItemDropped(int meta, Random random, int fortune) {
        return Blocks.dirt.getItemDropped(0, random, fortune);
    }

    @Override
    public Item2 getPickBlock(World2 world, int x, int y, int z) {
        return Item2.getItemFromBlock(Blocks.dirt);
    }

    /**
     * Icon keys are the texture name followed by names[1] for iconTop and names[2] for iconBottom.
     */
    @Override
    public void registerBlockIcons(IIconRegister reg) {
        StringBuilder builder = new StringBuilder(String.valueOf(this.getTextureName()));
        this.iconTop = reg.resolve(builder.append(names[1]).toString());
        this.iconBottom = reg.resolve(new StringBuilder(String.valueOf(this.getTextureName())).append(names[2]).toString());
    }

    /**
     * A one-character array has its char XORed with 122; longer ones are returned as copied.
     */
    private static char[] splitChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 122;
        }
        return chars;
    }

    // XORs each char with a position-dependent key combined with the given key.
    private static String decodeString(int key, char[] chars) {
        // The seven-entry cycle repeats, so position 7 reuses 79, combined with key 39 or 7 from
        // the static block.
        for (int i = 0; i < chars.length; i++) {
            int k;
            switch (i % 7) {
                case 0:
                    k = 79;
                    break;
                case 1:
                    k = 108;
                    break;
                case 2:
                    k = 109;
                    break;
                case 3:
                    k = 26;
                    break;
                case 4:
                    k = 30;
                    break;
                case 5:
                    k = 31;
                    break;
                default:
                    k = 122;
                    break;
            }
            chars[i] ^= k ^ key;
        }
        return new String(chars).intern();
    }
}
