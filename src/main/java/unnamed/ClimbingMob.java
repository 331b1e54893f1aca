/*
 * Large mob tied to the nearest village. The constructor queues movement goals on handItems and
 * targeting goals on armorItems. updateAITasks periodically re-homes the mob on a village, and
 * onDeath uses that village to cut the killer's reputation. Bit 0 of watched byte 16 is the
 * climbing flag; while it is set, players cannot be attacked and the reputation penalty is
 * skipped. Attacks send entity status 4 and enraging sends status 11; handleStatusUpdate mirrors
 * the matching timers on the receiving side.
 */
package unnamed;

public class ClimbingMob extends BaseLivingMob {
    public ClimbingMob(World2 world) {
        super(world);
        this.setSize(1.4F, 2.9F);
        this.getNavigator().setAvoidsWater(true);
        this.handItems.addTask(1, new MoveToTargetGoal(this, 1.0D, true));
        this.handItems.addTask(2, new MoveToTargetGoal3(this, 0.9D, 32.0F));
        this.handItems.addTask(3, new VisitDoorGoal(this, 0.6D, true));
        this.handItems.addTask(4, new MoveToTargetGoal2(this, 1.0D));
        this.handItems.addTask(5, new WatchEntityGoal(this));
        this.handItems.addTask(6, new RandomStrollGoal(this, 0.6D));
        this.handItems.addTask(7, new TargetOfClassGoal(this, AbstractPlayer.class, 6.0F));
        boolean alternate = FlowFlags.isAlternate();
        this.handItems.addGoal(8, new ParticleWanderGoal(this));
        this.armorItems.addTask(1, new PursueTargetGoal(this));
        this.armorItems.addTask(2, new AlertNearbyGoal(this, false));
        this.armorItems.addTask(3, new NearestAttackableTargetGoal(this, Monster.class, 0, false, true, Provider.DEFAULT));
        if (Entity.getFlowCounter() == 0) {
            FlowFlags.setEnabled(!alternate);
        }
    }

    private static final String[] stringTable2;

    static
    {
        // Fills nine entries from data. The first chunk is sep (19) chars long. After each chunk,
        // the char at the following position gives the next chunk's length, and that chunk starts
        // one past it. The first pass decodes with seed 52. When data runs out, it is reloaded and
        // later chunks use seed 107 (stage 0). After that, the table and sharedKey are published.
        String[] strings = new String[9];
        int index = 0;
        String data = "";
        int size = "".length();
        char sep = '\u0013';
        int pos = -1;
        outer:
        while (true)
        {
            int seed = 52;
            pos++;
            String rawStr = data.substring(pos, pos + sep);
            int stage = -1;
            while (true)
            {
                String part = decodeString(seed, toXorChars(rawStr));
                switch (stage)
                {
                    case 0:
                        strings[index++] = part;
                        if ((pos += sep) < size)
                        {
                            sep = data.charAt(pos);
                            break;
                        }
                        stringTable2 = strings;
                        sharedKey = stringTable2[2];
                        break outer;
                    default:
                        strings[index++] = part;
                        if ((pos += sep) < size)
                        {
                            sep = data.charAt(pos);
                            continue outer;
                        }
                        data = "";
                        size = "".length();
                        sep = '\u0013';
                        pos = -1;
                        break;
                }
                seed = 107;
                pos++;
                rawStr = data.substring(pos, pos + sep);
                stage = 0;
            }
        }
    }

    /**
     * Village found by the last search, or null. It sets the home area and is the village whose
     * reputation onDeath changes.
     */
    private Village navTarget;
    /**
     * Set to 10 by an attack or by status 4, and counted down once per updateLivingState.
     */
    private int attackCooldown;
    /**
     * Ticks until the next village search; reset to 70–119 after each search.
     */
    private int searchTimer;
    /**
     * Set to 400 by enraging or by status 11, and counted down once per updateLivingState.
     */
    private int enrageTimer;

    @Override
    protected void entityInit()
    {
        super.entityInit();
        // Bit 0 of this byte is the climbing flag. The slot must be registered here before
        // isClimbing or setClimbing read or write it.
        this.dataWatcher.addObject(16, (byte) 0);
    }

    @Override
    public boolean isAiDisabled()
    {
        return true;
    }

    @Override
    protected void updateAITasks()
    {
        boolean enabled = FlowFlags.isEnabled();

        // The 32-block search around the floored position runs only when this countdown expires,
        // once every 70–119 ticks.
        if (--this.searchTimer <= 0)
        {
            this.searchTimer = 70 + this.random.nextInt(50);
            this.navTarget = this.world.villageCollection.findNearestVillage(MathHelper2.floorDoubleInt(this.posX), MathHelper2.floorDoubleInt(this.posY), MathHelper2.floorDoubleInt(this.posZ), 32);
            BlockPos center;

            if (this.navTarget == null)
            {
                // No village nearby, so the home area is dropped.
                this.clearHome();

                if (enabled)
                {
                    center = this.navTarget.getCenter();
                    this.setHome(center.x, center.y, center.z, (int) ((float) this.navTarget.getRadius() * 0.6F));
                }
            }
            else
            {
                // Home is the village center with 0.6 of its radius, truncated; a radius of 20
                // gives 12.
                center = this.navTarget.getCenter();
                this.setHome(center.x, center.y, center.z, (int) ((float) this.navTarget.getRadius() * 0.6F));
            }
        }

        super.updateAITasks();
    }

    @Override
    protected void applyEntityAttributes()
    {
        super.applyEntityAttributes();
        // Health 100 and speed 0.25 replace the base values set by the superclass.
        this.getAttributeInstance(AttributeNbt.HEALTH).setBaseValue(100.0D);
        this.getAttributeInstance(AttributeNbt.MOVEMENT_SPEED).setBaseValue(0.25D);
    }

    @Override
    protected int getNextAirSupply(int air)
    {
        // Returns the air value unchanged instead of the inherited result.
        return air;
    }

    @Override
    protected void collideWithEntity(Entity entity)
    {
        // Each collision with a Provider has a 1-in-20 chance of making it the attack target.
        if (entity instanceof Provider && this.getRNG().nextInt(20) == 0)
        {
            this.setAttackTarget((CreatureEntity) entity);
        }

        super.collideWithEntity(entity);
    }

    @Override
    public void updateLivingState()
    {
        super.updateLivingState();

        if (this.attackCooldown > 0)
        {
            --this.attackCooldown;
        }

        if (this.enrageTimer > 0)
        {
            --this.enrageTimer;
        }

        // 2.5e-7 is 0.0005 squared, so this requires a horizontal speed above about 0.0005 per
        // tick, plus a 1-in-5 roll. The block sampled is 0.2 below the feet, and stone material
        // gives no particle.
        if (this.motionX * this.motionX + this.motionZ * this.motionZ > 2.500000277905201E-7D && this.random.nextInt(5) == 0)
        {
            int i = MathHelper2.floorDoubleInt(this.posX);
            int j = MathHelper2.floorDoubleInt(this.posY - 0.20000000298023224D - (double) this.yOffset);
            int k = MathHelper2.floorDoubleInt(this.posZ);
            Block material = this.world.getBlockState(i, j, k);

            if (material.getMaterial() != Material.MATERIAL_STONE)
            {
                // The particle name is string entry 1, then the block name, then the metadata. x
                // and z are jittered within half the width, horizontal motion within ±2, and
                // vertical motion is 0.5.
                this.world.spawnParticle(stringTable2[1] + Block.getBlockName(material) + "" + this.world.getBlockMetadata(i, j, k), this.posX + (this.random.nextFloat() - 0.5D) * (double) this.width, this.boundingBox.minY + 0.1D, this.posZ + (this.random.nextFloat() - 0.5D) * (double) this.width, 4.0D * (this.random.nextFloat() - 0.5D), 0.5D, (this.random.nextFloat() - 0.5D) * 4.0D);
            }
        }
    }

    @Override
    public boolean canAttackClass(Class targetClass)
    {
        // While the climbing flag is set, player classes are refused; every other case goes to the
        // superclass.
        return this.isClimbing() && AbstractPlayer.class.isAssignableFrom(targetClass) ? false : super.canAttackClass(targetClass);
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound compound)
    {
        super.writeEntityToNBT(compound);
        compound.setBoolean(stringTable2[6], this.isClimbing());
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound compound)
    {
        super.readEntityFromNBT(compound);
        this.setClimbing(compound.getBoolean(stringTable2[5]));
    }

    @Override
    protected String getAmbientSound()
    {
        return stringTable2[3];
    }

    @Override
    protected String getHurtSound()
    {
        return stringTable2[0];
    }

    @Override
    protected void playStepSound(int x, int y, int z, Block block)
    {
        this.playSound(stringTable2[8], 1.0F, 1.0F);
    }

    @Override
    public boolean attackEntity(Entity target)
    {
        // Cooldown and status 4 are set before damage, so they apply even when the hit fails.
        // Damage ranges from 7 to 21.
        this.attackCooldown = 10;
        this.world.setEntityState(this, (byte) 4);
        boolean flag = target.attackEntityFrom(Operation.fromAtom(this), 7 + this.random.nextInt(15));

        if (flag)
        {
            // Only a successful hit adds 0.4 upward motion; the sound after it plays either way.
            target.motionY += 0.4000000059604645D;
        }

        this.playSound(stringTable2[4], 1.0F, 1.0F);
        return flag;
    }

    @Override
    public void handleStatusUpdate(byte status)
    {
        boolean enabled = FlowFlags.isEnabled();

        // Status 4 restarts the 10-tick cooldown with a sound, and status 11 sets the enrage timer
        // to 400. Each of these reaches the superclass only when the flow flag is enabled; any
        // other status always does.
        if (status == 4)
        {
            this.attackCooldown = 10;
            this.playSound(stringTable2[7], 1.0F, 1.0F);

            if (!enabled)
            {
                return;
            }
        }

        if (status == 11)
        {
            this.enrageTimer = 400;

            if (!enabled)
            {
                return;
            }
        }

        super.handleStatusUpdate(status);
    }

    public Village getNavTarget()
    {
        return this.navTarget;
    }

    public int getAttackCooldown()
    {
        return this.attackCooldown;
    }

    public void setEnraged(boolean enraged)
    {
        // Sets the timer locally, then sends status 11, which handleStatusUpdate answers by
        // setting 400.
        this.enrageTimer = enraged ? 400 : 0;
        this.world.setEntityState(this, (byte) 11);
    }

    @Override
    protected void dropFewItems(boolean flag, int level)
    {
        int j = this.random.nextInt(3);
        boolean enabled = FlowFlags.isEnabled();

        // with the flag set, the first drop happens before the count is checked
        for (int k = 0; (enabled && k == 0) || k < j; ++k)
        {
            this.dropItemWithOffset(Item2.getItemFromBlock(Blocks.web), 1, 0.0F);
        }

        // Then 3 to 5 string items, each dropped singly.
        j = 3 + this.random.nextInt(3);

        for (int k = 0; k < j; ++k)
        {
            this.dropItem(Items.string, 1);
        }
    }

    public int getEnrageTimer()
    {
        return this.enrageTimer;
    }

    public boolean isClimbing()
    {
        // Only bit 0 of the flag byte counts.
        return (this.dataWatcher.getWatchedByte(16) & 1) != 0;
    }

    public void setClimbing(boolean climbing)
    {
        boolean enabled = FlowFlags.isEnabled();
        byte flags = this.dataWatcher.getWatchedByte(16);

        if (climbing)
        {
            this.dataWatcher.updateWatchedObject(16, (byte) (flags | 1));

            if (!enabled)
            {
                return;
            }
        }

        // Mask -2 clears bit 0 while keeping the other bits.
        this.dataWatcher.updateWatchedObject(16, (byte) (flags & -2));
    }

    @Override
    public void onDeath(Operation source)
    {
        // A non-climbing mob with a known last attacker and a village lowers that attacker's
        // reputation there by 5 before normal death handling.
        if (!this.isClimbing() && this.getLastAttacker() != null && this.navTarget != null)
        {
            this.navTarget.modifyReputation(this.getLastAttacker().getName(), -5);
        }

        super.onDeath(source);
    }

    private static final String sharedKey;

    /**
     * A one-char string has its char XORed with 0x27 first; longer strings are returned unchanged.
     */
    private static char[] toXorChars(String unobfuscated)
    {
        final char[] XorChars = unobfuscated.toCharArray();

        if (XorChars.length < 2)
        {
            XorChars[0] = (char) (0x27 ^ XorChars[0]);
        }

        return XorChars;
    }

    /**
     * XORs each char in place with seed and one of seven constants picked by index mod 7, then
     * returns the interned string.
     */
    private static String decodeString(int seed, char[] XorChars)
    {
        int len = XorChars.length;
        char[] decryptedChars = XorChars;
        char dechar;

        for (int i = 0; len > i; seed = seed)
        {
            char ch = XorChars[i];
            int switchStmt = i % 7;
            int decrypted = seed ^ (switchStmt == 0 ? 17 : switchStmt == 1 ? 117
                    : switchStmt == 2 ? 29 : switchStmt == 3 ? 61
                            : switchStmt == 4 ? 100 : switchStmt == 5 ? 102 : 39);
            dechar = (char) (ch ^ decrypted);
            XorChars[i] = dechar;
            ++i;
        }

        return new String(XorChars).intern();
    }
}
