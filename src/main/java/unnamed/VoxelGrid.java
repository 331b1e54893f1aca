/*
 * Three-dimensional int grid addressed in world coordinates, shifted by an offset, with -1 marking
 * an empty cell. get resolves coordinates to a cell and remembers its column and index in the
 * public fields current and index, and set writes to that remembered cell, so set must follow a
 * get. Changing the offset wipes the grid.
 */
package unnamed;

public class VoxelGrid {
    public int sizeX;
    public int sizeY;
    public int sizeZ;
    public int offsetX;
    public int offsetY;
    public int offsetZ;
    public int[][][] data;
    public int[] current;
    public int index;

    /**
     * The preset defaults are replaced by the arguments, and the new grid is filled with -1 by
     * clear.
     */
    public VoxelGrid(final int sizeX, final int sizeY, final int sizeZ) {
        this.sizeX = 18;
        this.sizeY = 128;
        this.sizeZ = 18;
        this.offsetX = 0;
        this.offsetY = 0;
        this.offsetZ = 0;
        this.data = null;
        this.current = null;
        this.index = 0;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        this.data = new int[sizeX][sizeY][sizeZ];
        this.clear();
    }

    public void clear() {
        final int[] table = BlockGlass.getTable();
        // without a table each loop runs its first pass before checking its bound
        boolean checked = table != null;
        int i = 0;
        while (!checked || i < this.sizeX) {
            checked = true;
            final int[][] plane = this.data[i];
            boolean rowChecked = table != null;
            int j = 0;
            while (!rowChecked || j < this.sizeY) {
                rowChecked = true;
                final int[] column = plane[j];
                boolean columnChecked = table != null;
                int k = 0;
                while (!columnChecked || k < this.sizeZ) {
                    columnChecked = true;
                    column[k] = -1;
                    ++k;
                }
                ++j;
            }
            ++i;
        }
    }

    /**
     * Stored values belong to the old origin, so moving it clears the grid.
     */
    public void setOffset(final int offsetX, final int offsetY, final int offsetZ) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.clear();
    }

    /**
     * With offset (16, 0, 16), get(20, 5, 17) reads data[4][5][1]. Coordinates outside the grid
     * print a stack trace and return -1, the same as an empty cell.
     */
    public int get(final int x, final int y, final int z) {
        try {
            this.current = this.data[x - this.offsetX][y - this.offsetY];
            this.index = z - this.offsetZ;
            return this.current[this.index];
        }
        catch (ArrayIndexOutOfBoundsException ex) {
            ex.printStackTrace();
            return -1;
        }
    }

    /**
     * Writes through the column and index left by the latest get. Any exception is printed, not
     * thrown.
     */
    public void set(final int value) {
        try {
            this.current[this.index] = value;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
