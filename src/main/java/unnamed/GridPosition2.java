/*
 * Mutable grid cell coordinate; the constructor sets column and row, leaving depth at 0.
 */
package unnamed;

public class GridPosition2 {
	
	public int col = 0;
	public int row = 0;
	public int depth = 0;
	
	public GridPosition2(int col, int row) {
		super();
		this.col = col;
		this.row = row;
	}
	
}
