/*
 * A fire-immune hovering mob that rises toward a target above it, slows its own falls and fires
 * bursts of fireballs. The static block fills lookupStrings, which supply its loot table and its
 * sound and particle names. onLivingUpdate adjusts hover, water damage and fall speed before the
 * base update runs. attackTarget uses a melee hit at close range and otherwise a ranged cycle
 * driven by attackTime and shotCount. The charged flag is bit 0 of data-watcher slot 16:
 * entityInit registers it, the shot cycle sets it and isBurning reads it.
 */
package unnamed;

public class FireballShooterMob extends CreatureBase {

	private float hoverOffset = 0.5F;
    /**
     * Ticks left before hoverOffset is rolled again.
     */
    private int hoverTimer;
    /**
     * Position in the burst cycle, from 0 to 5, advanced once each time attackTime reaches 0.
     */
    private int shotCount;
    
    private static final String defaultString;
    private static final String[] lookupStrings;

    static {
    	// Two packed strings of length-prefixed segments, each part decoded with its own key
    	String[] decoded = new String[6];
    	int count = 0;
    	String packed = "";
    	int packedLength = "".length();
    	// The first segment's length is given here because no prefix character comes before it.
    	char segmentLength = '\n';
    	int key = 35;
    	boolean secondPart = false;
    	int position = -1;
    	// Each pass takes segmentLength characters after position and decodes them with the
    	// current key. The character right after that segment gives the next segment's length.
    	// When the first packed string runs out, the second is loaded with its own first length
    	// and key. After the second runs out, the loop ends.
    	while (true) {
    		position++;
    		String segment = packed.substring(position, position + segmentLength);
    		decoded[count++] = decodeChars(key, toXorChars(segment));
    		position += segmentLength;
    		if (position < packedLength) {
    			segmentLength = packed.charAt(position);
    		} else if (!secondPart) {
    			packed = "";
    			packedLength = "".length();
    			segmentLength = '\u0011';
    			key = 33;
    			secondPart = true;
    			position = -1;
    		} else {
    			break;
    		}
    	}
    	lookupStrings = decoded;
    	defaultString = lookupStrings[2];
    }
	
	public FireballShooterMob(World2 world) {
		super(world);
		this.isImmuneToFire = true;
        this.experienceValue = 10;
	}
	
	@Override
	protected void applyEntityAttributes()
    {
        super.applyEntityAttributes();
        this.getAttributeInstance(AttributeNbt.ATTACK_DAMAGE).setBaseValue(6);
    }
	
	@Override
    protected void entityInit()
    {
        super.entityInit();
        // Slot 16 must be registered here before isCharged or setCharged reads or updates it.
        this.dataWatcher.addObject(16, new Byte((byte)0));
    }

	@Override
	protected String getLootTable() {
		return lookupStrings[4];
	}

	@Override
	protected String getHurtSound() {
		return lookupStrings[3];
	}

	@Override
	protected String getDeathSound() {
		return lookupStrings[1];
	}
	
	@Override
    public int getBrightnessForRender(float partialTicks)
    {
        // A constant lightmap value, together with getBrightness returning 1.0, makes rendering
        // ignore the surrounding light.
        return 15728880;
    }

    @Override
    public float getBrightness(float partialTicks)
    {
        return 1.0F;
    }
    
    @Override
    public void onLivingUpdate()
    {
    	if (!this.world.isRemote)
    	{
    		if (this.isInWater())
    		{
    			// While in water the mob takes 1 damage on every server tick.
    			attackEntityFrom(Operation.VARIADIC, 1.0F);
    		}
    		
    		--this.hoverTimer;
    		
    		if (this.hoverTimer <= 0)
    		{
    			this.hoverTimer = 100;
    			// Rolled every 100 ticks as 0.5 plus three times a Gaussian, so about two thirds
    			// of rolls fall between -2.5 and 3.5.
    			this.hoverOffset = 0.5F + (float)this.random.nextGaussian() * 3.0F;
    		}
    		
    		if (this.getTarget() != null && this.getTarget().posY + (double)this.getTarget().getEyeHeight() > this.posY + (double)this.getEyeHeight() + (double)this.hoverOffset)
    		{
    			// Eases motionY 30% of the way toward 0.3 on each tick: from 0 it goes to 0.09,
    			// then to 0.153.
    			this.motionY += (0.30000001192092896D - this.motionY) * 0.30000001192092896D;
    		}
    	}

        if (this.random.nextInt(24) == 0)
        {
            // About one tick in 24 plays a sound with volume from 1 to 2 and pitch from 0.3 to
            // 1.0.
            this.world.playSound(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D, lookupStrings[5], 1.0F + this.random.nextFloat(), this.random.nextFloat() * 0.7F + 0.3F);
        }

        if (!this.onGround && this.motionY < 0.0D)
        {
            // Scales the fall speed by 0.6 on each airborne tick, which gives a slow descent on
            // both client and server.
            this.motionY *= 0.6D;
        }

        for (int i = 0; i < 2; ++i)
        {
            this.world.spawnParticle(lookupStrings[0], this.posX + (this.random.nextDouble() - 0.5D) * (double)this.width, this.posY + this.random.nextDouble() * (double)this.height, this.posZ + (this.random.nextDouble() - 0.5D) * (double)this.width, 0.0D, 0.0D, 0.0D);
        }

        super.onLivingUpdate();
    }

    @Override
    protected void attackTarget(Entity target, float distance) {
    	// A melee hit needs an expired attackTime, a distance under 2 and vertically overlapping
    	// boxes. Otherwise the ranged branch runs within 30.
    	if (attackTime <= 0 && distance < 2.0F && target.boundingBox.maxY > this.boundingBox.minY && target.boundingBox.minY < this.boundingBox.maxY)
    	{
    		this.attackTime = 20;
    		this.attackEntity(target);
    	}
    	else if (distance < 30.0F)
    	{
    		double targetDifX = target.posX - this.posX;
    		// Aims from this mob's mid-height to the target's mid-height.
    		double targetDifY = target.boundingBox.minY + (double)(target.height / 2.0F) - (this.posY + (double)(this.height / 2.0F));
    		double targetDifZ = target.posZ - this.posZ;
    		
    		// The cycle acts only on the tick when attackTime is exactly 0.
    		if (this.attackTime == 0)
    		{
    			++this.shotCount;
    			
    			// Trace: shot 1 charges and waits 60. Shots 2, 3 and 4 each wait 6. Shot 5 waits
    			// 100, resets to 0 and uncharges. Because the reset happens before the shotCount >
    			// 1 check, only shots 2 to 4 fire, which makes three fireballs per cycle.
    			if (this.shotCount == 1)
    			{
    				this.attackTime = 60;
    				setCharged(true);
    			}
    			else if (this.shotCount <= 4)
    			{
    				this.attackTime = 6;
    			}
    			else
    			{
    				this.attackTime = 100;
    				this.shotCount = 0;
    				setCharged(false);
    			}
    			
    			if (this.shotCount > 1)
    			{
    				// Spread grows with the square root of distance. At distance 16, f1 is 2, so X
    				// and Z each get Gaussian noise of spread 2, while Y gets none.
    				float f1 = MathHelper.sqrtFloat(distance) * 0.5F;
    				this.world.playAuxSFX(null, 1009, (int)this.posX, (int)this.posY, (int)this.posZ, 0);
    				
    				for (int j = 0; j < 1; ++j)
    				{
    					FireballEntity fireball = new FireballEntity(this.world, this, targetDifX + this.random.nextGaussian() * (double)f1, targetDifY, targetDifZ + this.random.nextGaussian() * (double)f1);
    					// The fireball spawns half a block above this mob's mid-height.
    					fireball.posY = this.posY + (double)(this.height / 2.0F) + 0.5D;
    					this.world.spawnEntityInWorld(fireball);
    				}
    			}
    		}
    		
    		// atan2 gives the angle from +X, and subtracting 90 turns it into a yaw that faces the
    		// target.
    		this.rotationYaw = (float)(Math.atan2(targetDifZ, targetDifX) * 180.0D / Math.PI) - 90.0F;
    		this.strafing = true;
    	}
    }

    /**
     * The empty body means landing does nothing here.
     */
    @Override
    protected void fall(float distance)
    {
    }
    
    @Override
    protected Item2 getDefaultLoot()
    {
        return Items.FIRE_CHARGE;
    }

    @Override
    public boolean isBurning()
    {
        // The mob shows as burning while charged, from the first shot of a cycle until the reset.
        return this.isCharged();
    }
    
    @Override
    protected void dropFewItems(boolean recentlyHit, int looting)
    {
        if (recentlyHit)
        {
            // On a recent hit, drops 0 to 1+looting fire charges; with looting 2, that is 0 to 3.
            int j = this.random.nextInt(2 + looting);

            for (int k = 0; k < j; ++k)
            {
                this.dropItem(Items.FIRE_CHARGE, 1);
            }
        }
    }
    
    public boolean isCharged()
    {
        return (this.dataWatcher.getByte(16) & 1) != 0;
    }

    public void setCharged(boolean charged)
    {
        byte b0 = this.dataWatcher.getByte(16);

        if (charged)
        {
            b0 = (byte)(b0 | 1);
        }
        else
        {
            // Masking with -2 clears only bit 0 and keeps the other bits.
            b0 = (byte)(b0 & -2);
        }

        this.dataWatcher.updateObject(16, Byte.valueOf(b0));
    }

    @Override
    protected boolean isValidLightLevel()
    {
        // Returning true lets spawning ignore light level.
        return true;
    }
    
    private static char[] toXorChars(String str)
	{
		char bufferChars[] = str.toCharArray();
		// A single-character segment gets an extra XOR before decodeChars runs; longer segments
		// pass through unchanged.
		if (bufferChars.length < 2) bufferChars[0] ^= 0x22;
		return bufferChars;
	}

	/**
	 * Each char is XORed with a mask chosen by its index mod 7, where index 6 keeps the default,
	 * and then with the key. Interning makes equal results share one instance.
	 */
	private static String decodeChars(int keyParts, char[] bufferChars)
	{
		int i = keyParts;
		for (int j = 0, k = bufferChars.length; j < k; ++j)
		{
			char ch = bufferChars[j];
			int m = 34;
			switch (j % 7)
			{
			case 0: m = 80; break;
			case 1: m = 55; break;
			case 2: m = 78; break;
			case 3: m = 121; break;
			case 4: m = 64; break;
			case 5: m = 107; break;
			default: ;
			}

			ch ^= m;
			ch ^= i;
			bufferChars[j] = ch;
		}
		return new String(bufferChars).intern();
	}
}
