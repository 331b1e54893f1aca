package unnamed;

/** Dispenses an egg: throws it as a ThrownEgg. */
class EggDispenseBehavior extends ProjectileDispenseBehavior
{
    @Override
    protected Projectile createProjectile(World2 world, Position3d position)
    {
        return new ThrownEgg(world, position.getX(), position.getZ(), position.getY());
    }
}
