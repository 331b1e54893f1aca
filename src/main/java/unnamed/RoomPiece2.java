package unnamed;

import java.util.List;
import java.util.Random;

public class RoomPiece2 extends ChildPiece {
    private static final String label = decode(82, toChars(""));

    static {
        String copy = label;
    }

    public RoomPiece2() {
    }

    public RoomPiece2(MapStructure level, int index, Random rand, BlockBox structureboundingboxIn, int coordBaseModeIn) {
        super(level, index);
        this.coordBaseMode = coordBaseModeIn;
        this.boundingBox = structureboundingboxIn;
    }

    public static BlockBox createPiece(MapStructure level, List pieces, Random rand, int x, int y, int z, int facing) {
        BlockBox box = BlockBox.oriented(x, y, z, 0, 0, 0, 3, 4, 2, facing);
        return StructurePiece.findIntersecting(pieces, box) != null ? null : box;
    }

    /**
     * Second part of structure generation: places the blocks of this piece.
     */
    @Override
    public boolean generate(World2 world, Random rand, BlockBox box) {
        if (this.groundY < 0) {
            this.groundY = this.averageGroundHeight(world, box);

            if (this.groundY < 0) {
                return true;
            }

            this.boundingBox.move(0, this.groundY - this.boundingBox.maxY + 4 - 1, 0);
        }

        this.fillWithOutline(world, box, 0, 0, 0, 2, 3, 1, Blocks.AIR, Blocks.AIR, false);
        this.placeBlock(world, Blocks.FENCE, 0, 1, 0, 0, box);
        this.placeBlock(world, Blocks.FENCE, 0, 1, 1, 0, box);
        this.placeBlock(world, Blocks.FENCE, 0, 1, 2, 0, box);
        this.placeBlock(world, Blocks.WOOL, 15, 1, 3, 0, box);
        this.placeBlock(world, Blocks.TORCH, 0, 0, 3, 0, box);
        this.placeBlock(world, Blocks.TORCH, 0, 1, 3, 1, box);
        this.placeBlock(world, Blocks.TORCH, 0, 2, 3, 0, box);
        this.placeBlock(world, Blocks.TORCH, 0, 1, 3, -1, box);
        return true;
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x24;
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
                    mask = 34;
                    break;
                case 1:
                    mask = 22;
                    break;
                case 2:
                    mask = 46;
                    break;
                case 3:
                    mask = 69;
                    break;
                case 4:
                    mask = 57;
                    break;
                case 5:
                    mask = 5;
                    break;
                default:
                    mask = 36;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
