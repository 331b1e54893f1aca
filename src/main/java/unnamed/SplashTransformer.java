package unnamed;

/** Dispenses a splash potion: throws it as a potion entity that carries a copy of the stack. */
class SplashTransformer extends ProjectileDispenseBehavior {
    final ItemStack stack;

    SplashTransformer(RenderPipelineFilter owner, ItemStack stack) {
        this.stack = stack;
    }

    @Override
    protected Projectile createProjectile(World2 world, Position3d position) {
        return new EffectCloudArrow(world, position.getX(), position.getZ(), position.getY(), this.stack.copy());
    }
}
