/*
 * Transforms a grid of integer cell values taken from a parent layer. The parent is asked for a
 * region one cell larger on every side, so each output cell can see its center and four diagonal
 * neighbours. Zero cells touching a nonzero diagonal may take one of those diagonals' values.
 * Positive cells touching a zero diagonal may be reset to 0, except value 4. initChunkSeed is
 * called per world coordinate before any nextInt, so choices depend on position rather than on
 * visiting order.
 */
package unnamed;

public class IslandGenerator extends GenLayer {

    /**
     * Set once by the static block from its XOR-decoded characters.
     */
    private static final String label;


    public IslandGenerator(long payload, GenLayer genLayer) {
        super(payload);
        this.parent = genLayer;
    }

    @Override
    public int[] generate(int x, int z, int width, int height) {
        // The parent window starts one cell up and left and is two cells wider and taller. Output
        // cell (column,row) therefore has its center at parent (column+1,row+1).
        int parentX = x - 1;
        Entity[] markers = GenLayer.getEntities();
        int parentZ = z - 1;
        int parentWidth = width + 2;
        int parentHeight = height + 2;
        int[] parentValues = this.parent.generate(parentX, parentZ, parentWidth, parentHeight);
        // The pooled array holds width*height values, and the loops write every cell of it before
        // it is returned.
        int[] result = IntArrayPool.acquireIntArray(width * height);
        int row = 0;
        // with a marker array present the first bound check of each loop is skipped
        boolean checkRow = markers == null;

        while(true) {
            if(checkRow && row >= height) {
                return result;
            }

            int column = 0;
            boolean checkColumn = markers == null;

            while(true) {
                if(checkColumn && column >= width) {
                    ++row;
                    checkRow = true;
                    break;
                }

                // With width 4 the parent stride is 6. For cell (0,0) the corners are at indices
                // 0, 2, 12 and 14 and the center at 7.
                int topLeft = parentValues[column + 0 + (row + 0) * parentWidth];
                int topRight = parentValues[column + 2 + (row + 0) * parentWidth];
                int bottomLeft = parentValues[column + 0 + (row + 2) * parentWidth];
                int bottomRight = parentValues[column + 2 + (row + 2) * parentWidth];
                int center = parentValues[column + 1 + (row + 1) * parentWidth];
                // Reseeding from the absolute coordinate makes the same cell give the same random
                // choices on every call.
                initChunkSeed((long)(column + x), (long)(row + z));

                cell: {
                    if(center == 0 && (topLeft != 0 || topRight != 0 || bottomLeft != 0 || bottomRight != 0)) {
                        // chance counts the nonzero diagonals seen so far, and each one replaces
                        // the pick when nextInt(chance) returns 0. The first nonzero diagonal is
                        // taken whenever nextInt(1) gives 0. value stays 1 only if no pick
                        // happens.
                        int chance = 1;
                        int value = 1;
                        if(topLeft != 0 && nextInt(chance++) == 0) {
                            value = topLeft;
                        }

                        if(topRight != 0 && nextInt(chance++) == 0) {
                            value = topRight;
                        }

                        if(bottomLeft != 0 && nextInt(chance++) == 0) {
                            value = bottomLeft;
                        }

                        if(bottomRight != 0 && nextInt(chance++) == 0) {
                            value = bottomRight;
                        }

                        // When no marker array is present, each break cell ends the cell once a
                        // value is written. The picked value is kept on a nextInt(3) of 0;
                        // otherwise a picked 4 still survives and anything else becomes 0.
                        if(nextInt(3) == 0) {
                            result[column + row * width] = value;
                            if(markers == null) {
                                break cell;
                            }
                        }

                        if(value == 4) {
                            result[column + row * width] = 4;
                            if(markers == null) {
                                break cell;
                            }
                        }

                        result[column + row * width] = 0;
                        if(markers == null) {
                            break cell;
                        }
                    }

                    // A positive cell touching at least one zero diagonal is reset to 0 on a
                    // nextInt(5) of 0, unless it is 4. Otherwise it keeps its center value.
                    if(center > 0 && (topLeft == 0 || topRight == 0 || bottomLeft == 0 || bottomRight == 0)) {
                        if(nextInt(5) == 0) {
                            if(center == 4) {
                                result[column + row * width] = 4;
                                if(markers == null) {
                                    break cell;
                                }
                            }

                            result[column + row * width] = 0;
                            if(markers == null) {
                                break cell;
                            }
                        }

                        result[column + row * width] = center;
                        if(markers != null) {
                            result[column + row * width] = center;
                        }
                    } else {
                        // Cells matching neither case copy the center unchanged, including zero
                        // cells whose diagonals are all zero.
                        result[column + row * width] = center;
                    }
                }

                ++column;
                checkColumn = true;
            }
        }
    }

    static {
        // Each character is XORed with 52 combined with a key chosen by its position modulo 7. A
        // one-character array first gets an extra XOR with 120.
        char[] decodingData = "".toCharArray();

        if(decodingData.length < 2) {
            decodingData[0] ^= 120;
        }

        for(int index = 0; index < decodingData.length; ++index) {
            int key;
            switch(index % 7) {
                case 0:
                    key = 70;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 32;
                    break;
                case 3:
                    key = 96;
                    break;
                case 4:
                    key = 67;
                    break;
                case 5:
                    key = 52;
                    break;
                default:
                    key = 120;
            }

            decodingData[index] = (char)(decodingData[index] ^ (52 ^ key));
        }

        label = (new String(decodingData)).intern();
    }
}
