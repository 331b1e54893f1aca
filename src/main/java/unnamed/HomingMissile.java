package unnamed;

public class HomingMissile extends Entity {
    private double targetX;
    private double targetY;
    private double targetZ;
    private int ticksAlive;
    private boolean shouldDropItem;
    private static final String cachedString;
    private static final String[] strings;

    // Decodes the class's packed string table at load time.
    static {
        final String[] decodedStrings = new String[3];
        int index = 0;
        final String packed = "";
        final int length = "".length();
        char chunkLength = '\u0006';
        int pos = -1;
        while (true) {
            pos++;
            final String value = xorDecode(56, charsOf(packed.substring(pos, pos + chunkLength)));
            decodedStrings[index++] = value;
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        strings = decodedStrings;
        cachedString = strings[1];
    }

    public HomingMissile(final World2 world) {
        super(world);
        setSize(0.25f, 0.25f);
    }

    @Override
    protected void entityInit() {
    }

    @Override
    public boolean isWithinRenderRange(final double n) {
        final double n2 = this.renderDistanceWeight * 4.0 * 64.0;
        if (n < n2 * n2) {
            return true;
        }
        return false;
    }

    public HomingMissile(final World2 world, final double x, final double y, final double z) {
        super(world);
        ticksAlive = 0;
        setSize(0.25f, 0.25f);
        setPosition(x, y, z);
        yOffset = 0.0f;
    }

    public void setTarget(final double x, final int y, final double z) {
        final Entity[] shared = EntityMinecart.getSharedEntities();
        final double dx = x - posX;
        final double dz = z - posZ;
        final float distance = MathHelper.sqrtToFloat(dx * dx + dz * dz);
        if (distance > 12.0f) {
            targetX = posX + dx / distance * 12.0;
            targetZ = posZ + dz / distance * 12.0;
            targetY = posY + 8.0;
            if (shared == null) {
                targetX = x;
                targetY = y;
                targetZ = z;
            }
        } else {
            targetX = x;
            targetY = y;
            targetZ = z;
        }
        ticksAlive = 0;
        shouldDropItem = (random.nextInt(5) > 0);
    }

    @Override
    public void setVelocity(final double x, final double y, final double z) {
        this.motionX = x;
        this.motionY = y;
        this.motionZ = z;
        if (prevRotationPitch == 0.0f && prevRotationYaw == 0.0f) {
            final float horizontal = MathHelper.sqrtToFloat(x * x + z * z);
            prevRotationYaw = (rotationYaw = (float) (Math.atan2(x, z) * 180.0 / 3.141592653589793));
            prevRotationPitch = (rotationPitch = (float) (Math.atan2(y, horizontal) * 180.0 / 3.141592653589793));
        }
    }

    @Override
    public void onUpdate() {
        prevPosX = posX;
        final Entity[] shared = EntityMinecart.getSharedEntities();
        prevPosY = posY;
        prevPosZ = posZ;
        super.onUpdate();
        posX += motionX;
        posY += motionY;
        posZ += motionZ;
        final float horizontal = MathHelper.sqrtToFloat(motionX * motionX + motionZ * motionZ);
        rotationYaw = (float) (Math.atan2(motionX, motionZ) * 180.0 / 3.141592653589793);
        rotationPitch = (float) (Math.atan2(motionY, horizontal) * 180.0 / 3.141592653589793);
        // Without the shared array each wrap step is taken once before its check.
        if (shared == null) {
            prevRotationPitch -= 360.0f;
        }
        while (rotationPitch - prevRotationPitch < -180.0f) {
            prevRotationPitch -= 360.0f;
        }
        if (shared == null) {
            prevRotationPitch += 360.0f;
        }
        while (rotationPitch - prevRotationPitch >= 180.0f) {
            prevRotationPitch += 360.0f;
        }
        if (shared == null) {
            prevRotationYaw -= 360.0f;
        }
        while (rotationYaw - prevRotationYaw < -180.0f) {
            prevRotationYaw -= 360.0f;
        }
        if (shared == null) {
            prevRotationYaw += 360.0f;
        }
        while (rotationYaw - prevRotationYaw >= 180.0f) {
            prevRotationYaw += 360.0f;
        }
        rotationPitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * 0.2f;
        rotationYaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * 0.2f;
        if (!world.isRemote) {
            final double n = targetX - posX;
            final double n2 = targetZ - posZ;
            final float n3 = (float) Math.sqrt(n * n + n2 * n2);
            final float n4 = (float) Math.atan2(n2, n);
            double n5 = horizontal + (n3 - horizontal) * 0.0025;
            if (n3 < 1.0f) {
                n5 *= 0.8;
                motionY *= 0.8;
            }
            motionX = Math.cos(n4) * n5;
            motionZ = Math.sin(n4) * n5;
            if (posY < targetY) {
                motionY += (1.0 - motionY) * 0.014999999664723873;
                if (shared == null) {
                    motionY += (-1.0 - motionY) * 0.014999999664723873;
                }
            } else {
                motionY += (-1.0 - motionY) * 0.014999999664723873;
            }
        }
        final float n6 = 0.25f;
        final boolean inWater = isInWater();
        if (inWater) {
            for (int j = 0; j < 4; ++j) {
                world.spawnParticle(strings[2], posX - motionX * n6, posY - motionY * n6, posZ - motionZ * n6, motionX, motionY, motionZ);
            }
        }
        // In water this second particle only appears when the shared array is missing.
        if (!inWater || shared == null) {
            world.spawnParticle(strings[0], posX - motionX * n6 + random.nextDouble() * 0.6 - 0.3, posY - motionY * n6 - 0.5, posZ - motionZ * n6 + random.nextDouble() * 0.6 - 0.3, motionX, motionY, motionZ);
        }
        if (!world.isRemote) {
            setPosition(posX, posY, posZ);
            ++ticksAlive;
            if (ticksAlive > 80 && !world.isRemote) {
                setDead();
                if (shouldDropItem) {
                    world.spawnEntityInWorld(new ItemDrop(world, posX, posY, posZ, new ItemStack(Items.missileDrop)));
                    if (shared == null) {
                        world.playAuxSFX(2003, (int) Math.round(posX), (int) Math.round(posY), (int) Math.round(posZ), 0);
                    }
                } else {
                    world.playAuxSFX(2003, (int) Math.round(posX), (int) Math.round(posY), (int) Math.round(posZ), 0);
                }
            }
        }
        if (Entity.getFlowState() != 0) {
            EntityMinecart.setSharedEntities(new Entity[3]);
        }
    }

    @Override
    public void writeEntityToNBT(final NBTTagCompound tag) {
    }

    @Override
    public void readEntityFromNBT(final NBTTagCompound tag) {
    }

    @Override
    public float getEyeHeight() {
        return 0.0f;
    }

    @Override
    public float getBrightness(final float n) {
        return 1.0f;
    }

    @Override
    public int getBrightnessForRender(final float n) {
        return 15728880;
    }

    @Override
    public boolean canBeCollidedWith() {
        return false;
    }

    private static char[] charsOf(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0x64;
        }
        return charArray;
    }

    private static String xorDecode(final int key, final char[] charArray) {
        final int length = charArray.length;
        int n2 = 0;
        while (length > n2) {
            final char c = charArray[n2];
            int n5;
            switch (n2 % 7) {
                case 0:
                    n5 = 12;
                    break;
                case 1:
                    n5 = 33;
                    break;
                case 2:
                    n5 = 30;
                    break;
                case 3:
                    n5 = 39;
                    break;
                case 4:
                    n5 = 23;
                    break;
                case 5:
                    n5 = 102;
                    break;
                default:
                    n5 = 100;
                    break;
            }
            charArray[n2] = (char) (c ^ (key ^ n5));
            ++n2;
        }
        return new String(charArray).intern();
    }
}
