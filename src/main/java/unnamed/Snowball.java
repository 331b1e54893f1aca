package unnamed;

/** A thrown snowball: it pushes what it hits without hurting it, except the fire-shooting mob, and breaks. */
public class Snowball extends ArrowBase {
    public Snowball(World2 world) {
        super(world);
    }

    public Snowball(World2 world, CreatureEntity thrower) {
        super(world, thrower);
    }

    public Snowball(World2 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    protected void onHit(MovingObjectPosition hit) {
        if (hit.entityHit != null) {
            float damage = hit.entityHit instanceof FireballShooterMob ? 3.0F : 0.0F;
            hit.entityHit.attackEntityFrom(Operation.fromPair(this, this.getShooter()), damage);
        }
        if (!this.world.isRemote) {
            this.setDead();
        }
    }
}
