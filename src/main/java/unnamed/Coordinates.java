/*
 * Read-only view of a point as three double coordinates: X, Z and Y.
 */
package unnamed;

public interface Coordinates
{
	public double getX();
	public double getZ();
	public double getY();
}
