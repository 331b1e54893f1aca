/*
 * Simulates a falling block. On the first server update it clears the block at its position to
 * air. Each update then applies gravity and drag. On landing it either places its block back,
 * merging any saved tile-entity data, or drops the block as an item. dealFallDamage hurts entities
 * beneath it when hurtEntities is set, and it can raise an anvil's counter until the entity is
 * blocked. Block, metadata, fall time and damage settings are saved to and loaded from NBT under
 * keys from the static decodedStrings table.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class FallingBlockEntity extends Entity {
	private Block block;
	/**
	 * The low two bits are kept apart from the higher bits, which dealFallDamage treats as a
	 * counter for anvils.
	 */
	public int blockMetadata;
	public int fallTime;
	public boolean dropsItem;
	/**
	 * Set once an anvil's counter passes 2. A blocked entity neither places its block nor drops an
	 * item on landing.
	 */
	private boolean blocked;
	/**
	 * Whether this entity damages the entities it falls onto.
	 */
	private boolean hurtEntities;
	/**
	 * Damage to each entity is floor(blocks fallen * fallDamagePerBlock), capped at this value.
	 */
	private int maxFallDamage;
	private float fallDamagePerBlock;
	/**
	 * Optional tile-entity NBT merged into the placed block's tile entity on landing. Null means
	 * there is nothing to merge.
	 */
	public NBTTagCompound tileEntityData;

	public FallingBlockEntity(World2 par1World) {
		super(par1World);
		this.dropsItem = true;
		this.maxFallDamage = 40;
		this.fallDamagePerBlock = 2.0F;
	}

	public FallingBlockEntity(World2 par1World, double par2, double par4, double par6, Block par8) {
		this(par1World, par2, par4, par6, par8, 0);
	}

	public FallingBlockEntity(World2 par1World, double par2, double par4, double par6, Block par8, int par9) {
		super(par1World);
		this.dropsItem = true;
		this.maxFallDamage = 40;
		this.fallDamagePerBlock = 2.0F;
		this.block = par8;
		this.blockMetadata = par9;
		this.preventEntitySpawning = true;
		this.setSize(0.98F, 0.98F);
		this.yOffset = this.height / 2.0F;
		this.setPosition(par2, par4, par6);
		this.motionX = 0.0D;
		this.motionY = 0.0D;
		this.motionZ = 0.0D;
		// Setting the previous position to the start means no movement is seen between the first
		// two positions.
		this.prevPosX = par2;
		this.prevPosY = par4;
		this.prevPosZ = par6;
	}

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}

	@Override
	protected void entityInit() {
	}

	/**
	 * Returns true while this entity is not marked dead.
	 */
	@Override
	public boolean isAlive() {
		return !this.isDead;
	}

	/**
	 * Called to update the entity's position/logic.
	 */
	@Override
	public void onUpdate() {

		final Entity[] sharedEntities = EntityMinecart.getSharedEntities();
		// A block whose material is MATERIAL_STONE is marked dead here. On load, such blocks are
		// swapped for sand instead.
		if (this.block.getMaterial() == Material.MATERIAL_STONE) {
			this.setDead();
			if (sharedEntities != null) return;
		}

		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		++this.fallTime;
		// Gravity is applied before the move and drag after it. Starting at rest, motionY becomes
		// -0.04 before the move and -0.0392 after the 0.98 drag.
		this.motionY -= 0.03999999910593033D;
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		this.motionX *= 0.9800000190734863D;
		this.motionY *= 0.9800000190734863D;
		this.motionZ *= 0.9800000190734863D;

		if (!this.world.isRemote) {
			int blockX = MathHelper2.floorDoubleInt(this.posX);
			int blockY = MathHelper2.floorDoubleInt(this.posY);
			int blockZ = MathHelper2.floorDoubleInt(this.posZ);

			// On the first update the entity takes over the block it was spawned from. If that
			// block is already gone the entity dies; otherwise the world copy is cleared so the
			// block exists only once.
			if (this.fallTime == 1) {
				if (this.world.getBlock(blockX, blockY, blockZ) != this.block) {
					this.setDead();
					return;
				}

				this.world.setBlockToAir(blockX, blockY, blockZ);
			}

			if (this.onGround) {
				// On the ground, horizontal speed is cut to 0.7 and vertical speed is reversed at
				// half strength.
				this.motionX *= 0.699999988079071D;
				this.motionZ *= 0.699999988079071D;
				this.motionY *= -0.5D;

				// Inside a piston extension the entity stays alive and keeps waiting instead of
				// landing.
				if (this.world.getBlock(blockX, blockY, blockZ) == Blocks.pistonExtension) {
					return;
				}

				// The entity is marked dead before placement, so every path below ends its life
				// whether the block is placed or dropped.
				this.setDead();

				placement: {
					// Placement needs four things: not blocked, the block placeable here, no room
					// to fall further below, and setBlock with flags 3 succeeding. Failing any of
					// them falls through to the item drop.
					if (!this.blocked && this.world.canPlaceEntityOnSide(this.block, blockX, blockY, blockZ, true, 1, null, null)
					        && !GravityBlock.canFallInto(this.world, blockX, blockY - 1, blockZ) && this.world.setBlock(blockX, blockY, blockZ, this.block, this.blockMetadata, 3)) {
						if (this.block instanceof GravityBlock) {
							((GravityBlock) this.block).onFinishFalling(this.world, blockX, blockY, blockZ, this.blockMetadata);
						}

						// Saved tile data is only applied to Resolver blocks that actually got a
						// tile entity.
						if (this.tileEntityData != null && this.block instanceof Resolver) {
							TileEntity tileEntity = this.world.getTileEntity(blockX, blockY, blockZ);

							if (tileEntity != null) {
								// The tile entity's current NBT is the base, and each saved key
								// overwrites the matching entry in it.
								NBTTagCompound tileData = new NBTTagCompound();
								tileEntity.writeToNBT(tileData);
								Iterator<?> keyIterator = this.tileEntityData.getKeySet().iterator();
								// without shared entities the first key is taken unchecked
								boolean skipCheck = sharedEntities == null;

								while (skipCheck || keyIterator.hasNext()) {
									skipCheck = false;
									String key = (String) keyIterator.next();
									Tag tag = this.tileEntityData.getTag(key);
									if (key.equals("") || key.equals("") || key.equals("")) {
										continue;
									}
									tileData.setTag(key, tag.copy());
								}

								// Reading the merged compound back applies the saved data, and
								// markDirty flags the tile entity as changed.
								tileEntity.readFromNBT(tileData);
								tileEntity.markDirty();
								if (sharedEntities == null) break placement;
								return;
							}
						}
						return;
					}
				}

				// A blocked entity, or one with dropsItem false, vanishes without dropping
				// anything.
				if (!this.dropsItem || this.blocked) {
					return;
				}

				// The dropped stack's damage comes from damageDropped on the metadata, not from
				// the raw metadata itself.
				this.entityDropItem(new ItemStack(this.block, 1, this.block.damageDropped(this.blockMetadata)), 0.0F);
				if (sharedEntities != null) return;
			}

			// && binds tighter than ||, so this fires after 100 updates when blockY is outside
			// 1..256, or after 600 updates anywhere.
			if (this.fallTime > 100 && !this.world.isRemote && (blockY < 1 || blockY > 256) || this.fallTime > 600) {
				if (this.dropsItem) {
					this.entityDropItem(new ItemStack(this.block, 1, this.block.damageDropped(this.blockMetadata)), 0.0F);
				}

				this.setDead();
			}
		}
	}

	@Override
	protected void dealFallDamage(float fallDistance) {
		final Entity[] sharedEntities = EntityMinecart.getSharedEntities();

		if (this.hurtEntities) {
			// Trace: a fall distance of 5.0 gives i = ceil(4.0) = 4, so each entity takes
			// min(floor(4 * 2.0), 40) = 8. Distances of 1.0 or less deal no damage.
			int i = MathHelper2.ceilInt(fallDistance - 1.0F);
			if (i > 0) {
				ArrayList<?> arraylist = new ArrayList<Object>(this.world.getEntitiesWithinAABBExcludingEntity(this, this.boundingBox));
				boolean flag = this.block == Blocks.anvil;
				Operation damagesource = flag ? Operation.CONSTANT : Operation.PLACEHOLDER;
				Iterator<?> iterator = arraylist.iterator();
				// without shared entities the first entity is taken unchecked
				boolean skipCheck = sharedEntities == null;
				while (skipCheck || iterator.hasNext()) {
					skipCheck = false;
					Entity entity = (Entity) iterator.next();
					entity.attackEntityFrom(damagesource, Math.min(MathHelper2.floorInt(i * this.fallDamagePerBlock), this.maxFallDamage));
				}

				// The counter chance grows with i as 0.05 + 0.05 * i, so i = 4 gives 0.25.
				if (flag && this.random.nextFloat() < 0.05000000074505806D + i * 0.05D) {
					// Example: metadata 5 splits into j = 1 and k = 1, and the counter step makes
					// it 2 << 2 | 1 = 9. A counter reaching 3 marks the entity blocked instead.
					int j = this.blockMetadata >> 2;
					int k = this.blockMetadata & 3;
					++j;

					if (j > 2) {
						this.blocked = true;
						if (sharedEntities != null) return;
					}

					this.blockMetadata = k | j << 2;
				}
			}
		}
	}

	/**
	 * (abstract) Protected helper method to write subclass entity data to NBT.
	 */
	@Override
	protected void writeEntityToNBT(NBTTagCompound par1NBTTagCompound) {
		final String[] keys = FallingBlockEntity.decodedStrings;
		// The block id is stored both as a byte and as an int. The byte cast keeps only the low
		// eight bits.
		par1NBTTagCompound.setByte(keys[7], (byte) Block.getIdFromBlock(this.block));
		par1NBTTagCompound.setInteger(keys[1], Block.getIdFromBlock(this.block));
		par1NBTTagCompound.setByte(keys[2], (byte) this.blockMetadata);
		// fallTime is saved as one byte and read back with & 255, so a value of 300 comes back as
		// 44.
		par1NBTTagCompound.setByte(keys[5], (byte) this.fallTime);
		par1NBTTagCompound.setBoolean(keys[8], this.dropsItem);
		par1NBTTagCompound.setBoolean(keys[17], this.hurtEntities);
		par1NBTTagCompound.setFloat(keys[9], this.fallDamagePerBlock);
		par1NBTTagCompound.setInteger(keys[4], this.maxFallDamage);

		if (this.tileEntityData != null) {
			par1NBTTagCompound.setTag(keys[16], this.tileEntityData);
		}
	}

	/**
	 * (abstract) Protected helper method to read subclass entity data from NBT.
	 */
	@Override
	protected void readEntityFromNBT(NBTTagCompound par1NBTTagCompound) {
		final Entity[] sharedEntities = EntityMinecart.getSharedEntities();
		final String[] keys = FallingBlockEntity.decodedStrings;

		// The int form of the block id is preferred. Without it, the byte form masked to 0..255 is
		// used.
		if (par1NBTTagCompound.hasKey(keys[11], 99)) {
			this.block = Block.getBlockById(par1NBTTagCompound.getInteger(keys[11]));

			if (sharedEntities == null) {
				this.block = Block.getBlockById(par1NBTTagCompound.getByte(FallingBlockEntity.decodedStrings[12]) & 255);
			}

		}

		else {
			this.block = Block.getBlockById(par1NBTTagCompound.getByte(FallingBlockEntity.decodedStrings[12]) & 255);
		}

		// Masking with 255 turns the signed byte back into a value from 0 to 255.
		this.blockMetadata = par1NBTTagCompound.getByte(keys[6]) & 255;
		this.fallTime = par1NBTTagCompound.getByte(keys[20]) & 255;

		fallDamage: {
			if (par1NBTTagCompound.hasKey(keys[3], 99)) {
				this.hurtEntities = par1NBTTagCompound.getBoolean(keys[3]);
				this.fallDamagePerBlock = par1NBTTagCompound.getFloat(keys[19]);
				this.maxFallDamage = par1NBTTagCompound.getInteger(keys[15]);
				if (sharedEntities != null) break fallDamage;
			}

			// An anvil with no stored damage settings is made to hurt entities.
			if (this.block == Blocks.anvil) {
				this.hurtEntities = true;
			}
		}

		if (par1NBTTagCompound.hasKey(keys[13], 99)) {
			this.dropsItem = par1NBTTagCompound.getBoolean(keys[13]);
		}

		if (par1NBTTagCompound.hasKey(keys[0], 10)) {
			this.tileEntityData = par1NBTTagCompound.getCompoundTag(keys[0]);
		}

		// Stone-material blocks load as sand, because onUpdate marks any stone-material falling
		// block dead.
		if (this.block.getMaterial() == Material.MATERIAL_STONE) {
			this.block = Blocks.sand;
		}
	}

	@Override
	public float getShadowSize() {
		return 0.0F;
	}

	public World2 getWorldObj() {
		return this.world;
	}

	public void setHurtEntities(boolean par1) {
		this.hurtEntities = par1;
	}

	/**
	 * Returns true if this entity should push and be pushed by other entities
	 * when colliding.
	 */
	@Override
	public boolean isPushable() {
		return false;
	}

	/**
	 * Adds entity specific data to the report for the specified section.
	 */
	@Override
	public void writeAdditionalData(CrashReportSection par1CrashReportSection) {
		// Crash reports get the block id and metadata after the superclass details.
		super.writeAdditionalData(par1CrashReportSection);
		final String[] keys = FallingBlockEntity.decodedStrings;
		par1CrashReportSection.addDetailValue(keys[18], Integer.valueOf(Block.getIdFromBlock(this.block)));
		par1CrashReportSection.addDetailValue(keys[14], Integer.valueOf(this.blockMetadata));
	}

	public Block getBlock() {
		return this.block;
	}
	private static final String	idKey;
	private static final String[] decodedStrings;
    static  {
        // two packed tables of length-prefixed entries, each with its own key
        String[] strs   = new String[21];
        // Entries are read from a first table with key 90. When it runs out, a second table is
        // loaded with key 30, and the loop ends when that one runs out too. In each table the
        // first entry is 14 chars with no prefix, and each later entry is preceded by a length
        // char.
        int idx         = 0;
        String lens     = "";
        int lene        = lens.length();
        int divn        = 14;
        int divi        = -1;
        int key         = 90;
        String temps;
        while (true) {
            divi               += 1;
            temps               = lens.substring(divi, divi+divn);
            temps               = decodeString( key , toXorChars(temps));
            strs[idx++]      = temps;
            divi               += divn;
            if(divi<lene){
                divn            = lens.charAt(divi);
            }else if(key==90){
                lens            = "";
                lene            = lens.length();
                divn            = 14;
                divi            = -1;
                key             = 30;
            }else{
                break;
            }
        }
        decodedStrings  = strs;
        idKey           = decodedStrings[10];
    }
    /**
     * Only an entry shorter than two chars has its first char XORed with 9 before decoding.
     */
    private static char[] toXorChars(String in) {
        char[] ret = in.toCharArray();
        if(ret.length<2){
            ret[0] ^= 9;
        }
        return ret;
    }
    
        /**
         * Each char is XORed with key ^ mask, with the mask cycling through seven values by index
         * mod 7. The result is interned.
         */
        private static String decodeString(int key, char[] chars) {

            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 7) {
                    case 0: mask = 127; break;
                    case 1: mask = 103; break;
                    case 2: mask = 33; break;
                    case 3: mask = 37; break;
                    case 4: mask = 6; break;
                    case 5: mask = 41; break;
                    default: mask = 9; break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
            }

            return new String(chars).intern();

        }
}
