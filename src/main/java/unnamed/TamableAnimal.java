/*
 * Models a tamable, rideable horse-family animal whose state lives in two places: bit flags, type,
 * variant, owner name and armor type in synced watcher slots, and tick counters and eased
 * animation amounts in plain fields. Player interaction in onPlayerUseItem feeds, tames, equips,
 * mounts or opens the inventory. Inventory changes flow back through visit into updateSlots, which
 * rewrites the synced flags. Each tick, onEntityUpdate advances counters and animation values, and
 * moveEntityWithHeading turns rider input and jump charge into motion. The NBT methods and
 * createChild/onInitialSpawn derive type, variant and attribute values, and the text tables are
 * built once by the static initializer.
 */
package unnamed;

import java.util.List;

/**
 * The StructureVisitor side is the inventory listener: visit is called when inventory2 changes, so
 * slot contents stay in step with the synced flags.
 */
public class TamableAnimal extends AnimalEntity implements StructureVisitor {

	private static final EntityFilter ENTITY_PREDICATE;
	private static final ScalableValue attackAttribute;
	private static final String[] armorSuffixes;
	private static final String[] variantSuffixes;
	/**
	 * Armor value per armor type, indexed by getArmorType: type 0 gives 0, 1 gives 5, 2 gives 7, 3
	 * gives 11. Index must stay within 0..3, which getArmorTypeFor guarantees.
	 */
	private static final int[] armorAttackBonus = new int[] { 0, 5, 7, 11 };
	private static final String[] primaryDescriptors;
	private static final String[] primaryDescriptorSuffixes;
	private static final String[] secondaryDescriptors;
	private static final String[] secondaryDescriptorSuffixes;
	/**
	 * Counts ticks spent rearing on the server; rearing is cleared once this passes 50.
	 */
	private int idleTicks;
	/**
	 * Starts at 1 from startEating and counts up each tick; past 30 the eating flag (bit 128) is
	 * cleared.
	 */
	private int eatingTicks;
	/**
	 * Started at 1 by rejectRider; on the server, sitting is cleared once it passes 20, so a
	 * rejection lasts about 20 ticks.
	 */
	private int sittingTicks;
	/**
	 * Set to 1 by startShaking and reset to 0 after it passes 8.
	 */
	public int shakeTicks;
	/**
	 * Only advances once set above zero elsewhere, then wraps back to 0 after 300.
	 */
	public int breedingCooldown;
	protected boolean jumping;
	/**
	 * Slot 0 holds the saddle-like item whose presence drives bit 4, slot 1 the horse armor, and
	 * slots 2 and up the chest contents when the inventory has 17 slots.
	 */
	private NamedItemInventory inventory2;
	/**
	 * Plain field, not synced; written to and read from NBT only.
	 */
	private boolean hasChestItem;
	/**
	 * Kept within 0..getMaxTemper when changed through addTemper; setTemper stores any value as
	 * given.
	 */
	protected int temper;
	/**
	 * Zero when no jump is charged, otherwise 0.4 to 1.0 from setJumpStrengthFromCharge.
	 */
	protected float jumpPower;
	/**
	 * Lets a sitting, grounded animal still move while a jump is charging; cleared every tick the
	 * animal is not sitting.
	 */
	private boolean jumpReady;
	/**
	 * Eased animation amount in 0..1, paired with its previous tick's value for interpolation.
	 */
	private float rearAmount;
	private float prevRearAmount;
	private float buckAmount;
	private float prevBuckAmount;
	private float eatAmount;
	private float prevEatAmount;
	/**
	 * Step counter while ridden; selects which step sound plays and resets when the rider stops
	 * moving forward.
	 */
	private int hitCount;
	/**
	 * Lazily built description string; null means it must be rebuilt on next read.
	 */
	private String descriptionCache;
	/**
	 * Three parts filled by buildDescription: index 0 from the variant's low byte, index 1 from
	 * its second byte, index 2 from the armor type.
	 */
	private String[] descriptionParts = new String[3];
	private static final String DEFAULT_TEXT;
	/**
	 * Table of 94 decoded strings shared by all sound, key, name and particle lookups in the
	 * class.
	 */
	private static final String[] strings34;

	// Decodes the class's string table, then builds the tables that use it.
	static {
		// Each decoded chunk goes into the next free slot, so table order follows chunk order in
		// the data.
		String[] decoded = new String[94];
		int count = 0;
		String data = "";
		int length = "".length();
		// Each chunk's length comes from the character just before it; the first length is given
		// here and later ones are read with data.charAt.
		char chunkLength = '\u0019';
		int index = -1;
		outer: while (true) {
			// First pass decodes with key 116; once its data is used up the second pass switches
			// to key 106 and stage 0.
			int key = 116;
			index++;
			String chunk = data.substring(index, index + chunkLength);
			int stage = -1;
			while (true) {
				String plain = decrypt(key, prepare(chunk));
				switch (stage) {
				case 0:
					decoded[count++] = plain;
					// Stage 0 is the second pass; when its data runs out, the full table is ready,
					// so the derived tables below can be built from it.
					if ((index += chunkLength) < length) {
						chunkLength = data.charAt(index);
						break;
					}
					strings34 = decoded;
					DEFAULT_TEXT = strings34[25];
					ENTITY_PREDICATE = new PoweredCreeperPredicate();
					// Registered per entity in initAttributes and read by getJumpStrength; default
					// 0.7 within 0.0..2.0.
					attackAttribute = new DescribedRange(
							strings34[17], 0.7D, 0.0D, 2.0D).withDescription(strings34[55])
							.setEnabled(true);
					// Indexed by armor type 0..3 and stored as descriptionParts[2]; index 0 is
					// null for no armor.
					armorSuffixes = new String[] {
							null,
							strings34[6],
							strings34[91],
							strings34[11]
					};
					// Also indexed by armor type and appended to the description string; index 0
					// adds nothing.
					variantSuffixes = new String[] {
							"",
							strings34[82],
							strings34[64],
							strings34[19]
					};
					// Seven entries, matching the 0..6 color range produced by onInitialSpawn and
					// createChild from the variant's low byte.
					primaryDescriptors = new String[] {
							strings34[1],
							strings34[26],
							strings34[18],
							strings34[86],
							strings34[15],
							strings34[53],
							strings34[16]
					};
					primaryDescriptorSuffixes = new String[] {
							strings34[45],
							strings34[31],
							strings34[61],
							strings34[42],
							strings34[43],
							strings34[38],
							strings34[36]
					};
					// Five entries, matching the 0..4 pattern range stored in the variant's second
					// byte.
					secondaryDescriptors = new String[] {
							null, strings34[66], strings34[46], strings34[7], strings34[39]
					};
					secondaryDescriptorSuffixes = new String[] {
							"", strings34[85], strings34[9], strings34[23], strings34[69]
					};
					break outer;
				default:
					// First-pass stage: after storing the chunk, either continue with the next
					// chunk or, at the end, reset index and length for the second data segment.
					decoded[count++] = plain;
					if ((index += chunkLength) < length) {
						chunkLength = data.charAt(index);
						continue outer;
					}
					data = "";
					length = "".length();
					chunkLength = '\u0014';
					index = -1;
					break;
				}
				key = 106;
				index++;
				chunk = data.substring(index, index + chunkLength);
				stage = 0;
			}
		}
	}

	public TamableAnimal(World2 par1World) {
		super(par1World);
		// Width 1.4 and height 1.6; the bounding box also drives particle spread in
		// spawnTameParticles.
		this.setSize(1.4F, 1.6F);
		this.isImmuneToFire = false;
		this.setHasChest(false);
		this.getNavigator().setAvoidsWater(true);
		this.handItems.addTask(0, new FloatInWaterGoal(this));
		this.handItems.addTask(1, new MoveToPositionTask(this, 1.2D));
		this.handItems.addTask(1, new GrabGoal(this, 1.2D));
		this.handItems.addTask(2, new StrikeTargetGoal(this, 1.0D));
		this.handItems.addTask(4, new SeekTargetGoal(this, 1.0D));
		this.handItems.addTask(6, new RandomStrollGoal(this, 0.7D));
		this.handItems.addTask(7, new TargetOfClassGoal(this,
				AbstractPlayer.class, 6.0F));
		this.handItems.addTask(8, new ParticleWanderGoal(this));
		// Builds the inventory last, since its size and name read type and tame state from the
		// watcher.
		this.initInventory();
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		// Watcher slots: 16 holds bit flags, 19 the type byte, 20 the variant, 21 the owner name
		// and 22 the armor type.
		this.dataWatcher.addObject(16, Integer.valueOf(0));
		this.dataWatcher.addObject(19, Byte.valueOf((byte) 0));
		this.dataWatcher.addObject(20, Integer.valueOf(0));
		this.dataWatcher.addObject(21, String.valueOf(""));
		this.dataWatcher.addObject(22, Integer.valueOf(0));
	}

	/**
	 * Clearing the cache makes the next getDescription rebuild from the new type.
	 */
	public void setType(int i) {
		this.dataWatcher.updateObject(19, Byte.valueOf((byte) i));
		this.clearDescriptionCache();
	}

	public int getType() {
		return this.dataWatcher.getByte(19);
	}

	public void setVariant(int i) {
		this.dataWatcher.updateObject(20, Integer.valueOf(i));
		this.clearDescriptionCache();
	}

	public int getVariant() {
		return this.dataWatcher.getInt(20);
	}

	/**
	 * Returns the owner name when hasOwnerName reports one; otherwise a translated name per type,
	 * with types 0 and anything above 4 sharing the default entry.
	 */
	@Override
	public String getName() {
		if (this.hasOwnerName()) {
			return super.getOwnerName();
		} else {
			switch (this.getType()) {
			case 1:
				return Localizer.translate(strings34[73]);
			case 2:
				return Localizer.translate(strings34[81]);
			case 3:
				return Localizer.translate(strings34[84]);
			case 4:
				return Localizer.translate(strings34[0]);
			default:
				return Localizer.translate(strings34[48]);
			}
		}
	}

	/**
	 * Tests one bit of the flag int in slot 16; callers pass single-bit masks such as 2, 4, 8, 16,
	 * 32, 64 or 128.
	 */
	private boolean hasFlag(int i) {
		return (this.dataWatcher.getInt(16) & i) != 0;
	}

	/**
	 * Sets with OR or clears with AND-NOT so other bits are untouched; for example flags 0b0010
	 * with setFlag(8, true) become 0b1010.
	 */
	private void setFlag(int i, boolean b) {
		int j = this.dataWatcher.getInt(16);
		if (b) {
			this.dataWatcher.updateObject(16, Integer.valueOf(j | i));
		} else {
			this.dataWatcher.updateObject(16, Integer.valueOf(j & ~i));
		}

	}

	public boolean isAdult() {
		return !this.isChild();
	}

	public boolean isTamed() {
		return this.hasFlag(2);
	}

	public boolean canBeMounted() {
		return this.isAdult();
	}

	public String getOwnerName() {
		return this.dataWatcher.getString(21);
	}

	public void setOwnerName(String playerEntity) {
		this.dataWatcher.updateObject(21, playerEntity);
	}

	/**
	 * Returns 1.0 for adults; for children it scales linearly from 0.5 at age -24000 up toward 1.0
	 * as age reaches 0, e.g. age -12000 gives 0.5 + 0.5 * 0.5 = 0.75.
	 */
	public float getBrightness() {
		int i = this.getGrowingAge();
		return i >= 0 ? 1.0F : 0.5F + (float) (-24000 - i) / -24000.0F * 0.5F;
	}

	@Override
	public void setBrightness(boolean growing) {
		if (growing) {
			this.setScale(this.getBrightness());
		} else {
			this.setScale(1.0F);
		}

	}

	public boolean isJumping() {
		return this.jumping;
	}

	public void setTamed(boolean isTamed) {
		this.setFlag(2, isTamed);
	}

	public void setJumping2(boolean isjumping) {
		this.jumping = isjumping;
	}

	@Override
	public boolean canBeOwned() {
		// Undead types (3 and 4) can never be owned regardless of the superclass.
		return (!this.isUndead()) && super.canBeOwned();
	}

	@Override
	protected void onFall(float fallDist) {
		if (fallDist > 6.0F && this.isRearing()) {
			this.setRearing(false);
		}

	}

	public boolean hasChest() {
		return this.hasFlag(8);
	}

	public int getArmorType() {
		return this.dataWatcher.getInt(22);
	}

	/**
	 * Maps the three horse armor items to 1, 2 and 3; null or any other item gives 0.
	 */
	private int getArmorTypeFor(ItemStack armorStack) {
		if (armorStack == null) {
			return 0;
		} else {
			Item2 item = armorStack.getItem();
			return item == Items.ironHorseArmor ? 1 : (item == Items.goldenHorseArmor ? 2
					: (item == Items.diamondHorseArmor ? 3 : 0));
		}
	}

	public boolean isRearing() {
		return this.hasFlag(32);
	}

	public boolean isSitting() {
		return this.hasFlag(64);
	}

	public boolean isSaddled() {
		return this.hasFlag(16);
	}

	public boolean hasChestItem() {
		return this.hasChestItem;
	}

	/**
	 * Stores the derived armor type rather than the stack and invalidates the description, which
	 * includes armor.
	 */
	public void setArmorItem(ItemStack armorStack) {
		this.dataWatcher.updateObject(22, Integer.valueOf(this.getArmorTypeFor(armorStack)));
		this.clearDescriptionCache();
	}

	public void setSaddled(boolean isSaddled) {
		this.setFlag(16, isSaddled);
	}

	public void setHasChest(boolean hasChest) {
		this.setFlag(8, hasChest);
	}

	public void setChestItem(boolean hasChestItem) {
		this.hasChestItem = hasChestItem;
	}

	public void setBred(boolean bredState) {
		this.setFlag(4, bredState);
	}

	public int getTemper() {
		return this.temper;
	}

	public void setTemper(int temperature) {
		this.temper = temperature;
	}

	/**
	 * Clamps the sum into 0..getMaxTemper, e.g. temper 98 plus 5 yields 100, and returns the
	 * stored value.
	 */
	public int addTemper(int amount) {
		int temperature = MathHelper.clampInt(this.getTemper() + amount, 0,
				this.getMaxTemper());
		this.setTemper(temperature);
		return temperature;
	}

	@Override
	public boolean attackEntityFrom(Operation damagesource,
			float damageAmount) {
		Entity entity = damagesource.getOperand();
		// Damage whose source operand is the current rider is refused outright, returning false.
		return this.riddenByEntity != null && this.riddenByEntity.equals(entity) ? false : super
				.attackEntityFrom(damagesource, damageAmount);
	}

	@Override
	public int getTotalArmorValue() {
		return armorAttackBonus[this.getArmorType()];
	}

	@Override
	public boolean canBePushed() {
		// A ridden animal cannot be pushed by collisions.
		return this.riddenByEntity == null;
	}

	public boolean tryPlayChestSound() {
		int chunkX = MathHelper.floorDoubleInt(this.posX);
		int chunkZ = MathHelper.floorDoubleInt(this.posZ);
		this.world.getBiome(chunkX, chunkZ);
		return true;
	}

	public void dropChest() {
		// Server side only; clearing the flag after dropping keeps a second call from dropping
		// another chest.
		if (!this.world.isRemote && this.hasChest()) {
			this.dropItem(Item2.getItemFromBlock(Blocks.chest), 1);
			this.setHasChest(false);
		}

	}

	private void playFeedSound() {
		this.startEating();
		// Pitch is 1.0 plus a random offset in -0.2..0.2 from the difference of two floats.
		this.world.playSound(this, strings34[59], 1.0F,
				1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.2F);
	}

	@Override
	protected void fall(float f) {
		// Landing sound plays for any fall longer than 1, even when no damage follows.
		if (f > 1.0F) {
			this.playSound(strings34[2], 0.4F, 1.0F);
		}

		// Damage is ceil(f * 0.5 - 3), so a fall of 10 deals 2 and anything up to 6 deals none;
		// the rider takes the same amount.
		int damage = MathHelper.ceilInt(f * 0.5F - 3.0F);
		if (damage > 0) {
			this.attackEntityFrom(Operation.GROUP, (float) damage);
			if (this.riddenByEntity != null) {
				this.riddenByEntity.attackEntityFrom(Operation.GROUP, (float) damage);
			}

			Block block = this.world.getBlock(
					MathHelper.floorDoubleInt(this.posX),
					MathHelper.floorDoubleInt(this.posY - 0.2D - this.prevRotationYaw),
					MathHelper.floorDoubleInt(this.posZ));
			// The block-specific landing sound plays only when the block beneath is not air.
			if (block.getMaterial() != Material.air) {
				ControlFlags2 blockSound = block.sound;
				this.world.playSound(this, blockSound.getSuffixedName(),
						blockSound.getWidth() * 0.5F,
						blockSound.getHeight() * 0.75F);
			}
		}

	}

	private int getInventorySize() {
		int type = this.getType();
		// Tamed types 1 and 2 get 17 slots (saddle, armor and 15 chest slots); every other case
		// gets only the two equipment slots.
		return this.isTamed() && (type == 1 || type == 2) ? 17 : 2;
	}

	/**
	 * Rebuilds the inventory at the current size, copying stacks from the old one slot by slot up
	 * to the smaller size, so shrinking drops the upper slots. The old inventory stops notifying
	 * this entity before the new one is hooked up.
	 */
	private void initInventory() {
		NamedItemInventory inventoryCopy = this.inventory2;
		this.inventory2 = new NamedItemInventory(strings34[33],
				this.getInventorySize());
		this.inventory2.setCustomName(this.getName());
		if (inventoryCopy != null) {
			inventoryCopy.removeListener(this);
			int min = Math.min(inventoryCopy.getSize(), this.inventory2.getSize());

			for (int i = 0; i < min; ++i) {
				ItemStack itemstack = inventoryCopy.getStack(i);
				if (itemstack != null) {
					this.inventory2.setStack(i, itemstack.copy());
				}
			}
		}

		this.inventory2.addListener(this);
		this.updateSlots();
	}

	private void updateSlots() {
		// Only the server rewrites the synced flags; clients receive them through the watcher.
		if (!this.world.isRemote) {
			this.setBred(this.inventory2.getStack(0) != null);
			if (this.isHorse()) {
				// Armor type is read from slot 1 only for type 0.
				this.setArmorItem(this.inventory2.getStack(1));
			}
		}

	}

	/**
	 * Inventory-change callback: state is captured, recomputed from the slots, and compared so
	 * sounds play only for real changes. Nothing plays during the first 20 ticks of the entity's
	 * life.
	 */
	@Override
	public void visit(BasicInventory invBasic) {
		int i = this.getArmorType();
		boolean flag = this.isBred();
		this.updateSlots();
		if (this.ticksExisted > 20) {
			// Going from no armor to some armor plays one sound; any other armor change plays
			// another.
			if (i == 0 && i != this.getArmorType()) {
				this.playSound(strings34[79], 0.5F, 1.0F);
			} else if (i != this.getArmorType()) {
				this.playSound(strings34[75], 0.5F, 1.0F);
			}

			if (!flag && this.isBred()) {
				this.playSound(strings34[67], 0.5F, 1.0F);
			}
		}

	}

	@Override
	public boolean canSpawnAt() {
		this.tryPlayChestSound();
		return super.canSpawnAt();
	}

	/**
	 * Picks the closest entity by squared distance inside the entity's box expanded by d on every
	 * axis, filtered by ENTITY_PREDICATE. Returns null when none match; the cast assumes the
	 * filter yields only this class.
	 */
	protected TamableAnimal findNearbyMate(Entity entity, double d) {
		double d2 = Double.MAX_VALUE;
		Entity entity2 = null;
		List<Entity> list = (List<Entity>) this.world.getEntitiesWithinAABB(entity,
				entity.boundingBox.expand(d, d, d), ENTITY_PREDICATE);
		for (Entity entity1 : list) {
			double d3 = entity1.getDistanceSq(entity.posX, entity.posY,
					entity.posZ);
			if (d3 < d2) {
				entity2 = entity1;
				d2 = d3;
			}
		}

		return (TamableAnimal) entity2;
	}

	public double getJumpStrength() {
		// Current value of the attribute registered in initAttributes; multiplied by jumpPower
		// when a ridden jump launches.
		return this.getAttributeInstance(attackAttribute).getValue();
	}

	/**
	 * Like the other sound getters, it also triggers the eating animation. The sound is chosen per
	 * type: 3, 4, 1 or 2 together, and everything else.
	 */
	@Override
	protected String getDeathSound() {
		this.startEating();
		int type = this.getType();
		return type == 3 ? strings34[40] : (type == 4 ? strings34[65]
				: (type != 1 && type != 2 ? strings34[88] : strings34[41]));
	}

	@Override
	protected Item2 getDefaultLoot() {
		// For type 3, a 1-in-4 roll picks the item with id 0; otherwise rotten flesh. Type 4 drops
		// bone and all other types leather.
		boolean hasBones = this.random.nextInt(4) == 0;
		int type = this.getType();
		return type == 4 ? Items.bone : (type == 3 ? (hasBones ? Item2
				.getItemById(0) : Items.rottenFlesh) : Items.leather);
	}

	@Override
	protected String getHurtSound() {
		this.startEating();
		// One hurt sound in three also makes the animal reject its rider briefly.
		if (this.random.nextInt(3) == 0) {
			this.rejectRider();
		}

		int type = this.getType();
		return type == 3 ? strings34[51] : (type == 4 ? strings34[37]
				: (type != 1 && type != 2 ? strings34[13] : strings34[92]));
	}

	public boolean isBred() {
		return this.hasFlag(4);
	}

	@Override
	protected String getAmbientSound() {
		this.startEating();
		// One ambient sound in ten rejects the rider, but only when the animal is not already
		// ridden-and-bred, rearing or sitting.
		if (this.random.nextInt(10) == 0 && !this.isDeadOrDying()) {
			this.rejectRider();
		}

		int type = this.getType();
		return type == 3 ? strings34[20] : (type == 4 ? strings34[56]
				: (type != 1 && type != 2 ? strings34[50] : strings34[68]));
	}

	protected String getAngrySound() {
		this.startEating();
		this.rejectRider();
		int type = this.getType();
		// Types 3 and 4 have no angry sound and return null; startSitting checks for that.
		return type != 3 && type != 4 ? (type != 1 && type != 2 ? strings34[57]
				: strings34[22])
				: null;
	}

	@Override
	protected void playStepSound(int x, int y, int z, Block block) {
		ControlFlags2 sound = block.sound;
		// A snow layer on top of the block overrides the block's own step sound.
		if (this.world.getBlock(x, y + 1, z) == Blocks.snowLayer) {
			sound = Blocks.snowLayer.sound;
		}

		if (!block.getMaterial().isLiquid()) {
			int type = this.getType();
			// While ridden by a type other than 1 or 2, hitCount selects the sound. Counts 1 to 5
			// play one sound, later counts play another only on multiples of 3 (6, 9, 12, and so
			// on), and counts like 7 and 8 stay silent.
			if (this.riddenByEntity != null && type != 1 && type != 2) {
				++this.hitCount;
				if (this.hitCount > 5 && this.hitCount % 3 == 0) {
					this.playSound(strings34[62], sound.getWidth() * 0.15F,
							sound.getHeight());
					// Type 0 also adds a second sound on one in ten of those beats.
					if (type == 0 && this.random.nextInt(10) == 0) {
						this.playSound(strings34[78],
								sound.getWidth() * 0.6F, sound.getHeight());
					}
				} else if (this.hitCount <= 5) {
					this.playSound(strings34[5], sound.getWidth() * 0.15F,
							sound.getHeight());
				}
			} else if (sound == Block.woodSound) {
				this.playSound(strings34[60], sound.getWidth() * 0.15F,
						sound.getHeight());
			} else {
				this.playSound(strings34[27], sound.getWidth() * 0.15F,
						sound.getHeight());
			}
		}

	}

	@Override
	protected void initAttributes() {
		super.initAttributes();
		this.getAttributeMap().registerAttribute(attackAttribute);
		// Base values here are defaults; onInitialSpawn and createChild overwrite health and
		// speed.
		this.getAttributeInstance(AttributeNbt.HEALTH).setBaseValue(53.0D);
		this.getAttributeInstance(AttributeNbt.MOVEMENT_SPEED).setBaseValue(0.22499999403953552D);
	}

	@Override
	public int getMaxSpawnedInChunk() {
		return 6;
	}

	public int getMaxTemper() {
		return 100;
	}

	@Override
	protected float getSoundVolume() {
		return 0.8F;
	}

	@Override
	public int getSpawnInterval() {
		return 400;
	}

	public boolean isSuitableForBreeding() {
		// True for type 0 or for any animal wearing armor.
		return this.getType() == 0 || this.getArmorType() > 0;
	}

	private void clearDescriptionCache() {
		this.descriptionCache = null;
	}

	/**
	 * Rebuilds both the string and the parts from type, variant and armor. Type 0 splits the
	 * variant into a color (bits 0-7) and a pattern (bits 8-15); for example variant 0x0203 gives
	 * color 3 and pattern 2. Indexes outside 0..6 or 0..4 would overrun the tables.
	 */
	private void buildDescription() {
		this.descriptionCache = strings34[58];
		this.descriptionParts[0] = null;
		this.descriptionParts[1] = null;
		this.descriptionParts[2] = null;
		int type = this.getType();
		int variant = this.getVariant();
		if (type == 0) {
			int horseColor = variant & 255;
			int horsePattern = (variant & '\uff00') >> 8;
			this.descriptionParts[0] = primaryDescriptors[horseColor];
			this.descriptionCache = this.descriptionCache
					+ primaryDescriptorSuffixes[horseColor];
			this.descriptionParts[1] = secondaryDescriptors[horsePattern];
			this.descriptionCache = this.descriptionCache
					+ secondaryDescriptorSuffixes[horsePattern];
		} else {
			// Non-type-0 animals use an empty first part and append the type number instead of
			// descriptors.
			this.descriptionParts[0] = "";
			this.descriptionCache = this.descriptionCache + ""
					+ type + "";
		}

		int armor = this.getArmorType();
		this.descriptionParts[2] = armorSuffixes[armor];
		this.descriptionCache = this.descriptionCache + variantSuffixes[armor];
	}

	/**
	 * Rebuilt lazily whenever a setter or client-side watcher change has cleared the cache.
	 */
	public String getDescription() {
		if (this.descriptionCache == null) {
			this.buildDescription();
		}

		return this.descriptionCache;
	}

	/**
	 * Returns the shared array itself, so callers see later rebuilds through it.
	 */
	public String[] getDescriptionParts() {
		if (this.descriptionCache == null) {
			this.buildDescription();
		}

		return this.descriptionParts;
	}

	public void openInventory(AbstractPlayer player) {
		// Opens only on the server, only for tamed animals, and only when nobody or this same
		// player is riding.
		if (!this.world.isRemote
				&& (this.riddenByEntity == null || this.riddenByEntity == player)
				&& this.isTamed()) {
			this.inventory2.setCustomName(this.getName());
			player.displayGuiAnimal(this, this.inventory2);
		}

	}

	/**
	 * Checks run in a fixed order: spawn eggs go to the superclass, untamed undead refuse,
	 * creative players open a tamed adult's inventory, and a ridden mountable animal defers to the
	 * superclass. Otherwise the held item is handled and, failing that, the player mounts. flag
	 * records whether the item was consumed.
	 */
	@Override
	public boolean onPlayerUseItem(AbstractPlayer player) {
		ItemStack itemstack = player.inventory.getCurrentItem();
		if (itemstack != null && itemstack.getItem() == Items.spawnEgg) {
			return super.onPlayerUseItem(player);
		} else if (!this.isTamed() && this.isUndead()) {
			return false;
		} else if (this.isTamed() && this.isAdult() && player.abilities.isCreativeMode) {
			this.openInventory(player);
			return true;
		} else if (this.canBeMounted() && this.riddenByEntity != null) {
			return super.onPlayerUseItem(player);
		} else {
			if (itemstack != null) {
				boolean flag = false;
				int horseArmor;
				if (this.isHorse()) {
					horseArmor = -1;
					if (itemstack.getItem() == Items.ironHorseArmor) {
						horseArmor = 1;
					}

					if (itemstack.getItem() == Items.goldenHorseArmor) {
						horseArmor = 2;
					}

					if (itemstack.getItem() == Items.diamondHorseArmor) {
						horseArmor = 3;
					}

					// Offering armor to an untamed type 0 makes it reject the player; a tamed one
					// opens its inventory for the armor slot.
					if (horseArmor >= 0) {
						if (!this.isTamed()) {
							this.startSitting();
						} else {
							this.openInventory(player);
						}

						return true;
					}
				}

				if (!flag && !this.isUndead()) {
					// horseArmor is reused here as the growth amount for children; each food sets
					// heal, growth and temper gains. Hay alone heals 20 and grows by 180 but adds
					// no temper.
					float healAmount = 0.0F;
					horseArmor = 0;
					int temperDelta = 0;
					if (itemstack.getItem() == Items.wheat) {
						healAmount = 2.0F;
						horseArmor = 60;
						temperDelta = 3;
					}

					if (itemstack.getItem() == Items.sugar) {
						healAmount = 1.0F;
						horseArmor = 30;
						temperDelta = 3;
					}

					if (itemstack.getItem() == Items.bread) {
						healAmount = 7.0F;
						horseArmor = 180;
						temperDelta = 3;
					}

					if (Block.getBlockFromItem(itemstack.getItem()) == Blocks.hayBlock) {
						healAmount = 20.0F;
						horseArmor = 180;
					}

					if (itemstack.getItem() == Items.apple) {
						healAmount = 3.0F;
						horseArmor = 60;
						temperDelta = 3;
					}

					if (itemstack.getItem() == Items.goldenCarrot) {
						healAmount = 4.0F;
						horseArmor = 60;
						temperDelta = 5;
						// Golden carrot and golden apple also start love mode, but only for tamed
						// animals at growing age 0.
						if (this.isTamed() && this.getGrowingAge() == 0) {
							flag = true;
							this.fallInLove(player);
						}
					}

					if (itemstack.getItem() == Items.goldenApple) {
						healAmount = 10.0F;
						horseArmor = 240;
						temperDelta = 10;
						if (this.isTamed() && this.getGrowingAge() == 0) {
							flag = true;
							this.fallInLove(player);
						}
					}

					if (this.getHealth() < this.getMaxHealth() && healAmount > 0.0F) {
						this.heal(healAmount);
						flag = true;
					}

					if (!this.isAdult() && horseArmor > 0) {
						this.growSize(horseArmor);
						flag = true;
					}

					// Temper rises only when the food did something else or the animal is untamed;
					// e.g. sugar fed to an untamed animal adds 3.
					if (temperDelta > 0 && (flag || !this.isTamed())
							&& temperDelta < this.getMaxTemper()) {
						flag = true;
						this.addTemper(temperDelta);
					}

					if (flag) {
						this.playFeedSound();
					}
				}

				// An untamed animal that did not take the item first lets the item act on it, and
				// otherwise rejects the player; either way the interaction counts as handled.
				if (!this.isTamed() && !flag) {
					if (itemstack != null
							&& itemstack.itemInteractionForEntity(player, this)) {
						return true;
					}

					this.startSitting();
					return true;
				}

				// Giving a chest to an untamed-or-tamed type 1 or 2 without one sets the chest
				// flag and rebuilds the inventory so its size can grow.
				if (!flag && this.isDonkeyOrMule() && !this.hasChest()
						&& itemstack.getItem() == Item2.getItemFromBlock(Blocks.chest)) {
					this.setHasChest(true);
					this.playSound(strings34[35], 1.0F,
							(this.random.nextFloat() - this.random.nextFloat())
									* 0.2F + 1.0F);
					flag = true;
					this.initInventory();
				}

				if (!flag && this.canBeMounted() && !this.isBred()
						&& itemstack.getItem() == Items.saddle) {
					this.openInventory(player);
					return true;
				}

				if (flag) {
					// Consumed items cost one from the stack outside creative mode; an emptied
					// stack is removed from the held slot.
					if (!player.abilities.isCreativeMode
							&& --itemstack.stackSize == 0) {
						player.inventory.setStack(
								player.inventory.currentItem, (ItemStack) null);
					}

					return true;
				}
			}

			// With nothing else done, an unridden mountable animal lets the item act first and
			// otherwise mounts the player.
			if (this.canBeMounted() && this.riddenByEntity == null) {
				if (itemstack != null
						&& itemstack.itemInteractionForEntity(player, this)) {
					return true;
				} else {
					this.setOwner(player);
					return true;
				}
			} else {
				return super.onPlayerUseItem(player);
			}
		}
	}

	/**
	 * Aligns the player's view with the animal and clears rearing and sitting before mounting,
	 * which happens only on the server.
	 */
	private void setOwner(AbstractPlayer player2) {
		player2.rotationYaw = this.rotationYaw;
		player2.rotationPitch = this.rotationPitch;
		this.setRearing(false);
		this.setSitting(false);
		if (!this.world.isRemote) {
			player2.mountEntity(this);
		}

	}

	public boolean isHorse() {
		return this.getType() == 0;
	}

	public boolean isDonkeyOrMule() {
		int type = this.getType();
		return type == 2 || type == 1;
	}

	@Override
	protected boolean isDeadOrDying() {
		// True when ridden with bit 4 set, or when rearing or sitting; it gates random rider
		// rejection in getAmbientSound.
		return this.riddenByEntity != null && this.isBred() ? true : this.isRearing()
				|| this.isSitting();
	}

	public boolean isUndead() {
		int type = this.getType();
		return type == 3 || type == 4;
	}

	public boolean isSteerable() {
		// Undead types and type 2 count as steerable, which rules them out in isFreeToMate.
		return this.isUndead() || this.getType() == 2;
	}

	@Override
	public boolean isBreedingItem(ItemStack itemstack) {
		// No item counts as a breeding item through this check; onPlayerUseItem calls fallInLove
		// directly.
		return false;
	}

	private void startShaking() {
		this.shakeTicks = 1;
	}

	@Override
	public void onDeath(Operation par1DamageSource) {
		super.onDeath(par1DamageSource);
		// Equipment drops happen only on the server.
		if (!this.world.isRemote) {
			this.dropEquipment();
		}

	}

	@Override
	public void onUpdateMovement() {
		// Shaking can start on either side, one tick in 200.
		if (this.random.nextInt(200) == 0) {
			this.startShaking();
		}

		super.onUpdateMovement();

		if (!this.world.isRemote) {
			// Regenerates 1 health about one tick in 900 while not dying.
			if (this.random.nextInt(900) == 0 && this.deathTime == 0) {
				this.heal(1.0F);
			}

			// An unridden animal standing on grass starts rearing one tick in 300; rearing then
			// ends after 50 ticks.
			if (!this.isRearing() && this.riddenByEntity == null && this.random.nextInt(300) == 0 && this.world.getBlock(MathHelper.floorDoubleInt(this.posX), MathHelper.floorDoubleInt(this.posY) - 1, MathHelper.floorDoubleInt(this.posZ)) == Blocks.grass) {
				this.setRearing(true);
			}

			if (this.isRearing()) {
				++this.idleTicks;
				if (this.idleTicks > 50) {
					this.idleTicks = 0;
					this.setRearing(false);
				}
			}

			// Children with bit 16 set follow the nearest matching entity within 16 blocks,
			// pathing only when farther than 2 blocks (squared distance 4).
			if (this.isSaddled() && !this.isAdult() && !this.isRearing()) {
				TamableAnimal entityAnimal = this.findNearbyMate(this, 16.0D);
				if (entityAnimal != null && this.getDistanceSqToEntity(entityAnimal) > 4.0D) {
					this.setPath(this.world.findPathToEntity(this, entityAnimal, 16.0F, true, false, false, true));
				}
			}
		}

	}

	@Override
	public void onEntityUpdate() {
		super.onEntityUpdate();
		// On the client a dirty watcher may carry new type, variant or armor, so the description
		// cache is dropped.
		if (this.world.isRemote && this.dataWatcher.isDirty()) {
			this.dataWatcher.clearDirty();
			this.clearDescriptionCache();
		}

		if (this.eatingTicks > 0 && ++this.eatingTicks > 30) {
			this.eatingTicks = 0;
			this.setFlag(128, false);
		}

		if (!this.world.isRemote && this.sittingTicks > 0
				&& ++this.sittingTicks > 20) {
			this.sittingTicks = 0;
			this.setSitting(false);
		}

		if (this.shakeTicks > 0 && ++this.shakeTicks > 8) {
			this.shakeTicks = 0;
		}

		if (this.breedingCooldown > 0) {
			++this.breedingCooldown;
			if (this.breedingCooldown > 300) {
				this.breedingCooldown = 0;
			}
		}

		this.prevRearAmount = this.rearAmount;
		if (this.isRearing()) {
			// Eases toward 1 by 40% of the gap plus 0.05, clamped; from 0 this gives 0.45, then
			// 0.72, and so on.
			this.rearAmount += (1.0F - this.rearAmount) * 0.4F + 0.05F;
			if (this.rearAmount > 1.0F) {
				this.rearAmount = 1.0F;
			}
		} else {
			this.rearAmount += (0.0F - this.rearAmount) * 0.4F - 0.05F;
			if (this.rearAmount < 0.0F) {
				this.rearAmount = 0.0F;
			}
		}

		this.prevBuckAmount = this.buckAmount;
		// Sitting overrides rearing by zeroing both rear values, and buckAmount eases toward 1.
		if (this.isSitting()) {
			this.rearAmount = 0.0F;
			this.prevRearAmount = 0.0F;
			this.buckAmount += (1.0F - this.buckAmount) * 0.4F + 0.05F;
			if (this.buckAmount > 1.0F) {
				this.buckAmount = 1.0F;
			}
		} else {
			this.jumpReady = false;
			// Unwinds buckAmount along a cubic curve, e.g. from 1.0 the step is (0.8 - 1) * 0.6 -
			// 0.05 = -0.17, giving 0.83, clamped at 0.
			this.buckAmount += (0.8F * this.buckAmount * this.buckAmount
					* this.buckAmount - this.buckAmount)
					* 0.6F - 0.05F;
			if (this.buckAmount < 0.0F) {
				this.buckAmount = 0.0F;
			}
		}

		this.prevEatAmount = this.eatAmount;
		if (this.hasFlag(128)) {
			// Eating eases faster (factor 0.7): from 0 it reaches 0.75, then 0.975, then clamps to
			// 1.
			this.eatAmount += (1.0F - this.eatAmount) * 0.7F + 0.05F;
			if (this.eatAmount > 1.0F) {
				this.eatAmount = 1.0F;
			}
		} else {
			this.eatAmount += (0.0F - this.eatAmount) * 0.7F - 0.05F;
			if (this.eatAmount < 0.0F) {
				this.eatAmount = 0.0F;
			}
		}

	}

	private void startEating() {
		// Server only; the flag change reaches clients through the watcher.
		if (!this.world.isRemote) {
			this.eatingTicks = 1;
			this.setFlag(128, true);
		}

	}

	/**
	 * All must hold: no rider, no target, tamed, adult, not steerable and at full health.
	 */
	private boolean isFreeToMate() {
		return this.riddenByEntity == null && this.target == null && this.isTamed()
				&& this.isAdult() && !this.isSteerable()
				&& this.getHealth() >= this.getMaxHealth();
	}

	public void setRearingState(boolean standing) {
		this.setFlag(32, standing);
	}

	public void setRearing(boolean standing) {
		setRearingState(standing);
	}

	public void setSitting(boolean sitting) {
		// Sitting and rearing are exclusive; turning sitting on clears rearing first.
		if (sitting) {
			this.setRearing(false);
		}

		this.setFlag(64, sitting);
	}

	/**
	 * Server-only short sit that the tick loop clears after about 20 ticks.
	 */
	void rejectRider() {
		if (!this.world.isRemote) {
			this.sittingTicks = 1;
			this.setSitting(true);
		}

	}

	public void startSitting() {
		this.rejectRider();
		String s = this.getAngrySound();
		if (s != null) {
			this.playSound(s, this.getSoundVolume(), this.getSoundPitch());
		}

	}

	public void dropEquipment() {
		this.equipItemsFrom(this, this.inventory2);
		this.dropChest();
	}

	/**
	 * Drops every non-null stack at the entity's position, server side only.
	 */
	private void equipItemsFrom(Entity entity, NamedItemInventory invBasic) {
		if (invBasic != null && !this.world.isRemote) {
			for (int i = 0; i < invBasic.getSize(); ++i) {
				ItemStack itemstack = invBasic.getStack(i);
				if (itemstack != null) {
					this.entityDropItem(itemstack, 0.0F);
				}
			}
		}

	}

	/**
	 * Stores the player's display name as owner and sets the tamed bit; it always reports success.
	 */
	public boolean tameBy(AbstractPlayer entity) {
		this.setOwnerName(entity.getDisplayName().toString());
		this.setTamed(true);
		return true;
	}

	@Override
	public void moveEntityWithHeading(float strafe, float forward) {
		// The rider steers only when it is a CreatureEntity and bit 4 is set: rotation copies the
		// rider, pitch is halved and strafing is halved.
		if (this.riddenByEntity != null && this.riddenByEntity instanceof CreatureEntity && this.isBred()) {
			this.prevRotationYaw = this.rotationYaw = this.riddenByEntity.rotationYaw;
			this.rotationPitch = this.riddenByEntity.rotationPitch * 0.5F;
			this.setRotation(this.rotationYaw, this.rotationPitch);
			this.prevRenderYawOffset = this.renderYawOffset = this.rotationYaw;
			strafe = ((CreatureEntity) this.riddenByEntity).moveStrafing * 0.5F;
			forward = ((CreatureEntity) this.riddenByEntity).moveForward;
			// Reversing moves at a quarter of the rider's input and restarts the step sound
			// counter.
			if (forward <= 0.0F) {
				forward *= 0.25F;
				this.hitCount = 0;
			}

			// A grounded, sitting animal stands still unless a jump is charging.
			if (this.onGround && this.jumpPower == 0.0F && this.isSitting() && !this.jumpReady) {
				strafe = 0.0F;
				forward = 0.0F;
			}

			// A charged jump launches only from the ground and when not already jumping. For
			// example, strength 0.7 at power 1.0 gives motionY 0.7, plus (amplifier + 1) * 0.1
			// with jump boost.
			if (this.jumpPower > 0.0F && !this.isJumping() && this.onGround) {
				this.motionY = this.getJumpStrength() * (double) this.jumpPower;
				if (this.isPotionActive(Potion.JUMP_BOOST)) {
					this.motionY += (double) ((float) (this.getActivePotionEffect(Potion.JUMP_BOOST).getAmplifier() + 1) * 0.1F);
				}

				this.setJumping2(true);
				this.isAirBorne = true;
				// Moving forward also pushes along the facing direction by 0.4 * jumpPower.
				if (forward > 0.0F) {
					float temp1 = MathHelper.sinFast(this.rotationYaw * 3.1415927F / 180.0F);
					float temp2 = MathHelper.cosFast(this.rotationYaw * 3.1415927F / 180.0F);
					this.motionX += (double) (-0.4F * temp1 * this.jumpPower);
					this.motionZ += (double) (0.4F * temp2 * this.jumpPower);
					this.playSound(strings34[74], 0.4F, 1.0F);
				}

				this.jumpPower = 0.0F;
			}

			// Ridden animals step up a full block; the unridden branch uses 0.5.
			this.stepHeight = 1.0F;
			this.jumpMovementFactor = this.getAIMoveSpeed() * 0.1F;
			// Only the server applies the ridden movement itself, using the current movement speed
			// attribute.
			if (!this.world.isRemote) {
				this.setAIMoveSpeed((float) this.getAttributeInstance(AttributeNbt.MOVEMENT_SPEED).getValue());
				super.moveEntityWithHeading(strafe, forward);
			}

			if (this.onGround) {
				this.jumpPower = 0.0F;
				this.setJumping2(false);
			}

			this.prevLimbSwingAmount = this.limbSwingAmount;
			double d1 = this.posX - this.prevPosX;
			double d0 = this.posZ - this.prevPosZ;
			// Limb swing follows horizontal travel times 4, capped at 1, and eases toward it by
			// 40% per tick.
			float f4 = MathHelper.sqrtToFloat(d1 * d1 + d0 * d0) * 4.0F;
			if (f4 > 1.0F) {
				f4 = 1.0F;
			}

			this.limbSwingAmount += (f4 - this.limbSwingAmount) * 0.4F;
			this.limbSwing += this.limbSwingAmount;
		} else {
			this.stepHeight = 0.5F;
			this.jumpMovementFactor = 0.02F;
			super.moveEntityWithHeading(strafe, forward);
		}

	}

	@Override
	public void writeEntityToNBT(NBTTagCompound tagCompound) {
		super.writeEntityToNBT(tagCompound);
		String[] keys = strings34;
		tagCompound.setBoolean(keys[54], this.isRearing());
		tagCompound.setBoolean(keys[76], this.hasChest());
		tagCompound.setBoolean(keys[70], this.hasChestItem());
		tagCompound.setBoolean(keys[28], this.isSaddled());
		tagCompound.setInteger(keys[83], this.getType());
		tagCompound.setInteger(keys[32], this.getVariant());
		tagCompound.setInteger(keys[12], this.getTemper());
		tagCompound.setBoolean(keys[89], this.isTamed());
		tagCompound.setString(keys[21], this.getOwnerName());
		ListTag nbttaglist;
		// Chest slots 2 and up are saved only when a chest is present, each tagged with its slot
		// number as a byte.
		if (this.hasChest()) {
			nbttaglist = new ListTag();

			for (int i = 2; i < this.inventory2.getSize(); ++i) {
				ItemStack itemstack = this.inventory2.getStack(i);
				if (itemstack != null) {
					NBTTagCompound nbtTagCompound2 = new NBTTagCompound();
					nbtTagCompound2.setByte(strings34[29], (byte) i);
					itemstack.writeToNBT(nbtTagCompound2);
					nbttaglist.appendTag(nbtTagCompound2);
				}
			}

			tagCompound.setTag(strings34[8], nbttaglist);
		}

		// Armor (slot 1) and saddle (slot 0) are saved as separate compounds when present.
		if (this.inventory2.getStack(1) != null) {
			tagCompound.setTag(strings34[90],
					this.inventory2.getStack(1).writeToNBT(new NBTTagCompound()));
		}

		if (this.inventory2.getStack(0) != null) {
			tagCompound.setTag(strings34[87],
					this.inventory2.getStack(0).writeToNBT(new NBTTagCompound()));
		}

	}

	@Override
	public void readEntityFromNBT(NBTTagCompound tagCompound) {
		super.readEntityFromNBT(tagCompound);

		String[] keys = strings34;
		// Type and tamed state are restored before initInventory runs below, since inventory size
		// depends on them.
		this.setRearing(tagCompound.getBoolean(keys[49]));
		this.setSaddled(tagCompound.getBoolean(keys[93]));
		this.setHasChest(tagCompound.getBoolean(keys[14]));
		this.setChestItem(tagCompound.getBoolean(keys[72]));
		this.setType(tagCompound.getInteger(keys[44]));
		this.setVariant(tagCompound.getInteger(keys[30]));
		this.setTemper(tagCompound.getInteger(keys[52]));
		this.setTamed(tagCompound.getBoolean(keys[3]));
		// Tag type 8 is a string; the owner name is left unchanged when absent.
		if (tagCompound.hasKey(keys[71], 8)) {
			this.setOwnerName(tagCompound.getString(keys[71]));
		}

		// When the named attribute exists, its base value times 0.25 becomes the movement speed.
		WorldAccess3 attribute = this.getAttributeMap()
				.getByName(keys[34]);
		if (attribute != null) {
			this.getAttributeInstance(AttributeNbt.MOVEMENT_SPEED).setBaseValue(
					attribute.getBaseValue() * 0.25D);
		}

		// The inventory is rebuilt at the restored size before chest stacks are placed. Slots are
		// read unsigned and kept only within 2..size-1.
		if (this.hasChest()) {
			ListTag list = tagCompound.getTagList(keys[24], 10);
			this.initInventory();

			for (int i = 0; i < list.size(); ++i) {
				NBTTagCompound compound = list.getCompoundTagAt(i);
				int slot = compound.getByte(keys[4]) & 255;
				if (slot >= 2 && slot < this.inventory2.getSize()) {
					this.inventory2.setStack(slot, ItemStack.fromTag(compound));
				}
			}
		}

		// Tag type 10 is a compound; armor is accepted only if it is one of the three horse armor
		// items.
		if (tagCompound.hasKey(keys[77], 10)) {
			ItemStack armorStack = ItemStack.fromTag(tagCompound.getCompoundTag(keys[77]));
			if (armorStack != null && isHorseArmorItem(armorStack.getItem())) {
				this.inventory2.setStack(1, armorStack);
			}
		}

		// When the saddle compound exists, it is used (if it holds a saddle) and the boolean
		// fallback below is skipped.
		if (tagCompound.hasKey(keys[10], 10)) {
			ItemStack saddleStack = ItemStack.fromTag(tagCompound.getCompoundTag(keys[10]));
			if (saddleStack != null && saddleStack.getItem() == Items.saddle) {
				this.inventory2.setStack(0, saddleStack);
			}

			this.updateSlots();
			return;
		}

		if (tagCompound.getBoolean(keys[80])) {
			this.inventory2.setStack(0, new ItemStack(Items.saddle));
		}

		// Syncs flags and armor type from the restored slots.
		this.updateSlots();
	}

	@Override
	public boolean canMateWith(AnimalEntity entityAnimal) {
		// Rejects self and other classes; the rest requires both animals free to mate and either
		// equal types or the 0/1 pair.
		if (entityAnimal == this) {
			return false;
		} else if (entityAnimal.getClass() != this.getClass()) {
			return false;
		} else {
			TamableAnimal tempEquivalent = (TamableAnimal) entityAnimal;
			if (this.isFreeToMate() && tempEquivalent.isFreeToMate()) {
				int type = this.getType();
				int otherType = tempEquivalent.getType();
				return type == otherType || type == 0 && otherType == 1
						|| type == 1 && otherType == 0;
			} else {
				return false;
			}
		}
	}

	@Override
	public Sys2 createChild(Sys2 entityageable) {
		TamableAnimal entityHorse2 = (TamableAnimal) entityageable;
		TamableAnimal entityHorse3 = new TamableAnimal(this.world);
		int type = this.getType();
		int otherType = entityHorse2.getType();
		// Equal parent types pass on their type, a 0/1 pair yields type 2, and any other mix falls
		// back to 0.
		int childType = 0;
		if (type == otherType) {
			childType = type;
		} else if (type == 0 && otherType == 1 || type == 1 && otherType == 0) {
			childType = 2;
		}

		// Type 0 children inherit color 4/9 from this parent, 4/9 from the other and 1/9 at random
		// 0..6. Pattern comes 2/5 from each parent and 1/5 at random 0..4.
		if (childType == 0) {
			int r1 = this.random.nextInt(9);
			int r2 = 0;
			if (r1 < 4) {
				r2 = this.getVariant() & 255;
			} else if (r1 < 8) {
				r2 = entityHorse2.getVariant() & 255;
			} else {
				r2 = this.random.nextInt(7);
			}

			r1 = this.random.nextInt(5);
			if (r1 < 2) {
				r2 |= this.getVariant() & '\uff00';
			} else if (r1 < 4) {
				r2 |= entityHorse2.getVariant() & '\uff00';
			} else {
				r2 |= this.random.nextInt(5) << 8 & '\uff00';
			}

			entityHorse3.setVariant(r2);
		}

		entityHorse3.setType(childType);
		// Each stat averages both parents with one fresh random roll, e.g. health 20 + 24 + 25 =
		// 69, giving 23.
		double health = this.getAttributeInstance(AttributeNbt.HEALTH)
				.getBaseValue()
				+ entityageable.getAttributeInstance(AttributeNbt.HEALTH).getBaseValue()
				+ this.randomHealth();
		entityHorse3.getAttributeInstance(AttributeNbt.HEALTH).setBaseValue(
				health / 3.0D);
		double jumpHeight1 = this.getAttributeInstance(attackAttribute)
				.getBaseValue()
				+ entityageable.getAttributeInstance(attackAttribute)
				.getBaseValue() + this.randomJumpStrength();
		entityHorse3.getAttributeInstance(attackAttribute).setBaseValue(
				jumpHeight1 / 3.0D);
		double speed = this.getAttributeInstance(AttributeNbt.MOVEMENT_SPEED)
				.getBaseValue()
				+ entityageable.getAttributeInstance(AttributeNbt.MOVEMENT_SPEED).getBaseValue()
				+ this.randomSpeed();
		entityHorse3.getAttributeInstance(AttributeNbt.MOVEMENT_SPEED).setBaseValue(
				speed / 3.0D);
		return entityHorse3;
	}

	@Override
	public Lockable onInitialSpawn(Lockable entityLivingData) {
		Lockable vanillaData = super.onInitialSpawn(entityLivingData);
		int temperament = 0;
		int temperVariant = 0;
		// Group data from an earlier spawn fixes the type and color; each member gets its own
		// random pattern.
		if (vanillaData instanceof GridPoint) {
			temperament = ((GridPoint) vanillaData).xPos;
			temperVariant = ((GridPoint) vanillaData).yPos
					& 255 | this.random.nextInt(5) << 8;
		} else {
			// Fresh groups are type 1 one time in ten, otherwise type 0 with random color and
			// pattern. The result is stored so later group members match.
			if (this.random.nextInt(10) == 0) {
				temperament = 1;
			} else {
				int horseVariant = this.random.nextInt(7);
				int temperCode = this.random.nextInt(5);
				temperament = 0;
				temperVariant = horseVariant | temperCode << 8;
			}

			vanillaData = new GridPoint(temperament,
					temperVariant);
		}

		this.setType(temperament);
		this.setVariant(temperVariant);
		// One spawn in five starts as a child at age -24000.
		if (this.random.nextInt(5) == 0) {
			this.setGrowingAge(-24000);
		}

		// Living types roll health 15..30; type 0 rolls speed and other living types get a fixed
		// slower speed. Types 3 and 4 get 15 health and 0.2 speed.
		if (temperament != 4 && temperament != 3) {
			this.getAttributeInstance(AttributeNbt.HEALTH).setBaseValue(
					this.randomHealth());
			if (temperament == 0) {
				this.getAttributeInstance(AttributeNbt.MOVEMENT_SPEED).setBaseValue(
						this.randomSpeed());
			} else {
				this.getAttributeInstance(AttributeNbt.MOVEMENT_SPEED)
						.setBaseValue(0.17499999701976776D);
			}
		} else {
			this.getAttributeInstance(AttributeNbt.HEALTH).setBaseValue(15.0D);
			this.getAttributeInstance(AttributeNbt.MOVEMENT_SPEED).setBaseValue(0.20000000298023224D);
		}

		// Types 1 and 2 get a fixed jump value of 0.5; all others roll 0.4..1.0.
		if (temperament != 2 && temperament != 1) {
			this.getAttributeInstance(attackAttribute).setBaseValue(
					this.randomJumpStrength());
		} else {
			this.getAttributeInstance(attackAttribute).setBaseValue(0.5D);
		}

		this.setHealth(this.getMaxHealth());
		return vanillaData;
	}

	/**
	 * Linear interpolation between ticks, e.g. prev 0.4, current 0.6 and partial 0.5 give 0.5.
	 */
	public float getRearAmount(float partialTickTime) {
		return this.prevRearAmount
				+ (this.rearAmount - this.prevRearAmount) * partialTickTime;
	}

	public float getBuckAmount(float partialTickTime) {
		return this.prevBuckAmount
				+ (this.buckAmount - this.prevBuckAmount) * partialTickTime;
	}

	public float getEatAmount(float partialTicks) {
		return this.prevEatAmount
				+ (this.eatAmount - this.prevEatAmount) * partialTicks;
	}

	@Override
	protected boolean isAiDisabled() {
		return true;
	}

	/**
	 * Only acts when bit 4 is set. A negative charge becomes 0 without arming the jump. Charge 90
	 * or more gives full power, otherwise 0.4 + 0.4 * charge / 90, e.g. 45 gives 0.6. Any
	 * non-negative charge also triggers a brief sit.
	 */
	public void setJumpStrengthFromCharge(int charge) {
		if (this.isBred()) {
			if (charge < 0) {
				charge = 0;
			} else {
				this.jumpReady = true;
				this.rejectRider();
			}

			if (charge >= 90) {
				this.jumpPower = 1.0F;
			} else {
				this.jumpPower = 0.4F + 0.4F * (float) charge / 90.0F;
			}
		}

	}

	protected void spawnTameParticles(boolean success) {
		String particle = success ? strings34[47] : strings34[63];

		// Seven particles within one width on either side horizontally and 0.5 to 0.5 + height
		// vertically, each with small Gaussian velocity.
		for (int i = 0; i < 7; ++i) {
			double dx = this.random.nextGaussian() * 0.02D;
			double dy = this.random.nextGaussian() * 0.02D;
			double dz = this.random.nextGaussian() * 0.02D;
			this.world.spawnParticle(particle,
					this.posX + (double) (this.random.nextFloat() * this.width * 2.0F)
							- (double) this.width,
					this.posY + 0.5D + (double) (this.random.nextFloat() * this.height),
					this.posZ + (double) (this.random.nextFloat() * this.width * 2.0F)
							- (double) this.width, dx, dy, dz);
		}

	}

	@Override
	public void handleStatusUpdate(byte id) {
		// Status 7 shows the success particles and 6 the failure ones; other ids go to the
		// superclass.
		if (id == 7) {
			this.spawnTameParticles(true);
		} else if (id == 6) {
			this.spawnTameParticles(false);
		} else {
			super.handleStatusUpdate(id);
		}
	}

	@Override
	public void updateRiderPosition() {
		super.updateRiderPosition();
		// While the buck animation is active the rider shifts forward along the body's yaw and
		// upward, e.g. buck 1.0 moves it 0.7 forward and 0.15 up.
		if (this.prevBuckAmount > 0.0F) {
			float sin = MathHelper.sinFast(this.renderYawOffset * 3.1415927F
					/ 180.0F);
			float cos = MathHelper.cosFast(this.renderYawOffset * 3.1415927F
					/ 180.0F);
			float offset = 0.7F * this.prevBuckAmount;
			float lift = 0.15F * this.prevBuckAmount;
			this.riddenByEntity.setPosition(this.posX + (double) (offset * sin), this.posY
					+ this.getMountedYOffset() + this.riddenByEntity.getYOffset()
					+ (double) lift, this.posZ - (double) (offset * cos));
			if (this.riddenByEntity instanceof CreatureEntity) {
				((CreatureEntity) this.riddenByEntity).renderYawOffset = this.renderYawOffset;
			}
		}

	}

	/**
	 * Sum of 15 and two rolls of 0..7 and 0..8, so 15..30, weighted toward the middle.
	 */
	private float randomHealth() {
		return 15.0F + (float) this.random.nextInt(8) + (float) this.random.nextInt(9);
	}

	/**
	 * Three rolls of 0..0.2 on top of 0.4, giving about 0.4 to 1.0.
	 */
	private double randomJumpStrength() {
		return 0.4000000059604645D + this.random.nextDouble() * 0.2D
				+ this.random.nextDouble() * 0.2D + this.random.nextDouble() * 0.2D;
	}

	/**
	 * (0.45 plus three rolls of 0..0.3) * 0.25, giving about 0.1125 to 0.3375.
	 */
	private double randomSpeed() {
		return (0.44999998807907104D + this.random.nextDouble() * 0.3D
				+ this.random.nextDouble() * 0.3D + this.random.nextDouble() * 0.3D)
				* 0.25D;
	}

	public static boolean isHorseArmorItem(Item2 itemIn) {
		return itemIn == Items.ironHorseArmor || itemIn == Items.goldenHorseArmor
				|| itemIn == Items.diamondHorseArmor;
	}

	@Override
	public boolean canBeSteered() {
		return false;
	}

	/**
	 * Single-character input gets its first character XORed with 0x21 before decrypt runs.
	 */
	private static char[] prepare(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x21;
		}
		return chars;
	}

	/**
	 * XORs each character with the key combined with a mask chosen by position modulo 7, then
	 * interns the result so equal strings share one instance.
	 */
	private static String decrypt(int key, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 51;
				break;
			case 1:
				mask = 33;
				break;
			case 2:
				mask = 11;
				break;
			case 3:
				mask = 96;
				break;
			case 4:
				mask = 125;
				break;
			case 5:
				mask = 99;
				break;
			default:
				mask = 33;
				break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
