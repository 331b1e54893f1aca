/*
 * Requires an implementer to expose its world and to decide whether a boss part collides at a
 * given position and partial tick.
 */
package unnamed;

public interface Controllable {

    World2 getWorld();

    boolean shouldCollide(BossPartEntity partEntity, Operation movingObjectPosition, float partialTicks);

}
