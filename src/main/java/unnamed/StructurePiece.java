package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public abstract class StructurePiece {
    protected BlockBox boundingBox;
    protected int coordBaseMode;
    protected int depth;

    private static final String idKey;

    private static String[] strings;
    private static final String[] lookupKeys;

    public StructurePiece() {
    }

    protected StructurePiece(int depth) {
        this.depth = depth;
        this.coordBaseMode = -1;
    }

    public NBTTagCompound save() {
        NBTTagCompound data = new NBTTagCompound();
        data.setString(lookupKeys[2], PacketRegistry.aliasOf(this));
        data.setTag(lookupKeys[5], this.boundingBox.toTag());
        data.setInteger("", this.coordBaseMode);
        data.setInteger(lookupKeys[4], this.depth);
        this.writeAdditional(data);
        return data;
    }

    protected abstract void writeAdditional(NBTTagCompound data);

    public void readNbt(World2 world, NBTTagCompound data) {
        if (data.hasKey(lookupKeys[3])) {
            this.boundingBox = new BlockBox(data.getIntArray(lookupKeys[3]));
        }

        this.coordBaseMode = data.getInteger("");
        this.depth = data.getInteger(lookupKeys[1]);
        this.readAdditional(data);
    }

    protected abstract void readAdditional(NBTTagCompound data);

    public void addChildren(StructurePiece parent, List list, Random rand) {
    }

    public abstract boolean generate(World2 world, Random rand, BlockBox box);

    public BlockBox getBoundingBox() {
        return this.boundingBox;
    }

    public int getDepth() {
        return this.depth;
    }

    public static StructurePiece findIntersecting(List list, BlockBox box) {
        Iterator iterator = list.iterator();

        StructurePiece piece;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            piece = (StructurePiece)iterator.next();
        } while(piece.getBoundingBox() == null || !piece.getBoundingBox().intersects(box));

        return piece;
    }

    public BlockCoord getCenter() {
        return new BlockCoord(this.boundingBox.getCenterX(), this.boundingBox.getCenterY(), this.boundingBox.getCenterZ());
    }

    protected boolean isEdgeExposed(World2 world, BlockBox box) {
        int minX = Math.max(this.boundingBox.minX - 1, box.minX);
        int minY = Math.max(this.boundingBox.minY - 1, box.minY);
        String[] stringTable = getStrings();
        int minZ = Math.max(this.boundingBox.minZ - 1, box.minZ);
        int maxX = Math.min(this.boundingBox.maxX + 1, box.maxX);
        int maxY = Math.min(this.boundingBox.maxY + 1, box.maxY);
        int maxZ = Math.min(this.boundingBox.maxZ + 1, box.maxZ);

        // Without a string table each loop runs its first pass before checking its bound.
        boolean checkX = stringTable != null;
        for (int x = minX; !checkX || x <= maxX; ++x) {
            checkX = true;
            boolean checkZ = stringTable != null;
            for (int z = minZ; !checkZ || z <= maxZ; ++z) {
                checkZ = true;
                if (world.getBlock(x, minY, z).getMaterial().isLiquid()) {
                    return true;
                }

                if (world.getBlock(x, maxY, z).getMaterial().isLiquid()) {
                    return true;
                }
            }
        }

        checkX = stringTable != null;
        for (int x = minX; !checkX || x <= maxX; ++x) {
            checkX = true;
            boolean checkY = stringTable != null;
            for (int y = minY; !checkY || y <= maxY; ++y) {
                checkY = true;
                if (world.getBlock(x, y, minZ).getMaterial().isLiquid()) {
                    return true;
                }

                if (world.getBlock(x, y, maxZ).getMaterial().isLiquid()) {
                    return true;
                }
            }
        }

        boolean checkZ = stringTable != null;
        for (int z = minZ; !checkZ || z <= maxZ; ++z) {
            checkZ = true;
            boolean checkY = stringTable != null;
            for (int y = minY; !checkY || y <= maxY; ++y) {
                checkY = true;
                if (world.getBlock(minX, y, z).getMaterial().isLiquid()) {
                    return true;
                }

                if (world.getBlock(maxX, y, z).getMaterial().isLiquid()) {
                    return true;
                }
            }
        }

        return false;
    }

    protected int transformX(int x, int z) {
        switch(this.coordBaseMode) {
            case 0:
            case 2:
                return this.boundingBox.minX + x;
            case 1:
                return this.boundingBox.maxX - z;
            case 3:
                return this.boundingBox.minX + z;
            default:
                return x;
        }
    }

    protected int transformY(int y) {
        return this.coordBaseMode == -1 ? y : y + this.boundingBox.minY;
    }

    protected int transformZ(int x, int z) {
        switch(this.coordBaseMode) {
            case 0:
                return this.boundingBox.minZ + z;
            case 1:
            case 3:
                return this.boundingBox.minZ + x;
            case 2:
                return this.boundingBox.maxZ - z;
            default:
                return z;
        }
    }

    protected int rotateBlockMeta(Block block, int meta) {
        if (block == Blocks.RAIL) {
            if (this.coordBaseMode == 1 || this.coordBaseMode == 3) {
                if (meta == 1) {
                    return 0;
                }

                return 1;
            }
        } else if (block != Blocks.WOODEN_DOOR && block != Blocks.IRON_DOOR) {
            if (block == Blocks.OAK_STAIRS || block == Blocks.COBBLESTONE_STAIRS || block == Blocks.BRICK_STAIRS || block == Blocks.STONE_BRICK_STAIRS || block == Blocks.SANDSTONE_STAIRS) {
                if (this.coordBaseMode == 0) {
                    if (meta == 2) {
                        return 3;
                    }

                    if (meta == 3) {
                        return 2;
                    }
                } else if (this.coordBaseMode == 1) {
                    if (meta == 0) {
                        return 2;
                    }

                    if (meta == 1) {
                        return 3;
                    }

                    if (meta == 2) {
                        return 0;
                    }

                    if (meta == 3) {
                        return 1;
                    }
                } else if (this.coordBaseMode == 3) {
                    if (meta == 0) {
                        return 2;
                    }

                    if (meta == 1) {
                        return 3;
                    }

                    if (meta == 2) {
                        return 1;
                    }

                    if (meta == 3) {
                        return 0;
                    }
                }
            } else if (block == Blocks.LADDER) {
                if (this.coordBaseMode == 0) {
                    if (meta == 2) {
                        return 3;
                    }

                    if (meta == 3) {
                        return 2;
                    }
                } else if (this.coordBaseMode == 1) {
                    if (meta == 2) {
                        return 4;
                    }

                    if (meta == 3) {
                        return 5;
                    }

                    if (meta == 4) {
                        return 2;
                    }

                    if (meta == 5) {
                        return 3;
                    }
                } else if (this.coordBaseMode == 3) {
                    if (meta == 2) {
                        return 5;
                    }

                    if (meta == 3) {
                        return 4;
                    }

                    if (meta == 4) {
                        return 2;
                    }

                    if (meta == 5) {
                        return 3;
                    }
                }
            } else if (block == Blocks.BUTTON) {
                if (this.coordBaseMode == 0) {
                    if (meta == 3) {
                        return 4;
                    }

                    if (meta == 4) {
                        return 3;
                    }
                } else if (this.coordBaseMode == 1) {
                    if (meta == 3) {
                        return 1;
                    }

                    if (meta == 4) {
                        return 2;
                    }

                    if (meta == 2) {
                        return 3;
                    }

                    if (meta == 1) {
                        return 4;
                    }
                } else if (this.coordBaseMode == 3) {
                    if (meta == 3) {
                        return 2;
                    }

                    if (meta == 4) {
                        return 1;
                    }

                    if (meta == 2) {
                        return 3;
                    }

                    if (meta == 1) {
                        return 4;
                    }
                }
            } else if (block != Blocks.TRIPWIRE_HOOK && !(block instanceof AbstractDirectionalBlock)) {
                if (block == Blocks.PISTON || block == Blocks.STICKY_PISTON || block == Blocks.LEVER || block == Blocks.DISPENSER) {
                    if (this.coordBaseMode == 0) {
                        if (meta == 2 || meta == 3) {
                            return Facing.OPPOSITE[meta];
                        }
                    } else if (this.coordBaseMode == 1) {
                        if (meta == 2) {
                            return 4;
                        }

                        if (meta == 3) {
                            return 5;
                        }

                        if (meta == 4) {
                            return 2;
                        }

                        if (meta == 5) {
                            return 3;
                        }
                    } else if (this.coordBaseMode == 3) {
                        if (meta == 2) {
                            return 5;
                        }

                        if (meta == 3) {
                            return 4;
                        }

                        if (meta == 4) {
                            return 2;
                        }

                        if (meta == 5) {
                            return 3;
                        }
                    }
                }
            } else if (this.coordBaseMode == 0) {
                if (meta == 0 || meta == 2) {
                    return OrientationTables.FACE_MAP[meta];
                }
            } else if (this.coordBaseMode == 1) {
                if (meta == 2) {
                    return 1;
                }

                if (meta == 0) {
                    return 3;
                }

                if (meta == 1) {
                    return 2;
                }

                if (meta == 3) {
                    return 0;
                }
            } else if (this.coordBaseMode == 3) {
                if (meta == 2) {
                    return 3;
                }

                if (meta == 0) {
                    return 1;
                }

                if (meta == 1) {
                    return 2;
                }

                if (meta == 3) {
                    return 0;
                }
            }
        } else if (this.coordBaseMode == 0) {
            if (meta == 0) {
                return 2;
            }

            if (meta == 2) {
                return 0;
            }
        } else {
            if (this.coordBaseMode == 1) {
                return meta + 1 & 3;
            }

            if (this.coordBaseMode == 3) {
                return meta + 3 & 3;
            }
        }

        return meta;
    }

    protected void placeBlock(World2 world, Block block, int meta, int x, int y, int z, BlockBox box) {
        int worldX = this.transformX(x, z);
        int worldY = this.transformY(y);
        int worldZ = this.transformZ(x, z);
        if (box.isInside(worldX, worldY, worldZ)) {
            world.setBlock(worldX, worldY, worldZ, block, meta, 2);
        }
    }

    protected Block getBlockAt(World2 world, int x, int y, int z, BlockBox box) {
        int worldX = this.transformX(x, z);
        int worldY = this.transformY(y);
        int worldZ = this.transformZ(x, z);
        return !box.isInside(worldX, worldY, worldZ) ? Blocks.AIR : world.getBlock(worldX, worldY, worldZ);
    }

    protected void fillWithAir(World2 world, BlockBox box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        String[] stringTable = getStrings();

        // Without a string table each loop runs its first pass before checking its bound.
        boolean checkY = stringTable != null;
        for (int y = minY; !checkY || y <= maxY; ++y) {
            checkY = true;
            boolean checkX = stringTable != null;
            for (int x = minX; !checkX || x <= maxX; ++x) {
                checkX = true;
                boolean checkZ = stringTable != null;
                for (int z = minZ; !checkZ || z <= maxZ; ++z) {
                    checkZ = true;
                    this.placeBlock(world, Blocks.AIR, 0, x, y, z, box);
                }
            }
        }
    }

    protected void fillWithOutline(World2 world, BlockBox box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, Block border, Block fill, boolean replaceAirOnly) {
        String[] stringTable = getStrings();

        boolean checkY = stringTable != null;
        for (int y = minY; !checkY || y <= maxY; ++y) {
            checkY = true;
            boolean checkX = stringTable != null;
            for (int x = minX; !checkX || x <= maxX; ++x) {
                checkX = true;
                boolean checkZ = stringTable != null;
                for (int z = minZ; !checkZ || z <= maxZ; ++z) {
                    checkZ = true;
                    if (!replaceAirOnly || this.getBlockAt(world, x, y, z, box).getMaterial() != Material.AIR) {
                        if (y != minY && y != maxY && x != minX && x != maxX && z != minZ && z != maxZ) {
                            this.placeBlock(world, fill, 0, x, y, z, box);
                            if (stringTable == null) {
                                this.placeBlock(world, border, 0, x, y, z, box);
                            }
                        } else {
                            this.placeBlock(world, border, 0, x, y, z, box);
                        }
                    }
                }
            }
        }
    }

    protected void fillWithOutlineMeta(World2 world, BlockBox box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, Block border, int borderMeta, Block fill, int fillMeta, boolean replaceAirOnly) {
        String[] stringTable = getStrings();

        boolean checkY = stringTable != null;
        for (int y = minY; !checkY || y <= maxY; ++y) {
            checkY = true;
            boolean checkX = stringTable != null;
            for (int x = minX; !checkX || x <= maxX; ++x) {
                checkX = true;
                boolean checkZ = stringTable != null;
                for (int z = minZ; !checkZ || z <= maxZ; ++z) {
                    checkZ = true;
                    if (!replaceAirOnly || this.getBlockAt(world, x, y, z, box).getMaterial() != Material.AIR) {
                        if (y != minY && y != maxY && x != minX && x != maxX && z != minZ && z != maxZ) {
                            this.placeBlock(world, fill, fillMeta, x, y, z, box);
                            if (stringTable == null) {
                                this.placeBlock(world, border, borderMeta, x, y, z, box);
                            }
                        } else {
                            this.placeBlock(world, border, borderMeta, x, y, z, box);
                        }
                    }
                }
            }
        }
    }

    protected void fillWithRandomizedOutline(World2 world, BlockBox box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, boolean replaceAirOnly, Random rand, FeatureGenerator gen) {
        String[] stringTable = getStrings();

        boolean checkY = stringTable != null;
        for (int y = minY; !checkY || y <= maxY; ++y) {
            checkY = true;
            boolean checkX = stringTable != null;
            for (int x = minX; !checkX || x <= maxX; ++x) {
                checkX = true;
                boolean checkZ = stringTable != null;
                for (int z = minZ; !checkZ || z <= maxZ; ++z) {
                    checkZ = true;
                    if (!replaceAirOnly || this.getBlockAt(world, x, y, z, box).getMaterial() != Material.AIR) {
                        gen.generate(rand, x, y, z, y == minY || y == maxY || x == minX || x == maxX || z == minZ || z == maxZ);
                        this.placeBlock(world, gen.getState(), gen.getSpread(), x, y, z, box);
                    }
                }
            }
        }
    }

    protected void fillWithChanceOutline(World2 world, BlockBox box, Random rand, float chance, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, Block border, Block fill, boolean replaceAirOnly) {
        String[] stringTable = getStrings();

        boolean checkY = stringTable != null;
        for (int y = minY; !checkY || y <= maxY; ++y) {
            checkY = true;
            boolean checkX = stringTable != null;
            for (int x = minX; !checkX || x <= maxX; ++x) {
                checkX = true;
                boolean checkZ = stringTable != null;
                for (int z = minZ; !checkZ || z <= maxZ; ++z) {
                    checkZ = true;
                    if (rand.nextFloat() <= chance && (!replaceAirOnly || this.getBlockAt(world, x, y, z, box).getMaterial() != Material.AIR)) {
                        if (y != minY && y != maxY && x != minX && x != maxX && z != minZ && z != maxZ) {
                            this.placeBlock(world, fill, 0, x, y, z, box);
                            if (stringTable == null) {
                                this.placeBlock(world, border, 0, x, y, z, box);
                            }
                        } else {
                            this.placeBlock(world, border, 0, x, y, z, box);
                        }
                    }
                }
            }
        }
    }

    protected void randomlyPlaceBlock(World2 world, BlockBox box, Random rand, float chance, int x, int y, int z, Block block, int meta) {
        if (rand.nextFloat() < chance) {
            this.placeBlock(world, block, meta, x, y, z, box);
        }
    }

    protected void fillEllipsoid(World2 world, BlockBox box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, Block state, boolean replaceAirOnly) {
        float dx = (float)(maxX - minX + 1);
        String[] stringTable = getStrings();
        float dy = (float)(maxY - minY + 1);
        float dz = (float)(maxZ - minZ + 1);
        float cx = (float)minX + dx / 2.0F;
        float cz = (float)minZ + dz / 2.0F;

        boolean checkY = stringTable != null;
        for (int y = minY; !checkY || y <= maxY; ++y) {
            checkY = true;
            float ny = (float)(y - minY) / dy;
            boolean checkX = stringTable != null;
            for (int x = minX; !checkX || x <= maxX; ++x) {
                checkX = true;
                float nx = ((float)x - cx) / (dx * 0.5F);
                boolean checkZ = stringTable != null;
                for (int z = minZ; !checkZ || z <= maxZ; ++z) {
                    checkZ = true;
                    float nz = ((float)z - cz) / (dz * 0.5F);
                    if ((!replaceAirOnly || this.getBlockAt(world, x, y, z, box).getMaterial() != Material.AIR) && nx * nx + ny * ny + nz * nz <= 1.05F) {
                        this.placeBlock(world, state, 0, x, y, z, box);
                    }
                }
            }
        }
    }

    protected void clearColumnUp(World2 world, int x, int y, int z, BlockBox box) {
        String[] stringTable = getStrings();
        int worldX = this.transformX(x, z);
        int worldY = this.transformY(y);
        int worldZ = this.transformZ(x, z);
        if (box.isInside(worldX, worldY, worldZ)) {
            // Without a string table the first block is cleared before the check.
            boolean checked = stringTable != null;
            while (!checked || (!world.isAirBlock(worldX, worldY, worldZ) && worldY < 255)) {
                checked = true;
                world.setBlock(worldX, worldY, worldZ, Blocks.AIR, 0, 2);
                ++worldY;
            }
        }
    }

    protected void fillColumnDown(World2 world, Block state, int meta, int x, int y, int z, BlockBox box) {
        String[] stringTable = getStrings();
        int worldX = this.transformX(x, z);
        int worldY = this.transformY(y);
        int worldZ = this.transformZ(x, z);
        if (box.isInside(worldX, worldY, worldZ)) {
            // Without a string table the first block is placed before the check.
            boolean checked = stringTable != null;
            while (!checked || ((world.isAirBlock(worldX, worldY, worldZ) || world.getBlock(worldX, worldY, worldZ).getMaterial().isLiquid()) && worldY > 1)) {
                checked = true;
                world.setBlock(worldX, worldY, worldZ, state, meta, 2);
                --worldY;
            }
        }
    }

    protected boolean generateChestAt(World2 world, BlockBox box, Random rand, int x, int y, int z, LootEntry[] entries, int amount) {
        int worldX = this.transformX(x, z);
        int worldY = this.transformY(y);
        int worldZ = this.transformZ(x, z);
        if (box.isInside(worldX, worldY, worldZ) && world.getBlock(worldX, worldY, worldZ) != Blocks.CHEST) {
            world.setBlock(worldX, worldY, worldZ, Blocks.CHEST, 0, 2);
            ChestEntity chest = (ChestEntity)world.getTileEntity(worldX, worldY, worldZ);
            if (chest != null) {
                LootEntry.rollLootInto(rand, entries, chest, amount);
            }

            return true;
        } else {
            return false;
        }
    }

    protected boolean generateTileAt(World2 world, BlockBox box, Random rand, int x, int y, int z, int meta, LootEntry[] entries, int amount) {
        int worldX = this.transformX(x, z);
        int worldY = this.transformY(y);
        int worldZ = this.transformZ(x, z);
        if (box.isInside(worldX, worldY, worldZ) && world.getBlock(worldX, worldY, worldZ) != Blocks.DISPENSER) {
            world.setBlock(worldX, worldY, worldZ, Blocks.DISPENSER, this.rotateBlockMeta(Blocks.DISPENSER, meta), 2);
            ChestInventory inventory = (ChestInventory)world.getTileEntity(worldX, worldY, worldZ);
            if (inventory != null) {
                LootEntry.rollLoot(rand, entries, inventory, amount);
            }

            return true;
        } else {
            return false;
        }
    }

    protected void placeSimpleBlock(World2 world, BlockBox box, Random rand, int x, int y, int z, int meta) {
        int worldX = this.transformX(x, z);
        int worldY = this.transformY(y);
        int worldZ = this.transformZ(x, z);
        if (box.isInside(worldX, worldY, worldZ)) {
            ItemHoe.setBlockWithOrientation(world, worldX, worldY, worldZ, meta, Blocks.WOODEN_DOOR);
        }

    }

    public static void setStrings(String[] table) {
        strings = table;
    }

    public static String[] getStrings() {
        return strings;
    }

    private static char[] toXorChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= '<';
        }

        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        int length = chars.length;

        for (int i = 0; length > i; ++i) {
            char current = chars[i];
            int mask;
            switch(i % 7) {
                case 0:
                    mask = 119;
                    break;
                case 1:
                    mask = 43;
                    break;
                case 2:
                    mask = 89;
                    break;
                case 3:
                    mask = 96;
                    break;
                case 4:
                    mask = 12;
                    break;
                case 5:
                    mask = 125;
                    break;
                default:
                    mask = 60;
                    break;
            }

            chars[i] = (char)(current ^ (key ^ mask));
        }

        return (new String(chars)).intern();
    }

    // Decodes the packed NBT key table.
    static {
        String[] decoded = new String[6];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        String[] initialStrings = new String[2];
        char chunkLength = '\u000b';
        setStrings(initialStrings);
        int offset = -1;

        outer:
        while (true) {
            int key = 98;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;

            while (true) {
                String value = decodeString(key, toXorChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            break;
                        }

                        lookupKeys = decoded;
                        idKey = lookupKeys[0];
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }

                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u0002';
                        offset = -1;
                        break;
                }

                key = 95;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }
}
