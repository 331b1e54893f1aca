package unnamed;

import com.google.common.base.Charsets;
import com.mojang.authlib.GameProfile;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public abstract class AbstractPlayer extends CreatureEntity implements Plugin
{
    public PlayerInventory inventory;
    private EnderChestInventory enderChest;
    public Container defaultMover;
    public Container moveController;
    protected FoodData foodStats;
    protected int hurtCooldown;
    public float prevBob;
    public float bob;
    public int tickCooldown;
    public double prevChaseX;
    public double prevChaseY;
    public double prevChaseZ;
    public double chaseX;
    public double chaseY;
    public double chaseZ;

    /** Boolean value indicating weather a player is sleeping or not */
    protected boolean sleeping;

    /** The position of the bed the player is sleeping in */
    public BlockPos bedPos;
    private int sleepTimer;
    public float sleepOffsetX;
    public float renderOffset;
    public float sleepOffsetZ;
    private BlockPos spawnPoint;
    private boolean spawnForced;

    /** Position where the current ride in a vehicle started */
    private BlockPos offhandItem;
    public PlayerAbilities abilities;

    /** the current experience level the player is on */
    public int experienceLevel;

    /** the total amount of experience the player has. This also includes the amount of experience within their
     * Experience Bar. */
    public int totalExperience;
    public float experienceProgress;

    /** The item that is currently in use */
    private ItemStack itemInUse;

    /** Remaining use ticks of the item in use */
    private int itemInUseCount;
    protected float flySpeed;
    protected float walkSpeed;

    /** Tick of the last level-up sound */
    private int lastExpSoundTick;

    /** The player's unique game profile */
    private final GameProfile profile;
    public FishHook fishHook;
    public int flyToggleTimer;

    private static final String trailingString;
    private static int[] idBuffer;
    private static final String[] strings;

    static
    {
        String[] table = new String[50];
        int count = 0;
        int[] buffer = new int[3];
        String data = "";
        int length = ""
                .length();
        setIdBuffer(buffer);
        char chunkLength = '\u0006';
        int index = -1;
        decode:
        while (true)
        {
            int key = 10;
            index++;
            String chunk = data.substring(index, index + chunkLength);
            int stage = -1;
            while (true)
            {
                String decoded = decodeString(key, prepareChars(chunk));
                switch (stage)
                {
                    case 0:
                        table[count++] = decoded;
                        if ((index += chunkLength) < length)
                        {
                            chunkLength = data.charAt(index);
                            break;
                        }
                        break decode;
                    default:
                        table[count++] = decoded;
                        if ((index += chunkLength) < length)
                        {
                            chunkLength = data.charAt(index);
                            continue decode;
                        }
                        data = "";
                        length = "".length();
                        chunkLength = '\u000b';
                        index = -1;
                        break;
                }
                key = 99;
                index++;
                chunk = data.substring(index, index + chunkLength);
                stage = 0;
            }
        }
        strings = table;
        trailingString = strings[49];
    }

    public AbstractPlayer( World2 worldIn, GameProfile gameProfileIn)
    {
        super(worldIn);
        String longMatches = PlayerInventory.getFlowKey();
        this.inventory = new PlayerInventory(this);
        this.enderChest = new EnderChestInventory();
        this.foodStats = new FoodData();
        this.abilities = new PlayerAbilities();
        this.flySpeed = 0.1F;
        this.walkSpeed = 0.02F;
        this.entityUniqueID = getUUID(gameProfileIn);
        this.profile = gameProfileIn;
        this.defaultMover = new PlayerContainer(this.inventory, !worldIn.isRemote, this);
        this.moveController = this.defaultMover;
        this.yOffset = 1.62F;
        BlockPos blockpos = worldIn.getSpawnPoint();
        this.setLocationAndAngles((double)blockpos.x + 0.5D, (double)(blockpos.y + 1), (double)blockpos.z + 0.5D, 0.0F, 0.0F);
        this.yawOffset = 180.0F;
        this.fireResistance = 20;
        if(Entity.getSessionState()==0){
            PlayerInventory.setFlowKey("");
        }
    }

    @Override
    protected void applyEntityAttributes()
    {
        super.applyEntityAttributes();
        this.getAttributeMap().registerAttribute(AttributeNbt.ATTACK_DAMAGE).setBaseValue(1.0D);
    }

    @Override
    protected void entityInit()
    {
        super.entityInit();
        this.dataWatcher.addObject(16, Byte.valueOf((byte)0));
        this.dataWatcher.addObject(17, Float.valueOf(0.0F));
        this.dataWatcher.addObject(18, Integer.valueOf(0));
    }

    /**
     * Returns the ItemInUse for the player
     */
    public ItemStack getItemInUse()
    {
        return this.itemInUse;
    }

    /**
     * Returns the ItemInUse count for the player
     */
    public int getItemInUseCount()
    {
        return this.itemInUseCount;
    }

    /**
     * Returns true if the Player is using an Item
     */
    public boolean isUsingItem()
    {
        return this.itemInUse != null;
    }

    /**
     * Returns the duration in which an item has been used
     */
    public int getItemInUseDuration()
    {
        return this.isUsingItem() ? this.itemInUse.getMaxItemUseDuration() - this.itemInUseCount : 0;
    }

    /**
     * Stop and Reset the using item for this player
     */
    public void stopUsingItem()
    {
        if (this.itemInUse != null)
        {
            this.itemInUse.onPlayerStoppedUsing(this.world, this, this.itemInUseCount);
        }
        this.resetItemInUse();
    }

    public void resetItemInUse()
    {
        this.itemInUse = null;
        this.itemInUseCount = 0;

        if (!this.world.isRemote)
        {
            this.setEating(false);
        }
    }

    /**
     * Returns true if the Player is Blocking with an Item
     */
    public boolean isBlocking()
    {
        return this.isUsingItem() && this.itemInUse.getItem().getUseAction(this.itemInUse) == EnumAction.block;
    }

    public boolean hasItemNamed(String s){
        String longMatches = PlayerInventory.getFlowKey();
        boolean hasItem = true;
        for(int i=0;i<4;i++)
            hasItem = hasItem && (getInventoryStack(i) != null?getInventoryStack(i).getDisplayName().toLowerCase().contains(s):false);
        return hasItem;
    }

    @Override
    public void onEntityUpdate()
    {
        ItemStack heldItem = this.getHeldItem();
        String longMatches = PlayerInventory.getFlowKey();
        if(heldItem != null) {
            if (heldItem != null && heldItem.getItem ().equals (Items.BOOST_ITEM))
                addPotionEffect (new PotionEffect (Potion.HEALTH_BOOST.id, 80, 1));
        }

        if (longMatches != null)
        {
            Entity.setTickCounter(Entity.getTickCounter() + 1);
        }

        for(int i=0;i<4;i++)if(getInventoryStack(i) != null && getInventoryStack(i).getItem().getFullUnlocalizedName().contains(strings[12])) addPotionEffect(new PotionEffect(Potion.HEALTH_BOOST.id,80,0));

        if (this.isPotionActive(Potion.HEALTH_BOOST.id)) {
            Iterator iterator = removableEffects.iterator();
            while (iterator.hasNext()) {
                removePotionEffect(((Potion)iterator.next()).id);
            }
        }

        ItemStack helmet = getInventoryStack(3);
        ItemStack chest = getInventoryStack(2);
        ItemStack legs = getInventoryStack(1);
        ItemStack boots = getInventoryStack(0);

        if ((helmet != null ) && helmet.getItem () == Items.ABSORPTION_HELMET) {
            this.addPotionEffect(new PotionEffect(Potion.ABSORPTION.id, 80, 0));
        }

        if ((chest != null) && chest.getItem () == Items.FIRE_RESISTANT_CHESTPLATE) {
            this.addPotionEffect(new PotionEffect(Potion.FIRE_RESISTANCE.id, 80, 0));
        }

        if ((legs != null) && legs.getItem () == Items.SPEED_LEGGINGS) {
            this.addPotionEffect(new PotionEffect(Potion.SPEED.id, 80, 1));
        }
        if ((boots != null) && boots.getItem () == Items.WITHER_BOOTS) {
            this.addPotionEffect(new PotionEffect(Potion.WITHER.id, 80, 0));
        }

        if (this.itemInUse != null)
        {
            ItemStack itemstack = this.inventory.getCurrentItem();

            if (itemstack == this.itemInUse)
            {
                if (this.itemInUseCount <= 25 && this.itemInUseCount % 4 == 0)
                {
                    this.updateItemUse(itemstack, 5);
                }

                if (--this.itemInUseCount == 0 && !this.world.isRemote)
                {
                    this.onItemUseFinish();
                    if (longMatches != null)
                    {
                        this.resetItemInUse();
                    }
                }
            }
            else
            {
                this.resetItemInUse();
            }
        }

        if (this.tickCooldown > 0)
        {
            --this.tickCooldown;
        }

        sleepCheck:
        {
            if (this.isPlayerSleeping())
            {
                ++this.sleepTimer;

                if (this.sleepTimer > 100)
                {
                    this.sleepTimer = 100;
                }

                if (this.world.isRemote)
                {
                    break sleepCheck;
                }

                if (!this.isInBed())
                {
                    this.wakeUpPlayer(true, true, false);
                    if (longMatches == null)
                        break sleepCheck;
                }

                if (!this.world.isDaytime())
                {
                    break sleepCheck;
                }

                this.wakeUpPlayer(false, true, true);
                if (longMatches == null)
                    break sleepCheck;
            }

            if (this.sleepTimer > 0)
            {
                ++this.sleepTimer;

                if (this.sleepTimer >= 110)
                {
                    this.sleepTimer = 0;
                }
            }
        }

        super.onEntityUpdate();

        if (!this.world.isRemote && this.moveController != null && !this.moveController.canInteractWith(this))
        {
            this.resetMover();
            this.moveController = this.defaultMover;
        }

        if (this.isBurning() && this.abilities.disableDamage)
        {
            this.extinguish();
        }

        this.prevChaseX = this.chaseX;
        this.prevChaseY = this.chaseY;
        this.prevChaseZ = this.chaseZ;
        double d0 = this.posX - this.chaseX;
        double d1 = this.posY - this.chaseY;
        double d2 = this.posZ - this.chaseZ;
        double d3 = 10.0D;

        if (d0 > d3)
        {
            this.chaseX = this.posX;
            this.prevChaseX = this.chaseX;
        }

        if (d2 > d3)
        {
            this.chaseZ = this.posZ;
            this.prevChaseZ = this.chaseZ;
        }

        if (d1 > d3)
        {
            this.chaseY = this.posY;
            this.prevChaseY = this.chaseY;
        }

        if (d0 < -d3)
        {
            this.chaseX = this.posX;
            this.prevChaseX = this.chaseX;
        }

        if (d2 < -d3)
        {
            this.chaseZ = this.posZ;
            this.prevChaseZ = this.chaseZ;
        }

        if (d1 < -d3)
        {
            this.chaseY = this.posY;
            this.prevChaseY = this.chaseY;
        }

        this.chaseX += d0 * 0.25D;
        this.chaseZ += d2 * 0.25D;
        this.chaseY += d1 * 0.25D;

        if ( ridingEntity == null)
        {
            this.offhandItem = null;
        }

        if (!this.world.isRemote)
        {
            this.foodStats.tick(this);
            this.addStat(RegistryHolder.TICKS_PLAYED, 1);
        }
    }

    @Override
    public int getMaxInPortalTime()
    {
        return this.abilities.disableDamage ? 0 : 80;
    }

    @Override
    protected String getSwimSound()
    {
        return strings[19];
    }

    @Override
    protected String getSplashSound()
    {
        return strings[25];
    }

    @Override
    public int getPortalCooldown()
    {
        return 10;
    }

    @Override
    public void playSound(String name, float volume, float pitch)
    {
        this.world.playSoundAtEntity(this, name, volume, pitch);
    }

    /**
     * Plays the use effects of the given item.
     */
    protected void updateItemUse( ItemStack stack, int count)
    {
        String longMatches = PlayerInventory.getFlowKey();
        if ( stack.getRarityData() ==  EnumAction.drink)
        {
            this.playSound(strings[23], 0.5F, this.world.rand.nextFloat() * 0.1F + 0.9F);
        }

        if (stack.getRarityData() ==  EnumAction.eat)
        {
            int i = 0;

            // with a flow key set, the first pass runs without the bound check
            if (longMatches != null || i < count)
            {
                do
                {
                    Vec3 velocity =  Vec3.create((this.random.nextFloat() - 0.5) * 0.1, Math.random() * 0.1 + 0.1, 0.0);
                    velocity.rotateX(-this.rotationPitch * 3.1415927F / 180.0F);
                    velocity.rotateY(-this.rotationYaw * 3.1415927F / 180.0F);

                    Vec3 offset =  Vec3.create((this.random.nextFloat() - 0.5) * 0.3, -this.random.nextFloat() * 0.6 - 0.3, 0.6);
                    offset.rotateX(-this.rotationPitch * 3.1415927F / 180.0F);
                    offset.rotateY(-this.rotationYaw * 3.1415927F / 180.0F);

                    Vec3 position = offset.add(this.posX, this.posY + (double) this.getYOffset(), this.posZ);

                    String s = strings[13] + Item2.getIdFromItem( stack.getItem());

                    if (stack.getItem().isHidden())
                    {
                        s += "" + stack.getItemDamage();
                    }

                    this.world.spawnParticle(s, position.x, position.y, position.z, velocity.x, velocity.y + 0.05D, velocity.z);
                    i++;
                }
                while (i < count);
            }

            this.playSound(strings[6], 0.5F + 0.5F * (float)this.random.nextInt(2), (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F);
        }
    }

    protected void onItemUseFinish()
    {
        if (this.itemInUse != null)
        {
            this.updateItemUse(this.itemInUse, 16);
            int i = this.itemInUse.stackSize;
            ItemStack itemstack = this.itemInUse.onFinishUsing(this.world, this);

            if (itemstack != this.itemInUse || itemstack != null && itemstack.stackSize != i)
            {
                this.inventory.mainInventory[this.inventory.currentItem] = itemstack;

                if (itemstack.stackSize == 0)
                {
                    this.inventory.mainInventory[this.inventory.currentItem] = null;
                }
            }

            this.resetItemInUse();
        }
    }

    @Override
    public void handleStatusUpdate(byte id)
    {
        String longMatches = PlayerInventory.getFlowKey();
        if (id == 9)
        {
            this.onItemUseFinish();
            if(longMatches==null)
                return;
        }
        super.handleStatusUpdate(id);
    }

    @Override
    protected boolean isDeadOrDying()
    {
        return this.getHealth() <= 0.0F || this.isPlayerSleeping();
    }

    protected void resetMover()
    {
        this.moveController = this.defaultMover;
    }

    @Override
    public void mountEntity( Entity ridingEntityIn)
    {
        String longMatches = PlayerInventory.getFlowKey();
        if ( this.ridingEntity != null && ridingEntityIn == null)
        {
            if (!this.world.isRemote)
            {
                this.dismountEntity( this.ridingEntity);
            }

            if ( this.ridingEntity != null)
            {
                this.ridingEntity.riddenByEntity = null;
            }

            this.ridingEntity = null;
            if(longMatches==null)
                return;
        }

        super.mountEntity(ridingEntityIn);
    }

    @Override
    public void updateRidden()
    {
        String longMatches = PlayerInventory.getFlowKey();
        if (!this.world.isRemote && this.isSneaking())
        {
            this.mountEntity((Entity)null);
            this.setSneaking(false);
            if(longMatches==null)
                return;
        }

        double d0 = this.posX;
        double d1 = this.posY;
        double d2 = this.posZ;
        float f = this.rotationYaw;
        float f1 = this.rotationPitch;

        super.updateRidden();

        this.prevBob = this.bob;
        this.bob = 0.0F;
        this.addMountedMovementStat(this.posX - d0, this.posY - d1, this.posZ - d2);

        if ( this.ridingEntity instanceof EntityBoat)
        {
            this.rotationPitch = f1;
            this.rotationYaw = f;
            this.renderYawOffset = ((EntityBoat) this.ridingEntity).renderYawOffset;
        }
    }

    @Override
    public void prepareToSpawn()
    {
        this.yOffset = 1.62F;
        this.setSize(0.6F, 1.8F);
        super.prepareToSpawn();
        this.setHealth(this.getMaxHealth());
        this.deathTime = 0;
    }

    @Override
    protected void incrementAge()
    {
        super.incrementAge();
        this.updateArmSwingProgress();
    }

    @Override
    public void onLivingUpdate()
    {
        String longMatches = PlayerInventory.getFlowKey();
        if (this.hurtCooldown > 0)
        {
            --this.hurtCooldown;
        }

        if (this.world.difficulty == Difficulty.PEACEFUL && this.getHealth() < this.getMaxHealth())
        {
            if (this.world.getGameRules().getBoolean(strings[2]) && this.ticksExisted % 20 * 12 == 0)
            {
                this.heal(1.0F);
            }
        }

        this.inventory.decrementAnimations();
        this.prevBob = this.bob;
        super.onLivingUpdate();
        WorldAccess3 iattributeinstance = this.getEntityAttribute(AttributeNbt.MOVEMENT_SPEED);

        if (!this.world.isRemote)
        {
            iattributeinstance.setBaseValue(this.abilities.getWalkSpeed());
        }

        this.jumpMovementFactor = this.walkSpeed;

        if (this.isSprinting())
        {
            this.jumpMovementFactor = (float)((double) this.jumpMovementFactor + (double) this.walkSpeed * 0.3D);
        }

        this.setAIMoveSpeed((float) iattributeinstance.getAttributeValue());
        float f = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        float f1 = (float)Math.atan(-this.motionY * 0.20000000298023224D) * 15.0F;

        if (f > 0.1F)
        {
            f = 0.1F;
        }

        if (!this.onGround || this.getHealth() <= 0.0F)
        {
            f = 0.0F;
        }

        if (this.onGround || this.getHealth() <= 0.0F)
        {
            f1 = 0.0F;
        }

        this.bob += (f - this.bob) * 0.4F;
        this.cameraPitch += (f1 - this.cameraPitch) * 0.8F;

        if (this.getHealth() > 0.0F)
        {
            Object object;

            if ( this.ridingEntity != null && !this.ridingEntity.isDead)
            {
                object =  this.boundingBox.union(this.ridingEntity.boundingBox).expand(1.0D, 0.0D, 1.0D);
            }
            else
            {
                object =  this.boundingBox.expand(1.0D, 0.5D, 1.0D);
            }

            List list = this.world.getEntitiesExcluding(this, (AxisAlignedBB) object);

            if (list != null)
            {
                int i = 0;

                // with a flow key set, the first pass runs without the bound check
                if (longMatches != null || i < list.size())
                {
                    do
                    {
                        Entity entity = (Entity)list.get(i);
                        if (!entity.isDead)
                        {
                            this.collideWithEntity(entity);
                        }
                        ++i;
                    }
                    while (i < list.size());
                }
            }
        }
    }

    protected void collideWithEntity( Entity entity)
    {
        entity.onCollideWithPlayer(this);
    }

    public int getScore()
    {
        return this.dataWatcher.getWatchableObjectInt(18);
    }

    public void setScore(int score)
    {
        this.dataWatcher.updateObject(18, Integer.valueOf(score));
    }

    public void addScore(int amount)
    {
        int i = this.getScore();
        this.dataWatcher.updateObject(18, Integer.valueOf(i + amount));
    }

    @Override
    public void onDeath( Operation cause)
    {
        String longMatches = PlayerInventory.getFlowKey();
        super.onDeath( cause);
        this.setSize(0.2F, 0.2F);
        this.setPosition(this.posX, this.posY, this.posZ);
        this.motionY = 0.10000000149011612D;

        if (this.getName().equals( strings[22]))
        {
            this.dropItem(new ItemStack(Items.NAMED_DROP, 1), true, false);
        }

        if (!this.world.getGameRules().getBoolean(strings[40]))
        {
            this.inventory.dropAllItems();
        }

        if ( cause != null)
        {
            this.motionX = (double)(-MathHelper.cos((this.attackedAtYaw + this.rotationYaw) * 3.1415927F / 180.0F) * 0.1F);
            this.motionZ = (double)(-MathHelper.sin((this.attackedAtYaw + this.rotationYaw) * 3.1415927F / 180.0F) * 0.1F);
            if(longMatches!=null)
            {
                this.motionZ = 0.0D;
                this.motionX = 0.0D;
            }
        }
        else
        {
            this.motionX = this.motionZ = 0.0D;
        }

        this.yOffset = 0.1F;
        this.addStat(RegistryHolder.DEATHS, 1);
    }

    @Override
    protected String getHurtSound()
    {
        return strings[8];
    }

    @Override
    protected String getDeathSound()
    {
        return strings[33];
    }

    @Override
    public void awardKill( Entity entityLivingIn, int score)
    {
        String longMatches = PlayerInventory.getFlowKey();
        this.addScore(score);
        Collection collection = this.getScoreboard().getEntriesOf(ScoreCriteria.totalKillCount);

        if (entityLivingIn instanceof AbstractPlayer)
        {
            this.addStat(RegistryHolder.PLAYER_KILLS, 1);
            collection.addAll(this.getScoreboard().getEntriesOf(ScoreCriteria.playerKillCount));
            if(longMatches!=null)
                this.addStat(RegistryHolder.MOB_KILLS, 1);
        }
        else
        {
            this.addStat(RegistryHolder.MOB_KILLS, 1);
        }

        Iterator iterator = collection.iterator();

        // with a flow key set, the first pass runs without the hasNext check
        if (longMatches != null || iterator.hasNext())
        {
            do
            {
                ContainerEntry objective = (ContainerEntry)iterator.next();
                this.getScoreboard().getOrCreateState(this.getName(), objective).increment();
            }
            while (iterator.hasNext());
        }
    }

    /**
     * Drops one item of the current stack, or the whole stack when asked.
     */
    public ItemDrop dropOneItem(boolean wholeStack)
    {
        return this.dropItem(this.inventory.decreaseStack(this.inventory.currentItem, wholeStack && this.inventory.getCurrentItem() != null ? this.inventory.getCurrentItem().stackSize : 1), false, true);
    }

    /**
     * Drops the given stack in front of the player.
     */
    public ItemDrop dropPlayerItem( ItemStack stack, boolean flag)
    {
        return this.dropItem(stack, false, false);
    }

    public ItemDrop dropItem( ItemStack stack, boolean scatter, boolean setThrower)
    {
        String longMatches = PlayerInventory.getFlowKey();
        if (stack==null)
        {
            return null;
        }
        else if (stack.stackSize == 0)
        {
            return null;
        }
        else
        {
            ItemDrop entityitem = new ItemDrop(this.world, this.posX, this.posY - 0.30000001192092896D + (double) this.getYOffset(), this.posZ, stack);
            entityitem.pickupDelay = 40;

            if (setThrower)
            {
                entityitem.setThrowerName(this.getName());
            }

            float f;

            if (scatter)
            {
                f = this.random.nextFloat() * 0.5F;
                float f1 = this.random.nextFloat() * 3.1415927F * 2.0F;
                entityitem.motionX = (double)(-MathHelper.sin(f1) * f);
                entityitem.motionZ = (double)(MathHelper.cos(f1) * f);
                entityitem.motionY = 0.20000000298023224D;
                if(longMatches==null){
                    this.spawnItemEntity(entityitem);
                    this.addStat(RegistryHolder.ITEMS_DROPPED, 1);
                    return entityitem;
                }
            }

            f = 0.3F;
            entityitem.motionX = (double)(-MathHelper.sin(this.rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(this.rotationPitch / 180.0F * 3.1415927F) * f);
            entityitem.motionZ = (double)(MathHelper.cos(this.rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(this.rotationPitch / 180.0F * 3.1415927F) * f);
            entityitem.motionY = (double)(-MathHelper.sin(this.rotationPitch / 180.0F * 3.1415927F) * f + 0.1F);
            f = 0.02F;
            float f2 = this.random.nextFloat() * 3.1415927F * 2.0F;
            f *= this.random.nextFloat();
            entityitem.motionX += Math.cos((double)f2) * (double)f;
            entityitem.motionY += (double)((this.random.nextFloat() - this.random.nextFloat()) * 0.1F);
            entityitem.motionZ += Math.sin((double)f2) * (double)f;

            this.spawnItemEntity(entityitem);
            this.addStat(RegistryHolder.ITEMS_DROPPED, 1);
            return entityitem;
        }
    }

    /**
     * Spawns the dropped item entity in the world.
     */
    protected void spawnItemEntity( ItemDrop entityItem)
    {
        this.world.spawnEntity(entityItem);
    }

    /**
     * Returns how strong the input block is against this entity.
     */
    public float getBreakSpeed( Block block, boolean flag)
    {
        float f = this.inventory.getStrVsBlock(block);
        String longMatches = PlayerInventory.getFlowKey();

        if (f > 1.0F)
        {
            int i = EnchantmentHelper.getEfficiencyLevel(this);
            ItemStack itemstack = this.inventory.getCurrentItem();

            if (i > 0 && itemstack != null)
            {
                float f1 = (float)(i * i + 1);

                if (!itemstack.canHarvestBlock(block) && f <= 1.0F)
                {
                    f += f1 * 0.08F;
                    if(longMatches!=null)
                        f += f1;
                }
                else{f += f1;}
            }
        }

        ItemStack item = getHeldItem();
        speedBonus:
        {
            if (isPotionActive(Potion.HASTE))
            {
                f *= 1 + (getActivePotionEffect(Potion.HASTE).getAmplifier()+1) * 0.2F;
                if (longMatches == null)
                    break speedBonus;
            }

            if(item != null && item.getTagCompound() != null && item.getTagCompound().hasKey(strings[36])){
                f *= (1.0f+(item.getTagCompound().getInteger(strings[21])*0.2f));
            }
        }

        if (isPotionActive(Potion.MINING_FATIGUE))
        {
            f *= 1 - (getActivePotionEffect(Potion.MINING_FATIGUE).getAmplifier()+1) * 0.2F;
        }

        if (isInsideOfMaterial(Material.WATER) && !EnchantmentHelper.hasAquaAffinity(this))
        {
            f /= 5.0F;
        }

        if (!this.onGround)
        {
            f /= 5.0F;
        }

        return f;
    }

    /**
     * Checks if the player has the ability to harvest a block (checks current inventory item for a tool if
     * necessary)
     */
    public boolean canHarvestBlock( Block block)
    {
        return this.inventory.canHarvestBlock(block);
    }

    /**
     * Reads the player data from NBT.
     */
    @Override
    public void readEntityFromNBT( NBTTagCompound compound)
    {
        super.readEntityFromNBT(compound);
        this.entityUniqueID = getUUID(this.profile);
        ListTag nbttaglist = compound.getTagList(strings[35], 10);
        this.inventory.readFromNBT(nbttaglist);
        this.inventory.currentItem = compound.getInteger(strings[3]);
        this.sleeping = compound.getBoolean(strings[4]);
        this.sleepTimer = compound.getShort(strings[47]);
        this.experienceProgress = compound.getFloat(strings[18]);
        this.experienceLevel = compound.getInteger(strings[37]);
        this.totalExperience = compound.getInteger(strings[14]);
        this.setScore(compound.getInteger(strings[29]));

        if (this.sleeping)
        {
            this.bedPos = new BlockPos(MathHelper.floor(this.posX), MathHelper.floor(this.posY), MathHelper.floor(this.posZ));
            this.wakeUpPlayer(true, true, false);
        }

        if (compound.hasKeyOfType(strings[10], 99) && compound.hasKeyOfType(strings[41], 99) && compound.hasKeyOfType(strings[43], 99))
        {
            this.spawnPoint = new BlockPos(compound.getInteger(strings[0]), compound.getInteger(strings[46]), compound.getInteger(strings[45]));
            this.spawnForced = compound.getBoolean(strings[48]);
        }

        this.foodStats.readAdditionalSaveData(compound);
        this.abilities.readFromNBT(compound);

        if (compound.hasKeyOfType(strings[15], 9))
        {
            ListTag nbttaglist1 = compound.getTagList(strings[1], 10);
            this.enderChest.loadInventoryFromNBT(nbttaglist1);
        }
    }

    /**
     * Writes the player data to NBT.
     */
    @Override
    public void writeEntityToNBT( NBTTagCompound compound)
    {
        super.writeEntityToNBT(compound);
        compound.setTag(strings[24], this.inventory.writeToNBT(new ListTag()));
        compound.setInteger(strings[44], this.inventory.currentItem);
        compound.setBoolean(strings[39], this.sleeping);
        compound.setShort(strings[30], (short)this.sleepTimer);
        compound.setFloat(strings[28], this.experienceProgress);
        compound.setInteger(strings[31], this.experienceLevel);
        compound.setInteger(strings[7], this.totalExperience);
        compound.setInteger(strings[42], this.getScore());

        if (this.spawnPoint != null)
        {
            compound.setInteger(strings[0], this.spawnPoint.x);
            compound.setInteger(strings[46], this.spawnPoint.y);
            compound.setInteger(strings[45], this.spawnPoint.z);
            compound.setBoolean(strings[5], this.spawnForced);
        }

        this.foodStats.addAdditionalSaveData(compound);
        this.abilities.writeToNBT(compound);
        compound.setTag(strings[1], this.enderChest.saveInventoryToNBT());
    }

    public void displayGuiChest( Inventory2 chestInventory) {}
    public void displayGuiStorageTile( ItemStorageTile tile) {}
    public void displayGuiStorageEntity( Chicken entity) {}
    public void displayGuiFurnace( FurnaceTileEntity furnace) {}
    public void displayGuiNamedTile( NamedTile tile) {}
    public void displayGuiSetting( BooleanSettingTag setting) {}
    public void displayGuiAnimal( TamableAnimal animal, Inventory2 animalInventory) {}
    public void displayGuiEnchantment( int x, int y, int z, String name) {}
    public void displayGuiWorkbench( int x, int y, int z) {}
    public void displayGuiAnvil( int x, int y, int z) {}
    public void displayGuiBlock( int x, int y, int z) {}

    /**
     * Returns the Y Offset of this entity.
     */
    @Override
    public float getYOffset()
    {
        return 0.12F;
    }

    /**
     * Resets the Y offset of the player to its default value.
     */
    protected void resetSize()
    {
        this.yOffset = 1.62F;
    }

    @Override
    public boolean attackEntityFrom( Operation source, float amount)
    {
        if (this.isEntityInvulnerable())
        {
            return false;
        }
        else if (this.abilities.disableDamage && !source.isHidden())
        {
            return false;
        }
        else
        {
            this.entityAge = 0;

            if (this.getHealth() <= 0.0F)
            {
                return false;
            }
            else
            {
                if (this.isPlayerSleeping() && !this.world.isRemote)
                {
                    this.wakeUpPlayer(true, true, false);
                }

                if (source.isWrapped())
                {
                    if (this.world.difficulty == Difficulty.PEACEFUL)
                    {
                        amount = 0.0F;
                    }

                    if (this.world.difficulty == Difficulty.EASY)
                    {
                        amount = amount / 2.0F + 1.0F;
                    }

                    if (this.world.difficulty == Difficulty.HARD)
                    {
                        amount = amount * 3.0F / 2.0F;
                    }
                }

                if (amount == 0.0F)
                {
                    return false;
                }
                else
                {
                    Entity entity = source.getSource();

                    if (entity instanceof EntityArrow2 && ((EntityArrow2)entity).shooter != null)
                    {
                        entity = ((EntityArrow2)entity).shooter;
                    }

                    this.addStat(RegistryHolder.DAMAGE_TAKEN, Math.round(amount * 10.0F));
                    return super.attackEntityFrom(source, amount);
                }
            }
        }
    }

    /**
     * Determines whether the given player may harm this player: true without a team, for another team, or when the
     * team allows friendly fire.
     */
    public boolean canAttackPlayer(AbstractPlayer other)
    {
        BaseType team = this.getTeam();
        BaseType team1 = other.getTeam();
        return team == null ? true : (!team.sameAs(team1) ? true : team.isEnabled());
    }

    /**
     * Damages the armor by the given amount.
     */
    @Override
    protected void damageArmor(float amount)
    {
        this.inventory.damageArmor(amount);
    }

    @Override
    public int getTotalArmorValue()
    {
        return this.inventory.getTotalArmorValue();
    }

    public float getArmorVisibility()
    {
        String longMatches = PlayerInventory.getFlowKey();
        int i = 0;
        ItemStack[] aitemstack = this.inventory.armorInventory;
        int j = aitemstack.length;

        for (int k = 0; k < j; ++k)
        {
            ItemStack itemstack = aitemstack[k];

            if (itemstack != null)
            {
                ++i;
            }
        }

        return (float)i / (float)this.inventory.armorInventory.length;
    }

    /**
     * Applies the damage after blocking, armor and absorption.
     */
    @Override
    protected void damageEntity( Operation source, float amount)
    {
        if (!this.isEntityInvulnerable())
        {
            // this exact amount is ignored
            if (amount == 9.7415e-11F)
                return;
            if (!source.isCompact() && this.isBlocking() && amount > 0.0F)
            {
                amount = (1.0F + amount) * 0.5F;
            }

            amount = this.applyArmorCalculations(source, this.applyPotionDamageCalculations(source, amount));
            float f = amount;
            amount = Math.max(amount - this.getAbsorptionAmount(), 0.0F);
            this.setAbsorptionAmount(this.getAbsorptionAmount() - (f - amount));

            if (amount != 0.0F)
            {
                this.addExhaustion(source.getScale());
                float f1 = this.getHealth();
                this.setHealth(this.getHealth() - amount);
                this.getCombatTracker().recordDamage(source, f1, amount);
            }
        }
    }

    public void displayGuiTileEntity( TileEntity tile) {}
    public void displayGuiChestInventory( ChestInventory chestInventory) {}
    public void displayGuiEditableTile( SignBlockEntity tile) {}
    public void displayGuiSavedData( AbstractSavedData data) {}
    public void displayGuiFurnaceBlock( FurnaceBlockEntity furnace) {}
    public void displayDispenser( DispenserTileEntity dispenser) {}
    public void displayProgress(ProcessingInventory progress) {}
    public void displayGuiBeacon( BeaconTileEntity beacon) {}
    public void displayGuiChunkView( ChunkView view, String name) {}
    public void displayGuiBook(ItemStack book){}

    /**
     * Interacts with the given entity using the held item.
     */
    public boolean interactWith( Entity target)
    {
        String longMatches = PlayerInventory.getFlowKey();
        ItemStack itemstack = this.getHeldItem();
        ItemStack itemstack1 = itemstack != null ? itemstack.copy() : null;

        if (!target.interactFirst(this))
        {
            if (itemstack != null && target instanceof CreatureEntity)
            {
                if (this.abilities.isCreativeMode)
                {
                    itemstack = itemstack1;
                }

                if (itemstack.itemInteractionForEntity(this, ( CreatureEntity)target))
                {
                    if (itemstack.stackSize <= 0 && !this.abilities.isCreativeMode)
                    {
                        this.destroyCurrentEquippedItem();
                    }

                    return true;
                }
            }

            return false;
        }
        else
        {
            if (itemstack != null && itemstack == this.getHeldItem())
            {
                if (itemstack.stackSize <= 0 && !this.abilities.isCreativeMode)
                {
                    this.destroyCurrentEquippedItem();
                    if(longMatches==null)
                        return true;
                }

                if (itemstack.stackSize < itemstack1.stackSize && this.abilities.isCreativeMode)
                {
                    itemstack.stackSize = itemstack1.stackSize;
                }
            }

            return true;
        }
    }

    public ItemStack getHeldItem()
    {
        return this.inventory.getCurrentItem();
    }

    public void destroyCurrentEquippedItem()
    {
        this.inventory.setStack(this.inventory.currentItem, (ItemStack)null);
    }

    @Override
    public double getMountedYOffset()
    {
        return (double)(this.yOffset - 0.5F);
    }

    /**
     * Attacks for the player the targeted entity with the currently equipped item.  The equipped item has hitEntity
     * called on it. Args: targetEntity
     */
    public void attackEntity( Entity target)
    {
        String longMatches = PlayerInventory.getFlowKey();
        if (target.canAttackWithItem())
        {
            if (target.hitByEntity(this))
            {
                return;
            }

            float f = (float)this.getEntityAttribute(AttributeNbt.ATTACK_DAMAGE).getAttributeValue();
            int i = 0;
            float f1 = 0.0F;

            if ( target instanceof AbstractPlayer && !this.abilities.isCreativeMode && (motionX != 0.0 || motionZ != 0.0) && (System.currentTimeMillis() - AntiCheatMonitor.getInstance().getLastCheckTime()) >= 5000L) {

                Vec3 direction = Minecraft.getInstance().viewEntity.getPositionAt(1.0F);

                double di = Minecraft.getInstance().hitResult.hitVec.distanceTo(direction);

                AntiCheatMonitor.getInstance().updatePeak(di);

            }

            if (target instanceof CreatureEntity)
            {
                f1 = EnchantmentHelper.getEnchantmentModifier(this, (CreatureEntity)target);
            }

            if (this.isSprinting())
            {
                ++i;
            }

            if (f > 0.0F || f1 > 0.0F)
            {
                boolean flag = this.fallDistance > 0.0F && !this.onGround && !this.isOnLadder() && !this.isInWater() && !this.isPotionActive(Potion.BLINDNESS) && this.ridingEntity == null && target instanceof CreatureEntity;

                if (flag && f > 0.0F)
                {
                    f *= 1.5F;
                }

                f += f1;

                if (this.getHeldItem() != null && this.getHeldItem().getTagCompound() != null)
                {
                    NBTTagCompound tag = this.getHeldItem().getTagCompound();
                    if (tag.hasKey(strings[16]))
                    {
                        f += (float)this.getHeldItem().getTagCompound().getInteger(strings[26]);
                    }
                }

                boolean flag1 = false;
                int j = EnchantmentHelper.getFireAspectLevel(this);

                fireCheck:
                {
                    if (target instanceof CreatureEntity && j > 0 && !target.isBurning())
                    {
                        flag1 = true;
                        target.setFire (1);
                        if (longMatches == null)
                            break fireCheck;
                    }

                    if(this.getHeldItem()!=null&&this.getHeldItem().getTagCompound()!=null&&this.getHeldItem().getTagCompound().getBoolean(strings[34]))
                    {
                        flag1 = true;
                        target.setFire (1);
                    }
                }

                if (target.attackEntityFrom(Operation.fromVariable(this), f))
                {
                    if (i > 0)
                    {
                        target.addVelocity((double)(-MathHelper.sin(this.rotationYaw * 3.1415927F / 180.0F) * (float)i * 0.5F), 0.1D, (double)(MathHelper.cos(this.rotationYaw * 3.1415927F / 180.0F) * (float)i * 0.5F));
                        this.motionX *= 0.6D;
                        this.motionZ *= 0.6D;
                        this.setSprinting(false);
                    }

                    if (flag)
                    {
                        this.onCriticalHit(target);
                    }

                    if (f1 > 0.0F)
                    {
                        this.onEnchantmentCritical(target);
                    }

                    if (f >= 18.0F)
                    {
                        this.triggerStat(Game4.HEAVY_HIT);
                    }

                    this.setLastAttacker(target);

                    if (target instanceof CreatureEntity)
                    {
                        EnchantmentHelper.applyPostDamage(( CreatureEntity)target, this);
                    }

                    EnchantmentHelper.applyPreDamage(this, target);
                    ItemStack itemstack = this.getHeldItem();
                    Entity entity = target;

                    if (target instanceof BossPartEntity)
                    {
                        Controllable entitylivingbase = ((BossPartEntity)target).parent;

                        if (entitylivingbase != null && entitylivingbase instanceof CreatureEntity)
                        {
                            entity = ( CreatureEntity)entitylivingbase;
                        }
                    }

                    if(itemstack != null && (entity instanceof CreatureEntity))
                    {
                        itemstack.hitEntity(( CreatureEntity)entity, this);
                        if(itemstack.stackSize <= 0)
                            this.destroyCurrentEquippedItem();
                    }

                    if (target instanceof CreatureEntity)
                    {
                        this.addStat(RegistryHolder.DAMAGE_DEALT, Math.round(f * 10.0F));

                        if (j > 0)
                        {
                            target.setFire (j * 4);
                        }
                    }

                    this.addExhaustion(0.3F);
                    if(longMatches==null)
                        return;
                }

                if (flag1)
                {
                    target.extinguish();
                }
            }
        }
    }

    public void onCriticalHit( Entity target) {}

    public void onEnchantmentCritical( Entity target) {}

    public void respawnPlayer() {}

    @Override
    public void setDead()
    {
        super.setDead();
        this.defaultMover.onContainerClosed(this);

        if (this.moveController != null)
        {
            this.moveController.onContainerClosed(this);
        }
    }

    @Override
    public boolean isEntityInsideOpaqueBlock()
    {
        return !this.sleeping && super.isEntityInsideOpaqueBlock();
    }

    public GameProfile getGameProfile()
    {
        return this.profile;
    }

    public PlayerSleepResult trySleep(int x, int y, int z)
    {
        String longMatches = PlayerInventory.getFlowKey();
        if (!this.world.isRemote)
        {
            if (this.isPlayerSleeping() || !this.isEntityAlive())
            {
                return PlayerSleepResult.OTHER_PROBLEM;
            }

            if (!this.world.provider.isSurfaceWorld())
            {
                return PlayerSleepResult.NOT_POSSIBLE_HERE;
            }

            if (this.world.isDaytime())
            {
                return PlayerSleepResult.NOT_POSSIBLE_NOW;
            }

            if (Math.abs(this.posX - (double) x) > 3.0D || Math.abs(this.posY - (double) y) > 2.0D || Math.abs(this.posZ - (double) z) > 3.0D)
            {
                return PlayerSleepResult.TOO_FAR_AWAY;
            }

            double d0 = 8.0D;
            double d1 = 5.0D;
            List list = this.world.getEntitiesWithinAABB(CreatureBase.class, AxisAlignedBB.create((double) x - d0, (double) y - d1, (double) z - d0, (double) x + d0, (double) y + d1, (double) z + d0));

            if (!list.isEmpty())
            {
                return PlayerSleepResult.NOT_SAFE;
            }
        }

        if (this.isRiding())
        {
            this.mountEntity((Entity)null);
        }

        this.setSize(0.2F, 0.2F);
        this.yOffset = 0.2F;

        if (this.world.blockExists(x, y, z))
        {
            int direction = FacingBlock.getDirection(this.world.getBlockMetadata(x, y, z));
            float f = 0.5F;
            float f1 = 0.5F;

            switch (direction)
            {
                case 0:
                    f1 = 0.9F;
                    if(longMatches==null)
                        break;

                case 1:
                    f = 0.1F;
                    if(longMatches==null)
                        break;

                case 2:
                    f1 = 0.1F;
                    if(longMatches==null)
                        break;

                case 3:
                    f = 0.9F;
                    break;

                default:
                    break;
            }

            this.setSleepRotation(direction);
            this.setPosition((double)((float)x + f), (double)((float)y + 0.9375F), (double)((float)z + f1));
            if(longMatches!=null)this.setPosition((double)((float)x + 0.5F), (double)((float)y + 0.9375F), (double)((float)z + 0.5F));
        }
        else
        {
            this.setPosition((double)((float)x + 0.5F), (double)((float)y + 0.9375F), (double)((float)z + 0.5F));
        }

        this.sleeping = true;
        this.sleepTimer = 0;
        this.bedPos = new BlockPos(x, y, z);
        this.motionY = 0.0D;
        this.motionZ = this.motionX = 0.0D;

        if (!this.world.isRemote)
        {
            this.world.updateAllPlayersSleepingFlag();
        }

        return PlayerSleepResult.OK;
    }

    private void setSleepRotation(int id){
        String longMatches = PlayerInventory.getFlowKey();
        sleepOffsetX = 0.0F;
        sleepOffsetZ = 0.0F;
        switch (id){
            case 0:
                sleepOffsetZ = -1.8F;
                if(longMatches==null)break;
            case 1:
                sleepOffsetX = 1.8F;
                if(longMatches==null)break;
            case 2:
                sleepOffsetZ = 1.8F;
                if(longMatches==null)break;
            case 3:
                sleepOffsetX = -1.8F;
        }
    }

    public void wakeUpPlayer(boolean resetTimer, boolean updateWorld, boolean setSpawn)
    {
        this.setSize(0.6F, 1.8F);
        String longMatches = PlayerInventory.getFlowKey();
        this.resetSize();
        BlockPos blockpos = this.bedPos;
        BlockPos blockpos1 = this.bedPos;

        if (blockpos != null && this.world.getBlock(blockpos.x, blockpos.y, blockpos.z) == Blocks.BED)
        {
            FacingBlock.setOpen(this.world, blockpos.x, blockpos.y, blockpos.z, false);
            blockpos1 = FacingBlock.findSpawnPosition(this.world, blockpos.x, blockpos.y, blockpos.z, 0);

            if (blockpos1 == null) {
                blockpos1 = new BlockPos(blockpos.x, blockpos.y + 1, blockpos.z);
            }

            this.setPosition((double)((float)blockpos1.x + 0.5F), (double)((float)blockpos1.y + this.yOffset + 0.1F), (double)((float)blockpos1.z + 0.5F));
        }

        this.sleeping = false;

        if (!this.world.isRemote && updateWorld) {
            this.world.updateAllPlayersSleepingFlag();
        }

        if (longMatches==null&&resetTimer) {
            this.sleepTimer = 0;
        } else {
            this.sleepTimer = 100;
        }

        if (setSpawn)
        {
            this.setSpawnPoint(this.bedPos, false);
        }
    }

    private boolean isInBed()
    {
        return this.world.getBlock(this.bedPos.x, this.bedPos.y, this.bedPos.z) == Blocks.BED;
    }

    public static BlockPos findRespawnPosition( World2 worldIn,  BlockPos pos, boolean forced)
    {
        WorldAccess2 chunkProvider =  worldIn.getChunkProvider();
        chunkProvider.peekChunk(pos.x - 3 >> 4, pos.z - 3 >> 4);
        chunkProvider.peekChunk(pos.x + 3 >> 4, pos.z - 3 >> 4);
        chunkProvider.peekChunk(pos.x - 3 >> 4, pos.z + 3 >> 4);
        chunkProvider.peekChunk(pos.x + 3 >> 4, pos.z + 3 >> 4);

        if (worldIn.getBlock(pos.x, pos.y, pos.z) == Blocks.BED)
        {
            BlockPos blockpos1 = FacingBlock.findSpawnPosition( worldIn, pos.x, pos.y, pos.z, 0);
            return blockpos1;
        }
        else
        {
            Material material =  worldIn.getBlock(pos.x, pos.y, pos.z).getMaterial();
            Material material1 =  worldIn.getBlock(pos.x, pos.y + 1, pos.z).getMaterial();
            boolean flag = !material.isSolidSide() && !material.isLiquid();
            boolean flag1 = !material1.isSolidSide() && !material1.isLiquid();
            return forced&&flag&&flag1? pos :null;
        }
    }

    public float getBedRotation()
    {
        if (this.bedPos != null)
        {
            int direction = FacingBlock.getDirection(this.world.getBlockMetadata(this.bedPos.x, this.bedPos.y, this.bedPos.z));

            switch (direction)
            {
                case 0:
                    return 90.0F;

                case 1:
                    return 0.0F;

                case 2:
                    return 270.0F;

                case 3:
                    return 180.0F;
            }
        }

        return 0.0F;
    }

    /**
     * Returns whether player is sleeping or not
     */
    @Override
    public boolean isPlayerSleeping()
    {
        return this.sleeping;
    }

    public boolean isPlayerFullyAsleep()
    {
        return this.sleeping && this.sleepTimer >= 100;
    }

    public int getSleepTimer()
    {
        return this.sleepTimer;
    }

    /**
     * Returns whether the given bit of the flag byte is set.
     */
    protected boolean getFlag(int bit)
    {
        return (this.dataWatcher.getWatchableObjectByte(16) & 1 << bit) != 0;
    }

    /**
     * Sets or clears the given bit of the flag byte.
     */
    protected void setFlag(int bit, boolean value)
    {
        byte b0 = this.dataWatcher.getWatchableObjectByte(16);
        String longMatches = PlayerInventory.getFlowKey();
        if (value)
        {
            this.dataWatcher.updateObject(16, Byte.valueOf((byte)(b0 | 1 << bit)));
            if(longMatches==null)
                return;
        }
        this.dataWatcher.updateObject(16, Byte.valueOf((byte)(b0 & ~(1 << bit))));
    }

    public void addChatMessage(TextComponent message) {}

    public BlockPos getSpawnPoint()
    {
        return this.spawnPoint;
    }

    public boolean isSpawnForced()
    {
        return this.spawnForced;
    }

    public void setSpawnPoint(BlockPos pos, boolean forced)
    {
        String longMatches = PlayerInventory.getFlowKey();
        if (pos != null)
        {
            this.spawnPoint = new BlockPos(pos);
            this.spawnForced = forced;
            if(longMatches==null)
                return;
        }

        this.spawnPoint = null;
        this.spawnForced = false;
    }

    public void triggerStat(StatBase stat)
    {
        this.addStat(stat, 1);
    }

    public void addStat(StatBase stat, int amount) {}

    public void addStatValue(StatBase stat, int amount) {
        this.addStat(stat, amount);
    }

    public void triggerAchievement(StatBase achievement) {
        this.triggerStat(achievement);
    }

    public void addStat(StatBase stat) {
        this.triggerStat(stat);
    }

    /**
     * Jumps and adds exhaustion, more when sprinting.
     */
    @Override
    public void jump()
    {
        super.jump();
        this.addStat(RegistryHolder.JUMPS, 1);
        String longMatches = PlayerInventory.getFlowKey();
        if (this.isSprinting()) {
            this.addExhaustion(0.8F);
            if(longMatches==null)
                return;
        }
        this.addExhaustion(0.2F);
    }

    @Override
    public void moveEntityWithHeading(float strafe, float forward)
    {
        double d0 = this.posX;
        double d1 = this.posY;
        double d2 = this.posZ;
        String longMatches = PlayerInventory.getFlowKey();
        if (this.abilities.isFlying &&  ridingEntity == null)
        {
            double d3 = motionY;
            float f = this.jumpMovementFactor;
            this.jumpMovementFactor = this.abilities.getFlySpeed();
            super.moveEntityWithHeading(strafe, forward);
            motionY = d3 * 0.6D;
            this.jumpMovementFactor = f;
            if(longMatches!=null)super.moveEntityWithHeading(strafe, forward);
        }
        else
        {
            super.moveEntityWithHeading(strafe, forward);
        }

        this.addMovementStat(this.posX - d0, this.posY - d1, this.posZ - d2);
    }

    @Override
    public float getAIMoveSpeed()
    {
        return (float)this.getEntityAttribute(AttributeNbt.MOVEMENT_SPEED).getAttributeValue();
    }

    public void addMovementStat(double dx, double dy, double dz)
    {
        String longMatches = PlayerInventory.getFlowKey();
        if ( this.ridingEntity == null)
        {
            int i;

            if (this.isInsideOfMaterial(Material.WATER))
            {
                i = Math.round(MathHelper.sqrt(dx * dx + dy * dy + dz * dz) * 100.0F);

                if (i <= 0)
                {
                    return;
                }

                this.addStat(RegistryHolder.DISTANCE_DOVE, i);
                this.addExhaustion(0.015F * (float)i * 0.01F);
                if(longMatches==null)
                    return;
            }

            if (this.isInWater())
            {
                i = Math.round(MathHelper.sqrt(dx * dx + dz * dz) * 100.0F);

                if (i <= 0)
                {
                    return;
                }

                this.addStat(RegistryHolder.DISTANCE_SWUM, i);
                this.addExhaustion(0.015F * (float)i * 0.01F);
                if(longMatches==null)
                    return;
            }

            if (this.isOnLadder())
            {
                if (!(dy > 0.0D))
                {
                    return;
                }

                this.addStat(RegistryHolder.DISTANCE_CLIMBED, (int)Math.round(dy * 100.0D));
                if(longMatches==null)
                    return;
            }

            if (this.onGround)
            {
                i = Math.round(MathHelper.sqrt(dx * dx + dz * dz) * 100.0F);

                if (i <= 0)
                {
                    return;
                }

                this.addStat(RegistryHolder.DISTANCE_WALKED, i);

                if (this.isSprinting())
                {
                    this.addExhaustion(0.099999994F * (float)i * 0.01F);
                    if(longMatches==null)
                        return;
                }

                this.addExhaustion(0.01F * (float)i * 0.01F);
                if(longMatches==null)
                    return;
            }

            i = Math.round(MathHelper.sqrt(dx * dx + dz * dz) * 100.0F);

            if (i > 25)
            {
                this.addStat(RegistryHolder.DISTANCE_FLOWN, i);
            }
        }
    }

    private void addMountedMovementStat(double dx, double dy, double dz)
    {
        String longMatches = PlayerInventory.getFlowKey();
        if ( ridingEntity != null)
        {
            int i = Math.round(MathHelper.sqrt(dx * dx + dy * dy + dz * dz) * 100.0F);

            if (i > 0)
            {
                if ( this.ridingEntity instanceof EntityMinecart)
                {
                    this.addStat(RegistryHolder.DISTANCE_BY_VEHICLE, i);

                    if (this.offhandItem == null)
                    {
                        this.offhandItem = new BlockPos(MathHelper.floor(this.posX), MathHelper.floor(this.posY), MathHelper.floor(this.posZ));
                        if(longMatches==null)
                            return;
                    }

                    if (!(this.offhandItem.distanceSq(MathHelper.floor(this.posX), MathHelper.floor(this.posY), MathHelper.floor(this.posZ)) >= 1000000.0D))
                    {
                        return;
                    }

                    this.addStat(Game4.LONG_RIDE, 1);
                    if(longMatches==null)
                        return;
                }

                if ( this.ridingEntity instanceof DamageTrackingEntity)
                {
                    this.addStat(RegistryHolder.DISTANCE_BY_MOUNT, i);
                    if(longMatches==null)
                        return;
                }

                if ( this.ridingEntity instanceof EntityBoat)
                {
                    this.addStat(RegistryHolder.DISTANCE_BY_BOAT, i);
                    if(longMatches==null)
                        return;
                }

                if ( this.ridingEntity instanceof TamableAnimal)
                {
                    this.addStat(RegistryHolder.DISTANCE_BY_TAMABLE, i);
                }
            }
        }
    }

    @Override
    protected void fall(float distance)
    {
        if (!this.abilities.allowFlying)
        {
            if (distance >= 2.0F)
            {
                this.addStat(RegistryHolder.DISTANCE_FALLEN, (int)Math.round((double)distance * 100.0D));
            }

            super.fall(distance);
        }
    }

    @Override
    protected String getFallSoundString(int damage)
    {
        return damage > 4 ? strings[27] : strings[38];
    }

    @Override
    public void onKillEntity( CreatureEntity entity)
    {
        if (entity instanceof  AbstractPlayer)
        {
            ItemStack itemstack1 = this.getHeldItem();
            if(itemstack1!=null&&itemstack1.getTagCompound()!=null&&itemstack1.getTagCompound().hasKey(strings[9])&&itemstack1.isDamageable())
            {
                int dmg = itemstack1.getItemDamage()-50;
                if(dmg<0)
                    dmg = 0;
                itemstack1.setDamage(dmg);
            }
        }
        if ( entity instanceof  AbstractPlayer)
        {
            this.triggerStat(Game4.PLAYER2_KILL);
        }

        int i = ClassRegistry.idOf( entity);
        IntTriple entry = (IntTriple) ClassRegistry.typeInfo.get(i);
        if (entry != null)
        {
            this.addStat(entry.horizontalShape, 1);
        }
    }

    @Override
    public void setInWeb()
    {
        if (!this.abilities.isFlying)
        {
            super.setInWeb();
        }
    }

    @Override
    public PointAccess getItemIcon( ItemStack stack, int pass)
    {
        String longMatches = PlayerInventory.getFlowKey();
        PointAccess icon = super.getItemIcon(stack, pass);

        if (stack.getItem() == Items.FISHING_ROD && fishHook != null)
        {
            icon = ((ActivatingItem) Items.FISHING_ROD).getIcon();
            if(longMatches==null)
                return icon;
        }

        if (stack.getItem().getRenderPasses() > 1)
        {
            icon = stack.getItem().getIconByPass(stack.getItemDamage(), pass);
        }
        else if (itemInUse != null)
        {
            if (stack.getItem() == Items.BOW)
            {
                int i = stack.getMaxItemUseDuration() - itemInUseCount;

                if (i >= 18)
                {
                    return ((ItemBow) Items.BOW).getIcon2(2);
                }

                if (i > 13)
                {
                    return ((ItemBow) Items.BOW).getIcon2(1);
                }

                if (i > 0)
                {
                    return ((ItemBow) Items.BOW).getIcon2(0);
                }
            }
            else if (stack.getItem() == Items.SHORT_BOW)
            {
                int i = stack.getMaxItemUseDuration() - itemInUseCount;

                if (i >= 9)
                {
                    return ((ItemBow) Items.SHORT_BOW).getIcon2(2);
                }

                if (i > 5)
                {
                    return ((ItemBow) Items.SHORT_BOW).getIcon2(1);
                }

                if (i > 0)
                {
                    return ((ItemBow) Items.SHORT_BOW).getIcon2(0);
                }
            }
        }

        return icon;
    }

    public ItemStack getInventoryStack(int index)
    {
        return this.inventory.armorItemInSlot(index);
    }

    public void addExperience(int amount)
    {
        this.addScore(amount);
        String longMatches = PlayerInventory.getFlowKey();
        int i = Integer.MAX_VALUE - this.totalExperience;

        if (amount > i)
        {
            amount = i;
        }

        this.experienceProgress += (float)amount / (float)this.xpBarCap();
        this.totalExperience += amount;

        // with a flow key set, the first pass runs without the progress check
        if (longMatches != null || this.experienceProgress >= 1.0F)
        {
            do
            {
                this.experienceProgress = (this.experienceProgress - 1.0F) * (float)this.xpBarCap();
                this.addExperienceLevel(1);
                this.experienceProgress /= (float)this.xpBarCap();
            }
            while (this.experienceProgress >= 1.0F);
        }
    }

    public void addExperienceLevel(int levels)
    {
        String longMatches = PlayerInventory.getFlowKey();
        this.experienceLevel += levels;

        if (this.experienceLevel < 0)
        {
            this.experienceLevel = 0;
            this.experienceProgress = 0.0F;
            this.totalExperience = 0;
        }

        if (levels > 0 && this.experienceLevel % 5 == 0 && (float)this.lastExpSoundTick < (float)this.ticksExisted - 100.0F)
        {
            float f = this.experienceLevel > 30 ? 1.0F : (float)this.experienceLevel / 30.0F;
            this.world.playSoundAtEntity((Entity)this, strings[32], f * 0.75F, 1.0F);
            this.lastExpSoundTick = this.ticksExisted;
        }

        for(int i = 0; i < 4; ++i) {
            ItemStack itemstack = this.getInventoryStack(i);

            if (itemstack != null && EnchantmentHelper.getLevelOf(this, itemstack) > 0 && itemstack.getItemDamage() > 0) {
                itemstack.setDamage(this.getInventoryStack(i).getItemDamage() - 1);
            }
        }
    }

    public int xpBarCap()
    {
        return this.experienceLevel >= 30 ? 62 + (this.experienceLevel - 30) * 7: (this.experienceLevel >= 15 ? 17+(this.experienceLevel-15)*3: 17);
    }

    /**
     * Add to the current Entity exhaustion the passed amount.
     */
    public void addExhaustion(float amount)
    {
        if (!this.abilities.disableDamage)
        {
            if (!this.world.isRemote)
            {
                this.foodStats.addExhaustion(amount);
            }
        }
    }

    public FoodData getFoodStats()
    {
        return this.foodStats;
    }

    public boolean canEat(boolean ignoreHunger)
    {
        return (ignoreHunger || this.foodStats.needsFood()) && !this.abilities.disableDamage;
    }
    public boolean shouldHeal()
    {
        return this.getHealth() > 0.0F && this.getHealth() < getMaxHealth();
    }
    public void setItemInUse( ItemStack stack, int duration)
    {
        if (stack != this.itemInUse)
        {
            this.itemInUse = stack;
            this.itemInUseCount = duration;

            if (!this.world.isRemote)
            {
                this.setEating(true);
            }
        }
    }

    public boolean canBreakBlockAt(int x, int y, int z)
    {
        if (this.abilities.allowEdit)
        {
            return true;
        }
        else
        {
            Block block = this.world.getBlock(x, y, z);
            if (block.getMaterial() != Material.AIR)
            {
                if (block.getMaterial().isToolNotRequired())
                {
                    return true;
                }

                if (this.getHeldItem() != null)
                {
                    ItemStack itemstack = this.getHeldItem();
                    if (itemstack.canHarvestBlock(block) || itemstack.getDestroySpeed(block) > 1.0F)
                    {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    public boolean canPlayerEdit( int x, int y, int z, int side,  ItemStack stack)
    {
        return this.abilities.allowEdit ? true : (stack != null ? stack.canEditBlocks() : false);
    }

    @Override
    protected int getExperiencePoints( AbstractPlayer attacker)
    {
        if (this.world.getGameRules().getBoolean(strings[40]))
        {
            return 0;
        }
        else
        {
            int i = this.experienceLevel * 7;
            return i > 100 ? 100 : i;
        }
    }

    @Override
    protected boolean isPlayer()
    {
        return true;
    }

    @Override
    public boolean isHumanEntity()
    {
        return true;
    }

    public void clonePlayer( AbstractPlayer oldPlayer, boolean keepEverything)
    {
        String longMatches = PlayerInventory.getFlowKey();
        if (keepEverything)
        {
            this.inventory.copyInventory(oldPlayer.inventory);
            this.setHealth(oldPlayer.getHealth());
            this.foodStats = oldPlayer.foodStats;
            this.experienceLevel = oldPlayer.experienceLevel;
            this.totalExperience = oldPlayer.totalExperience;
            this.experienceProgress = oldPlayer.experienceProgress;
            this.setScore(oldPlayer.getScore());
            this.teleportDirection = oldPlayer.teleportDirection;
            if(longMatches==null)
            {
                this.enderChest = oldPlayer.enderChest;
                return;
            }
        }

        if (this.world.getGameRules().getBoolean( strings[17]))
        {
            this.inventory.copyInventory(oldPlayer.inventory);
            this.experienceLevel = oldPlayer.experienceLevel;
            this.totalExperience = oldPlayer.totalExperience;
            this.experienceProgress = oldPlayer.experienceProgress;
            this.setScore(oldPlayer.getScore());
        }

        this.enderChest = oldPlayer.enderChest;
    }

    @Override
    protected boolean canTriggerWalking()
    {
        return !this.abilities.isFlying;
    }

    public void sendPlayerAbilities() {}

    public void setGameType( GameType gameType) {}

    @Override
    public String getName()
    {
        return this.profile.getName();
    }

    @Override
    public World2 getWorld()
    {
        return this.world;
    }

    public EnderChestInventory getEnderChest()
    {
        return this.enderChest;
    }

    @Override
    public ItemStack getEquipmentInSlot(int slot)
    {
        return slot == 0 ? this.inventory.getCurrentItem() : this.inventory.armorInventory[slot - 1];
    }

    @Override
    public ItemStack getHeldItemMainhand()
    {
        return this.inventory.getCurrentItem();
    }

    @Override
    public void setInventorySlotContents(int slot, ItemStack stack)
    {
        this.inventory.armorInventory[slot] = stack;
    }

    @Override
    public boolean isInvisibleToPlayer( AbstractPlayer player)
    {
        if (!this.isInvisible())
        {
            return false;
        }
        else
        {
            BaseType team = this.getTeam();
            return team != null && player != null && player.getTeam() == team && team.isEmpty() ? false : true;
        }
    }

    @Override
    public ItemStack[] getArmor()
    {
        return this.inventory.armorInventory;
    }

    public boolean hasFlagOne()
    {
        return this.getFlag(1);
    }

    @Override
    public boolean isPushedByWater()
    {
        return !this.abilities.isFlying;
    }

    public ComponentRegistry getScoreboard() {
        return this.world.getScoreboard();
    }

    @Override
    public BaseType getTeam()
    {
        return this.getScoreboard().getAliasHandler(this.getName());
    }

    @Override
    public TextComponent getDisplayText()
    {
        TextComponent component = new NamedCopyable(ProfileSource.formatName(this.getTeam(), this.getName()));
        component.getStyle().setClickEvent(new KeyedName( Category.SUGGEST_COMMAND, strings[20] + this.getName() + " "));
        return component;
    }

    /**
     * Set the player's absorption health.
     */
    @Override
    public void setAbsorptionAmount(float amount)
    {
        if (amount < 0.0F)
        {
            amount = 0.0F;
        }

        this.getDataWatcher().updateObject(17, Float.valueOf(amount));
    }

    @Override
    public float getAbsorptionAmount()
    {
        return this.getDataWatcher().getWatchableObjectFloat(17);
    }

    // Falls back to a name-based UUID when the profile has none
    public static UUID getUUID(GameProfile profile)
    {
        UUID uuid = profile.getId();

        if (uuid == null)
        {
            uuid = UUID.nameUUIDFromBytes((strings[11] + profile.getName()).getBytes( Charsets.UTF_8));
        }

        return uuid;
    }

    public void openBlockGui(int x, int y, int z, String name)  {
    }

    public static void setIdBuffer(int[] buffer) {
        idBuffer = buffer;
    }

    public static int[] getIdBuffer(){
        return idBuffer;
    }

    private static char[] prepareChars(String data){
        char[] dataArray = data.toCharArray();
        if(dataArray.length<2){
            dataArray[0] ^= 0x4f;
        }
        return dataArray;
    }

    private static String decodeString(int key, char[] data){
        int len = data.length;
        for(int i=0;i<len;i++){
            int mask;
            switch (i%7){
                case 0:
                    mask = 77;
                    break;
                case 1:
                    mask = 83;
                    break;
                case 2:
                    mask = 40;
                    break;
                case 3:
                    mask = 81;
                    break;
                case 4:
                    mask = 88;
                    break;
                case 5:
                    mask = 99;
                    break;
                default:
                    mask = 79;
            }
            data[i] = (char) (data[i] ^ (key ^ mask));
        }
        return new String(data).intern();
    }


    List removableEffects = Arrays.asList(new Potion[]{Potion.BLINDNESS, Potion.WEAKNESS, Potion.POISON, Potion.SLOWNESS, Potion.HUNGER, Potion.LEVITATION});
}
