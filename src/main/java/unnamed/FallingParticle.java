/*
 * A tiny bluish particle that stays where it spawns. It lives only while its floored position is
 * inside a block of glass material and until a random countdown ends. tick moves it by its motion
 * and checks both conditions on each step.
 */
package unnamed;

public class FallingParticle extends Particle {
    private static final String tag = decodeString(0x4F, decodeChars(""));

    public FallingParticle(World2 world, double x, double y, double z, double velX, double velY, double velZ) {
        // Spawns an eighth of a block below the given y.
        super(world, x, y - 0.125, z, velX, velY, velZ);

        this.red = this.green = 0.4f;
        this.blue = 0.7F;
        this.setSpriteIndex(0);
        this.setSize(0.01F, 0.01F);
        // Random size factor in [0.2, 0.8).
        this.scale *= this.random.nextFloat() * 0.6F + 0.2F;
        // Velocity is multiplied by zero, so finite inputs leave the particle still.
        this.motionX = velX * 0.0;
        this.motionY = velY * 0.0;
        this.motionZ = velZ * 0.0;
        // 16 divided by a value in [0.2, 1.0) gives a lifetime above 16 and at most 80 ticks. A
        // random draw of 0.5 gives 16 / 0.6 ≈ 26.7, truncated to 26.
        this.lifetime = (int) (16.0 / (Math.random() * 0.8 + 0.2));
    }

    @Override
    public void tick() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        // Any material other than glass at the floored position marks the particle dead.
        if (this.world.getBlock(MathHelper.floorDoubleInt(this.posX), MathHelper.floorDoubleInt(this.posY), MathHelper.floorDoubleInt(this.posZ)).getMaterial() != Material.MATERIAL_GLASS) {
            this.setDead();
        }

        // The post-decrement means it dies on the tick when the count is already 0.
        if (this.lifetime-- <= 0) {
            this.setDead();
        }
    }

    static {
        String tag2 = tag;
    }

    private static char[] decodeChars(String text) {
        char[] data = text.toCharArray();
        if (data.length < 2) {
            data[0] = (char) (data[0] ^ 0x4d);
        }
        return data;
    }

    /**
     * XORs each character in place with the seed XOR a key chosen by index modulo 7, then interns
     * the result.
     */
    private static String decodeString(int seed, char[] data) {
        int last = data.length;
        char[] chars = data;
        int shift = seed;
        int index = 0;

        while (last > index) {
            int keyIndex = index % 7;
            char current = chars[index];
            int key;
            switch (keyIndex) {
                case 0:
                    key = 53;
                    break;
                case 1:
                    key = 126;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 67 - 58 + 21 - 2;
                    break;
                case 4:
                    key = 97;
                    break;
                case 5:
                    key = 96;
                    break;
                default:
                    key = 77;
            }
            chars[index] = (char) (current ^ (shift ^ key));

            index++;
        }

        return new String(chars).intern();
    }
}
