/*
 * A small arthropod mob that chases nearby players and clears webs around itself after some kinds
 * of damage. When it is idle with no path, it turns an adjacent block accepted by
 * LogVariantBlock.isLogBlock into a web and removes itself. Decoded lookupStrings supply its loot
 * table, its sound names and a game-rule key. attackEntityFrom arms webCooldown, and updateAITasks
 * counts it down on the server, then runs the web search when it reaches zero. Spawning needs the
 * base checks to pass and no player within 5 blocks.
 */
package unnamed;

import org.apache.commons.lang3.tuple.ImmutablePair;

public class WebSpinnerMob extends CreatureBase {

	/**
	 * Ticks left until the web-clearing search runs; 0 means none is pending.
	 */
	private int webCooldown;
	
	private static final String defaultString;
	private static final String[] lookupStrings;

	static {
		// Two packed strings of length-prefixed segments, each part decoded with its own key
		String[] decoded = new String[6];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		// The first segment's length is given here because no prefix character comes before it.
		char segmentLength = '\u0012';
		int key = 121;
		boolean secondPart = false;
		int position = -1;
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
				segmentLength = '\u0013';
				key = 118;
				secondPart = true;
				position = -1;
			} else {
				break;
			}
		}
		lookupStrings = decoded;
		defaultString = lookupStrings[1];
	}
	
	public WebSpinnerMob(World2 world) {
		super(world);
		setSize(0.3F, 0.7F);
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getAttributeInstance(AttributeNbt.HEALTH).setBaseValue(8);
		this.getAttributeInstance(AttributeNbt.MOVEMENT_SPEED).setBaseValue(0.6000000238418579D);
		this.getAttributeInstance(AttributeNbt.ATTACK_DAMAGE).setBaseValue(1);
	}
	
	@Override
	protected boolean isAiDisabled() {
		return false;
	}

	@Override
	protected Entity findTarget() {
		// Targets the closest player within 8 blocks.
		return this.world.getClosestPlayer(this, 8);
	}

	@Override
	protected String getLootTable() {
		return lookupStrings[0];
	}

	@Override
	protected String getHurtSound() {
		return lookupStrings[2];
	}

	@Override
	protected String getDeathSound() {
		return lookupStrings[3];
	}
	
	@Override
	public boolean attackEntityFrom(Operation damageSource, float damage) {
		if (isEntityInvulnerable())
		{
			return false;
		}
		else
		{
			// Only ComposedOperation sources or MANDATORY start the cooldown, and only while it is
			// idle, so repeated hits don't delay the search. Damage still goes to super in every
			// case.
			if (webCooldown <= 0 && (damageSource instanceof ComposedOperation || damageSource == Operation.MANDATORY))
			{
				webCooldown = 20;
			}
			return super.attackEntityFrom(damageSource, damage);
		}
	}

	@Override
	protected void attackTarget(Entity target, float distance) {
		// Melee only, within 1.2; this mob has no ranged attack.
		if (attackTime <= 0 && distance < 1.2F && target.boundingBox.maxY > this.boundingBox.minY && target.boundingBox.minY < this.boundingBox.maxY)
        {
            attackTime = 20;
            this.attackEntity(target);
        }
	}

	@Override
	protected void playStepSound(int x, int y, int z, Block block) {
		playSound(lookupStrings[4], 0.15F, 1.0F);
	}
	
	@Override
	protected Item2 getDefaultLoot() {
		return Item2.getItemById(0);
	}
	
	@Override
	public void onEntityUpdate() {
		// Copies yaw into the body offset before the base update, so the body faces where the head
		// looks.
		this.renderYawOffset = this.rotationYaw;
		super.onEntityUpdate();
	}
	
	@Override
	protected void updateAITasks() {
		super.updateAITasks();
		
		if (!this.world.isRemote)
		{
			if (webCooldown > 0)
			{
				webCooldown--;
				// The search runs once, on the tick the countdown reaches zero.
				if (webCooldown == 0)
				{
					int i = MathHelper.floorDoubleInt(this.posX);
					int k = MathHelper.floorDoubleInt(this.posY);
					int l = MathHelper.floorDoubleInt(this.posZ);
					boolean flag = false;
					
					// Search outward from the current position, alternating sides, for webs to remove
					for (int y = 0; !flag && y <= 5 && y >= -5; y = y <= 0 ? 1 - y : 0 - y)
					{
						for(int x = 0; !flag && x <= 10 && x >= -10; x = x <= 0 ? 1 - x : 0 - x)
						{
							for(int z = 0; !flag && z <= 10 && z >= -10; z = z <= 0 ? 1 - z : 0 - z)
							{
								if (this.world.getBlock(i + x, k + y, l + z) == Blocks.WEB)
								{
									// With the game rule on, the web becomes air. Otherwise it is
									// replaced by the block and meta pair that getVariantPair
									// derives from the web's metadata, which the spinning step
									// writes through getVariantMeta.
									if (world.getGameRules().getBoolean(lookupStrings[5]))
									{
										world.setBlockToAir(i + x, k + y, l + z, false);
									}
									else
									{
										ImmutablePair BlockVariantInfo = LogVariantBlock.getVariantPair(world.getBlockMetadata(i + x, k + y, l + z));
										world.setBlock(i + x, k + y, l + z, (Block)BlockVariantInfo.getLeft(), (int)BlockVariantInfo.getRight(), 3);
									}
									Blocks.WEB.onBlockDestroyed(this.world, i + x, k + y, l + z, 0);
									// Each cleared web has a 50% chance of ending the search, so
									// at least one web in range is cleared.
									if (this.random.nextBoolean())
									{
										flag = true;
									}
								}
							}
						}
					}
				}
			}
			
			// When the mob is idle, it checks one random face of the six around its position.
			if (this.target == null && !this.hasPath())
			{
	            int xPos = MathHelper.floorDoubleInt(this.posX);
	            int yPos = MathHelper.floorDoubleInt(this.posY + 0.5);
	            int zPos = MathHelper.floorDoubleInt(this.posZ);

	            int randomFace = this.random.nextInt(6);
	            Block targetBlock = this.world.getBlock(xPos + Facing.xOffsets[randomFace], yPos + Facing.yOffsets[randomFace], zPos + Facing.zOffsets[randomFace]);
	            int targetMeta = this.world.getBlockMetadata(xPos + Facing.xOffsets[randomFace], yPos + Facing.yOffsets[randomFace], zPos + Facing.zOffsets[randomFace]);

	            if (LogVariantBlock.isLogBlock(targetBlock))
	            {
	                this.world.setBlock(xPos + Facing.xOffsets[randomFace], yPos + Facing.yOffsets[randomFace], zPos + Facing.zOffsets[randomFace], Blocks.WEB, LogVariantBlock.getVariantMeta(targetBlock, targetMeta), 3);
	                this.spawnParticles();
	                // After converting one block, the mob dies and the rest of the update is
	                // skipped.
	                this.setDead();
	                return;
	            }

	            // Returning here means the target reset below runs only while a target exists.
	            this.findBestPath();
	            return;
			}

            if (this.target != null && !this.hasPath())
            {
                // A target with no path left is dropped.
                this.target = null;
            }
		}
	}
	
	@Override
    public float getBlockPathWeight(int x, int y, int z)
    {
        if (this.world.getBlock(x, y - 1, z) == Blocks.WATER)
        {
            // A weight of 10 for positions above water steers pathing toward them.
            return 10.0F;
        }
        else
        {
            return super.getBlockPathWeight(x, y, z);
        }
    }

    @Override
    protected boolean isValidLightLevel()
    {
        return true;
    }

    @Override
    public boolean canSpawnAt()
    {
        if (super.canSpawnAt())
        {
            // Spawning is refused when any player is within 5 blocks.
            Entity nearestPlayer = this.world.getClosestPlayerToEntity(this, 5.0D);
            if (nearestPlayer == null)
            {
            	return true;
            }
        }
        return false;
    }
    
    @Override
    public Source2 getCreatureAttribute()
    {
        return Source2.ARTHROPOD;
    }
    
    private static char[] toXorChars(String str)
	{
		char bufferChars[] = str.toCharArray();
		// A single-character segment gets an extra XOR before decodeChars runs; longer segments
		// pass through unchanged.
		if (bufferChars.length < 2) bufferChars[0] ^= 0x44;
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
			int m = 68;
			switch (j % 7)
			{
			case 0: m = 18; break;
			case 1: m = 60; break;
			case 2: m = 94; break;
			case 3: m = 24; break;
			case 4: m = 43; break;
			case 5: m = 2; break;
			default: ;
			}

			ch ^= m;
			ch ^= i;
			bufferChars[j] = ch;
		}
		return new String(bufferChars).intern();
	}
}
