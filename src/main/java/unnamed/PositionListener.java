/*
 * Listener told of new x, y, z positions and asked whether a box may be left or entered.
 */
package unnamed;

public interface PositionListener {
    public void onMove(double x, double y, double z);

    public boolean canLeave(AxisAlignedBB box);

    public boolean canEnter(AxisAlignedBB box);
}
