package unnamed;

import java.util.Iterator;
import java.util.List;

public class WitherEntity extends CreatureBase implements Sized, ForceApplier
{
    private float[] headPitchTargets = new float[2];
    private float[] headYawTargets = new float[2];
    private float[] headPitches;
    private float[] headYaws;
    private int[] attackTimers;
    private int[] attackCounters;
    private int summonTimer;
    private static final EntityFilter targetPredicate;
    private static final String entityName;
    private static final String[] strings;
    
    // Unpacks the string table: first with key 37, then the remaining chunks with key 57.
    static {
        final String[] decoded = new String[11];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u000b';
        int index = -1;
        outer:
        while (true) {
            int key = 37;
            ++index;
            String chunk = packed.substring(index, index + chunkLength);
            int stage = -1;
            while (true) {
                final String value = decode(key, toChars(chunk));
                switch (stage) {
                    case 0: {
                        decoded[count++] = value;
                        if ((index += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(index);
                            break;
                        }
                        strings = decoded;
                        entityName = WitherEntity.strings[0];
                        targetPredicate = new NonUndeadFilter();
                        break outer;
                    }
                    default: {
                        decoded[count++] = value;
                        if ((index += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(index);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u0005';
                        index = -1;
                        break;
                    }
                }
                key = 57;
                ++index;
                chunk = packed.substring(index, index + chunkLength);
                stage = 0;
            }
        }
    }
    
    public WitherEntity(final World2 world) {
        super(world);
        final String s = RenderStats.getTag();
        this.headPitches = new float[2];
        this.headYaws = new float[2];
        this.attackTimers = new int[2];
        this.attackCounters = new int[2];
        this.setHealth(this.getMaxHealth());
        this.setSize(0.9f, 4.0f);
        this.isImmuneToFire = true;
        this.getNavigator().setCanSwim(true);
        this.handItems.addTask(0, new FloatInWaterGoal(this));
        this.handItems.addTask(2, new ApproachTask(this, 1.0, 40, 20.0f));
        this.handItems.addTask(5, new RandomStrollGoal(this, 1.0));
        this.handItems.addTask(6, new TargetOfClassGoal(this, AbstractPlayer.class, 8.0f));
        this.handItems.addTask(7, new ParticleWanderGoal(this));
        this.armorItems.addTask(1, new AlertNearbyGoal(this, false));
        this.armorItems.addTask(2, new NearestAttackableTargetGoal(this, Monster.class, 0, false, false, WitherEntity.targetPredicate));
        this.experienceValue = 50;
        if (Entity.getCheckFlag() != 0) {
            RenderStats.setTag("");
        }
    }
    
    @Override
    protected void initDataWatcher() {
        super.initDataWatcher();
        this.dataWatcher.addObject(17, new Integer(0));
        this.dataWatcher.addObject(18, new Integer(0));
        this.dataWatcher.addObject(19, new Integer(0));
        this.dataWatcher.addObject(20, new Integer(0));
    }
    
    @Override
    public void writeEntityToNBT(final NBTTagCompound nbt) {
        super.writeEntityToNBT(nbt);
        nbt.setInteger(WitherEntity.strings[7], this.getSummonCooldown());
    }
    
    @Override
    public void readEntityFromNBT(final NBTTagCompound nbt) {
        super.readEntityFromNBT(nbt);
        this.setSummonCooldown(nbt.getInteger(WitherEntity.strings[2]));
    }
    
    @Override
    public float getEyeHeight() {
        return this.height / 8.0f;
    }
    
    @Override
    protected String getLivingSound() {
        return WitherEntity.strings[10];
    }
    
    @Override
    protected String getHurtSound() {
        return WitherEntity.strings[4];
    }
    
    @Override
    protected String getDeathSound() {
        return WitherEntity.strings[6];
    }
    
    @Override
    public void onUpdate() {
        final String s = RenderStats.getTag();
        this.motionY *= 0.6000000238418579;
        final String s1 = s;
        if (!this.world.isRemote && this.getTargetId(0) > 0) {
            final Entity a = this.world.getEntityById(this.getTargetId(0));
            if (a != null) {
                if (this.posY < a.posY || (!this.isWounded() && this.posY < a.posY + 5.0)) {
                    if (this.motionY < 0.0) {
                        this.motionY = 0.0;
                    }
                    this.motionY += (0.5 - this.motionY) * 0.6000000238418579;
                }
                final double d = a.posX - this.posX;
                final double d2 = a.posZ - this.posZ;
                final double n = d * d + d2 * d2;
                if (n > 9.0) {
                    final double sqrtToFloat = MathHelper.sqrtToFloat(n);
                    this.motionX += (d / sqrtToFloat * 0.5 - this.motionX) * 0.6000000238418579;
                    this.motionZ += (d2 / sqrtToFloat * 0.5 - this.motionZ) * 0.6000000238418579;
                }
            }
        }
        if (this.motionX * this.motionX + this.motionZ * this.motionZ > 0.05000000074505806) {
            this.rotationYaw = (float)Math.atan2(this.motionZ, this.motionX) * 57.295776f - 90.0f;
        }
        super.onUpdate();
        int i = 0;
        int n2;
        if (s1 == null) {
            n2 = 0;
        }
        else {
            n2 = 1;
        }
        while (true) {
            if (n2 != 0) {
                if (i >= 2) {
                    int j = 0;
                    int n3;
                    if (s1 == null) {
                        n3 = 0;
                    }
                    else {
                        n3 = 1;
                    }
                    while (true) {
                        if (n3 != 0) {
                            if (j >= 2) {
                                final boolean wounded = this.isWounded();
                                int k = 0;
                                int n4;
                                if (s1 == null) {
                                    n4 = 0;
                                }
                                else {
                                    n4 = 1;
                                }
                                while (true) {
                                    if (n4 != 0) {
                                        if (k >= 3) {
                                            if (this.getSummonCooldown() > 0) {
                                                int n5 = 0;
                                                int n6;
                                                if (s1 == null) {
                                                    n6 = 0;
                                                }
                                                else {
                                                    n6 = 1;
                                                }
                                                while (true) {
                                                    if (n6 != 0) {
                                                        if (n5 >= 3) {
                                                            return;
                                                        }
                                                        n6 = 0;
                                                    }
                                                    else {
                                                        this.world.spawnParticle(WitherEntity.strings[5], this.posX + this.random.nextGaussian() * 1.0, this.posY + this.random.nextFloat() * 3.3f, this.posZ + this.random.nextGaussian() * 1.0, 0.699999988079071, 0.699999988079071, 0.8999999761581421);
                                                        ++n5;
                                                        n6 = 1;
                                                    }
                                                }
                                            }
                                            return;
                                        }
                                        n4 = 0;
                                        continue;
                                    }
                                    final double segmentX = this.getSegmentX(k);
                                    final double segmentY = this.getSegmentY(k);
                                    final double segmentZ = this.getSegmentZ(k);
                                    this.world.spawnParticle(WitherEntity.strings[9], segmentX + this.random.nextGaussian() * 0.30000001192092896, segmentY + this.random.nextGaussian() * 0.30000001192092896, segmentZ + this.random.nextGaussian() * 0.30000001192092896, 0.0, 0.0, 0.0);
                                    if (wounded && this.world.rand.nextInt(4) == 0) {
                                        this.world.spawnParticle(WitherEntity.strings[8], segmentX + this.random.nextGaussian() * 0.30000001192092896, segmentY + this.random.nextGaussian() * 0.30000001192092896, segmentZ + this.random.nextGaussian() * 0.30000001192092896, 0.699999988079071, 0.699999988079071, 0.5);
                                    }
                                    ++k;
                                    n4 = 1;
                                }
                            }
                            n3 = 0;
                            continue;
                        }
                        final int targetId = this.getTargetId(j + 1);
                        Entity a2 = null;
                        if (targetId > 0) {
                            a2 = this.world.getEntityById(targetId);
                        }
                        if (a2 != null) {
                            final double segmentX2 = this.getSegmentX(j + 1);
                            final double segmentY2 = this.getSegmentY(j + 1);
                            final double segmentZ2 = this.getSegmentZ(j + 1);
                            final double n7 = a2.posX - segmentX2;
                            final double n8 = a2.posY + a2.getEyeHeight() - segmentY2;
                            final double n9 = a2.posZ - segmentZ2;
                            final double sqrtToFloat2 = MathHelper.sqrtToFloat(n7 * n7 + n9 * n9);
                            final float n10 = (float)(Math.atan2(n9, n7) * 180.0 / 3.141592653589793) - 90.0f;
                            final float n11 = (float)(-(Math.atan2(n8, sqrtToFloat2) * 180.0 / 3.141592653589793));
                            this.headPitchTargets[j] = this.approachAngle(this.headPitchTargets[j], n11, 40.0f);
                            this.headYawTargets[j] = this.approachAngle(this.headYawTargets[j], n10, 10.0f);
                            if (s1 == null) {
                                this.headYawTargets[j] = this.approachAngle(this.headYawTargets[j], this.renderYawOffset, 10.0f);
                            }
                        }
                        else {
                            this.headYawTargets[j] = this.approachAngle(this.headYawTargets[j], this.renderYawOffset, 10.0f);
                        }
                        ++j;
                        n3 = 1;
                    }
                }
                n2 = 0;
                continue;
            }
            this.headYaws[i] = this.headYawTargets[i];
            this.headPitches[i] = this.headPitchTargets[i];
            ++i;
            n2 = 1;
        }
    }
    
    @Override
    protected void updateAITasks() {
        final String s = RenderStats.getTag();
        if (this.getSummonCooldown() > 0) {
            final int summonCooldown = this.getSummonCooldown() - 1;
            if (summonCooldown <= 0) {
                this.world.newExplosion(this, this.posX, this.posY + this.getEyeHeight(), this.posZ, 7.0f, false, this.world.getGameRules().getGameRuleBooleanValue(WitherEntity.strings[3]));
                this.world.playBroadcastSound(1013, (int)this.posX, (int)this.posY, (int)this.posZ, 0);
            }
            this.setSummonCooldown(summonCooldown);
            if (this.ticksExisted % 10 != 0) {
                return;
            }
            this.heal(10.0f);
            if (s != null) {
                return;
            }
        }
        super.updateAITasks();
        int i = 1;
        int n;
        if (s == null) {
            n = 0;
        }
        else {
            n = 1;
        }
        while (true) {
            if (n != 0) {
                if (i >= 3) {
                    if (this.getAttackTarget() != null) {
                        this.setTargetId(0, this.getAttackTarget().getEntityId());
                        if (s == null) {
                            this.setTargetId(0, 0);
                        }
                    }
                    else {
                        this.setTargetId(0, 0);
                    }
                    if (this.summonTimer > 0) {
                        --this.summonTimer;
                        if (this.summonTimer == 0 && this.world.getGameRules().getGameRuleBooleanValue(WitherEntity.strings[1])) {
                            final int floorDoubleInt = MathHelper.floorDoubleInt(this.posY);
                            final int floorDoubleInt2 = MathHelper.floorDoubleInt(this.posX);
                            final int floorDoubleInt3 = MathHelper.floorDoubleInt(this.posZ);
                            int n2 = 0;
                            int k = -1;
                            int n3;
                            if (s == null) {
                                n3 = 0;
                            }
                            else {
                                n3 = 1;
                            }
                            blockScan:
                            while (true) {
                                if (n3 == 0) {
                                    int l = -1;
                                    int n4;
                                    if (s == null) {
                                        n4 = 0;
                                    }
                                    else {
                                        n4 = 1;
                                    }
                                    while (true) {
                                        if (n4 != 0) {
                                            if (l > 1) {
                                                ++k;
                                                n3 = 1;
                                                continue blockScan;
                                            }
                                            n4 = 0;
                                            continue;
                                        }
                                        int n5 = 0;
                                        int n6;
                                        if (s == null) {
                                            n6 = 0;
                                        }
                                        else {
                                            n6 = 1;
                                        }
                                        while (true) {
                                            if (n6 != 0) {
                                                if (n5 > 3) {
                                                    ++l;
                                                    n4 = 1;
                                                    break;
                                                }
                                                n6 = 0;
                                                continue;
                                            }
                                            final int n7 = floorDoubleInt2 + k;
                                            final int n8 = floorDoubleInt + n5;
                                            final int n9 = floorDoubleInt3 + l;
                                            final Block d = this.world.getBlock(n7, n8, n9);
                                            if (d.getMaterial() != Material.MATERIAL_STONE && d != Blocks.BEDROCK && d != Blocks.END_PORTAL && d != Blocks.END_PORTAL_FRAME && d != Blocks.COMMAND_BLOCK) {
                                                n2 = ((!this.world.destroyBlock(n7, n8, n9, true) && n2 == 0) ? 0 : 1);
                                            }
                                            ++n5;
                                            n6 = 1;
                                        }
                                    }
                                }
                                if (k > 1) {
                                    if (n2 != 0) {
                                        this.world.playAuxSFXAtEntity(null, 1012, (int)this.posX, (int)this.posY, (int)this.posZ, 0);
                                    }
                                    break;
                                }
                                n3 = 0;
                            }
                        }
                    }
                    if (this.ticksExisted % 20 == 0) {
                        this.heal(1.0f);
                    }
                    break;
                }
                n = 0;
            }
            else {
                attack: {
                    if (this.ticksExisted >= this.attackTimers[i - 1]) {
                        this.attackTimers[i - 1] = this.ticksExisted + 10 + this.random.nextInt(10);
                        if (this.world.difficulty == Difficulty.NORMAL || this.world.difficulty == Difficulty.HARD) {
                            final int n10 = i - 1;
                            final int n11 = this.attackCounters[i - 1];
                            this.attackCounters[n10] = this.attackCounters[i - 1] + 1;
                            if (n11 > 15) {
                                final float n12 = 10.0f;
                                final float n13 = 5.0f;
                                this.launchProjectileAt(i + 1, MathHelper.randomDouble(this.random, this.posX - n12, this.posX + n12), MathHelper.randomDouble(this.random, this.posY - n13, this.posY + n13), MathHelper.randomDouble(this.random, this.posZ - n12, this.posZ + n12), true);
                                this.attackCounters[i - 1] = 0;
                            }
                        }
                        final int targetId = this.getTargetId(i);
                        if (targetId > 0) {
                            final Entity a = this.world.getEntityById(targetId);
                            if (a != null && a.isAlive() && this.getDistanceSqToEntity(a) <= 900.0 && this.canEntityBeSeen(a)) {
                                this.launchProjectile(i + 1, (CreatureEntity)a);
                                this.attackTimers[i - 1] = this.ticksExisted + 40 + this.random.nextInt(20);
                                this.attackCounters[i - 1] = 0;
                                if (s != null) {
                                    break attack;
                                }
                            }
                            this.setTargetId(i, 0);
                            if (s != null) {
                                break attack;
                            }
                        }
                        final List list = this.world.selectEntitiesWithinAABB(CreatureEntity.class, this.boundingBox.expand(20.0, 8.0, 20.0), WitherEntity.targetPredicate);
                        int n14 = 0;
                        int n15;
                        if (s == null) {
                            n15 = 0;
                        }
                        else {
                            n15 = 1;
                        }
                        while (true) {
                            if (n15 != 0) {
                                if (n14 < 10 && !list.isEmpty()) {
                                    n15 = 0;
                                    continue;
                                }
                                break;
                            }
                            final CreatureEntity entity = (CreatureEntity)list.get(this.random.nextInt(list.size()));
                            if (entity != this && entity.isAlive() && this.canEntityBeSeen(entity)) {
                                if (entity instanceof AbstractPlayer) {
                                    if (((AbstractPlayer)entity).abilities.disableDamage) {
                                        break;
                                    }
                                    this.setTargetId(i, entity.getEntityId());
                                    if (s != null) {
                                        break;
                                    }
                                }
                                this.setTargetId(i, entity.getEntityId());
                                if (s != null) {
                                    break;
                                }
                            }
                            list.remove(entity);
                            ++n14;
                            n15 = 1;
                        }
                    }
                }
                ++i;
                n = 1;
            }
        }
    }
    
    public void startRecovery() {
        this.setSummonCooldown(220);
        this.setHealth(this.getMaxHealth() / 3.0f);
    }
    
    @Override
    public void onDeathUpdate() {
    }
    
    @Override
    public int getTotalArmorValue() {
        return 4;
    }
    
    private double getSegmentX(final int n) {
        if (n <= 0) {
            return this.posX;
        }
        final float cosFast = MathHelper.cosFast((this.renderYawOffset + 180 * (n - 1)) / 180.0f * 3.1415927f);
        return this.posX + cosFast * 1.3;
    }
    
    private double getSegmentY(final int n) {
        return (n <= 0) ? (this.posY + 3.0) : (this.posY + 2.2);
    }
    
    private double getSegmentZ(final int n) {
        if (n <= 0) {
            return this.posZ;
        }
        final float sinFast = MathHelper.sinFast((this.renderYawOffset + 180 * (n - 1)) / 180.0f * 3.1415927f);
        return this.posZ + sinFast * 1.3;
    }
    
    private float approachAngle(final float n, final float n2, final float n3) {
        float n4 = MathHelper.wrapDegreesFloat(n2 - n);
        if (n4 > n3) {
            n4 = n3;
        }
        if (n4 < -n3) {
            n4 = -n3;
        }
        return n + n4;
    }
    
    private void launchProjectile(final int n, final CreatureEntity entity) {
        this.launchProjectileAt(n, entity.posX, entity.posY + entity.getEyeHeight() * 0.5, entity.posZ, n == 0 && this.random.nextFloat() < 0.001f);
    }
    
    private void launchProjectileAt(final int n, final double n2, final double n3, final double n4, final boolean b) {
        this.world.playAuxSFXAtEntity(null, 1014, (int)this.posX, (int)this.posY, (int)this.posZ, 0);
        final double segmentX = this.getSegmentX(n);
        final double segmentY = this.getSegmentY(n);
        final double segmentZ = this.getSegmentZ(n);
        final PotionFireball potionFireball = new PotionFireball(this.world, this, n2 - segmentX, n3 - segmentY, n4 - segmentZ);
        if (b) {
            potionFireball.setCharged(true);
        }
        potionFireball.posY = segmentY;
        potionFireball.posX = segmentX;
        potionFireball.posZ = segmentZ;
        this.world.spawnEntityInWorld(potionFireball);
    }
    
    @Override
    public void applyKnockback(final CreatureEntity entity, final float n) {
        this.launchProjectile(0, entity);
    }
    
    @Override
    public boolean attackEntityFrom(final Operation source, final float n) {
        final String s = RenderStats.getTag();
        if (this.isEntityInvulnerable()) {
            return false;
        }
        if (source == Operation.VARIADIC) {
            return false;
        }
        if (this.getSummonCooldown() > 0) {
            return false;
        }
        if (this.isWounded() && source.getSource() instanceof EntityArrow2) {
            return false;
        }
        final Entity operand = source.getOperand();
        if (operand != null && !(operand instanceof AbstractPlayer) && operand instanceof CreatureEntity && ((CreatureEntity)operand).getCreatureAttribute() == this.getCreatureAttribute()) {
            return false;
        }
        if (this.summonTimer <= 0) {
            this.summonTimer = 20;
        }
        int i = 0;
        int n2;
        if (s == null) {
            n2 = 0;
        }
        else {
            n2 = 1;
        }
        while (true) {
            if (n2 != 0) {
                if (i >= this.attackCounters.length) {
                    return super.attackEntityFrom(source, n);
                }
                n2 = 0;
            }
            else {
                this.attackCounters[i] += 3;
                ++i;
                n2 = 1;
            }
        }
    }
    
    @Override
    protected void dropFewItems(final boolean b, final int n) {
        final String s = RenderStats.getTag();
        this.dropItem(Items.NETHER_STAR, 1);
        final String s1 = s;
        if (!this.world.isRemote) {
            final Iterator iterator = this.world.getEntitiesWithinAABB(AbstractPlayer.class, this.boundingBox.expand(50.0, 100.0, 50.0)).iterator();
            int n2;
            if (s1 == null) {
                n2 = 0;
            }
            else {
                n2 = 1;
            }
            while (true) {
                if (n2 != 0) {
                    if (!iterator.hasNext()) {
                        return;
                    }
                    n2 = 0;
                }
                else {
                    ((AbstractPlayer)iterator.next()).triggerAchievement(ItemRegistry2.KILL_WITHER);
                    n2 = 1;
                }
            }
        }
    }
    
    @Override
    public void setInWeb() {
        this.fallDistance = 0;
    }
    
    @Override
    public int getBrightnessForRender(final float n) {
        return 15728880;
    }
    
    @Override
    protected void fall(final float n) {
    }
    
    @Override
    public void addPotionEffect(final PotionEffect potionEffect) {
    }
    
    @Override
    protected boolean isAiDisabled() {
        return true;
    }
    
    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttributeInstance(AttributeNbt.HEALTH).setBaseValue(300.0);
        this.getAttributeInstance(AttributeNbt.MOVEMENT_SPEED).setBaseValue(0.6000000238418579);
        this.getAttributeInstance(AttributeNbt.FOLLOW_RANGE).setBaseValue(40.0);
    }
    
    public float getHeadYaw(final int n) {
        return this.headYawTargets[n];
    }
    
    public float getHeadPitch(final int n) {
        return this.headPitchTargets[n];
    }
    
    public int getSummonCooldown() {
        return this.dataWatcher.getWatchableObjectInt(20);
    }
    
    public void setSummonCooldown(final int n) {
        this.dataWatcher.updateObject(20, Integer.valueOf(n));
    }
    
    public int getTargetId(final int n) {
        return this.dataWatcher.getWatchableObjectInt(17 + n);
    }
    
    public void setTargetId(final int n, final int n2) {
        this.dataWatcher.updateObject(17 + n, Integer.valueOf(n2));
    }
    
    public boolean isWounded() {
        return this.getHealth() <= this.getMaxHealth() / 2.0f;
    }

    /** For the boss health bar: the full health. */
    @Override
    public float getWidth() {
        return this.getMaxHealth();
    }
    
    /** For the boss health bar: the health left. */
    @Override
    public float getHeight() {
        return this.getHealth();
    }
    
    /** For the boss health bar: the name shown above it. */
    @Override
    public TextComponent getBounds() {
        return this.getDisplayText();
    }
    
    @Override
    public Source2 getCreatureAttribute() {
        return Source2.UNDEAD;
    }
    
    @Override
    public void mountEntity(final Entity entity) {
        this.ridingEntity = null;
    }
    
    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x65;
        }
        return chars;
    }
    
    // XORs each char with the key and a 7-step rolling mask.
    private static String decode(final int key, final char[] chars) {
        for (int n = 0; n < chars.length; ++n) {
            int mask;
            switch (n % 7) {
                case 0: {
                    mask = 65;
                    break;
                }
                case 1: {
                    mask = 22;
                    break;
                }
                case 2: {
                    mask = 120;
                    break;
                }
                case 3: {
                    mask = 27;
                    break;
                }
                case 4: {
                    mask = 59;
                    break;
                }
                case 5: {
                    mask = 12;
                    break;
                }
                default: {
                    mask = 101;
                    break;
                }
            }
            chars[n] = (char)(chars[n] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
