package unnamed;

/** A portal found by the teleporter, with the time it was last used, so that stale ones can be dropped. */
public class PortalPosition extends BlockPos {
    public long lastUpdateTime;

    public PortalPosition(PortalTeleporter teleporter, int x, int y, int z, long time) {
        super(x, y, z);
        this.lastUpdateTime = time;
    }
}
