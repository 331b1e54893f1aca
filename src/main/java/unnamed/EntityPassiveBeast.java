package unnamed;

public class EntityPassiveBeast extends Animal {
    private ChaseEntityTask temptGoal;
    private static final String LAST_STRING;
    private static final String[] STRINGS;

    public EntityPassiveBeast(final World2 world) {
        super(world);
        this.setSize(0.6f, 0.8f);
        this.getNavigator().setAvoidsWater(true);
        this.handItems.addTask(1, new FloatInWaterGoal(this));
        this.handItems.addTask(2, this.aiSit);
        this.handItems.addTask(3, this.temptGoal = new ChaseEntityTask(this, 0.6, Items.tamingFood, true));
        this.handItems.addTask(4, new FollowTargetGoal(this, AbstractPlayer.class, 16.0f, 0.8, 1.33));
        this.handItems.addTask(5, new TeleportNearTargetGoal(this, 1.0, 10.0f, 5.0f));
        this.handItems.addTask(6, new HideInCoverGoal(this, 1.33));
        this.handItems.addTask(7, new ApproachTargetGoal(this, 0.3f));
        this.handItems.addTask(8, new MeleeAttackTask(this));
        this.handItems.addTask(9, new StrikeTargetGoal(this, 0.8));
        this.handItems.addTask(10, new RandomStrollGoal(this, 0.8));
        this.handItems.addTask(11, new TargetOfClassGoal(this, AbstractPlayer.class, 10.0f));
        this.armorItems.addTask(1, new ConditionalTargetGoal(this, MonsterTypeC.class, 750, false));
    }

    @Override
    public void updateAITasks() {
        final int[] buffer = GridPoint.getBuffer();
        if (this.getMoveController().isUpdating()) {
            final double c = this.getMoveController().getSpeed();
            if (c == 0.6) {
                this.setSneaking(true);
                this.setSprinting(false);
                if (buffer != null) {
                    return;
                }
            }
            if (c == 1.33) {
                this.setSneaking(false);
                this.setSprinting(true);
                if (buffer != null) {
                    return;
                }
            }
            this.setSneaking(false);
            this.setSprinting(false);
            if (buffer != null) {
                return;
            }
        }
        this.setSneaking(false);
        this.setSprinting(false);
    }

    @Override
    protected String getLivingSound() {
        String s;
        if (!this.isTamed()) {
            s = "";
        } else if (this.isInLove()) {
            s = EntityPassiveBeast.STRINGS[4];
        } else if (this.random.nextInt(4) == 0) {
            s = EntityPassiveBeast.STRINGS[1];
        } else {
            s = EntityPassiveBeast.STRINGS[3];
        }
        return s;
    }

    @Override
    protected String getHurtSound() {
        return EntityPassiveBeast.STRINGS[7];
    }

    @Override
    protected String getDeathSound() {
        return EntityPassiveBeast.STRINGS[6];
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getEntityAttribute(AttributeNbt.HEALTH).setBaseValue(10.0);
        this.getEntityAttribute(AttributeNbt.MOVEMENT_SPEED).setBaseValue(0.30000001192092896);
    }

    @Override
    protected void fall(final float distance) {
    }

    @Override
    public boolean attackEntityAsMob(final Entity entity2) {
        return entity2.attackEntityFrom(Operation.fromAtom(this), 3.0f);
    }

    @Override
    public boolean attackEntityFrom(final Operation damageSource, final float amount) {
        if (this.isEntityInvulnerable()) {
            return false;
        }
        this.aiSit.setEnabled(false);
        return super.attackEntityFrom(damageSource, amount);
    }

    @Override
    protected void dropFewItems(final boolean recentlyHit, final int looting) {
    }

    @Override
    protected Item2 getDefaultLoot() {
        return Items.beastDrop;
    }

    public int getVariant() {
        return this.dataWatcher.getWatchableObjectByte(18);
    }

    @Override
    public boolean isAiDisabled() {
        return true;
    }

    @Override
    public Sys2 createChild(final Sys2 sys2) {
        return this.createBaby(sys2);
    }

    @Override
    public void writeEntityToNBT(final NBTTagCompound nbtCompound) {
        super.writeEntityToNBT(nbtCompound);
        nbtCompound.setInteger(EntityPassiveBeast.STRINGS[0], this.getVariant());
    }

    public EntityPassiveBeast createBaby(final Sys2 sys2) {
        final EntityPassiveBeast entityPassiveBeast = new EntityPassiveBeast(this.world);
        if (this.isTamed()) {
            entityPassiveBeast.setOwnerId(this.getOwnerId());
            entityPassiveBeast.setTamed(true);
            entityPassiveBeast.setVariant(this.getVariant());
        }
        return entityPassiveBeast;
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataWatcher.addObject(18, (byte) 0);
    }

    public void setVariant(final int n) {
        this.dataWatcher.updateObject(18, (byte) n);
    }

    @Override
    public Lockable onInitialSpawn(final Lockable lockable) {
        final int[] buffer = GridPoint.getBuffer();
        final Lockable onInitialSpawn = super.onInitialSpawn(lockable);
        if (this.world.rand.nextInt(7) == 0) {
            for (int count = 0; count < 2; ++count) {
                final EntityPassiveBeast entityPassiveBeast = new EntityPassiveBeast(this.world);
                entityPassiveBeast.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, 0.0f);
                entityPassiveBeast.setGrowingAge(-24000);
                this.world.spawnEntityInWorld(entityPassiveBeast);
            }
        }
        return onInitialSpawn;
    }

    @Override
    public boolean canMateWith(final AnimalEntity animalEntity) {
        boolean b;
        if (animalEntity == this) {
            b = false;
        }
        else if (!this.isTamed()) {
            b = false;
        }
        else if (!(animalEntity instanceof EntityPassiveBeast)) {
            b = false;
        }
        else {
            final EntityPassiveBeast entityPassiveBeast = (EntityPassiveBeast) animalEntity;
            if (!entityPassiveBeast.isTamed()) {
                b = false;
            }
            else {
                b = (this.isInLove() && entityPassiveBeast.isInLove());
            }
        }
        return b;
    }

    @Override
    public String getName() {
        String s;
        if (this.hasOwnerName()) {
            s = this.getOwnerName();
        }
        else if (this.isTamed()) {
            s = Localizer.translate(EntityPassiveBeast.STRINGS[2]);
        }
        else {
            s = super.getName();
        }
        return s;
    }

    @Override
    public void readEntityFromNBT(final NBTTagCompound nbtCompound) {
        super.readEntityFromNBT(nbtCompound);
        this.setVariant(nbtCompound.getInteger(EntityPassiveBeast.STRINGS[5]));
    }

    @Override
    protected float getSoundVolume() {
        return 0.4f;
    }

    // Decodes the packed string table in two passes with different keys.
    static {
        final String[] decoded = new String[9];
        int index = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '\u0007';
        int pos = -1;
        while (true) {
            pos++;
            decoded[index++] = decode(1, prepareChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        packed = "";
        length = "".length();
        chunkLength = '\f';
        pos = -1;
        while (true) {
            pos++;
            decoded[index++] = decode(59, prepareChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        STRINGS = decoded;
        LAST_STRING = EntityPassiveBeast.STRINGS[8];
    }

    @Override
    public boolean processInteract(final AbstractPlayer entityPlayer2) {
        final ItemStack heldStack = entityPlayer2.inventory.getCurrentItem();
        final int[] buffer = GridPoint.getBuffer();
        if (this.isTamed()) {
            if (!this.isOwner(entityPlayer2) || this.world.isRemote || this.isBreedingItem(heldStack)) {
                return super.processInteract(entityPlayer2);
            }
            this.aiSit.setEnabled(!this.isSitting());
            if (buffer != null) {
                return super.processInteract(entityPlayer2);
            }
        }
        if (this.temptGoal.isActive() && heldStack != null && heldStack.getItem() == Items.tamingFood && entityPlayer2.getDistanceSqToEntity((Entity) this) < 9.0) {
            if (!entityPlayer2.abilities.isCreativeMode) {
                --heldStack.stackSize;
            }
            if (heldStack.stackSize <= 0) {
                entityPlayer2.inventory.setStack(entityPlayer2.inventory.currentItem, null);
            }
            if (!this.world.isRemote) {
                if (this.random.nextInt(3) == 0) {
                    this.setTamed(true);
                    this.setVariant(1 + this.world.rand.nextInt(3));
                    this.setOwner(entityPlayer2.getUniqueID().toString());
                    this.playTameEffect(true);
                    this.aiSit.setEnabled(true);
                    this.world.setEntityState(this, (byte) 7);
                    if (buffer != null) {
                        return true;
                    }
                }
                this.playTameEffect(false);
                this.world.setEntityState(this, (byte) 6);
            }
            return true;
        }
        return super.processInteract(entityPlayer2);
    }

    @Override
    public boolean canSpawnAt() {
        boolean b;
        if (this.world.rand.nextInt(3) == 0) {
            b = false;
        }
        else if (this.world.checkNoEntityCollision(this.boundingBox) && this.world.getCollidingBoundingBoxes(this, this.boundingBox).isEmpty() && !this.world.isAnyLiquid(this.boundingBox)) {
            final int floor_double = MathHelper.floorDoubleInt(this.posX);
            int floor_double2 = MathHelper.floorDoubleInt(this.boundingBox.minY);
            final int floor_double3 = MathHelper.floorDoubleInt(this.posZ);
            if (floor_double2 < 63) {
                b = false;
            }
            else {
                final Block block = this.world.getBlock(floor_double, --floor_double2, floor_double3);
                if (block != Blocks.spawnGround && block.getMaterial() != Material.MATERIAL_LAVA) {
                    b = false;
                }
                else {
                    b = true;
                }
            }
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    protected boolean canDespawn() {
        boolean b;
        if (!this.isTamed() && this.entityAge > 2400) {
            b = true;
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public boolean isBreedingItem(final ItemStack itemStack2) {
        if (itemStack2 != null && itemStack2.getItem() == Items.tamingFood) {
            return true;
        }
        return false;
    }

    private static char[] prepareChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0x78;
        }
        return charArray;
    }

    private static String decode(final int key, final char[] array) {
        for (int i = 0; i < array.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 105;
                    break;
                case 1:
                    mask = 32;
                    break;
                case 2:
                    mask = 83;
                    break;
                case 3:
                    mask = 90;
                    break;
                case 4:
                    mask = 18;
                    break;
                case 5:
                    mask = 77;
                    break;
                default:
                    mask = 120;
                    break;
            }
            array[i] = (char) (array[i] ^ (key ^ mask));
        }
        return new String(array).intern();
    }
}
