package unnamed;

public class Slime extends Monster
implements Provider
{
    public float squishTarget;
    public float squish;
    public float prevSquish;
    private int jumpDelay;

    public Slime(World2 world)
    {
        super(world);
        int size = (1 << this.random.nextInt(3));
        this.yOffset = 0.0F;
        this.jumpDelay = (this.random.nextInt(20) + 10);
        setSize(size);
    }

    @Override
    protected void initDataTracker()
    {
        super.initDataTracker();
        this.dataWatcher.addObject(16, new Byte((byte)1));
    }

    protected void setSize(int size)
    {
        this.dataWatcher.updateObject(16, new Byte((byte)size));
        setSize(0.6F * size, 0.6F * size);
        setPosition(this.posX, this.posY, this.posZ);
        getAttributeInstance(AttributeNbt.HEALTH).setBaseValue(size * size);
        setHealth(getMaxHealth());
        this.experienceValue = size;
    }

    public int getSize()
    {
        return this.dataWatcher.getByte(16);
    }

    @Override
    public void writeNbt(NBTTagCompound nbt)
    {
        super.writeNbt(nbt);
        nbt.putInt(STRINGS[10], getSize() - 1);
    }

    @Override
    public void readNbt(NBTTagCompound nbt)
    {
        super.readNbt(nbt);
        int size = nbt.getInt(STRINGS[2]);
        if (size < 0) {
            size = 0;
        }
        setSize(size + 1);
    }

    protected String getParticleType()
    {
        return STRINGS[3];
    }

    protected String getJumpSound()
    {
        String[] strings = Slime.STRINGS;

        return new StringBuilder(strings[8]).append(getSize() > 1 ? strings[5] : Slime.STRINGS[9]).toString();
    }

    @Override
    public void onUpdate()
    {
        boolean clientSide = (GuiDrawUtils.getTextOffset() != 0);
        if ((!this.world.isRemote) &&
                (this.world.difficulty == Difficulty.PEACEFUL) && (getSize() > 0)) {
            this.dead = true;
        }
        this.squish += (this.squishTarget - this.squish) * 0.5F;
        this.prevSquish = this.squish;
        boolean wasOnGround = this.onGround;
        super.onUpdate();
        if ((this.onGround) && (!wasOnGround))
        {
            int size = getSize();
            // when the flag is clear, the first particle is spawned before the bound is checked
            boolean checkBound = clientSide;
            for (int particle = 0; !checkBound || particle < size * 8; particle++)
            {
                checkBound = true;
                float angle = this.random.nextFloat() * 3.1415927F * 2.0F;
                float scale = this.random.nextFloat() * 0.5F + 0.5F;
                float offsetX = MathHelper.sinFast(angle) * size * 0.5F * scale;
                float offsetZ = MathHelper.cosFast(angle) * size * 0.5F * scale;
                this.world.spawnParticle(getParticleType(), this.posX + offsetX, this.boundingBox.minY, this.posZ + offsetZ, 0.0D, 0.0D, 0.0D);
            }
            if (isBig()) {
                playSound(getJumpSound(), getSoundVolume(), ((this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F) / 0.8F);
            }
            this.squishTarget = -0.5F;
        }
        else if ((!this.onGround) && (wasOnGround)) {
            this.squishTarget = 1.0F;
        }
        resetSize();
        if (this.world.isRemote) {
            int size = getSize();
            setSize(0.6F * size, 0.6F * size);
        }
    }

    @Override
    protected void updateTasks()
    {
        boolean clientSide = (GuiDrawUtils.getTextOffset() != 0);
        checkDespawnTasks();
        AbstractPlayer entityplayer = this.world.findNearestPlayer(this, 16.0D);
        if (entityplayer != null) {
            faceEntity(entityplayer, 10.0F, 20.0F);
        }
        if ((this.onGround) && (this.jumpDelay-- <= 0)) {
            this.jumpDelay = getRandomJumpDelay();
            if (entityplayer != null) {
                this.jumpDelay /= 3;
            }
            this.isJumping = true;
            if (canPlaySound()) {
                playSound(getJumpSound(), getSoundVolume(), ((this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F) * 0.8F);
            }
            this.moveStrafing = (1.0F - this.random.nextFloat() * 2.0F);
            this.moveForward = (1 * getSize());

            if (clientSide) {
                return;
            }
        }
        this.isJumping = false;
        if (this.onGround) {
            this.moveForward = (this.moveStrafing = 0.0F);
        }
    }

    protected void resetSize()
    {
        this.squishTarget *= 0.6F;
    }

    protected int getRandomJumpDelay()
    {
        return this.random.nextInt(20) + 10;
    }

    protected Slime createChild()
    {
        return new Slime(this.world);
    }

    @Override
    public void setDead()
    {
        boolean clientSide = (GuiDrawUtils.getTextOffset() != 0);
        int size = getSize();
        if ((!this.world.isRemote) &&
                (size > 1) && (getHealth() <= 0.0F)) {
            int j = 2 + this.random.nextInt(3);
            // when the flag is clear, the first child is spawned before the count is checked
            boolean checkCount = clientSide;
            for (int k = 0; !checkCount || k < j; k++)
            {
                checkCount = true;
                float offsetX = (k % 2 - 0.5F) * size / 4.0F;
                float offsetZ = (k / 2 - 0.5F) * size / 4.0F;
                Slime entityslime = createChild();
                entityslime.setSize(size / 2);
                entityslime.setLocationAndAngles(this.posX + offsetX, this.posY + 0.5D, this.posZ + offsetZ, this.random.nextFloat() * 360.0F, 0.0F);
                this.world.spawnEntity(entityslime);
            }
        }
        super.setDead();
    }

    @Override
    public void onPlayerCollision(AbstractPlayer player)
    {
        if (canDamage()) {
            int size = getSize();
            if ((canEntityBeSeen(player)) && (getDistanceSq((Entity) player) < 0.6D * size * 0.6D * size) && (player.attackEntityFrom(Operation.fromAtom(this), getAttackDamage())))
                playSound(STRINGS[0], 1.0F, (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F);
        }
    }

    protected boolean canDamage()
    {
        return getSize() > 1;
    }

    protected int getAttackDamage() {
        return getSize();
    }

    @Override
    protected String getHurtSound()
    {
        String[] strings = Slime.STRINGS;

        return new StringBuilder(strings[4]).append(getSize() > 1 ? strings[6] : Slime.STRINGS[7]).toString();
    }

    @Override
    protected String getDeathSound()
    {
        String[] strings = Slime.STRINGS;

        return new StringBuilder(strings[8]).append(getSize() > 1 ? strings[5] : Slime.STRINGS[9]).toString();
    }

    @Override
    protected Item2 getDefaultLoot()
    {
        return getSize() == 1 ? Items.SLIME_BALL : Item2.getItemById(0);
    }

    @Override
    public boolean canSpawnAt()
    {
        Chunk chunk = this.world.getChunk(MathHelper.floorDoubleInt(this.posX), MathHelper.floorDoubleInt(this.posZ));

        if (this.world.getWorldInfo().getTerrainType() == EnumState.ALTERNATE) {
            if (this.random.nextInt(4) != 1) {
                return false;
            }
        }

        if ((getSize() == 1) || (this.world.difficulty != Difficulty.PEACEFUL)) {
            if ((this.world.getBiome(MathHelper.floorDoubleInt(this.posX), MathHelper.floorDoubleInt(this.posZ)) == Biome.biomeId6) && (this.posY > 50.0D) && (this.posY < 70.0D) && (this.random.nextFloat() < 0.5F) && (this.random.nextFloat() < this.world.getMoonPhaseFactor()) && (this.world.getLightLevel(MathHelper.floorDoubleInt(this.posX), MathHelper.floorDoubleInt(this.posY), MathHelper.floorDoubleInt(this.posZ)) <= this.random.nextInt(8)))
            {
                return super.canSpawnAt();
            }

            if ((this.random.nextInt(10) == 0) && (chunk.getRandomWithSeed(987234911L).nextInt(10) == 0) && (this.posY < 40.0D)) {
                return super.canSpawnAt();
            }
        }
        return false;
    }

    @Override
    protected float getSoundVolume()
    {
        return 0.4F * getSize();
    }

    @Override
    public int getLookPitchSpeed()
    {
        return 0;
    }

    protected boolean canPlaySound()
    {
        return getSize() > 0;
    }

    protected boolean isBig()
    {
        return getSize() > 2;
    }

    private static final String soundName;

    static {
        String[] decoded = new String[11];
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\n';
        int offset = -1;
        outer: while (true) {
            int key = 58;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                String value = xorDecode(key, toXorChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[index++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            break;
                        }
                        STRINGS = decoded;
                        soundName = Slime.STRINGS[1];
                        break outer;
                    default:
                        decoded[index++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u0005';
                        offset = -1;
                        break;
                }
                key = 68;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }

    private static char[] toXorChars(String s)
    {
        char ac[] = s.toCharArray();
        if (ac.length < 2)
        {
            ac[0] ^= 0x66;
        }
        return ac;
    }

    private static String xorDecode(int i, char ac[])
    {
        int j = ac.length;
        for (int k = 0; k < j; k++) {
            char c = ac[k];
            byte byte0;
            switch (k % 7)
            {
            case 0: // '\0'
                byte0 = 96;
                break;

            case 1: // '\001'
                byte0 = 68;
                break;

            case 2: // '\002'
                byte0 = 104;
                break;

            case 3: // '\003'
                byte0 = 108;
                break;

            case 4: // '\004'
                byte0 = 67;
                break;

            case 5: // '\005'
                byte0 = 41;
                break;

            default:
                byte0 = 102;
                break;
            }
            ac[k] = (char)((c ^ (-1 & (byte0 ^ i))));
        }

        return (new String(ac)).intern();
    }

    private static final String STRINGS[];
}
