/*
 * Dispenser behaviour for projectiles: a subclass supplies the entity through createProjectile,
 * and dispense aims it along the facing, spawns it and splits one item off the stack. Sound event
 * 1002 replaces the base 1000. The defaults of velocity 6.0 and inaccuracy 1.1 can be overridden.
 */
package unnamed;

public abstract class ProjectileDispenseBehavior extends DispenseBehavior
{
    private static final String key = decode(64, toKeyChars(""));

    @Override
    public ItemStack dispense(Region context, ItemStack stack)
    {
        World2 world = context.getWorld();
        Position3d position = ItemDispenserBlock.getDispensePosition(context);
        Direction direction = ItemDispenserBlock.getFacingDirection(context.getSize());
        Projectile projectile = createProjectile(world, position);
        // The aim is the facing vector raised by 0.1 on Y, so facing (1, 0, 0) fires along (1,
        // 0.1, 0); inaccuracy is passed before velocity.
        projectile.drawBox(direction.getX(), direction.getY() + 0.1F, direction.getZ(), getInaccuracy(), getVelocity());
        world.spawnEntity((Entity)projectile);
        // The split-off item is discarded, since the spawned projectile takes its place.
        stack.split(1);
        return stack;
    }

    @Override
    protected void playDispenseSound(Region context)
    {
        context.getWorld().playEvent(1002, context.getFirstCoord(), context.getSecondCoord(), context.getThirdCoord(), 0);
    }

    /**
     * Called once per dispense at the computed dispense position; the result must also be an
     * Entity, because it is cast for spawnEntity.
     */
    protected abstract Projectile createProjectile(World2 world, Position3d position);

    protected float getVelocity()
    {
        return 6.0F;
    }

    protected float getInaccuracy()
    {
        return 1.1F;
    }

    private static char[] toKeyChars(String text)
    {
        char[] chars = text.toCharArray();

        if (chars.length < 2)
        {
            // Only a one-character input changes, XORed with 71.
            chars[0] = (char)(chars[0] ^ 71);
        }

        return chars;
    }

    // XOR-decodes the characters with a position-dependent key
    private static String decode(int seed, char[] chars)
    {
        int length = chars.length;

        // i % 7 picks the constant; index 5 uses seed ^ 7.
        for (int index = 0; length > index; ++index)
        {
            switch (index % 7)
            {
                case 0:
                    chars[index] = (char)(chars[index] ^ (seed ^ 92));
                    break;
                case 1:
                    chars[index] = (char)(chars[index] ^ (seed ^ 40));
                    break;
                case 2:
                    chars[index] = (char)(chars[index] ^ (seed ^ 1));
                    break;
                case 3:
                    chars[index] = (char)(chars[index] ^ (seed ^ 86));
                    break;
                case 4:
                    chars[index] = (char)(chars[index] ^ (seed ^ 94));
                    break;
                case 5:
                    chars[index] = (char)(chars[index] ^ (seed ^ 7));
                    break;
                default:
                    chars[index] = (char)(chars[index] ^ (seed ^ 71));
            }
        }

        return (new String(chars)).intern();
    }

    static
    {
        String keyCopy = key;
    }
}
