/*
 * Adds land to a grid by randomly setting a cell to 1 when the parent gave that cell and its four
 * direct neighbours 0, and copying every other cell unchanged. The parent grid is read with a
 * one-cell border so that edge cells have neighbours.
 */
package unnamed;

public class AddIslandLayer extends GenLayer{

    public AddIslandLayer(long seed, GenLayer parent) {
        super(seed);
        this.parent = parent;
    }

    @Override
    public int[] generate(int x, int z, int width, int height) {
        // The parent grid is (width+2)x(height+2) and starts at (x-1, z-1), so output cell (j,i)
        // sits at padded index (j+1)+(i+1)*(width+2); for width 4, cell (0,0) reads center 7,
        // north 1, west 6, east 8 and south 13.
        int[] intputBlocks = parent.generate(x - 1, z - 1, width + 2, height + 2);
        int[] output = IntArrayPool.acquireIntArray(width * height);

        for(int i = 0; i < height; ++i) {
            for(int j = 0; j < width; ++j) {
                int north = intputBlocks[j + 1 + (i + 1 - 1) * (width + 2)];
                int east = intputBlocks[j + 1 + 1 + (i + 1) * (width + 2)];
                int west = intputBlocks[j + 1 - 1 + (i + 1) * (width + 2)];
                int south = intputBlocks[j + 1 + (i + 1 + 1) * (width + 2)];
                int center = intputBlocks[j + 1 + (i + 1) * (width + 2)];
                output[j + i * width] = center;
                // The seed comes from the cell's world coordinates, so the draw below depends on
                // the cell's position. Because of short-circuiting, nextInt(2) runs only when all
                // five values are 0, which gives those cells a one-in-two chance of becoming 1.
                initChunkSeed((long) (j + x), (long) (i + z));
                if (center == 0 && north == 0 && east == 0 && west == 0 && south == 0 && nextInt(2) == 0) {
                    output[j + i * width] = 1;
                }
            }
        }

        return output;
    }
}
