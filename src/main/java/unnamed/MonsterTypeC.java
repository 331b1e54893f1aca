package unnamed;

public class MonsterTypeC extends AnimalEntity {
    public float wingRotation;
    public float wingFlap;
    public float prevWingFlap;
    public float prevWingRotation;
    public float wingSpeed = 1.0f;
    public int eggTimer;
    public boolean jockey;

    public MonsterTypeC(World2 world) {
        super(world);

        setSize(0.3f, 0.7f);

        eggTimer = random.nextInt(6000) + 6000;

        handItems.addTask(0, new FloatInWaterGoal(this));
        handItems.addTask(1, new MoveToPositionTask(this, 1.4));
        handItems.addTask(2, new StrikeTargetGoal(this, 1.0));
        handItems.addTask(3, new ChaseEntityTask(this, 1.0, Items.WHEAT_SEEDS, false));
        handItems.addTask(4, new SeekTargetGoal(this, 1.1));
        handItems.addTask(5, new RandomStrollGoal(this, 1.0));
        handItems.addTask(6, new TargetOfClassGoal(this, AbstractPlayer.class, 6.0f));
        handItems.addTask(7, new ParticleWanderGoal(this));
    }

    @Override
    public boolean isAiDisabled() {
        return true;
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        getAttributeInstance(AttributeNbt.HEALTH).setBaseValue(4.0);
        getAttributeInstance(AttributeNbt.MOVEMENT_SPEED).setBaseValue(0.25);
    }

    @Override
    public void onUpdateMovement() {
        super.onUpdateMovement();
        prevWingRotation = wingRotation;
        prevWingFlap = wingFlap;

        wingFlap = (float) (wingFlap + (onGround ? -1 : 4) * 0.3);
        if (wingFlap < 0.0f) {
            wingFlap = 0.0f;
        }

        if (wingFlap > 1.0f) {
            wingFlap = 1.0f;
        }

        if (!onGround && wingSpeed < 1.0f) {
            wingSpeed = 1.0f;
        }

        wingSpeed = (float) (wingSpeed * 0.9);

        if (!onGround && motionY < 0.0) {
            motionY *= 0.6;
        }

        wingRotation += wingSpeed * 2.0f;
        if (!world.isRemote && !isChild() && !isJockey() && --eggTimer <= 0) {
            playSound(strings[0], 1.0f, (random.nextFloat() - random.nextFloat()) * 0.2f + 1.0f);
            dropItem(Items.EGG, 1);
            eggTimer = random.nextInt(6000) + 6000;
        }
    }

    @Override
    protected void fall(float distance) {
    }

    @Override
    protected String getLivingSound() {
        return strings[3];
    }

    @Override
    protected String getHurtSound() {
        return strings[1];
    }

    @Override
    protected String getDeathSound() {
        return strings[2];
    }

    @Override
    protected void playStepSound(int x, int y, int z, Block block) {
        playSound(strings[4], 0.15f, 1.0f);
    }

    @Override
    protected Item2 getDefaultLoot() {
        return Items.FEATHER;
    }

    @Override
    protected void dropFewItems(boolean chimera, int bonus) {
        int[] buffer = GridPoint.getBuffer();
        int loops = random.nextInt(3) + random.nextInt(1 + bonus);

        int i = 0;
        // Without a buffer the first feather drops before the count is checked.
        if (buffer == null) {
            dropItem(Items.FEATHER, 1);
            ++i;
        }

        for (; i < loops; ++i) {
            dropItem(Items.FEATHER, 1);
        }

        if (isBurning()) {
            dropItem(Items.COOKED_CHICKEN, 1);
            if (buffer != null) {
                return;
            }
        }

        dropItem(Items.RAW_CHICKEN, 1);
    }

    public MonsterTypeC newChild(Sys2 other) {
        return new MonsterTypeC(world);
    }

    @Override
    public boolean isBreedingItem(ItemStack stack) {
        if (stack != null && stack.getItem() instanceof StackPlaceItem) {
            return true;
        }

        return false;
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound tag) {
        super.readEntityFromNBT(tag);
        jockey = tag.getBoolean(strings[5]);
    }

    @Override
    protected int getExperiencePoints(AbstractPlayer player) {
        return isJockey() ? 10 : super.getExperiencePoints(player);
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound tag) {
        super.writeEntityToNBT(tag);
        tag.setBoolean(strings[7], jockey);
    }

    @Override
    protected boolean shouldDespawn() {
        if (isJockey() && riddenByEntity == null) {
            return true;
        }

        return false;
    }

    @Override
    public void updateRiderPosition() {
        super.updateRiderPosition();
        float x = MathHelper.sinFast(rotationYaw * 3.1415927f / 180.0f);
        float z = MathHelper.cosFast(rotationYaw * 3.1415927f / 180.0f);
        float gap = 0.1f;

        riddenByEntity.setPosition(posX + gap * x, posY + height * 0.5f + riddenByEntity.getYOffset() + 0.0f, posZ - gap * z);
        if (riddenByEntity instanceof CreatureEntity) {
            ((CreatureEntity) riddenByEntity).rotationYaw = rotationYaw;
        }

    }

    public boolean isJockey() {
        return jockey;
    }

    public void setJockey(boolean jockey) {
        this.jockey = jockey;
    }

    @Override
    public Sys2 createChild(Sys2 other) {
        return newChild(other);
    }

    private static final String spawnKey;
    private static final String[] strings;

    // Decodes the packed string table in two segments with different seeds.
    static {
        String[] decoded = new String[8];
        int index = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '\u0010';
        int pos = -1;
        while (true) {
            pos++;
            decoded[index++] = decodeString(117, decodeChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }

        packed = "";
        length = "".length();
        chunkLength = '\u000b';
        pos = -1;
        while (true) {
            pos++;
            decoded[index++] = decodeString(17, decodeChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }

        strings = decoded;
        spawnKey = strings[6];
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x1f;
        }
        return chars;
    }

    private static String decodeString(int seed, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 26;
                    break;
                case 1:
                    mask = 127;
                    break;
                case 2:
                    mask = 61;
                    break;
                case 3:
                    mask = 74;
                    break;
                case 4:
                    mask = 36;
                    break;
                case 5:
                    mask = 106;
                    break;
                default:
                    mask = 31;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (seed ^ mask));
        }
        return new String(chars).intern();
    }
}
