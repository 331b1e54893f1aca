/*
 * Sets up game content once per run: initOnce registers blocks, fire odds, items and the
 * RegistryHolder entries, then maps dispensable items to their dispenser behaviors. A static
 * enabled flag is set true at class load, read by registerAll, and exposed through isEnabled and
 * isDisabled. The initialized flag keeps initOnce from repeating the sequence.
 */
package unnamed;

public class ModRegistry
{
    private static boolean initialized;
    private static final String encodedKey;
    private static boolean enabled;

    static
    {
        // The flag starts true, so registerAll leaves the entity counter alone unless
        // setEnabled(false) was called first.
        setEnabled(true);
        encodedKey = decodeString(127, toXorChars(""));
        initialized = false;
    }

    static void registerAll()
    {
        ItemDispenserBlock.dispenseRegistry.putObject(Items.arrow, new EntityFactory());
        boolean enabled = isEnabled();
        ItemDispenserBlock.dispenseRegistry.putObject(Items.egg, new EggDispenseBehavior());
        enabled = !enabled;
        ItemDispenserBlock.dispenseRegistry.putObject(Items.snowball, new SnowballDispenseBehavior());
        ItemDispenserBlock.dispenseRegistry.putObject(Items.experienceBottle, new ExperienceBottleDispenseBehavior());
        ItemDispenserBlock.dispenseRegistry.putObject(Items.potion, new RenderPipelineFilter());
        ItemDispenserBlock.dispenseRegistry.putObject(Items.spawnEgg, new SpawnEggDispenseBehavior());
        ItemDispenserBlock.dispenseRegistry.putObject(Items.fireworks, new ThrownEggDispenseBehavior());
        ItemDispenserBlock.dispenseRegistry.putObject(Items.fireCharge, new FireChargeDispenseBehavior());
        ItemDispenserBlock.dispenseRegistry.putObject(Items.boat, new BoatDispenseBehavior());
        // A single instance serves both the lava and water buckets, so any state it holds is
        // shared between them.
        ConditionalDispenseBehavior bucketBehavior = new ConditionalDispenseBehavior();
        ItemDispenserBlock.dispenseRegistry.putObject(Items.lavaBucket, bucketBehavior);
        ItemDispenserBlock.dispenseRegistry.putObject(Items.waterBucket, bucketBehavior);
        ItemDispenserBlock.dispenseRegistry.putObject(Items.bucket, new FoliageGrowBehavior());
        ItemDispenserBlock.dispenseRegistry.putObject(Items.flintAndSteel, new TriggerBehavior());
        ItemDispenserBlock.dispenseRegistry.putObject(Items.dye, new DyeDispenseBehavior());
        // The tnt entry is keyed by the item form of the block, looked up through
        // Item2.getItemFromBlock.
        ItemDispenserBlock.dispenseRegistry.putObject(Item2.getItemFromBlock(Blocks.tnt), new TntDispenseBehavior());

        // The local copy was inverted above, so this branch runs only when the static flag was
        // false on entry, and then Entity's counter rises by one.
        if (enabled)
        {
            int counter = Entity.getCounter();
            ++counter;
            Entity.setCounter(counter);
        }
    }

    public static void initOnce()
    {
        if (!initialized)
        {
            // The flag is set before the registration calls, so a call to initOnce made during
            // them returns at once instead of starting over.
            initialized = true;
            Block.registerBlocks();
            FireBlock.registerFireOdds();
            Item2.registerItems();
            RegistryHolder.registerAll();
            // Dispense behaviors are registered last, after blocks and items, because they are
            // keyed by entries from Items and by the tnt block's item.
            registerAll();
        }
    }

    public static void setEnabled(boolean enabled)
    {
        ModRegistry.enabled = enabled;
    }

    public static boolean isEnabled()
    {
        return enabled;
    }

    public static boolean isDisabled()
    {
        return !isEnabled();
    }

    private static char[] toXorChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] = (char)(chars[0] ^ 125);
        return chars;
    }

    /**
     * XORs each character with the seed and a seven-position repeating key, then interns the
     * string.
     */
    private static String decodeString(int seed, char[] chars)
    {
        for (int i = 0, n = chars.length; n > i; i++)
        {
            chars[i] = (char)(chars[i] ^ seed ^ (i%7 == 0 ? 112 : i%7==1 ? 75 : i%7==2 ? 34 : i%7==3 ? 58 : i%7==4 ? 64 : i%7==5 ? 46 : 125));
        }
        return new String(chars).intern();
    }
}
