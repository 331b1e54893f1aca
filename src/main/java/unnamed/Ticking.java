/*
 * A Position3d that can also report which World2 it belongs to.
 */
package unnamed;

public abstract interface Ticking extends Position3d
{
    public abstract World2 getWorld();
}
