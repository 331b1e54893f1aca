/*
 * Base dispenser behaviour whose final transform runs the overridable dispense step, then plays
 * event 1000 and smoke event 2000, whose data encodes the facing. The default dispense splits one
 * item off and throws it as a drop via launchItem. Subclasses replace dispense or the dispense
 * sound. A static Entity[] slot, null from class load, is exposed through setEffects and
 * getEffects.
 */
package unnamed;

public class DispenseBehavior implements LayerTransformer
{
    private static final String key;
    private static Entity[] cachedEntities;

    @Override
    public final ItemStack transform(Region context, ItemStack stack)
    {
        ItemStack result = dispense(context, stack);
        playDispenseSound(context);
        playSmokeSound(context, ItemDispenserBlock.getFacingDirection(context.getSize()));
        return result;
    }

    protected ItemStack dispense(Region context, ItemStack stack)
    {
        Direction direction = ItemDispenserBlock.getFacingDirection(context.getSize());
        Position3d position = ItemDispenserBlock.getDispensePosition(context);
        // The one-item split is what gets launched, and the stack itself is returned to the
        // caller.
        ItemStack single = stack.split(1);
        launchItem(context.getWorld(), single, 6, direction, position);
        return stack;
    }

    public static void launchItem(World2 world, ItemStack stack, int spread, Direction direction, Position3d position)
    {
        double posX = position.getX();
        double posZ = position.getZ();
        double posY = position.getY();
        ItemDrop item = new ItemDrop(world, posX, posZ - 0.3D, posY, stack);
        // Horizontal speed is 0.2 to 0.3 along the facing X and Z, with a fixed upward 0.2. Each
        // axis then gets Gaussian jitter scaled by 0.0075 * spread, a standard deviation of 0.045
        // for spread 6.
        double speed = world.random.nextDouble() * 0.1D + 0.2D;
        item.motionX = direction.getX() * speed;
        item.motionY = 0.20000000298023224D;
        item.motionZ = direction.getZ() * speed;
        item.motionX += world.random.nextGaussian() * 0.007499999832361937D * spread;
        item.motionY += world.random.nextGaussian() * 0.007499999832361937D * spread;
        item.motionZ += world.random.nextGaussian() * 0.007499999832361937D * spread;
        world.spawnEntity(item);
    }

    protected void playDispenseSound(Region context)
    {
        // Event 1000 plays at the dispenser's own coordinates; projectile and FireworkRocket2
        // subclasses override this to play 1002.
        context.getWorld().playEvent(1000, context.getFirstCoord(), context.getSecondCoord(), context.getThirdCoord(), 0);
    }

    protected void playSmokeSound(Region context, Direction direction)
    {
        context.getWorld().playEvent(2000, context.getFirstCoord(), context.getSecondCoord(), context.getThirdCoord(), this.getSmokeOffset(direction));
    }

    private int getSmokeOffset(Direction direction)
    {
        // Packs the X and Z facing into 0..8 for components in -1..1: +X gives 2 + 3 = 5 and -Z
        // gives 1 + 0 = 1. Y is ignored, so up and down both give 4.
        return direction.getX() + 1 + (direction.getZ() + 1) * 3;
    }

    public static void setEffects(Entity[] entities)
    {
        // Held statically for all instances; the static initializer starts it as null.
        cachedEntities = entities;
    }

    public static Entity[] getEffects()
    {
        return cachedEntities;
    }

    private static char[] toKeyChars(String text)
    {
        char[] chars = text.toCharArray();

        if (chars.length < 2)
        {
            // Only a one-character input changes, XORed with 52.
            chars[0] = (char)(chars[0] ^ 52);
        }

        return chars;
    }

    // XOR-decodes the characters with a position-dependent key
    private static String decode(int seed, char[] chars)
    {
        int length = chars.length;

        // Index i uses seed ^ c with c picked by i % 7; here cases 2 and 3 share the constant 77.
        for (int index = 0; length > index; ++index)
        {
            switch (index % 7)
            {
                case 0:
                    chars[index] = (char)(chars[index] ^ (seed ^ 5));
                    break;
                case 1:
                    chars[index] = (char)(chars[index] ^ (seed ^ 43));
                    break;
                case 2:
                    chars[index] = (char)(chars[index] ^ (seed ^ 77));
                    break;
                case 3:
                    chars[index] = (char)(chars[index] ^ (seed ^ 77));
                    break;
                case 4:
                    chars[index] = (char)(chars[index] ^ (seed ^ 118));
                    break;
                case 5:
                    chars[index] = (char)(chars[index] ^ (seed ^ 7));
                    break;
                default:
                    chars[index] = (char)(chars[index] ^ (seed ^ 52));
            }
        }

        return (new String(chars)).intern();
    }

    static
    {
        // Runs before key is computed, so getEffects returns null from class load until setEffects
        // is called.
        setEffects(null);
        key = decode(75, toKeyChars(""));
        String keyCopy = key;
    }
}
