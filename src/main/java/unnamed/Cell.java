package unnamed;

/**
 * A cell of a square grid, by its column and row.
 */
public class Cell {
    public int x;
    public int y;
}
