/*
 * Enlarges a parent GenLayer's grid four times along each axis. Each parent cell becomes a 4×4
 * block, and every output cell takes the value of whichever of four jittered points near the
 * block's corners is closest. generate first asks the parent for a slightly larger area and fills
 * an intermediate pooled array block by block. It then copies the requested window into a second
 * pooled array. Jitter comes from the inherited initChunkSeed and nextInt, which are seeded from
 * each corner's scaled coordinates.
 */
package unnamed;

public class VoronoiZoomLayer extends GenLayer
{
    private static final String label = decodeString(66, decodeChars(""));

    public VoronoiZoomLayer(long seed, GenLayer parent)
    {
        super(seed);
        this.parent = parent;
    }

    @Override
    public int[] generate(int x, int z, int width, int depth)
    {
        // Shifting by 2 before dividing centres the window on the blocks. The x & 3 and z & 3
        // offsets at the end restore the position inside a block.
        x -= 2;
        z -= 2;
        // An arithmetic shift floors toward negative infinity, so an input x of -5 becomes -7 and
        // then -2.
        int parentX = x >> 2;
        int parentZ = z >> 2;
        // With width 16, parentWidth is 4 + 2 = 6 and scaledWidth is (6 - 1) << 2 = 20. That
        // covers the largest offset of 3 plus 16 columns.
        int parentWidth = (width >> 2) + 2;
        int parentDepth = (depth >> 2) + 2;
        int[] parentInts = this.parent.generate(parentX, parentZ, parentWidth, parentDepth);
        // Subtraction binds tighter than shift, so this is (parentWidth - 1) << 2.
        int scaledWidth = parentWidth - 1 << 2;
        int[] scaled = IntArrayPool.acquireIntArray(scaledWidth * (parentDepth - 1 << 2));

        for (int row = 0; row < parentDepth - 1; ++row)
        {
            int col = 0;
            // The left corner values are read once per row. After each column, the right values
            // move into the left at the bottom of the loop.
            int topLeft = parentInts[col + 0 + (row + 0) * parentWidth];
            int bottomLeft = parentInts[col + 0 + (row + 1) * parentWidth];

            for (; col < parentWidth - 1; ++col)
            {
                // Each offset is (nextInt(1024) / 1024 - 0.5) × 3.6, which lies in [-1.8, 1.8).
                // The right and bottom corners add 4.0, so the points cluster around 0 and 4 in
                // the block's local coordinates.
                double spread = 3.6;
                // One jittered feature point per corner of the parent cell.
                this.initChunkSeed((long)(col + parentX << 2), (long)(row + parentZ << 2));
                double topLeftX = (this.nextInt(1024) / 1024.0 - 0.5) * spread;
                double topLeftZ = (this.nextInt(1024) / 1024.0 - 0.5) * spread;
                this.initChunkSeed((long)(col + parentX + 1 << 2), (long)(row + parentZ << 2));
                double topRightX = (this.nextInt(1024) / 1024.0 - 0.5) * spread + 4.0;
                double topRightZ = (this.nextInt(1024) / 1024.0 - 0.5) * spread;
                this.initChunkSeed((long)(col + parentX << 2), (long)(row + parentZ + 1 << 2));
                double bottomLeftX = (this.nextInt(1024) / 1024.0 - 0.5) * spread;
                double bottomLeftZ = (this.nextInt(1024) / 1024.0 - 0.5) * spread + 4.0;
                this.initChunkSeed((long)(col + parentX + 1 << 2), (long)(row + parentZ + 1 << 2));
                double bottomRightX = (this.nextInt(1024) / 1024.0 - 0.5) * spread + 4.0;
                double bottomRightZ = (this.nextInt(1024) / 1024.0 - 0.5) * spread + 4.0;
                // Only the low 8 bits of the right-hand parent values are kept.
                int topRight = parentInts[col + 1 + (row + 0) * parentWidth] & 0xff;
                int bottomRight = parentInts[col + 1 + (row + 1) * parentWidth] & 0xff;

                for (int dz = 0; dz < 4; ++dz)
                {
                    // index starts at block row dz, offset to this block's column range; dx then
                    // advances it one cell at a time.
                    int index = ((row << 2) + dz) * scaledWidth + (col << 2);

                    for (int dx = 0; dx < 4; ++dx)
                    {
                        // Squared distances are enough to find the nearest point, so no square
                        // root is taken.
                        double distTopLeft = (dz - topLeftZ) * (dz - topLeftZ) + (dx - topLeftX) * (dx - topLeftX);
                        double distTopRight = (dz - topRightZ) * (dz - topRightZ) + (dx - topRightX) * (dx - topRightX);
                        double distBottomLeft = (dz - bottomLeftZ) * (dz - bottomLeftZ) + (dx - bottomLeftX) * (dx - bottomLeftX);
                        double distBottomRight = (dz - bottomRightZ) * (dz - bottomRightZ) + (dx - bottomRightX) * (dx - bottomRightX);

                        // Take the value of the nearest feature point.
                        if (distTopLeft < distTopRight && distTopLeft < distBottomLeft && distTopLeft < distBottomRight)
                        {
                            scaled[index++] = topLeft;
                        }
                        else if (distTopRight < distTopLeft && distTopRight < distBottomLeft && distTopRight < distBottomRight)
                        {
                            scaled[index++] = topRight;
                        }
                        else if (distBottomLeft < distTopLeft && distBottomLeft < distTopRight && distBottomLeft < distBottomRight)
                        {
                            scaled[index++] = bottomLeft;
                        }
                        else
                        {
                            // This branch also catches ties. When no point is strictly closer than
                            // all three others, bottomRight wins.
                            scaled[index++] = bottomRight;
                        }
                    }
                }

                // The next column's left corners are this column's right corners, so those parent
                // values are not read twice.
                topLeft = topRight;
                bottomLeft = bottomRight;
            }
        }

        int[] result = IntArrayPool.acquireIntArray(width * depth);

        for (int line = 0; line < depth; ++line)
        {
            // Each output row is taken from the intermediate array, offset by the sub-block
            // position. For example, an input x of 5 becomes 3 after the shift, so copying starts
            // 3 columns in.
            System.arraycopy(scaled, (line + (z & 3)) * scaledWidth + (x & 3), result, line * width, width);
        }

        return result;
    }

  /**
   * Only a one-char input gets an extra XOR with 0xc.
   */
  private static char[] decodeChars(String packed) {
    char[] chars = packed.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0xc;
    }
    return chars;
  }

  /**
   * Each char is XORed with key ^ mask, with mask cycling over seven positions; the result is
   * interned.
   */
  private static String decodeString(int key, char[] chars) {
    for (int i = 0; i < chars.length; ++i) {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 15;
          break;
        case 1:
          mask = 85;
          break;
        case 2:
          mask = 68;
          break;
        case 3:
          mask = 94;
          break;
        case 4:
          mask = 2;
          break;
        case 5:
          mask = 63;
          break;
        default:
          mask = 12;
          break;
      }
      chars[i] = (char)(chars[i] ^ (key ^ mask));
    }

    return new String(chars).intern();
  }
}
