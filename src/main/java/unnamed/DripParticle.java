package unnamed;

public class DripParticle extends Particle {

    private Material material;
    private int ticks;

    public DripParticle(World2 world, double x, double y, double z, Material material) {
        super(world, x, y, z, 0.0, 0.0, 0.0);

        boolean b = getSharedName() != null;
        motionX = 0.0;
        motionY = 0.0;
        motionZ = 0.0;

        if (material == Material.MATERIAL_GLASS) {
            red = 0.0f;
            green = 0.0f;
            blue = 1.0f;
            if (b) {
                red = 1.0f;
                green = 0.0f;
                blue = 0.0f;
            }
        } else {
            red = 1.0f;
            green = 0.0f;
            blue = 0.0f;
        }

        setSpriteIndex(113);
        setSize(0.01f, 0.01f);
        gravity = 0.06f;
        this.material = material;
        ticks = 40;
        lifetime = (int) (64.0 / (Math.random() * 0.8 + 0.2));

        motionX = motionY = motionZ = 0.0;

    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        return material == Material.MATERIAL_GLASS ? super.getBrightnessForRender(partialTicks) : 257;
    }

    @Override
    public float getBrightness(float partialTicks) {
        return material == Material.MATERIAL_GLASS ? super.getBrightness(partialTicks) : 1.0f;
    }

    @Override
    public void onEntityUpdate() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;

        boolean b = getSharedName() != null;
        if (material == Material.MATERIAL_GLASS) {
            red = 0.2f;
            green = 0.3f;
            blue = 1.0f;
            if (b) {
                red = 1.0f;
                green = 16.0f / (40 - ticks + 16);
                blue = 4.0f / (40 - ticks + 8);
            }
        } else {
            red = 1.0f;
            green = 16.0f / (40 - ticks + 16);
            blue = 4.0f / (40 - ticks + 8);
        }

        motionY -= gravity;
        if (ticks-- > 0) {
            motionX *= 0.02;
            motionY *= 0.02;
            motionZ *= 0.02;
            setSpriteIndex(113);
            if (b) {
                setSpriteIndex(112);
            }
        } else {
            setSpriteIndex(112);
        }
        moveEntity(motionX, motionY, motionZ);
        motionX *= 0.9800000190734863;
        motionY *= 0.9800000190734863;
        motionZ *= 0.9800000190734863;
        if (lifetime-- <= 0) {
            setDead();
        }

        if (onGround) {
            if (material == Material.MATERIAL_GLASS) {
                setDead();
                world.spawnParticle(strings[0], posX, posY, posZ, 0.0, 0.0, 0.0);
                if (b) {
                    setSpriteIndex(114);
                }
            } else {
                setSpriteIndex(114);
            }

            motionX *= 0.7f;
            motionZ *= 0.7f;
        }

        Material material = world.getBlockState(MathHelper.floorDoubleInt(posX), MathHelper.floorDoubleInt(posY), MathHelper.floorDoubleInt(posZ)).getMaterial();
        if (material.isLiquid() || material.isOpaque()) {
            double d = MathHelper.floorDoubleInt(posY) + 1 - PowerWireBlock.getPowerFraction(world.getBlockMetadata(MathHelper.floorDoubleInt(posX), MathHelper.floorDoubleInt(posY), MathHelper.floorDoubleInt(posZ)));
            if (posY < d) {
                setDead();
            }
        }

    }

    private static final String key;
    private static final String[] strings;

    // Decodes the packed string table; each chunk is prefixed by its length.
    static {
        String[] decoded = new String[2];
        int index = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '\u0006';
        int pos = -1;
        while (true) {
            pos++;
            decoded[index++] = decodeString(111, decodeChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }

        strings = decoded;
        key = strings[1];
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x24;
        }
        return chars;
    }

    private static String decodeString(int seed, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 77;
                    break;
                case 1:
                    mask = 44;
                    break;
                case 2:
                    mask = 100;
                    break;
                case 3:
                    mask = 73;
                    break;
                case 4:
                    mask = 44;
                    break;
                case 5:
                    mask = 19;
                    break;
                default:
                    mask = 36;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (seed ^ mask));
        }
        return new String(chars).intern();
    }
}
