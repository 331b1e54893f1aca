package unnamed;

/**
 * A cell of a square grid, by its column and row.
 */
public class Cell {
    public final int x;
    public final int y;

    public Cell(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Cell && ((Cell)other).x == this.x && ((Cell)other).y == this.y;
    }

    @Override
    public int hashCode() {
        return 31 * this.x + this.y;
    }
}
