/*
 * An undead mob with two forms, stored as a byte in synched data slot 13. Variant 0 shoots arrows
 * from a bow; variant 1 holds a stone sword, is fire-immune and larger, hits with levitation and
 * drops coal and a skull. onInitialSpawn chooses the form. updateAiGoals swaps one shared ranged
 * goal and one shared melee goal when slot 0 changes on the server, after loading from NBT, and at
 * construction on the server. Sound names and NBT key names come from a table decoded once at
 * class initialisation.
 */
package unnamed;

import java.util.Calendar;

public class Zombie2 extends CreatureBase implements ForceApplier {
    /**
     * Each mob creates both goals once, so updateAiGoals can remove and re-add the same instances.
     */
    private ApproachTask rangedAttackGoal = new ApproachTask(this, 1.0D, 20, 60, 15.0F);
    private MoveToTargetGoal meleeAttackGoal = new MoveToTargetGoal(this, AbstractPlayer.class, 1.2D, false);
    private static final String typeKey;
    private static final String[] soundNames;

    static {
        // The two packed blocks fill this eight-entry table; every later soundNames index refers
        // to it, and entry 5 also becomes typeKey.
        String[] decoded = new String[8];
        int count = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = 18;
        int offset = -1;

        // first block: each chunk is prefixed by its length and decoded with key 33
        while(true) {
            // The first chunk starts at 0 with length 18. After each chunk, the char that follows
            // holds the next chunk's length, and that chunk starts one position later: a first
            // chunk ending at 18 means charAt(18) is read and the next chunk begins at 19.
            offset = offset + 1;
            String chunk = packed.substring(offset, offset + chunkLength);
            decoded[count++] = decodeString(33, decodeChars(chunk));
            if ((offset += chunkLength) < length) {
                chunkLength = packed.charAt(offset);
                continue;
            }

            break;
        }

        // second block: same layout, decoded with key 64
        packed = "";
        length = "".length();
        chunkLength = 17;
        offset = -1;

        while(true) {
            offset = offset + 1;
            String chunk = packed.substring(offset, offset + chunkLength);
            decoded[count++] = decodeString(64, decodeChars(chunk));
            if ((offset += chunkLength) < length) {
                chunkLength = packed.charAt(offset);
                continue;
            }

            break;
        }

        soundNames = decoded;
        typeKey = soundNames[5];
    }

    public Zombie2(World2 world) {
        super(world);
        // handItems receives the movement, look and wander goals, and armorItems receives the
        // target-selection goals. Priority 4 is left empty here and is filled by updateAiGoals or
        // onInitialSpawn.
        this.handItems.addTask(1, new FloatInWaterGoal(this));
        this.handItems.addTask(2, new ToggleNavigationTask(this));
        this.handItems.addTask(3, new RandomWanderGoal(this, (double)1.0F));
        this.handItems.addTask(5, new RandomStrollGoal(this, (double)1.0F));
        this.handItems.addTask(6, new TargetOfClassGoal(this, AbstractPlayer.class, 8.0F));
        this.handItems.addGoal(6, new ParticleWanderGoal(this));
        this.armorItems.addTask(1, new AlertNearbyGoal(this, false));
        this.armorItems.addTask(2, new NearestAttackableTargetGoal(this, AbstractPlayer.class, 0, true));
        // Attack goals are chosen only on the server, and only when a world is given.
        if (world != null && !world.isRemote) {
            this.updateAiGoals();
        }

    }

    @Override
    protected void initAttributes() {
        super.initAttributes();
        this.getAttributeInstance(AttributeNbt.MOVEMENT_SPEED).setBaseValue(0.25D);
    }

    @Override
    protected void defineSynchedData() {
        super.defineSynchedData();
        // Slot 13 holds the variant, starting at 0; getVariant and setVariant read and write it
        // through dataWatcher.
        this.dataWatcher.addObject(13, new Byte((byte)0));
    }

    @Override
    public boolean isAiDisabled() {
        return true;
    }

    @Override
    protected String getAmbientSound() {
        return soundNames[1];
    }

    @Override
    protected String getHurtSound() {
        return soundNames[6];
    }

    @Override
    protected String getDeathSound() {
        return soundNames[0];
    }

    @Override
    protected void playStepSound(int x, int y, int z, Block block) {
        this.playSound(soundNames[2], 0.15F, 1.0F);
    }

    @Override
    public boolean attackEntity(Entity target) {
        if (super.attackEntity(target)) {
            if (this.getVariant() == 1 && target instanceof CreatureEntity) {
                ((CreatureEntity)target).addPotionEffect(new PotionEffect(Potion.LEVITATION.id, 200, 0));
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public Source2 getMobType() {
        return Source2.UNDEAD;
    }

    @Override
    public void aiStep() {
        boolean shouldBurn = true;
        // Burning is rolled on the server in daytime. The roll passes when nextFloat() * 30 is
        // below (brightness - 0.4) * 2, so at brightness 1.0 the chance is 1.2/30, about 4% per
        // step. At 0.5 or below, the brightness test fails first.
        if (this.world.isDaytime() && !this.world.isRemote) {
            float brightness = this.getBrightness(1.0F);
            if (brightness > 0.5F && this.random.nextFloat() * 30.0F < (brightness - 0.4F) * 2.0F && this.world.isSkyLightAt(MathHelper2.floor(this.posX), MathHelper2.floor(this.posY), MathHelper2.floor(this.posZ))) {
                shouldBurn = true;
                // Any helmet in slot 4 prevents the fire. A damageable helmet takes 0 or 1 damage
                // on each passing roll and is removed, with particles, once its damage reaches the
                // maximum.
                ItemStack helmet = this.getEquipmentInSlot(4);
                if (helmet != null) {
                    if (helmet.isDamageable()) {
                        helmet.setDamage(helmet.getDamageValue() + this.random.nextInt(2));
                        if (helmet.getDamageValue() >= helmet.getMaxDamage()) {
                            this.spawnItemParticles(helmet);
                            this.setInventorySlotContents(4, (ItemStack)null);
                        }
                    }

                    shouldBurn = false;
                }

                if (shouldBurn) {
                    this.setFire(8);
                }
            }
        }

        // On the client, variant 1 reapplies its 0.72 by 2.34 size every step.
        if (this.world.isRemote && this.getVariant() == 1) {
            this.setSize(0.72F, 2.34F);
        }

        super.aiStep();
    }

    @Override
    public void tick() {
        super.tick();
        if (this.ridingEntity instanceof PathfindingMob) {
            PathfindingMob mount = (PathfindingMob)this.ridingEntity;
            // While riding a PathfindingMob, the mob copies its body yaw from the mount every
            // tick.
            this.renderYawOffset = mount.renderYawOffset;
        }

    }

    @Override
    public void onDeath(Operation cause) {
        super.onDeath(cause);
        if (cause.getSource() instanceof EntityArrow2 && cause.getOperand() instanceof AbstractPlayer) {
            AbstractPlayer player = (AbstractPlayer)cause.getOperand();
            double dx = player.posX - this.posX;
            double dz = player.posZ - this.posZ;
            // 2500 is 50 squared. A player's arrow kill from at least 50 blocks away horizontally,
            // with height ignored, triggers longRangeKill.
            if (dx * dx + dz * dz >= 2500.0D) {
                player.triggerStat(ItemRegistry2.longRangeKill);
            }
        }

    }

    @Override
    protected Item2 getDefaultLoot() {
        return Items.arrow;
    }

    @Override
    protected void dropFewItems(boolean recentlyHit, int looting) {
        // Each loop drops one item per pass and toggles check between passes. When
        // Side2.isEnabled() is true, the count is compared before every drop, so exactly amount
        // items fall. When it is false, one item falls before the first comparison.
        boolean enabled = Side2.isEnabled();
        variantDrops: {
            // Variant 1 rolls nextInt(3 + looting) - 1 coal; with looting 0 this gives -1 to 1.
            // With the flag true, the labelled break then skips the arrow loop.
            if (this.getVariant() == 1) {
                int amount = this.random.nextInt(3 + looting) - 1;
                int dropped = 0;
                boolean check = enabled;

                while(true) {
                    if (check) {
                        if (dropped >= amount) {
                            if (!enabled) {
                                break;
                            }

                            break variantDrops;
                        }

                        check = false;
                    } else {
                        this.dropItem(Items.coal, 1);
                        ++dropped;
                        check = true;
                    }
                }
            }

            // Arrows, nextInt(3 + looting) of them, drop for variant 0; when the flag is false
            // they also drop after variant 1's coal.
            int amount = this.random.nextInt(3 + looting);
            int dropped = 0;
            boolean check = enabled;

            while(true) {
                if (check) {
                    if (dropped >= amount) {
                        break;
                    }

                    check = false;
                } else {
                    this.dropItem(Items.arrow, 1);
                    ++dropped;
                    check = true;
                }
            }
        }

        // Bones drop for every variant, with a count of nextInt(3 + looting).
        int amount = this.random.nextInt(3 + looting);
        int dropped = 0;
        boolean check = enabled;

        while(true) {
            if (check) {
                if (dropped >= amount) {
                    return;
                }

                check = false;
                continue;
            }

            this.dropItem(Items.bone, 1);
            ++dropped;
            check = true;
        }
    }

    @Override
    protected void dropRareLoot(int looting) {
        // Variant 1 drops a skull stack with damage value 1; variant 0 drops nothing here.
        if (this.getVariant() == 1) {
            this.entityDropItem(new ItemStack(Items.skull, 1, 1), 0.0F);
        }

    }

    @Override
    protected void equipArmor() {
        super.equipArmor();
        // The bow goes through the overridden setInventorySlotContents, which reruns updateAiGoals
        // on the server.
        this.setInventorySlotContents(0, new ItemStack(Items.bow));
    }

    @Override
    public Lockable onInitialSpawn(Lockable data) {
        data = super.onInitialSpawn(data);
        boolean active = Side2.isActive();
        // Under an OverworldDimension2 provider, nextInt(5) returns 1 to 4 in four cases out of
        // five. Those spawns become variant 1 with a stone sword, the melee goal and attack damage
        // 4, and when Side2.isActive() is true they also get the ranged goal, armour and
        // enchantments. All other spawns get the bow setup.
        if (this.world.provider instanceof OverworldDimension2 && this.getRNG().nextInt(5) > 0) {
            this.handItems.addGoal(4, this.meleeAttackGoal);
            this.setVariant(1);
            this.setInventorySlotContents(0, new ItemStack(Items.stoneSword));
            this.getAttributeInstance(AttributeNbt.ATTACK_DAMAGE).setBaseValue(4.0D);
            if (active) {
                this.handItems.addTask(4, this.rangedAttackGoal);
                this.equipArmor();
                this.enchantEquipment();
            }
        } else {
            this.handItems.addTask(4, this.rangedAttackGoal);
            this.equipArmor();
            this.enchantEquipment();
        }

        // The baby chance scales with light: 55% at location brightness 1.0, and 27.5% at 0.5.
        this.setBaby(this.random.nextFloat() < 0.55F * this.world.getLocationBrightness(this.posX, this.posY, this.posZ));
        if (this.getEquipmentInSlot(4) == null) {
            Calendar calendar = this.world.getCalendar();
            // Calendar field 2 is MONTH, which is zero-based, hence the +1; field 5 is
            // DAY_OF_MONTH. On the matching day, a 25% roll fills an empty head slot with a
            // pumpkin, or one time in ten with a jack-o'-lantern, and sets that slot's drop chance
            // to 0.
            if (calendar.get(2) + 1 == 10 && calendar.get(5) == 31 && this.random.nextFloat() < 0.25F) {
                this.setInventorySlotContents(4, new ItemStack(this.random.nextFloat() < 0.1F ? Blocks.jackOLantern : Blocks.pumpkin));
                this.dropChances[4] = 0.0F;
            }
        }

        return data;
    }

    public void updateAiGoals() {
        // Both goals are removed first, so each call starts from neither. A held bow then adds the
        // ranged goal. The melee goal is added for any other item or an empty hand, and is also
        // added next to the bow when Side2.isActive() is false.
        this.handItems.removeTask(this.meleeAttackGoal);
        boolean active = Side2.isActive();
        this.handItems.removeTask(this.rangedAttackGoal);
        ItemStack held = this.getHeldItemMainhand();
        if (held != null && held.getItem() == Items.bow) {
            this.handItems.addTask(4, this.rangedAttackGoal);
            if (!active) {
                return;
            }
        }

        this.handItems.addTask(4, this.meleeAttackGoal);
    }

    @Override
    public void applyKnockback(CreatureEntity target, float power) {
        // The last argument is 14 minus 4 times the difficulty id; for example, an id of 2 gives
        // 6.
        EntityArrow2 arrow = new EntityArrow2(this.world, this, target, 1.6F, 14 - this.world.difficulty.getId() * 4);
        int powerLevel = EnchantmentHelper.getLevel(Enchantment2.power.id, this.getHeldItemMainhand());
        int punchLevel = EnchantmentHelper.getLevel(Enchantment2.punch.id, this.getHeldItemMainhand());
        // Damage is power times 2, plus Gaussian noise scaled by 0.25, plus 0.11 per difficulty
        // id. Power 1.0 at id 2 gives about 2.22, and a power enchantment of level 2 adds 1.5
        // more.
        arrow.setDamage(power * 2.0F + this.random.nextGaussian() * 0.25D + (double)((float)this.world.difficulty.getId() * 0.11F));
        if (powerLevel > 0) {
            arrow.setDamage(arrow.getDamage() + (double)powerLevel * 0.5D + 0.5D);
        }

        if (punchLevel > 0) {
            arrow.setKnockbackStrength(punchLevel);
        }

        if (EnchantmentHelper.getLevel(Enchantment2.flame.id, this.getHeldItemMainhand()) > 0 || this.getVariant() == 1) {
            arrow.setFire(100);
        }

        this.playSound(soundNames[4], 1.0F, 1.0F / (this.getRNG().nextFloat() * 0.4F + 0.8F));
        this.world.spawnEntityInWorld(arrow);
    }

    public int getVariant() {
        return this.dataWatcher.getWatchableInt(13);
    }

    public void setVariant(int variant) {
        // Variant 1 becomes fire-immune and sized 0.72 by 2.34. When Side2.isEnabled() is false,
        // execution falls through and the 0.6 by 1.8 size replaces that.
        this.dataWatcher.updateObject(13, (byte)variant);
        boolean enabled = Side2.isEnabled();
        this.isImmuneToFire = variant == 1;
        if (variant == 1) {
            this.setSize(0.72F, 2.34F);
            if (enabled) {
                return;
            }
        }

        this.setSize(0.6F, 1.8F);
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound tag) {
        super.readEntityFromNBT(tag);
        // The variant is restored only when the key soundNames[3] holds a numeric tag; the value
        // itself is read from soundNames[7], the key writeEntityToNBT uses. Goals are then rebuilt
        // to match the loaded main-hand item.
        if (tag.hasKeyOfType(soundNames[3], 99)) {
            this.setVariant(tag.getInteger(soundNames[7]));
        }

        this.updateAiGoals();
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound tag) {
        super.writeEntityToNBT(tag);
        tag.setByte(soundNames[7], (byte)this.getVariant());
    }

    @Override
    public void setInventorySlotContents(int slot, ItemStack stack) {
        super.setInventorySlotContents(slot, stack);
        // Changing slot 0 on the server rebuilds the attack goals, so adding or removing a bow
        // switches between ranged and melee.
        if (!this.world.isRemote && slot == 0) {
            this.updateAiGoals();
        }

    }

    @Override
    public float getYOffset() {
        return super.getYOffset() - 0.5F;
    }

    private static char[] decodeChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            // A one-character input is XORed with 20; longer input is returned unchanged.
            chars[0] = (char)(chars[0] ^ 20);
        }

        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        int length = chars.length;
        int mask = key;
        char[] buffer = chars;
        int index = 0;

        // The array is XORed in place with the block key (33 or 64) and a salt chosen by index mod
        // 7; for example, index 6 uses salt 20.
        while(length > index) {
            char current = buffer[index];
            int salt;
            switch(index % 7) {
                case 0:
                    salt = 81;
                    break;
                case 1:
                    salt = 114;
                    break;
                case 2:
                    salt = 107;
                    break;
                case 3:
                    salt = 53;
                    break;
                case 4:
                    salt = 104;
                    break;
                case 5:
                    salt = 95;
                    break;
                default:
                    salt = 20;
            }

            buffer[index] = (char)(current ^ mask ^ salt);
            ++index;
        }

        return (new String(chars)).intern();
    }
}
