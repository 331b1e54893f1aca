/*
 * Defines an undead hostile creature that burns in daylight unless it wears a helmet, calls in
 * other zombies on hard difficulty when hurt, and turns villagers it targets into new zombies.
 * Three synced byte flags registered in entityInit hold its state: key 12 for baby, 13 for the
 * drowning flag and 14 for converting. Those flags must be registered before isChild, isDrowning
 * or isConverting are read. A golden apple fed under weakness sets conversionTime, which
 * onEntityUpdate counts down on the server until convertToDrowned replaces the creature with a
 * villager. Baby size comes from setSize, which records a base width and height, and scaleSize,
 * which multiplies them.
 */
package unnamed;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class Zombie extends CreatureBase
{
	/**
	 * Created in the static initializer. Its base value is the per-hit chance, checked in
	 * attackEntityFrom on hard difficulty, of calling a reinforcement, and each successful summon
	 * adds a -0.05 modifier to it on both zombies.
	 */
	protected static final ScalableValue reinforcementAttribute;

	private static final UUID babySpeedUuid;
	/**
	 * Adds 0.5 with operation 1 to movement speed. setBaby removes it before reapplying it, so it
	 * is never stacked.
	 */
	private static final PluginInfo babySpeedModifier;
	private static final String label;
	private static final String[] stringTable;
	/**
	 * One instance is added or removed as breakingDoors toggles, so removeTask always finds the
	 * instance that was added.
	 */
	private final BreakDoorGoal breakDoorsGoal = new BreakDoorGoal(this);
	/**
	 * Ticks left before conversion. It is set by startConversion, lowered only on the server, and
	 * saved as -1 while no conversion is running.
	 */
	private int conversionTime;
	private boolean breakingDoors = false;
	/**
	 * A non-positive value tells setSize that no base size has been recorded yet.
	 */
	private float baseWidth = -1.0f;
	private float baseHeight;

	public Zombie(World2 world) {
		super(world);
		getNavigator().setCanBreakDoors(true);
		// Movement goals go on handItems by priority number. The target-selection goals are
		// registered on armorItems below.
		handItems.addTask(0, new FloatInWaterGoal(this));
		handItems.addTask(2, new MoveToTargetGoal(this, AbstractPlayer.class, 1.0D, false));
		handItems.addTask(4, new MoveToTargetGoal(this, Villager.class, 1.0D, true));
		handItems.addTask(5, new MoveToTargetGoal2(this, 1.0D));
		handItems.addTask(6, new VisitDoorGoal(this, 1.0D, false));
		handItems.addTask(7, new RandomStrollGoal(this, 1.0D));
		handItems.addTask(8, new TargetOfClassGoal(this, AbstractPlayer.class, 8.0f));
		handItems.addTask(8, new ParticleWanderGoal(this));
		boolean flag = Side2.isPrimary();
		armorItems.addTask(1, new AlertNearbyGoal(this, true));
		boolean flagCopy = flag;
		armorItems.addTask(2, new NearestAttackableTargetGoal(this, AbstractPlayer.class, 0, true));
		armorItems.addTask(2, new NearestAttackableTargetGoal(this, Villager.class, 0, false));
		setSize(0.6F, 1.8F);
		// When Side2.isPrimary() was true, this stores the next entity id plus one back as the
		// counter.
		if (flagCopy) {
			int counter = Entity.nextEntityId();
			counter++;
			Entity.setCounter(counter);
		}
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		getEntityAttribute(AttributeNbt.FOLLOW_RANGE).setBaseValue(40.0D);
		getEntityAttribute(AttributeNbt.MOVEMENT_SPEED).setBaseValue(0.23000000417232513D);
		getEntityAttribute(AttributeNbt.ATTACK_DAMAGE).setBaseValue(3.0D);
		// Each zombie starts with a reinforcement chance drawn from [0, 0.1).
		getAttributeMap().register(reinforcementAttribute).setBaseValue(random.nextDouble() * 0.10000000149011612D);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		// All three flags start at 0, and their readers treat only the value 1 as true.
		getDataManager().register(12, Byte.valueOf((byte) 0));
		getDataManager().register(13, Byte.valueOf((byte) 0));
		getDataManager().register(14, Byte.valueOf((byte) 0));
	}

	@Override
	public int getTotalArmorValue() {
		// Adds 2 armor points, capped at 20: a base of 19 gives 21, which is clamped to 20.
		int i = super.getTotalArmorValue() + 2;
		if (i > 20) {
			i = 20;
		}
		return i;
	}

	@Override
	protected boolean isAiDisabled() {
		return true;
	}

	public boolean getBreakingDoors() {
		return breakingDoors;
	}

	public void setBreakingDoors(boolean breakingDoors) {
		boolean c = Side2.isSecondary();
		// Only a change of value does anything, so a repeated call never adds the goal twice.
		if (this.breakingDoors != breakingDoors) {
			this.breakingDoors = breakingDoors;
			if (breakingDoors) {
				handItems.addTask(1, breakDoorsGoal);
				if (c) {
					return;
				}
			}
			handItems.removeTask(breakDoorsGoal);
		}
	}

	@Override
	public boolean isChild() {
		if (getDataManager().getByte(12) == 1) {
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	protected int getExperiencePoints(AbstractPlayer player) {
		if (isChild()) {
			// Scales experienceValue before the superclass computes the reward, and the int cast
			// truncates: 5 becomes 12.
			experienceValue = (int) (experienceValue * 2.5F);
		}
		return super.getExperiencePoints(player);
	}

	public void setBaby(boolean baby) {
		getDataManager().updateObject(12, Byte.valueOf((byte) (baby ? 1 : 0)));
		// The speed modifier is changed only on the server. The size change below runs on both
		// sides.
		if (world != null && !world.isRemote) {
			WorldAccess3 attribute = getEntityAttribute(AttributeNbt.MOVEMENT_SPEED);
			attribute.removeModifier(babySpeedModifier);
			if (baby) {
				attribute.applyModifier(babySpeedModifier);
			}
		}
		setBabySize(baby);
	}

	public boolean isDrowning() {
		if (getDataManager().getByte(13) == 1) {
			return true;
		}
		else
		{
			return false;
		}
	}

	public void setDrowning(boolean drowning) {
		getDataManager().updateObject(13, Byte.valueOf((byte) (drowning ? 1 : 0)));
	}

	@Override
	public void onUpdateMovement() {
		// Only adults on the server can ignite. With brightness 1.0 the test is nextFloat*30 <
		// 1.2, about a 4% chance per call, and at brightness 0.5 it falls to 0.2/30.
		if (world.isDaytime() && !world.isRemote && !isChild()) {
			float brightness = getBrightness(1.0F);
			if (brightness > 0.5F && random.nextFloat() * 30.0F < (brightness - 0.4F) * 2.0F && world.canSeeSky(MathHelper2.floor(posX), MathHelper2.floor(posY), MathHelper2.floor(posZ))) {
				int i = 1;
				ItemStack helmet = getEquipmentInSlot(4);
				if (helmet != null) {
					if (helmet.isDamageable()) {
						// The helmet takes 0 or 1 damage and is removed with particles once its
						// damage reaches the maximum. Any helmet, even an undamageable one, stops
						// the fire for that call.
						helmet.setDamage(helmet.getDamageValue() + random.nextInt(2));
						if (helmet.getDamageValue() >= helmet.getMaxDamage()) {
							spawnItemParticles(helmet);
							setInventorySlotContents(4, null);
						}
					}
					i = 0;
				}
				if (i != 0) {
					setFire(8);
				}
			}
		}
		// When it rides a MonsterTypeC and has been attacked, it hands its own path to the mount
		// at speed 1.5 so the mount steers.
		if (isRiding() && getLastAttacker() != null && ridingEntity instanceof MonsterTypeC) {
			((Monster) ridingEntity).getNavigator().setPath(getNavigator().getPath(), 1.5D);
		}
		super.onUpdateMovement();
	}

	@Override
	public boolean attackEntityFrom(Operation source, float amount) {
		boolean c = Side2.isSecondary();
		// Reinforcements are only considered when the superclass accepts the damage. Every later
		// exit returns true, whether or not a zombie was placed.
		if (!super.attackEntityFrom(source, amount)) {
			return false;
		}
		// The attacker is taken from the last attacker first, then the current target, then the
		// damage source.
		CreatureEntity attacker = getLastAttacker();
		if (attacker == null && getTarget() instanceof CreatureEntity) {
			attacker = (CreatureEntity) getTarget();
		}
		if (attacker == null && source.getSource() instanceof CreatureEntity) {
			attacker = (CreatureEntity) source.getSource();
		}
		if (attacker != null && world.difficulty == Difficulty.HARD && random.nextFloat() < getEntityAttribute(reinforcementAttribute).getBaseValue()) {
			int c1 = MathHelper2.floor(posX);
			int c2 = MathHelper2.floor(posY);
			int c3 = MathHelper2.floor(posZ);
			Zombie zombie = new Zombie(world);
			int i = 0;
			int i1;
			if (!c) {
				i1 = 0;
			}
			else
			{
				i1 = 1;
			}
			while (true) {
				// i1 switches between the attempt branch and the bound check, so at most 50
				// placements are tried.
				if (i1 != 0) {
					if (i >= 50) {
						return true;
					}
					i1 = 0;
				}
				else
				{
					// Each axis is offset by the product of two randomInRange draws, one with
					// bounds 7 and 40 and one with bounds -1 and 1. For example, 12 times -1 puts
					// the spot 12 blocks back on that axis.
					int i2 = c1 + MathHelper2.randomInRange(random, 7, 40) * MathHelper2.randomInRange(random, -1, 1);
					int i3 = c2 + MathHelper2.randomInRange(random, 7, 40) * MathHelper2.randomInRange(random, -1, 1);
					int i4 = c3 + MathHelper2.randomInRange(random, 7, 40) * MathHelper2.randomInRange(random, -1, 1);
					// A spot is accepted only if it has a spawnable block below, a light level
					// under 10, no block or entity collision and no liquid.
					if (World2.canSpawnAt(world, i2, i3 - 1, i4) && world.getLightLevel(i2, i3, i4) < 10) {
						zombie.setPosition(i2, i3, i4);
						if (world.checkNoEntityCollision(zombie.boundingBox) && world.getCollidingEntities(zombie, zombie.boundingBox).isEmpty() && !world.isAnyLiquid(zombie.boundingBox)) {
							world.spawnEntity(zombie);
							zombie.setAttackTarget(attacker);
							zombie.onInitialSpawn(null);
							WorldAccess3 attribute = getEntityAttribute(reinforcementAttribute);
							String[] strings = stringTable;
							// Both the caller and the new zombie get a -0.05 reinforcement
							// modifier.
							attribute.applyModifier(new PluginInfo(strings[6], -0.05000000074505806D, 0));
							zombie.getEntityAttribute(reinforcementAttribute).applyModifier(new PluginInfo(strings[18], -0.05000000074505806D, 0));
							if (c) {
								return true;
							}
						}
					}
					i++;
					i1 = 1;
				}
			}
		}
		else
		{
			return true;
		}
	}

	@Override
	public void onEntityUpdate() {
		// The countdown runs only on the server. At speed 1, a time of 3600 reaches zero after
		// 3600 updates.
		if (!world.isRemote && isConverting()) {
			int conversionSpeed = getConversionSpeed();
			conversionTime -= conversionSpeed;
			if (conversionTime <= 0) {
				convertToDrowned();
			}
		}
		super.onEntityUpdate();
	}

	@Override
	public boolean attackEntity(Entity entity) {
		boolean attacked = super.attackEntity(entity);
		if (attacked) {
			int a = world.difficulty.getId();
			// Only a successful unarmed hit while burning can spread fire. With difficulty id 3
			// the chance is 0.9 and setFire gets 6.
			if (getHeldItemMainhand() == null && isBurning() && random.nextFloat() < a * 0.3F) {
				entity.setFire(2 * a);
			}
		}
		return attacked;
	}

	@Override
	protected String getAmbientSound() {
		// Sound names are indices into the table built by the static initializer, so the indices
		// must match that table's order.
		return stringTable[3];
	}

	@Override
	protected String getHurtSound() {
		return stringTable[4];
	}

	@Override
	protected String getDeathSound() {
		return stringTable[23];
	}

	@Override
	protected void playStepSound(int x, int y, int z, Block block) {
		playSound(stringTable[12], 0.15F, 1.0F);
	}

	@Override
	protected Item2 getDefaultLoot() {
		return Items.FEATHER;
	}

	@Override
	public Source2 getCreatureAttribute() {
		return Source2.UNDEAD;
	}

	@Override
	protected void dropRareLoot(int lootLevel) {
		boolean b = Side2.isPrimary();
		// nextInt(3) picks one of three cases, and whether extra potato or carrot drops follow
		// depends on Side2.isPrimary().
		switch (random.nextInt(3)) {
		case 0:
			dropItem(Items.IRON_INGOT, 1);
			if (b) {
				break;
			}
			return;
		case 1:
			break;
		case 2:
			dropItem(Items.CARROT, 1);
			return;
		default:
			return;
		}
		dropItem(Items.POTATO, 1);
		if (!b) {
			return;
		}
		dropItem(Items.CARROT, 1);
	}

	@Override
	protected void equipArmor() {
		boolean c = Side2.isSecondary();
		super.equipArmor();
		boolean z = c;
		// Equips a weapon 5% of the time on hard and 1% otherwise, and one roll in three takes the
		// sword branch.
		if (random.nextFloat() < (world.difficulty == Difficulty.HARD ? 0.05F : 0.01F)) {
			if (random.nextInt(3) == 0) {
				setInventorySlotContents(0, new ItemStack(Items.IRON_SWORD));
				if (z) {
					return;
				}
			}
			setInventorySlotContents(0, new ItemStack(Items.IRON_SHOVEL));
		}
	}

	@Override
	public void writeEntityToNBT(NBTTagCompound nbt) {
		super.writeEntityToNBT(nbt);
		if (isChild()) {
			nbt.setBoolean(stringTable[9], true);
		}
		if (isDrowning()) {
			nbt.setBoolean(stringTable[10], true);
		}
		// Writes -1 when no conversion is running, which readEntityFromNBT treats as none.
		nbt.setInteger(stringTable[11], isConverting() ? conversionTime : -1);
		nbt.setBoolean(stringTable[19], getBreakingDoors());
	}

	@Override
	public void readEntityFromNBT(NBTTagCompound nbt) {
		super.readEntityFromNBT(nbt);
		if (nbt.getBoolean(stringTable[7])) {
			setBaby(true);
		}
		if (nbt.getBoolean(stringTable[8])) {
			setDrowning(true);
		}
		String[] strings = stringTable;
		// Type 99 accepts any numeric tag. Only values above -1 restart the conversion, with the
		// saved remaining time.
		if (nbt.hasKey(strings[5], 99) && nbt.getInteger(strings[5]) > -1) {
			startConversion(nbt.getInteger(strings[5]));
		}
		setBreakingDoors(nbt.getBoolean(stringTable[22]));
	}

	@Override
	public void setRevengeTarget(CreatureEntity target) {
		super.setRevengeTarget(target);
		// Only on normal or hard, and only against villagers. On normal, a coin flip skips the
		// conversion.
		if ((world.difficulty == Difficulty.NORMAL || world.difficulty == Difficulty.HARD) && target instanceof Villager) {
			if (world.difficulty != Difficulty.HARD && random.nextBoolean()) {
				return;
			}
			// The new zombie takes the villager's place and keeps its child status. It is spawned
			// only after the villager is removed.
			Zombie zombie = new Zombie(world);
			zombie.copyLocationAndAnglesFrom(target);
			world.removeEntity(target);
			zombie.onInitialSpawn(null);
			zombie.setDrowning(true);
			if (target.isChild()) {
				zombie.setBaby(true);
			}
			world.spawnEntity(zombie);
			world.playAuxEvent(null, 1016, (int) posX, (int) posY, (int) posZ, 0);
		}
	}

	@Override
	public Lockable onInitialSpawn(Lockable spawnData) {
		Lockable livingData = super.onInitialSpawn(spawnData);
		boolean b = Side2.isPrimary();
		// Location difficulty scales persistence (0.55 times difficulty), door breaking, follow
		// range and the leader roll below.
		float difficulty = world.getDifficultyForLocation(posX, posY, posZ);
		boolean z = b;
		setPersistent(random.nextFloat() < 0.55F * difficulty);
		// With no spawn data, new data gets two independent 5% rolls for its persistent and
		// enabled fields.
		if (livingData == null) {
			livingData = new ToggleOption(this, world.rand.nextFloat() < 0.05F, world.rand.nextFloat() < 0.05F, null);
		}
		l1:
		{
			if (livingData instanceof ToggleOption) {
				ToggleOption option = (ToggleOption) livingData;
				if (option.persistent) {
					setDrowning(true);
				}
				if (option.enabled) {
					setBaby(true);
					if (world.rand.nextFloat() < 0.05D) {
						// A baby has a 5% chance to mount an existing nearby MonsterTypeC found
						// within the bounding box expanded by 5, 3 and 5. Leaving block l1 skips
						// creating a new mount when none is found.
						List list = world.getEntitiesWithinAABB(MonsterTypeC.class, boundingBox.expand(5.0D, 3.0D, 5.0D), EntityFilter.ALL);
						if (list.isEmpty()) {
							break l1;
						}
						MonsterTypeC reinforcement = (MonsterTypeC) list.get(0);
						reinforcement.setJockey(true);
						mountEntity(reinforcement);
						if (!z) {
							break l1;
						}
					}
					// Otherwise a second 5% roll spawns a fresh mount at this position and rides
					// it.
					if (world.rand.nextFloat() < 0.05D) {
						MonsterTypeC reinforcement = new MonsterTypeC(world);
						reinforcement.setLocationAndAngles(posX, posY, posZ, rotationYaw, 0.0F);
						reinforcement.onInitialSpawn(null);
						reinforcement.setJockey(true);
						world.spawnEntity(reinforcement);
						mountEntity(reinforcement);
					}
				}
			}
		}
		setBreakingDoors(random.nextFloat() < difficulty * 0.1F);
		equipArmor();
		enchantEquipment();
		if (getEquipmentInSlot(4) == null) {
			Calendar calendar = world.getCurrentDate();
			// Calendar.MONTH is zero-based, hence the +1. On the matching month and day, a
			// helmetless zombie gets a pumpkin head 25% of the time, and that head never drops.
			if (calendar.get(2) + 1 == 10 && calendar.get(5) == 31 && random.nextFloat() < 0.25F) {
				setInventorySlotContents(4, new ItemStack(random.nextFloat() < 0.1F ? Blocks.PUMPKIN : Blocks.LIT_PUMPKIN));
				dropChances[4] = 0.0F;
			}
		}
		WorldAccess3 knockback = getEntityAttribute(AttributeNbt.KNOCKBACK_RESISTANCE);
		String[] strings = stringTable;
		knockback.applyModifier(new PluginInfo(strings[20], random.nextDouble() * 0.05000000074505806D, 0));
		// For example, difficulty 1.0 and a draw of 0.8 give d = 1.2, which passes the threshold
		// and adds an operation-2 follow-range modifier.
		double d = random.nextDouble() * 1.5D * world.getDifficultyForLocation(posX, posY, posZ);
		if (d > 1.0D) {
			getEntityAttribute(AttributeNbt.FOLLOW_RANGE).applyModifier(new PluginInfo(strings[1], d, 2));
		}
		// A leader roll, difficulty times 0.05, raises the reinforcement chance by 0.5 to 0.75,
		// adds a 1–4 operation-2 health modifier and always enables door breaking.
		if (random.nextFloat() < difficulty * 0.05F) {
			WorldAccess3 reinforce = getEntityAttribute(reinforcementAttribute);
			String[] strings1 = stringTable;
			reinforce.applyModifier(new PluginInfo(strings1[0], random.nextDouble() * 0.25D + 0.5D, 0));
			getEntityAttribute(AttributeNbt.HEALTH).applyModifier(new PluginInfo(strings1[21], random.nextDouble() * 3.0D + 1.0D, 2));
			setBreakingDoors(true);
		}
		return livingData;
	}

	@Override
	public boolean onPlayerUseItem(AbstractPlayer player) {
		ItemStack stack = player.getHeldItem();
		// Needs an undamaged golden apple, the drowning flag and active weakness. Returning true
		// tells the caller the interaction was used.
		if (stack != null && stack.getItem() == Items.GOLDEN_APPLE && stack.getItemDamage() == 0 && isDrowning() && isPotionActive(Potion.WEAKNESS)) {
			if (!player.abilities.isCreativeMode) {
				// Creative players keep the apple, and an emptied stack is cleared from the
				// selected slot.
				stack.stackSize--;
			}
			if (stack.stackSize <= 0) {
				player.inventory.setStack(player.inventory.currentItem, null);
			}
			if (!world.isRemote) {
				// nextInt(2401) gives 0–2400, so conversion takes 3600–6000 ticks.
				startConversion(random.nextInt(2401) + 3600);
			}
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Sets flag 14, removes weakness and grants strength for the same duration. With difficulty id
	 * 3, the amplifier is min(2, 0) = 0. State 16 is handled in handleStatusUpdate.
	 */
	protected void startConversion(int time) {
		conversionTime = time;
		getDataManager().updateObject(14, Byte.valueOf((byte) 1));
		removePotionEffect(Potion.WEAKNESS.id);
		addPotionEffect(new PotionEffect(Potion.STRENGTH.id, time, Math.min(world.difficulty.getId() - 1, 0)));
		world.setEntityState(this, (byte) 16);
	}

	@Override
	public void handleStatusUpdate(byte id) {
		boolean c = Side2.isSecondary();
		// Answers state 16 with a sound at a volume of 1 to 2 and a pitch of 0.3 to 1.0.
		if (id == 16) {
			world.playSound(posX + 0.5D, posY + 0.5D, posZ + 0.5D, stringTable[14], 1.0F + random.nextFloat(), random.nextFloat() * 0.7F + 0.3F, false);
			if (c) {
				return;
			}
		}
		super.handleStatusUpdate(id);
	}

	@Override
	protected boolean shouldDespawn() {
		// A converting entity is kept loaded so the countdown and its result are not lost.
		return !isConverting();
	}

	public boolean isConverting() {
		if (getDataManager().getByte(14) == 1) {
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Replaces this entity with a villager at the same location and angles. A baby gives a
	 * villager with growing age -24000, and the villager gets 200 ticks of nausea.
	 */
	protected void convertToDrowned() {
		Villager villager = new Villager(world);
		villager.copyLocationAndAnglesFrom(this);
		villager.onInitialSpawn(null);
		villager.flagOrderPending();
		if (isChild()) {
			villager.setGrowingAge(-24000);
		}
		world.removeEntity(this);
		world.spawnEntity(villager);
		villager.addPotionEffect(new PotionEffect(Potion.NAUSEA.id, 200, 0));
		world.playAuxEvent(null, 1017, (int) posX, (int) posY, (int) posZ, 0);
	}

	// Occasionally scans nearby blocks; each matching door block may add to the conversion speed.
	protected int getConversionSpeed() {
		boolean b = Side2.isPrimary();
		// Starts at speed 1, and the scan below runs on only about 1% of calls.
		int i = 1;
		boolean z = b;
		if (random.nextFloat() < 0.01F) {
			int i1 = 0;
			// The scan covers offsets -4 to +3 on each axis, 512 blocks, and stops early once 14
			// doors are found. Each door adds 1 with 30% chance, so 3 doors with two lucky rolls
			// return 3.
			int i2 = (int) posX - 4;
			int i3;
			if (z) {
				i3 = 0;
			}
			else
			{
				i3 = 1;
			}
			while (true) {
				// i3, i5 and i7 each switch their loop between the bound check and the body.
				if (i3 != 0) {
					if (i2 < (int) posX + 4 && i1 < 14) {
						i3 = 0;
					}
					else
					{
						break;
					}
				}
				else
				{
					int i4 = (int) posY - 4;
					int i5;
					if (z) {
						i5 = 0;
					}
					else
					{
						i5 = 1;
					}
					while (true) {
						if (i5 != 0) {
							if (i4 < (int) posY + 4 && i1 < 14) {
								i5 = 0;
							}
							else
							{
								i2++;
								i3 = 1;
								break;
							}
						}
						else
						{
							int i6 = (int) posZ - 4;
							int i7;
							if (z) {
								i7 = 0;
							}
							else
							{
								i7 = 1;
							}
							while (true) {
								if (i7 != 0) {
									if (i6 < (int) posZ + 4 && i1 < 14) {
										i7 = 0;
									}
									else
									{
										i4++;
										i5 = 1;
										break;
									}
								}
								else
								{
									Block block = world.getBlock(i2, i4, i6);
									if (block == Blocks.IRON_DOOR || block == Blocks.WOODEN_DOOR) {
										if (random.nextFloat() < 0.3F) {
											i++;
										}
										i1++;
									}
									i6++;
									i7 = 1;
								}
							}
						}
					}
				}
			}
		}
		return i;
	}

	public void setBabySize(boolean baby) {
		scaleSize(baby ? 0.5F : 1.0F);
	}

	@Override
	protected final void setSize(float width, float height) {
		// Only the first call, made before any positive base exists, applies the size immediately.
		// Later calls just store the base for the next scaleSize.
		int i = baseWidth > 0.0F && baseHeight > 0.0F ? 1 : 0;
		baseWidth = width;
		baseHeight = height;
		if (i == 0) {
			scaleSize(1.0F);
		}
	}

	/**
	 * Multiplies the stored base: 0.6 × 1.8 at scale 0.5 becomes 0.3 × 0.9.
	 */
	protected final void scaleSize(float scale) {
		super.setSize(baseWidth * scale, baseHeight * scale);
	}

	// Decodes the string table, then builds the attribute constants from it.
	static {
		// Fills 24 slots in two passes. Each chunk's length is the character after the previous
		// chunk, and each chunk is run through xorChars, with key 66 in the first pass and 119 in
		// the second. The attribute constants are built only after the second pass ends, so their
		// string indices depend on this order.
		String[] decoded = new String[24];
		int index = 0;
		String encoded = "";
		int encodedLength = "".length();
		char chunkLength = '\u0013';
		int pos = -1;
		l1:
		while (true) {
			int key = 66;
			pos++;
			String chunk = encoded.substring(pos, pos + chunkLength);
			int state = -1;
			while (true) {
				int prevState = state;
				String piece = xorChars(key, toCharBuffer(chunk));
				switch (state) {
				case 0:
					decoded[index++] = piece;
					if ((pos += chunkLength) < encodedLength) {
						chunkLength = encoded.charAt(pos);
						break;
					}
					stringTable = decoded;
					label = stringTable[15];
					String[] strings = stringTable;
					reinforcementAttribute = new DescribedRange(strings[13], 0.0D, 0.0D, 1.0D).withDescription(strings[17]);
					babySpeedUuid = UUID.fromString(strings[2]);
					babySpeedModifier = new PluginInfo(babySpeedUuid, strings[16], 0.5D, 1);
					break l1;
				default:
					decoded[index++] = piece;
					if ((pos += chunkLength) < encodedLength) {
						chunkLength = encoded.charAt(pos);
						continue l1;
					}
					// When the first pass runs out of data, it switches to the second string with
					// a starting chunk length of 13 and state 0.
					encoded = "";
					encodedLength = "".length();
					chunkLength = '\r';
					pos = -1;
					break;
				}
				key = 119;
				pos++;
				chunk = encoded.substring(pos, pos + chunkLength);
				state = 0;
			}
		}
	}

	private static char[] toCharBuffer(String s) {
		char[] cs = s.toCharArray();
		// A single-character array has its only character XORed with 19 before the main XOR.
		if (cs.length < (2 | 0)) {
			cs[0] ^= 19;
		}
		return cs;
	}

	// XORs each char with the key and a mask that repeats every seven positions.
	private static String xorChars(int i, char[] cs) {
		// Each character is changed in place. At position 0 with key 66, the mask 39 makes the XOR
		// value 66 ^ 39 = 101. The result is interned.
		int length = cs.length;
		char[] cs1 = cs;
		int i1 = i;
		int i2 = 0;
		while (true) {
			int i3 = length;
			char[] cs2 = cs1;
			int i4 = i1;
			length = i3;
			if (i3 <= i2) {
				return new String(cs1).intern();
			}
			char[] cs3 = cs1;
			int i5 = i1;
			int i6 = i2;
			char c = cs3[i6];
			int i7;
			switch (i2 % 7) {
			case 0:
				i7 = 39;
				break;
			case 1:
				i7 = 28;
				break;
			case 2:
				i7 = 51;
				break;
			case 3:
				i7 = 55;
				break;
			case 4:
				i7 = 104;
				break;
			case 5:
				i7 = 50;
				break;
			default:
				i7 = 19;
				break;
			}
			cs3[i6] = (char) (c ^ (i5 ^ i7));
			i2++;
		}
	}
}
