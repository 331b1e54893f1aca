package unnamed;

public class ExperienceOrb extends Entity {

    public int tickCount;
    public int age;
    public int pickupDelay;
    private int health = 5;
    private int value;
    private AbstractPlayer target;
    private int lastTargetSearchTick;
    private static final String configKey;
    private static final String[] strings;

    public ExperienceOrb(World2 world) {
        super(world);
        setSize(0.25F, 0.25F);
        yOffset = height / 2.0F;
    }

    @Override
    public boolean canBeAttacked() {
        return false;
    }

    public ExperienceOrb(World2 world, double x, double y, double z, int value) {
        super(world);
        setSize(0.5F, 0.5F);
        yOffset = height / 2.0F;
        setPosition(x, y, z);
        rotationYaw = (float) (Math.random() * 360);
        motionX = (float) (Math.random() * 0.2F - 0.1F) * 2;
        motionY = (float) (Math.random() * 0.2) * 2;
        motionZ = (float) (Math.random() * 0.2F - 0.1F) * 2;
        this.value = value;
    }

    @Override
    protected void defineSynchedData() {
    }

    @Override
    protected boolean isPushable() {
        return false;
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        float brightness = 0.5F;

        if (brightness < 0.0F) {
            brightness = 0.0F;
        }

        if (brightness > 1.0F) {
            brightness = 1.0F;
        }

        int packed = super.getBrightnessForRender(partialTicks);
        int low = packed & 0xff;
        int high = packed >> 16 & 0xff;
        low += (int) (brightness * 15.0F * 16.0F);

        if (low > 240) {
            low = 240;
        }

        return low | high << 16;
    }

    @Override
    public void tick() {
        super.tick();

        if (pickupDelay > 0) {
            --pickupDelay;
        }

        this.prevPosX = posX;
        this.prevPosY = posY;
        this.prevPosZ = posZ;
        motionY -= 0.029999999329447746D;

        if (this.world.getBlockState(MathHelper2.floor(posX), MathHelper2.floor(posY), MathHelper2.floor(posZ)).getMaterial() == Material.MATERIAL_WATER) {
            motionY = 0.20000000298023224D;
            motionX = (random.nextFloat() - random.nextFloat()) * 0.2F;
            motionZ = (random.nextFloat() - random.nextFloat()) * 0.2F;
            this.playSound(strings[3], 0.4F, 2.0F + this.random.nextFloat() * 0.4F);
        }

        this.pushOutOfBlocks(this.posX, (this.boundingBox.minY + this.boundingBox.maxY) / 2.0D, this.posZ);
        double searchRange = 8;

        if (this.lastTargetSearchTick < this.tickCount - 20 + this.getEntityId() % 100) {
            if (this.target == null || this.target.getDistanceSqToEntity(this) > searchRange * searchRange) {
                this.target = this.world.getClosestPlayerToEntity(this, searchRange);
            }

            this.lastTargetSearchTick = this.tickCount;
        }

        if (this.target != null) {
            double dx = (this.target.posX - this.posX) / searchRange;
            double dy = (this.target.posY + this.target.getEyeHeight() - this.posY) / searchRange;
            double dz = (this.target.posZ - this.posZ) / searchRange;
            double magnitude = Math.sqrt(dx * dx + dy * dy + dz * dz);
            double strength = 1.0D - magnitude;

            if (strength > 0.0D) {
                strength *= strength;
                motionX += dx / magnitude * strength * 0.1;
                motionY += dy / magnitude * strength * 0.1;
                motionZ += dz / magnitude * strength * 0.1;
            }
        }

        this.moveEntity(motionX, motionY, motionZ);
        float friction = 0.98F;

        if (onGround) {
            friction = this.world.getBlockState(MathHelper2.floor(posX), MathHelper2.floor(this.boundingBox.minY) - 1, MathHelper2.floor(posZ)).slipperiness * 0.98F;
        }

        motionX *= friction;
        motionY *= 0.9800000190734863D;
        motionZ *= friction;

        if (onGround) {
            motionY *= -0.8999999761581421D;
        }

        ++this.tickCount;
        ++this.age;

        if (this.age >= 6000) {
            this.setDead();
        }
    }

    @Override
    public boolean isInFluid() {
        return this.world.isMaterialInBB(this.boundingBox, Material.MATERIAL_GLASS, this);
    }

    @Override
    protected void burn(int distance) {
        this.hurt(Operation.ROOT, distance);
    }

    @Override
    public boolean hurt(Operation source, float amount) {
        if (this.isEntityInvulnerable()) {
            return false;
        } else {
            this.markVelocityChanged();
            health -= amount;

            if (health <= 0) {
                this.setDead();
            }

            return false;
        }
    }

    @Override
    public void writeAdditional(NBTTagCompound t) {
        String[] strings = ExperienceOrb.strings;
        t.setShort(strings[6], (short) ((byte) health));
        t.setShort(strings[4], (short) age);
        t.setShort(strings[7], (short) value);
    }

    @Override
    public void readAdditional(NBTTagCompound t) {
        String[] strings = ExperienceOrb.strings;
        health = t.getShort(strings[5]) & 255;
        age = t.getShort(strings[0]);
        value = t.getShort(strings[1]);
    }

    @Override
    public void onPlayerCollision(AbstractPlayer entity) {
        if (!this.world.isRemote && this.pickupDelay == 0 && entity.attackTime == 0) {
            entity.attackTime = 2;
            this.world.playSoundAtEntity(entity, strings[8], 0.1F, 0.5F * ((random.nextFloat() - random.nextFloat()) * 0.7F + 1.8F));
            entity.onItemPickup(this, 1);
            entity.addExperience(value);
            this.setDead();
        }
    }

    public int getValue() {
        return value;
    }

    public int getIconIndex() {
        return value >= 2477 ? 10 : (value >= 1237 ? 9 : (value >= 617 ? 8 : (value >= 307 ? 7 : (value >= 149 ? 6 : (value >= 73 ? 5 : (value >= 37 ? 4 : (value >= 17 ? 3 : (value >= 7 ? 2 : (value >= 3 ? 1 : 0)))))))));
    }

    public static int getSplitAmount(int amount) {
        return amount >= 2477 ? 2477 : (amount >= 1237 ? 1237 : (amount >= 617 ? 617 : (amount >= 307 ? 307 : (amount >= 149 ? 149 : (amount >= 73 ? 73 : (amount >= 37 ? 37 : (amount >= 17 ? 17 : (amount >= 7 ? 7 : (amount >= 3 ? 3 : 1)))))))));
    }

    // Decodes the string table in two passes with different keys
    static {
        String[] pks = new String[9];
        int keyID = 0;
        String string = "";
        int loopVar = "".length();
        char signVar = '\u0003';
        int keyChar = -1;
        outer:
        while (true) {
            int key = 8;
            ++keyChar;
            String encryptedString = string.substring(keyChar, keyChar + signVar);
            int encrypted = -1;

            while (true) {
                String decrypted = decodeString(key, stringToChars(encryptedString));
                switch (encrypted) {
                    case 0:
                        pks[keyID++] = decrypted;
                        keyChar += signVar;

                        if (keyChar < loopVar) {
                            signVar = string.charAt(keyChar);
                            break;
                        }

                        strings = pks;
                        configKey = ExperienceOrb.strings[2];
                        break outer;
                    default:
                        pks[keyID++] = decrypted;
                        keyChar += signVar;

                        if (keyChar < loopVar) {
                            signVar = string.charAt(keyChar);
                            continue outer;
                        }

                        string = "";
                        loopVar = "".length();
                        signVar = '\u0005';
                        keyChar = -1;
                        break;
                }

                key = 37;
                ++keyChar;
                encryptedString = string.substring(keyChar, keyChar + signVar);
                encrypted = 0;
            }
        }
    }

    private static char[] stringToChars(String str) {
        char[] r = str.toCharArray();

        if (r.length < 2) {
            r[0] = (char) (r[0] ^ 'c');
        }

        return r;
    }

    // XORs each char with the key and a position-dependent mask
    private static String decodeString(int key, char[] cs0) {
        for (int i1 = 0; i1 < cs0.length; ++i1) {
            char key1;

            switch (i1 % 7) {
                case 0:
                    key1 = '@';
                    break;
                case 1:
                    key1 = 'p';
                    break;
                case 2:
                    key1 = '\u000e';
                    break;
                case 3:
                    key1 = 'k';
                    break;
                case 4:
                    key1 = '\u0001';
                    break;
                case 5:
                    key1 = 'M';
                    break;
                default:
                    key1 = 'c';
            }

            cs0[i1] = (char) (cs0[i1] ^ (key ^ key1));
        }

        return new String(cs0).intern();
    }
}
