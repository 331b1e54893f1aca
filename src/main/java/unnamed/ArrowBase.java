package unnamed;

import java.util.List;

public abstract class ArrowBase extends Entity implements Projectile
{
    private int xTile = -1;
    private int yTile = -1;
    private int zTile = -1;
    private Block inBlock;
    protected boolean inGround;
    public int arrowShake;
    private CreatureEntity shooter;
    private String shooterName;
    private int ticksInGround;
    private int ticksInAir;
    private static final String entityKey;
    private static int sideFlag;
    // Decoded string table: NBT keys and the particle name
    private static final String[] keys;

    static {
        String[] decoded = new String[16];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char partLength = '\u0005';
        setSideFlag(0);
        int pos = -1;
        outer: while (true) {
            int key = 77;
            pos++;
            String part = packed.substring(pos, pos + partLength);
            int stage = -1;
            while (true) {
                String value = decode(key, toKeyChars(part));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((pos += partLength) < packedLength) {
                            partLength = packed.charAt(pos);
                            break;
                        }
                        keys = decoded;
                        entityKey = ArrowBase.keys[3];
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((pos += partLength) < packedLength) {
                            partLength = packed.charAt(pos);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        partLength = '\u0005';
                        pos = -1;
                        break;
                }
                key = 62;
                pos++;
                part = packed.substring(pos, pos + partLength);
                stage = 0;
            }
        }
    }

    public ArrowBase(World2 world) {
        super(world);
        setSize(0.25F, 0.25F);
    }

    @Override
    protected void entityInit() {
    }

    @Override
    public boolean isInRenderRange(double d) {
        double d1 = boundingBox.getAverageEdgeLength() * 4D * 64D;
        if (d < d1 * d1)
            return true;
        return false;
    }

    public ArrowBase(World2 world, CreatureEntity livingentity) {
        super(world);
        shooter = livingentity;
        setSize(0.25F, 0.25F);
        setLocationAndAngles(livingentity.posX, livingentity.posY + (double) livingentity.getEyeHeight(), livingentity.posZ, livingentity.rotationYaw, livingentity.rotationPitch);
        posX -= MathHelper2.cos((rotationYaw / 180F) * 3.1415927F) * 0.1600000F;
        posY -= 0.10000000149011612D;
        posZ -= MathHelper2.sin((rotationYaw / 180F) * 3.1415927F) * 0.1600000F;
        setPosition(posX, posY, posZ);
        fallDistance = 0.0F;
        float f = 0.4F;
        motionX = -MathHelper2.sin((rotationYaw / 180F) * 3.1415927F) * MathHelper2.cos((rotationPitch / 180F) * 3.1415927F) * f;
        motionZ = MathHelper2.cos((rotationYaw / 180F) * 3.1415927F) * MathHelper2.cos((rotationPitch / 180F) * 3.1415927F) * f;
        motionY = -MathHelper2.sin(((rotationPitch + getRotationOffset()) / 180F) * 3.1415927F) * f;
        drawBox(motionX, motionY, motionZ, getShootSpeed(), 1.0F);
    }

    public ArrowBase(World2 world, double d, double d1, double d2) {
        super(world);
        ticksInGround = 0;
        setSize(0.25F, 0.25F);
        setPosition(d, d1, d2);
        fallDistance = 0.0F;
    }

    protected float getShootSpeed() {
        return 1.5F;
    }

    protected float getRotationOffset() {
        return 0.0F;
    }

    @Override
    public void drawBox(double d, double d1, double d2, float f, float f1) {
        float f2 = MathHelper2.sqrt(d * d + d1 * d1 + d2 * d2);
        d /= f2;
        d1 /= f2;
        d2 /= f2;
        d += random.nextGaussian() * (double) 0.0075F * (double) f1;
        d1 += random.nextGaussian() * (double) 0.0075F * (double) f1;
        d2 += random.nextGaussian() * (double) 0.0075F * (double) f1;
        d *= f;
        d1 *= f;
        d2 *= f;
        motionX = d;
        motionY = d1;
        motionZ = d2;
        float f3 = MathHelper2.sqrt(d * d + d2 * d2);
        prevRotationYaw = rotationYaw = (float) ((Math.atan2(d, d2) * 180D) / 3.141592653589793D);
        prevRotationPitch = rotationPitch = (float) ((Math.atan2(d1, f3) * 180D) / 3.141592653589793D);
        ticksInGround = 0;
    }

    @Override
    public void setVelocity(double d, double d1, double d2) {
        motionX = d;
        motionY = d1;
        motionZ = d2;
        if (prevRotationPitch == 0.0F && prevRotationYaw == 0.0F) {
            float f = MathHelper2.sqrt(d * d + d2 * d2);
            prevRotationYaw = rotationYaw = (float) ((Math.atan2(d, d2) * 180D) / 3.141592653589793D);
            prevRotationPitch = rotationPitch = (float) ((Math.atan2(d1, f) * 180D) / 3.141592653589793D);
        }
    }

    @Override
    public void onUpdate() {
        int i = ArrowBase.getSideOffset();
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        super.onUpdate();
        if (arrowShake > 0)
            arrowShake--;
        if (inGround) {
            if (world.getBlockState(xTile, yTile, zTile) == inBlock) {
                ticksInGround++;
                if (ticksInGround == 1200)
                    setDead();
                return;
            } else {
                inGround = false;
                motionX *= random.nextFloat() * 0.2F;
                motionY *= random.nextFloat() * 0.2F;
                motionZ *= random.nextFloat() * 0.2F;
                ticksInGround = 0;
                ticksInAir = 0;
                if (i == 0)
                    ticksInAir++;
            }
        } else {
            ticksInAir++;
        }
        Vec3 vec3d = Vec3.create(posX, posY, posZ);
        Vec3 vec3d1 = Vec3.create(posX + motionX, posY + motionY, posZ + motionZ);
        MovingObjectPosition movingobjectposition = world.rayTraceBlocks(vec3d, vec3d1);
        vec3d = Vec3.create(posX, posY, posZ);
        vec3d1 = Vec3.create(posX + motionX, posY + motionY, posZ + motionZ);
        if (movingobjectposition != null)
            vec3d1 = Vec3.create(movingobjectposition.hitVec.x, movingobjectposition.hitVec.y, movingobjectposition.hitVec.z);
        if (!world.isRemote) {
            Entity entity = null;
            List list = world.getEntitiesWithinAABBExcludingEntity(this, boundingBox.expand(motionX, motionY, motionZ).grow(1.0D, 1.0D, 1.0D));
            double d9 = 0.0D;
            CreatureEntity livingentity = getShooter();
            for (int k = 0; k < list.size(); k++) {
                Entity entity1 = (Entity) list.get(k);
                if (!entity1.canBeCollidedWith() || entity1 == livingentity && ticksInAir < 5)
                    continue;
                float f4 = 0.3F;
                AxisAlignedBB axisalignedbb1 = entity1.boundingBox.grow(f4, f4, f4);
                MovingObjectPosition movingobjectposition1 = axisalignedbb1.rayTrace(vec3d, vec3d1);
                if (movingobjectposition1 == null)
                    continue;
                double d10 = vec3d.distanceTo(movingobjectposition1.hitVec);
                if (d10 < d9 || d9 == 0.0D) {
                    entity = entity1;
                    d9 = d10;
                }
            }
            if (entity != null)
                movingobjectposition = new MovingObjectPosition(entity);
        }
        if (movingobjectposition != null)
            if (movingobjectposition.typeOfHit == MovingObjectType.BLOCK && world.getBlockState(movingobjectposition.blockX, movingobjectposition.blockY, movingobjectposition.blockZ) == Blocks.passThroughBlock) {
                setInPortal();
                if (i == 0)
                    onHit(movingobjectposition);
            } else {
                onHit(movingobjectposition);
            }
        posX += motionX;
        posY += motionY;
        posZ += motionZ;
        float f1 = MathHelper2.sqrt(motionX * motionX + motionZ * motionZ);
        rotationYaw = (float) ((Math.atan2(motionX, motionZ) * 180D) / 3.141592653589793D);
        rotationPitch = (float) ((Math.atan2(motionY, f1) * 180D) / 3.141592653589793D);
        // With a side offset of 0 each wrap step is applied once before its check
        if (i == 0)
            prevRotationPitch -= 360F;
        while (rotationPitch - prevRotationPitch < -180F)
            prevRotationPitch -= 360F;
        if (i == 0)
            prevRotationPitch += 360F;
        while (rotationPitch - prevRotationPitch >= 180F)
            prevRotationPitch += 360F;
        if (i == 0)
            prevRotationYaw -= 360F;
        while (rotationYaw - prevRotationYaw < -180F)
            prevRotationYaw -= 360F;
        if (i == 0)
            prevRotationYaw += 360F;
        while (rotationYaw - prevRotationYaw >= 180F)
            prevRotationYaw += 360F;
        rotationPitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * 0.2F;
        rotationYaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * 0.2F;
        float f2 = 0.99F;
        float f3 = getGravity();
        if (isInWater()) {
            for (int l1 = 0; l1 < 4; l1++) {
                float f5 = 0.25F;
                world.spawnParticle(keys[12], posX - motionX * (double) f5, posY - motionY * (double) f5, posZ - motionZ * (double) f5, motionX, motionY, motionZ);
            }

            f2 = 0.8F;
        }
        motionX *= f2;
        motionY *= f2;
        motionZ *= f2;
        motionY -= f3;
        setPosition(posX, posY, posZ);
    }

    protected float getGravity() {
        return 0.03F;
    }

    protected abstract void onHit(MovingObjectPosition movingobjectposition);

    @Override
    public void writeEntityToNBT(NBTTagCompound nbttagcompound) {
        nbttagcompound.setShort(keys[9], (short) xTile);
        nbttagcompound.setShort(keys[7], (short) yTile);
        nbttagcompound.setShort(keys[6], (short) zTile);
        nbttagcompound.setByte(keys[5], (byte) Block.getIdFromBlock(inBlock));
        nbttagcompound.setByte(keys[4], (byte) arrowShake);
        nbttagcompound.setByte(keys[13], (byte) (inGround ? 1 : 0));
        if ((shooterName == null || shooterName.length() == 0) && shooter != null && shooter instanceof AbstractPlayer)
            shooterName = shooter.getName();
        nbttagcompound.setString(keys[2], shooterName == null ? "" : shooterName);
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound nbttagcompound) {
        String[] key = keys;
        xTile = nbttagcompound.getShort(key[14]);
        yTile = nbttagcompound.getShort(key[0]);
        zTile = nbttagcompound.getShort(key[1]);
        inBlock = Block.getBlockById(nbttagcompound.getByte(key[11]) & 255);
        arrowShake = nbttagcompound.getByte(key[15]) & 255;
        inGround = nbttagcompound.getByte(key[8]) == 1;
        shooterName = nbttagcompound.getString(keys[10]);
        if (shooterName != null && shooterName.length() == 0)
            shooterName = null;
    }

    @Override
    public float getShadowSize() {
        return 0.0F;
    }

    public CreatureEntity getShooter() {
        if (shooter == null && shooterName != null && shooterName.length() > 0)
            shooter = world.getPlayerEntityByName(shooterName);
        return shooter;
    }

    public static void setSideFlag(int i) {
        ArrowBase.sideFlag = i;
    }

    public static int getSideFlag() {
        return ArrowBase.sideFlag;
    }

    private static char[] toKeyChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x25;
        return chars;
    }

    // XORs each char with the key and a repeating seven-value mask
    private static String decode(int key, char[] chars) {
        for (int position = 0; position < chars.length; position++) {
            int mask;
            switch (position % 7) {
                case 0:
                    mask = 39;
                    break;
                case 1:
                    mask = 39;
                    break;
                case 2:
                    mask = 65;
                    break;
                case 3:
                    mask = 80;
                    break;
                case 4:
                    mask = 52;
                    break;
                case 5:
                    mask = 5;
                    break;
                default:
                    mask = 37;
                    break;
            }
            chars[position] = (char) (chars[position] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

    // 28 while the side flag is 0, otherwise 0
    public static int getSideOffset() {
        if (ArrowBase.getSideFlag() == 0)
            return 28;
        return 0;
    }

}
