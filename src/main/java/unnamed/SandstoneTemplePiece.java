package unnamed;

import java.util.Random;

public class SandstoneTemplePiece extends BasePiece
{
    private boolean[] flags = new boolean[4];
    private static final LootEntry[] weightedPieces;
    private static final String lookupKey;
    private static final String[] stringTable;
    
    // Decodes the string table, chunk by chunk.
    static {
        final String[] table = new String[9];
        int index = 0;
        String encoded = "";
        int length = "".length();
        char chunkLength = '\u000f';
        int position = -1;
    outer:
        while (true) {
            int key = 61;
            position++;
            String chunk = encoded.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                final String decoded = decrypt(key, prepareChars(chunk));
                switch (stage) {
                    case 0: {
                        table[index++] = decoded;
                        if ((position += chunkLength) < length) {
                            chunkLength = encoded.charAt(position);
                            break;
                        }
                        stringTable = table;
                        lookupKey = SandstoneTemplePiece.stringTable[7];
                        weightedPieces = new LootEntry[] { new LootEntry(Items.diamond, 0, 1, 3, 3), new LootEntry(Items.ironIngot, 0, 1, 5, 10), new LootEntry(Items.goldIngot, 0, 2, 7, 15), new LootEntry(Items.emerald, 0, 1, 3, 2), new LootEntry(Items.bone, 0, 4, 6, 20), new LootEntry(Items.rottenFlesh, 0, 3, 7, 16), new LootEntry(Items.saddle, 0, 1, 1, 3), new LootEntry(Items.ironHorseArmor, 0, 1, 1, 1), new LootEntry(Items.goldenHorseArmor, 0, 1, 1, 1), new LootEntry(Items.diamondHorseArmor, 0, 1, 1, 1) };
                        break outer;
                    }
                    default: {
                        table[index++] = decoded;
                        if ((position += chunkLength) < length) {
                            chunkLength = encoded.charAt(position);
                            continue outer;
                        }
                        encoded = "";
                        length = "".length();
                        chunkLength = '\u000b';
                        position = -1;
                        break;
                    }
                }
                key = 122;
                position++;
                chunk = encoded.substring(position, position + chunkLength);
                stage = 0;
            }
        }
    }
    
    public SandstoneTemplePiece() {
    }
    
    public SandstoneTemplePiece(final Random random, final int x, final int z) {
        super(random, x, 64, z, 21, 15, 21);
    }
    
    @Override
    protected void writeAdditional(final NBTTagCompound nbtTagCompound) {
        super.writeAdditional(nbtTagCompound);
        nbtTagCompound.setBoolean(SandstoneTemplePiece.stringTable[2], this.flags[0]);
        nbtTagCompound.setBoolean(SandstoneTemplePiece.stringTable[0], this.flags[1]);
        nbtTagCompound.setBoolean(SandstoneTemplePiece.stringTable[4], this.flags[2]);
        nbtTagCompound.setBoolean(SandstoneTemplePiece.stringTable[1], this.flags[3]);
    }
    
    @Override
    protected void readAdditional(final NBTTagCompound nbtTagCompound) {
        super.readAdditional(nbtTagCompound);
        this.flags[0] = nbtTagCompound.getBoolean(SandstoneTemplePiece.stringTable[5]);
        this.flags[1] = nbtTagCompound.getBoolean(SandstoneTemplePiece.stringTable[8]);
        this.flags[2] = nbtTagCompound.getBoolean(SandstoneTemplePiece.stringTable[3]);
        this.flags[3] = nbtTagCompound.getBoolean(SandstoneTemplePiece.stringTable[6]);
    }
    
    @Override
    public boolean generate(final World2 world, final Random random, final BlockBox blockBox) {
        this.fillWithOutline(world, blockBox, 0, -4, 0, this.width - 1, 0, this.depth - 1, Blocks.sandstone, Blocks.sandstone, false);
        final String[] strings = StructurePiece.getStrings();
        if (strings == null) {
            int counter = Entity.getCounter();
            ++counter;
            Entity.setCounter(counter);
        }
        // Stepped pyramid layers
        for (int n = 1; n <= 9; ++n) {
            this.fillWithOutline(world, blockBox, n, n, n, this.width - 1 - n, n, this.depth - 1 - n, Blocks.sandstone, Blocks.sandstone, false);
            this.fillWithOutline(world, blockBox, n + 1, n, n + 1, this.width - 2 - n, n, this.depth - 2 - n, Blocks.air, Blocks.air, false);
        }
        for (int x = 0; x < this.width; ++x) {
            for (int z = 0; z < this.depth; ++z) {
                this.fillColumnDown(world, Blocks.sandstone, 0, x, -5, z, blockBox);
            }
        }
        final int stairsFront = this.rotateBlockMeta(Blocks.sandstoneStairs, 3);
        final int stairsBack = this.rotateBlockMeta(Blocks.sandstoneStairs, 2);
        final int stairsLeft = this.rotateBlockMeta(Blocks.sandstoneStairs, 0);
        final int stairsRight = this.rotateBlockMeta(Blocks.sandstoneStairs, 1);
        final int accentColor = 1;
        final int centerColor = 11;
        this.fillWithOutline(world, blockBox, 0, 0, 0, 4, 9, 4, Blocks.sandstone, Blocks.air, false);
        this.fillWithOutline(world, blockBox, 1, 10, 1, 3, 10, 3, Blocks.sandstone, Blocks.sandstone, false);
        this.placeBlock(world, Blocks.sandstoneStairs, stairsFront, 2, 10, 0, blockBox);
        this.placeBlock(world, Blocks.sandstoneStairs, stairsBack, 2, 10, 4, blockBox);
        this.placeBlock(world, Blocks.sandstoneStairs, stairsLeft, 0, 10, 2, blockBox);
        this.placeBlock(world, Blocks.sandstoneStairs, stairsRight, 4, 10, 2, blockBox);
        this.fillWithOutline(world, blockBox, this.width - 5, 0, 0, this.width - 1, 9, 4, Blocks.sandstone, Blocks.air, false);
        this.fillWithOutline(world, blockBox, this.width - 4, 10, 1, this.width - 2, 10, 3, Blocks.sandstone, Blocks.sandstone, false);
        this.placeBlock(world, Blocks.sandstoneStairs, stairsFront, this.width - 3, 10, 0, blockBox);
        this.placeBlock(world, Blocks.sandstoneStairs, stairsBack, this.width - 3, 10, 4, blockBox);
        this.placeBlock(world, Blocks.sandstoneStairs, stairsLeft, this.width - 5, 10, 2, blockBox);
        this.placeBlock(world, Blocks.sandstoneStairs, stairsRight, this.width - 1, 10, 2, blockBox);
        this.fillWithOutline(world, blockBox, 8, 0, 0, 12, 4, 4, Blocks.sandstone, Blocks.air, false);
        this.fillWithOutline(world, blockBox, 9, 1, 0, 11, 3, 4, Blocks.air, Blocks.air, false);
        this.placeBlock(world, Blocks.sandstone, 2, 9, 1, 1, blockBox);
        this.placeBlock(world, Blocks.sandstone, 2, 9, 2, 1, blockBox);
        this.placeBlock(world, Blocks.sandstone, 2, 9, 3, 1, blockBox);
        this.placeBlock(world, Blocks.sandstone, 2, 10, 3, 1, blockBox);
        this.placeBlock(world, Blocks.sandstone, 2, 11, 3, 1, blockBox);
        this.placeBlock(world, Blocks.sandstone, 2, 11, 2, 1, blockBox);
        this.placeBlock(world, Blocks.sandstone, 2, 11, 1, 1, blockBox);
        this.fillWithOutline(world, blockBox, 4, 1, 1, 8, 3, 3, Blocks.sandstone, Blocks.air, false);
        this.fillWithOutline(world, blockBox, 4, 1, 2, 8, 2, 2, Blocks.air, Blocks.air, false);
        this.fillWithOutline(world, blockBox, 12, 1, 1, 16, 3, 3, Blocks.sandstone, Blocks.air, false);
        this.fillWithOutline(world, blockBox, 12, 1, 2, 16, 2, 2, Blocks.air, Blocks.air, false);
        this.fillWithOutline(world, blockBox, 5, 4, 5, this.width - 6, 4, this.depth - 6, Blocks.sandstone, Blocks.sandstone, false);
        this.fillWithOutline(world, blockBox, 9, 4, 9, 11, 4, 11, Blocks.air, Blocks.air, false);
        this.fillWithOutlineMeta(world, blockBox, 8, 1, 8, 8, 3, 8, Blocks.sandstone, 2, Blocks.sandstone, 2, false);
        this.fillWithOutlineMeta(world, blockBox, 12, 1, 8, 12, 3, 8, Blocks.sandstone, 2, Blocks.sandstone, 2, false);
        this.fillWithOutlineMeta(world, blockBox, 8, 1, 12, 8, 3, 12, Blocks.sandstone, 2, Blocks.sandstone, 2, false);
        this.fillWithOutlineMeta(world, blockBox, 12, 1, 12, 12, 3, 12, Blocks.sandstone, 2, Blocks.sandstone, 2, false);
        this.fillWithOutline(world, blockBox, 1, 1, 5, 4, 4, 11, Blocks.sandstone, Blocks.sandstone, false);
        this.fillWithOutline(world, blockBox, this.width - 5, 1, 5, this.width - 2, 4, 11, Blocks.sandstone, Blocks.sandstone, false);
        this.fillWithOutline(world, blockBox, 6, 7, 9, 6, 7, 11, Blocks.sandstone, Blocks.sandstone, false);
        this.fillWithOutline(world, blockBox, this.width - 7, 7, 9, this.width - 7, 7, 11, Blocks.sandstone, Blocks.sandstone, false);
        this.fillWithOutlineMeta(world, blockBox, 5, 5, 9, 5, 7, 11, Blocks.sandstone, 2, Blocks.sandstone, 2, false);
        this.fillWithOutlineMeta(world, blockBox, this.width - 6, 5, 9, this.width - 6, 7, 11, Blocks.sandstone, 2, Blocks.sandstone, 2, false);
        this.placeBlock(world, Blocks.air, 0, 5, 5, 10, blockBox);
        this.placeBlock(world, Blocks.air, 0, 5, 6, 10, blockBox);
        this.placeBlock(world, Blocks.air, 0, 6, 6, 10, blockBox);
        this.placeBlock(world, Blocks.air, 0, this.width - 6, 5, 10, blockBox);
        this.placeBlock(world, Blocks.air, 0, this.width - 6, 6, 10, blockBox);
        this.placeBlock(world, Blocks.air, 0, this.width - 7, 6, 10, blockBox);
        this.fillWithOutline(world, blockBox, 2, 4, 4, 2, 6, 4, Blocks.air, Blocks.air, false);
        this.fillWithOutline(world, blockBox, this.width - 3, 4, 4, this.width - 3, 6, 4, Blocks.air, Blocks.air, false);
        this.placeBlock(world, Blocks.sandstoneStairs, stairsFront, 2, 4, 5, blockBox);
        this.placeBlock(world, Blocks.sandstoneStairs, stairsFront, 2, 3, 4, blockBox);
        this.placeBlock(world, Blocks.sandstoneStairs, stairsFront, this.width - 3, 4, 5, blockBox);
        this.placeBlock(world, Blocks.sandstoneStairs, stairsFront, this.width - 3, 3, 4, blockBox);
        this.fillWithOutline(world, blockBox, 1, 1, 3, 2, 2, 3, Blocks.sandstone, Blocks.sandstone, false);
        this.fillWithOutline(world, blockBox, this.width - 3, 1, 3, this.width - 2, 2, 3, Blocks.sandstone, Blocks.sandstone, false);
        this.placeBlock(world, Blocks.sandstoneStairs, 0, 1, 1, 2, blockBox);
        this.placeBlock(world, Blocks.sandstoneStairs, 0, this.width - 2, 1, 2, blockBox);
        this.placeBlock(world, Blocks.stoneSlab, 1, 1, 2, 2, blockBox);
        this.placeBlock(world, Blocks.stoneSlab, 1, this.width - 2, 2, 2, blockBox);
        this.placeBlock(world, Blocks.sandstoneStairs, stairsRight, 2, 1, 2, blockBox);
        this.placeBlock(world, Blocks.sandstoneStairs, stairsLeft, this.width - 3, 1, 2, blockBox);
        this.fillWithOutline(world, blockBox, 4, 3, 5, 4, 3, 18, Blocks.sandstone, Blocks.sandstone, false);
        this.fillWithOutline(world, blockBox, this.width - 5, 3, 5, this.width - 5, 3, 17, Blocks.sandstone, Blocks.sandstone, false);
        this.fillWithOutline(world, blockBox, 3, 1, 5, 4, 2, 16, Blocks.air, Blocks.air, false);
        this.fillWithOutline(world, blockBox, this.width - 6, 1, 5, this.width - 5, 2, 16, Blocks.air, Blocks.air, false);
        for (int z = 5; z <= 17; z += 2) {
            this.placeBlock(world, Blocks.sandstone, 2, 4, 1, z, blockBox);
            this.placeBlock(world, Blocks.sandstone, 1, 4, 2, z, blockBox);
            this.placeBlock(world, Blocks.sandstone, 2, this.width - 5, 1, z, blockBox);
            this.placeBlock(world, Blocks.sandstone, 1, this.width - 5, 2, z, blockBox);
        }
        this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, 10, 0, 7, blockBox);
        this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, 10, 0, 8, blockBox);
        this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, 9, 0, 9, blockBox);
        this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, 11, 0, 9, blockBox);
        this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, 8, 0, 10, blockBox);
        this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, 12, 0, 10, blockBox);
        this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, 7, 0, 10, blockBox);
        this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, 13, 0, 10, blockBox);
        this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, 9, 0, 11, blockBox);
        this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, 11, 0, 11, blockBox);
        this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, 10, 0, 12, blockBox);
        this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, 10, 0, 13, blockBox);
        this.placeBlock(world, Blocks.stainedHardenedClay, centerColor, 10, 0, 10, blockBox);
        for (int x = 0; x <= this.width - 1; x += this.width - 1) {
            this.placeBlock(world, Blocks.sandstone, 2, x, 2, 1, blockBox);
            this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, x, 2, 2, blockBox);
            this.placeBlock(world, Blocks.sandstone, 2, x, 2, 3, blockBox);
            this.placeBlock(world, Blocks.sandstone, 2, x, 3, 1, blockBox);
            this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, x, 3, 2, blockBox);
            this.placeBlock(world, Blocks.sandstone, 2, x, 3, 3, blockBox);
            this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, x, 4, 1, blockBox);
            this.placeBlock(world, Blocks.sandstone, 1, x, 4, 2, blockBox);
            this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, x, 4, 3, blockBox);
            this.placeBlock(world, Blocks.sandstone, 2, x, 5, 1, blockBox);
            this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, x, 5, 2, blockBox);
            this.placeBlock(world, Blocks.sandstone, 2, x, 5, 3, blockBox);
            this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, x, 6, 1, blockBox);
            this.placeBlock(world, Blocks.sandstone, 1, x, 6, 2, blockBox);
            this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, x, 6, 3, blockBox);
            this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, x, 7, 1, blockBox);
            this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, x, 7, 2, blockBox);
            this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, x, 7, 3, blockBox);
            this.placeBlock(world, Blocks.sandstone, 2, x, 8, 1, blockBox);
            this.placeBlock(world, Blocks.sandstone, 2, x, 8, 2, blockBox);
            this.placeBlock(world, Blocks.sandstone, 2, x, 8, 3, blockBox);
        }
        for (int j = 2; j <= this.width - 3; j += this.width - 3 - 2) {
            this.placeBlock(world, Blocks.sandstone, 2, j - 1, 2, 0, blockBox);
            this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, j, 2, 0, blockBox);
            this.placeBlock(world, Blocks.sandstone, 2, j + 1, 2, 0, blockBox);
            this.placeBlock(world, Blocks.sandstone, 2, j - 1, 3, 0, blockBox);
            this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, j, 3, 0, blockBox);
            this.placeBlock(world, Blocks.sandstone, 2, j + 1, 3, 0, blockBox);
            this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, j - 1, 4, 0, blockBox);
            this.placeBlock(world, Blocks.sandstone, 1, j, 4, 0, blockBox);
            this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, j + 1, 4, 0, blockBox);
            this.placeBlock(world, Blocks.sandstone, 2, j - 1, 5, 0, blockBox);
            this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, j, 5, 0, blockBox);
            this.placeBlock(world, Blocks.sandstone, 2, j + 1, 5, 0, blockBox);
            this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, j - 1, 6, 0, blockBox);
            this.placeBlock(world, Blocks.sandstone, 1, j, 6, 0, blockBox);
            this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, j + 1, 6, 0, blockBox);
            this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, j - 1, 7, 0, blockBox);
            this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, j, 7, 0, blockBox);
            this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, j + 1, 7, 0, blockBox);
            this.placeBlock(world, Blocks.sandstone, 2, j - 1, 8, 0, blockBox);
            this.placeBlock(world, Blocks.sandstone, 2, j, 8, 0, blockBox);
            this.placeBlock(world, Blocks.sandstone, 2, j + 1, 8, 0, blockBox);
        }
        this.fillWithOutlineMeta(world, blockBox, 8, 4, 0, 12, 6, 0, Blocks.sandstone, 2, Blocks.sandstone, 2, false);
        this.placeBlock(world, Blocks.air, 0, 8, 6, 0, blockBox);
        this.placeBlock(world, Blocks.air, 0, 12, 6, 0, blockBox);
        this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, 9, 5, 0, blockBox);
        this.placeBlock(world, Blocks.sandstone, 1, 10, 5, 0, blockBox);
        this.placeBlock(world, Blocks.stainedHardenedClay, accentColor, 11, 5, 0, blockBox);
        // Hidden chamber below the center
        this.fillWithOutlineMeta(world, blockBox, 8, -14, 8, 12, -11, 12, Blocks.sandstone, 2, Blocks.sandstone, 2, false);
        this.fillWithOutlineMeta(world, blockBox, 8, -10, 8, 12, -10, 12, Blocks.sandstone, 1, Blocks.sandstone, 1, false);
        this.fillWithOutlineMeta(world, blockBox, 8, -9, 8, 12, -9, 12, Blocks.sandstone, 2, Blocks.sandstone, 2, false);
        this.fillWithOutline(world, blockBox, 8, -8, 8, 12, -1, 12, Blocks.sandstone, Blocks.sandstone, false);
        this.fillWithOutline(world, blockBox, 9, -11, 9, 11, -1, 11, Blocks.air, Blocks.air, false);
        this.placeBlock(world, Blocks.stonePressurePlate, 0, 10, -11, 10, blockBox);
        this.fillWithOutline(world, blockBox, 9, -13, 9, 11, -13, 11, Blocks.tnt, Blocks.air, false);
        this.placeBlock(world, Blocks.air, 0, 8, -11, 10, blockBox);
        this.placeBlock(world, Blocks.air, 0, 8, -10, 10, blockBox);
        this.placeBlock(world, Blocks.sandstone, 1, 7, -10, 10, blockBox);
        this.placeBlock(world, Blocks.sandstone, 2, 7, -11, 10, blockBox);
        this.placeBlock(world, Blocks.air, 0, 12, -11, 10, blockBox);
        this.placeBlock(world, Blocks.air, 0, 12, -10, 10, blockBox);
        this.placeBlock(world, Blocks.sandstone, 1, 13, -10, 10, blockBox);
        this.placeBlock(world, Blocks.sandstone, 2, 13, -11, 10, blockBox);
        this.placeBlock(world, Blocks.air, 0, 10, -11, 8, blockBox);
        this.placeBlock(world, Blocks.air, 0, 10, -10, 8, blockBox);
        this.placeBlock(world, Blocks.sandstone, 1, 10, -10, 7, blockBox);
        this.placeBlock(world, Blocks.sandstone, 2, 10, -11, 7, blockBox);
        this.placeBlock(world, Blocks.air, 0, 10, -11, 12, blockBox);
        this.placeBlock(world, Blocks.air, 0, 10, -10, 12, blockBox);
        this.placeBlock(world, Blocks.sandstone, 1, 10, -10, 13, blockBox);
        this.placeBlock(world, Blocks.sandstone, 2, 10, -11, 13, blockBox);
        // One chest per side, each generated only once
        for (int k = 0; k < 4; ++k) {
            if (!this.flags[k]) {
                final int offsetX = OrientationTables.ROTATE_LEFT[k] * 2;
                final int offsetZ = OrientationTables.ROTATE_RIGHT[k] * 2;
                this.flags[k] = this.generateChestAt(world, blockBox, random, 10 + offsetX, -11, 10 + offsetZ, LootEntry.concat(SandstoneTemplePiece.weightedPieces, new LootEntry[] { Items.enchantedBook.createRandomMap(random) }), 2 + random.nextInt(5));
            }
        }
        return true;
    }
    
    private static char[] prepareChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x5b;
        }
        return chars;
    }
    
    private static String decrypt(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 79;
                    break;
                case 1:
                    mask = 6;
                    break;
                case 2:
                    mask = 81;
                    break;
                case 3:
                    mask = 5;
                    break;
                case 4:
                    mask = 118;
                    break;
                case 5:
                    mask = 110;
                    break;
                default:
                    mask = 91;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
