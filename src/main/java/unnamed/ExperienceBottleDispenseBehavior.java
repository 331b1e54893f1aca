package unnamed;

/** Dispenses a bottle of experience: throws it as the entity the bottle item throws. */
class ExperienceBottleDispenseBehavior extends ProjectileDispenseBehavior
{
    @Override
    protected Projectile createProjectile(World2 world, Position3d position)
    {
        return new SmokeEmitter(world, position.getX(), position.getZ(), position.getY());
    }
}
