package unnamed;

import java.util.List;
import java.util.Random;

public class TreasureRoomPiece2 extends ChildPiece {
    private static final LootEntry[] lootTable = new LootEntry[]{new LootEntry(Items.DIAMOND, 0, 1, 3, 3), new LootEntry(Items.IRON_INGOT, 0, 1, 5, 10), new LootEntry(Items.GOLD_INGOT, 0, 1, 3, 5), new LootEntry(Items.BREAD, 0, 1, 3, 15), new LootEntry(Items.APPLE, 0, 1, 3, 15), new LootEntry(Items.IRON_PICKAXE, 0, 1, 1, 5), new LootEntry(Items.IRON_SWORD, 0, 1, 1, 5), new LootEntry(Items.IRON_CHESTPLATE, 0, 1, 1, 5), new LootEntry(Items.IRON_HELMET, 0, 1, 1, 5), new LootEntry(Items.IRON_LEGGINGS, 0, 1, 1, 5), new LootEntry(Items.IRON_BOOTS, 0, 1, 1, 5), new LootEntry(Item2.getItemFromBlock(Blocks.OBSIDIAN), 0, 3, 7, 5), new LootEntry(Item2.getItemFromBlock(Blocks.SAPLING), 0, 3, 7, 5), new LootEntry(Items.SADDLE, 0, 1, 1, 3), new LootEntry(Items.IRON_HORSE_ARMOR, 0, 1, 1, 1), new LootEntry(Items.GOLDEN_HORSE_ARMOR, 0, 1, 1, 1), new LootEntry(Items.DIAMOND_HORSE_ARMOR, 0, 1, 1, 1)};
    private boolean chestPlaced;
    private static final String[] nbtKeys;
    private static final String keyName;

    public TreasureRoomPiece2() {
    }

    public TreasureRoomPiece2(MapStructure level, int index, Random rand, BlockBox blockbox, int facing) {
        super(level, index);
        this.coordBaseMode = facing;
        this.boundingBox = blockbox;
    }

    public static TreasureRoomPiece2 createPiece(MapStructure level, List pieces, Random rand, int x, int y, int z, int facing, int index) {
        BlockBox box = BlockBox.oriented(x, y, z, 0, 0, 0, 10, 6, 7, facing);
        return isLargeEnough(box) && StructurePiece.findIntersecting(pieces, box) == null ? new TreasureRoomPiece2(level, index, rand, box, facing) : null;
    }

    /**
     * Helper method to write subclass data to NBT
     */
    @Override
    protected void writeAdditional(NBTTagCompound tagCompound) {
        super.writeAdditional(tagCompound);
        tagCompound.setBoolean(nbtKeys[2], this.chestPlaced);
    }

    /**
     * Helper method to read subclass data from NBT
     */
    @Override
    protected void readAdditional(NBTTagCompound tagCompound) {
        super.readAdditional(tagCompound);
        this.chestPlaced = tagCompound.getBoolean(nbtKeys[0]);
    }

    /**
     * Second part of structure generation: places the blocks of this piece and its chest.
     */
    @Override
    public boolean generate(World2 world, Random rand, BlockBox box) {
        if (this.groundY < 0) {
            this.groundY = this.averageGroundHeight(world, box);

            if (this.groundY < 0) {
                return true;
            }

            this.boundingBox.move(0, this.groundY - this.boundingBox.maxY + 6 - 1, 0);
        }

        this.fillWithOutline(world, box, 0, 1, 0, 9, 4, 6, Blocks.AIR, Blocks.AIR, false);
        this.fillWithOutline(world, box, 0, 0, 0, 9, 0, 6, Blocks.COBBLESTONE, Blocks.COBBLESTONE, false);
        this.fillWithOutline(world, box, 0, 4, 0, 9, 4, 6, Blocks.COBBLESTONE, Blocks.COBBLESTONE, false);
        this.fillWithOutline(world, box, 0, 5, 0, 9, 5, 6, Blocks.STONE_SLAB, Blocks.STONE_SLAB, false);
        this.fillWithOutline(world, box, 1, 5, 1, 8, 5, 5, Blocks.AIR, Blocks.AIR, false);
        this.fillWithOutline(world, box, 1, 1, 0, 2, 3, 0, Blocks.PLANKS, Blocks.PLANKS, false);
        this.fillWithOutline(world, box, 0, 1, 0, 0, 4, 0, Blocks.LOG, Blocks.LOG, false);
        this.fillWithOutline(world, box, 3, 1, 0, 3, 4, 0, Blocks.LOG, Blocks.LOG, false);
        this.fillWithOutline(world, box, 0, 1, 6, 0, 4, 6, Blocks.LOG, Blocks.LOG, false);
        this.placeBlock(world, Blocks.PLANKS, 0, 3, 3, 1, box);
        this.fillWithOutline(world, box, 3, 1, 2, 3, 3, 2, Blocks.PLANKS, Blocks.PLANKS, false);
        this.fillWithOutline(world, box, 4, 1, 3, 5, 3, 3, Blocks.PLANKS, Blocks.PLANKS, false);
        this.fillWithOutline(world, box, 0, 1, 1, 0, 3, 5, Blocks.PLANKS, Blocks.PLANKS, false);
        this.fillWithOutline(world, box, 1, 1, 6, 5, 3, 6, Blocks.PLANKS, Blocks.PLANKS, false);
        this.fillWithOutline(world, box, 5, 1, 0, 5, 3, 0, Blocks.FENCE, Blocks.FENCE, false);
        this.fillWithOutline(world, box, 9, 1, 0, 9, 3, 0, Blocks.FENCE, Blocks.FENCE, false);
        this.fillWithOutline(world, box, 6, 1, 4, 9, 4, 6, Blocks.COBBLESTONE, Blocks.COBBLESTONE, false);
        this.placeBlock(world, Blocks.FLOWING_LAVA, 0, 7, 1, 5, box);
        this.placeBlock(world, Blocks.FLOWING_LAVA, 0, 8, 1, 5, box);
        this.placeBlock(world, Blocks.IRON_BARS, 0, 9, 2, 5, box);
        this.placeBlock(world, Blocks.IRON_BARS, 0, 9, 2, 4, box);
        this.fillWithOutline(world, box, 7, 2, 4, 8, 2, 5, Blocks.AIR, Blocks.AIR, false);
        this.placeBlock(world, Blocks.COBBLESTONE, 0, 6, 1, 3, box);
        this.placeBlock(world, Blocks.FURNACE, 0, 6, 2, 3, box);
        this.placeBlock(world, Blocks.FURNACE, 0, 6, 3, 3, box);
        this.placeBlock(world, Blocks.DOUBLE_STONE_SLAB, 0, 8, 1, 1, box);
        this.placeBlock(world, Blocks.GLASS_PANE, 0, 0, 2, 2, box);
        this.placeBlock(world, Blocks.GLASS_PANE, 0, 0, 2, 4, box);
        this.placeBlock(world, Blocks.GLASS_PANE, 0, 2, 2, 6, box);
        this.placeBlock(world, Blocks.GLASS_PANE, 0, 4, 2, 6, box);
        this.placeBlock(world, Blocks.FENCE, 0, 2, 1, 4, box);
        this.placeBlock(world, Blocks.WOODEN_PRESSURE_PLATE, 0, 2, 2, 4, box);
        this.placeBlock(world, Blocks.PLANKS, 0, 1, 1, 5, box);
        this.placeBlock(world, Blocks.OAK_STAIRS, rotateBlockMeta(Blocks.OAK_STAIRS, 3), 2, 1, 5, box);
        this.placeBlock(world, Blocks.OAK_STAIRS, rotateBlockMeta(Blocks.OAK_STAIRS, 1), 1, 1, 4, box);

        if (!this.chestPlaced) {
            int i = this.transformY(1);
            int j = this.transformX(5, 5);
            int k = this.transformZ(5, 5);

            if (box.isInside(j, i, k)) {
                this.chestPlaced = true;
                this.generateChestAt(world, box, rand, 5, 1, 5, lootTable, 3 + rand.nextInt(6));
            }
        }

        for (int i1 = 6; i1 <= 8; ++i1) {
            if (this.getBlockAt(world, i1, 0, -1, box).getMaterial() == Material.MATERIAL_STONE && this.getBlockAt(world, i1, -1, -1, box).getMaterial() != Material.MATERIAL_STONE) {
                this.placeBlock(world, Blocks.STONE_STAIRS, rotateBlockMeta(Blocks.STONE_STAIRS, 3), i1, 0, -1, box);
            }
        }

        for (int j2 = 0; j2 < 7; ++j2) {
            for (int k1 = 0; k1 < 10; ++k1) {
                this.clearColumnUp(world, k1, 6, j2, box);
                this.fillColumnDown(world, Blocks.COBBLESTONE, 0, k1, -1, j2, box);
            }
        }

        this.spawnEntities(world, box, 7, 1, 1, 1);
        return true;
    }

    @Override
    protected int getEntityType(int maxY) {
        return 3;
    }

    static {
        String[] strings = new String[3];
        int cur = 0;
        String string = "";
        int length = string.length();
        char toDecode = '\u0005';
        int l = -1;
        while (true) {
            ++l;
            strings[cur++] = decode(99, toChars(string.substring(l, l + toDecode)));
            if ((l += toDecode) >= length) {
                break;
            }
            toDecode = string.charAt(l);
        }
        nbtKeys = strings;
        keyName = nbtKeys[1];
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x57;
        }
        return chars;
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 82;
                    break;
                case 1:
                    mask = 56;
                    break;
                case 2:
                    mask = 89;
                    break;
                case 3:
                    mask = 48;
                    break;
                case 4:
                    mask = 121;
                    break;
                case 5:
                    mask = 66;
                    break;
                default:
                    mask = 87;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
