/*
 * Models a stationary explosive entity that cannot be pushed, keeps fire burning on its block in
 * worlds whose provider is a SurfaceWorldProvider, and explodes when damaged. The fuse is
 * published to data watcher slot 8 on creation and refreshed every tick, but onUpdate never lowers
 * it. Detonation comes only from attackEntityFrom, which zeroes the fuse, kills the entity and
 * creates the explosion on the server side. The NBT hooks are empty, so neither fuse nor
 * tickCounter is written to or read from saved data.
 */
package unnamed;

public class PrimedExplosive extends Entity {
    /**
     * Incremented every tick from a random start below 100000, so separate instances do not count
     * in step.
     */
    public int tickCounter;
    public int fuse;
    /**
     * Decoded once at class load with this class's own XOR helpers, using seed 38.
     */
    private static final String lookupKey = xorDecode(38, toXorChars(""));

    static {
        String key = lookupKey;
    }

    public PrimedExplosive(World2 world) {
        super(world);
        this.preventEntitySpawning = true;
        this.setSize(2.0F, 2.0F);
        // Sets the vertical offset to half the height set just above.
        this.yOffset = this.height / 2.0F;
        this.fuse = 5;
        this.tickCounter = random.nextInt(100000);
    }

    public PrimedExplosive(World2 world, double x, double y, double z) {
        this(world);
        this.setPosition(x, y, z);
    }

    @Override
    protected boolean canBePushed() {
        return false;
    }

    @Override
    protected void entityInit() {
        // Registers slot 8 with the starting fuse; onUpdate depends on this slot existing when it
        // calls updateObject.
        this.dataWatcher.addObject(8, Integer.valueOf(this.fuse));
    }

    @Override
    public void onUpdate() {
        // Saves the current position as the previous one before any other work this tick.
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        ++this.tickCounter;
        this.dataWatcher.updateObject(8, Integer.valueOf(this.fuse));
        // Flooring picks the block containing the entity, including for negative positions: -0.5
        // maps to -1.
        int blockX = MathHelper.floorDoubleInt(this.posX);
        int blockY = MathHelper.floorDoubleInt(this.posY);
        int blockZ = MathHelper.floorDoubleInt(this.posZ);
        // Keeps fire burning at the entity's block while in this world type
        if (this.world.provider instanceof SurfaceWorldProvider
                && this.world.getBlock(blockX, blockY, blockZ) != Blocks.fire) {
            this.world.setBlock(blockX, blockY, blockZ, Blocks.fire);
        }
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound nbt) {
    }

    @Override
    protected void writeEntityToNBT(NBTTagCompound nbt) {
    }

    @Override
    public float getEyeHeight() {
        return 0.0F;
    }

    @Override
    public boolean isAttackable() {
        return true;
    }

    @Override
    public boolean attackEntityFrom(Operation source, float amount) {
        // Invulnerable entities report the hit as not taken. Dead entities and client worlds
        // report it as taken but do nothing further, so the explosion is created once and only on
        // the server.
        if (this.isEntityInvulnerable()) {
            return false;
        }
        if (this.isDead || this.world.isRemote) {
            return true;
        }
        this.fuse = 0;
        if (this.fuse <= 0) {
            this.setDead();
            if (!this.world.isRemote) {
                // Explosion of strength 6 at the entity's position, with no source entity.
                this.world.createExplosion(null, this.posX, this.posY, this.posZ, 6.0F, true);
            }
        }
        return true;
    }

    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            // A one-character input is XORed with 103 first, then again per position inside
            // xorDecode.
            chars[0] = (char)(chars[0] ^ 103);
        }

        return chars;
    }

    // XORs each char with the seed combined with a 7-step rotating mask
    private static String xorDecode(int seed, char[] chars) {
        // With seed 38, index 0 uses 38 ^ 119 = 81, and index 7 repeats that key because the mask
        // cycles every seven characters.
        int count = chars.length;
        char[] work = chars;
        int key = seed;

        for(int index = 0; count > index; ++index) {
            char[] arr = work;
            int keyCopy = key;
            int pos = index;
            char ch = arr[index];
            int mask;
            switch(index % 7) {
                case 0:
                    mask = 119;
                    break;
                case 1:
                    mask = 95;
                    break;
                case 2:
                    mask = 43;
                    break;
                case 3:
                    mask = 1;
                    break;
                case 4:
                    mask = 127;
                    break;
                case 5:
                    mask = 14;
                    break;
                default:
                    mask = 103;
            }

            int xorKey = keyCopy ^ mask;
            arr[pos] = (char)(ch ^ xorKey);
        }

        // Interning lets equal results share one String instance.
        return (new String(work)).intern();
    }
}
