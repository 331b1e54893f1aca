package unnamed;

public class Creeper2 extends CreatureBase
{
	/** The previous swell texture / animation. */
	private int prevFuseTime;
	/** The current swell texture / animation. */
	private int fuseTime;
	/** The maximum number of ticks the creeper and swell. */
	private int maxFuseTime = 30;
	/** The explosion radius of this creeper. */
	private int explosionRadius = 3;
    private static final String decodedString;

    public Creeper2(World2 world)
    {
        super(world);
        this.handItems.addTask(1, new FloatInWaterGoal(this));
        this.handItems.addTask(2, new CreeperSwellGoal(this));
        this.handItems.addTask(3, new FollowTargetGoal(this, EntityPassiveBeast.class, 6.0F, 1.0D, 1.2D));
        this.handItems.addTask(4, new MoveToTargetGoal(this, 1.0D, false));
        this.handItems.addTask(5, new RandomStrollGoal(this, 0.8D));
        this.handItems.addTask(6, new TargetOfClassGoal(this, AbstractPlayer.class, 8.0F));
        this.handItems.addTask(6, new ParticleWanderGoal(this));
        this.armorItems.addTask(1, new NearestAttackableTargetGoal(this, AbstractPlayer.class, 0, true));
        this.armorItems.addTask(2, new AlertNearbyGoal(this, false));
    }

    protected void initAttributes()
    {
    	super.initAttributes();
    	this.getEntityAttribute(AttributeNbt.MOVEMENT_SPEED).setBaseValue(0.25D);
    }

    public boolean isAiDisabled()
    {
        return true;
    }

    public int getExplosionRadius()
    {
        return this.getAttackTarget() == null ? 3 : 3 + (int)(this.getHealth() - 1.0F);
    }

    protected void fall(float distance)
    {
        super.fall(distance);
        this.fuseTime = (int)((float)this.fuseTime + distance * 1.5F);

        if (this.fuseTime > this.maxFuseTime - 5)
        {
            this.fuseTime = this.maxFuseTime - 5;
        }
    }

    protected void initDataWatcher()
    {
        super.initDataWatcher();
        this.dataWatcher.addObject(16, Byte.valueOf((byte) - 1));
        this.dataWatcher.addObject(17, Byte.valueOf((byte)0));
        this.dataWatcher.addObject(18, Byte.valueOf((byte)0));
    }

    /**
     * (abstract) Protected helper method to write subclass entity data to NBT.
     */
    public void writeEntityToNBT(NBTTagCompound tag)
    {
        super.writeEntityToNBT(tag);

        if (this.dataWatcher.getWatchableObjectByte(17) == 1)
        {
            tag.setBoolean(strings48[9], true);
        }

        tag.setShort(strings48[8], (short)this.maxFuseTime);
        tag.setByte(strings48[12], (byte)this.explosionRadius);
        tag.setBoolean(strings48[11], this.isIgnited());
    }

    /**
     * (abstract) Protected helper method to read subclass entity data from NBT.
     */
    public void readEntityFromNBT(NBTTagCompound tag)
    {
        super.readEntityFromNBT(tag);
        this.dataWatcher.updateObject(17, Byte.valueOf((byte)(tag.getBoolean(strings48[1]) ? 1 : 0)));

        if (tag.hasKey(strings48[0], 99))
        {
            this.maxFuseTime = tag.getShort(strings48[0]);
        }

        if (tag.hasKey(strings48[10], 99))
        {
            this.explosionRadius = tag.getByte(strings48[10]);
        }

        if (tag.getBoolean(strings48[2]))
        {
            this.ignite();
        }
    }

    /**
     * Called to update the entity's position/logic.
     */
    public void onUpdate()
    {
        if (this.isAlive())
        {
            this.prevFuseTime = this.fuseTime;

            if (this.isIgnited())
            {
                this.setSwellDirection(1);
            }

            int direction = this.getSwellDirection();

            if (direction > 0 && this.fuseTime == 0)
            {
                this.playSound(strings48[7], 1.0F, 0.5F);
            }

            this.fuseTime += direction;

            if (this.fuseTime < 0)
            {
                this.fuseTime = 0;
            }

            if (this.fuseTime >= this.maxFuseTime)
            {
                this.fuseTime = this.maxFuseTime;
                this.explode();
            }
        }

        super.onUpdate();
    }

    protected String getHurtSound()
    {
        return strings48[3];
    }

    protected String getDeathSound()
    {
        return strings48[4];
    }

    /**
     * Called when the mob's health reaches 0.
     */
    public void onDeath(Operation source)
    {
        super.onDeath(source);

        if (source.getSource() instanceof Zombie2)
        {
            int firstId = Item2.getIdFromItem(Items.firstRecord);
            int lastId = Item2.getIdFromItem(Items.lastRecord);
            int droppedId = firstId + this.random.nextInt(lastId - firstId + 1);
            this.dropItem(Item2.getItemById(droppedId), 1);
        }
    }

    public boolean attackEntity(Entity target)
    {
        return true;
    }

    /**
     * Returns true if the creeper is powered by a lightning bolt.
     */
    public boolean isPowered()
    {
        return this.dataWatcher.getWatchableObjectByte(17) == 1;
    }

    /**
     * Params: (Float)Render tick. Returns the intensity of the creeper's flash when it is ignited.
     */
    public float getFlashIntensity(float partialTicks)
    {
        return ((float)this.prevFuseTime + (float)(this.fuseTime - this.prevFuseTime) * partialTicks) / (float)(this.maxFuseTime - 2);
    }

    protected Item2 getDefaultLoot()
    {
        return Items.gunpowder;
    }

    /**
     * Returns the current state of creeper, -1 is idle, 1 is 'in fuse'
     */
    public int getSwellDirection()
    {
        return this.dataWatcher.getWatchableObjectByte(16);
    }

    /**
     * Sets the state of creeper, -1 to idle and 1 to be 'in fuse'
     */
    public void setSwellDirection(int direction)
    {
        this.dataWatcher.updateObject(16, Byte.valueOf((byte)direction));
    }
    /**
     * Called when a lightning bolt hits the entity.
     */
    public void onStruckByLightning(BlockBurstSpawner lightning)
    {
        super.onStruckByLightning(lightning);
        this.dataWatcher.updateObject(17, Byte.valueOf((byte)1));
    }

    /**
     * Called when a player interacts with a mob. e.g. gets milk from a cow, gets into the saddle on a pig.
     */
    protected boolean processInteract(AbstractPlayer player)
    {
        ItemStack held = player.inventory.getCurrentItem();

        if (held != null && held.getItem() == Items.flintAndSteel)
        {
            this.world.playSoundEffect(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D, strings48[5], 1.0F, this.random.nextFloat() * 0.4F + 0.8F);
            player.swingItem();

            if (!this.world.isRemote)
            {
                this.ignite();
                held.damageItem(1, player);
                return true;
            }
        }

        return super.processInteract(player);
    }
    /**
     * Creates an explosion as determined by this creeper's power and explosion radius.
     */
    private void explode()
    {
        boolean charged = Side2.isEnabled();
    	if (!this.world.isRemote)
        {
            boolean flag = this.world.getGameRules().getBoolean(strings48[13]);

            if (this.isPowered())
            {
                this.world.createExplosion(this, this.posX, this.posY, this.posZ, this.explosionRadius * 2, flag);
                if (!charged) this.world.createExplosion(this, this.posX, this.posY, this.posZ, this.explosionRadius, flag);
            }
            else
            {
            	this.world.createExplosion(this, this.posX, this.posY, this.posZ, this.explosionRadius, flag);
            }

            this.setDead();
        }
    }
    
    public boolean isIgnited()
    {
        return this.dataWatcher.getWatchableObjectByte(18) != 0;
    }

    public void ignite()
    {
        this.dataWatcher.updateObject(18, Byte.valueOf((byte)1));
    }

    /**
     * Decodes the string table of this class.
     */
    static
    {
        String[] decoded = new String[14];
        int count = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '\u0004';
        int index = -1;
        outer:
        while (true)
        {
            int key = 102;
            index++;
            String chunk = packed.substring(index, index + chunkLength);
            int stage = -1;

            while (true)
            {
                String value = xorDecode(key, decodeChars(chunk));

                switch (stage)
                {
                    case 0:
                        decoded[count++] = value;

                        if ((index += chunkLength) < length)
                        {
                            chunkLength = packed.charAt(index);
                            break;
                        }

                        strings48 = decoded;
                        decodedString = Creeper2.strings48[6];
                        break outer;
                    default:
                        decoded[count++] = value;

                        if ((index += chunkLength) < length)
                        {
                            chunkLength = packed.charAt(index);
                            continue outer;
                        }

                        packed = "";
                        length = "".length();
                        chunkLength = '\u000f';
                        index = -1;
                        break;
                }

                key = 17;
                index++;
                chunk = packed.substring(index, index + chunkLength);
                stage = 0;
            }
        }
    }

    private static char[] decodeChars(String text)
    {
        char[] chars = text.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 38;
        }
        return chars;
    }
    private static String xorDecode(int key, char[] chars)
    {
        int length = chars.length;
        char[] buffer = chars;
        int current = key, i = 0;
        for (; length > i; current = key)
        {
            length = buffer.length;
            chars = buffer;
            key = current;
            buffer[i] = (char) (buffer[i] ^ current ^ (i % 7 == 1 ? 111 : i % 7 == 0 ? 1 : i % 7 == 2 ? 85 : i % 7 == 3 ? 120 : i % 7 == 4 ? 93 : i % 7 == 5 ? 121 : 38));
            i++;
        }
        chars = buffer;
        return new String(chars).intern();
    }

    private static final String[] strings48;
}
