/*
 * Single-method callback interface that takes a creature and a float strength.
 */
package unnamed;

public interface ForceApplier {
    void applyKnockback(CreatureEntity entity, float strength);
}
