/*
 * A falling particle with gravity 0.04. It keeps the motion the superclass set unless it is given
 * a purely horizontal velocity, which it then uses with a small upward kick.
 */
package unnamed;

public class VelocityParticle extends ParticleFalling {
    private static final String aQ = decodeString(0x35, decodeChars(""));

    public VelocityParticle(World2 world, double x, double y, double z, double velX, double velY, double velZ) {
        super(world, x, y, z);
        // Gravity is assigned after the superclass constructor has run.
        this.gravity = 0.04f;
        this.advanceSpriteX();
        // Applies only when vertical velocity is exactly zero and some horizontal velocity is
        // given; (0.2, 0, 0) becomes motion (0.2, 0.1, 0).
        if (velY == 0.0 && (velX != 0.0 || velZ != 0.0)) {
            this.motionX = velX;
            this.motionY = velY + 0.1;
            this.motionZ = velZ;
        }
    }

    static {
        String aQ2 = aQ;
    }

    private static char[] decodeChars(String text) {
        char[] data = text.toCharArray();
        if (data.length < 2) {
            data[0] = (char) (data[0] ^ 0x55);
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
                    key = 24 + 88 - 4 + 2;
                    break;
                case 1:
                    key = 27 + 39 + 0;
                    break;
                case 2:
                    key = 67;
                    break;
                case 3:
                    key = 235 - 227 + 4;
                    break;
                case 4:
                    key = 115;
                    break;
                case 5:
                    key = 15 + 0 + 9 - 3;
                    break;
                default:
                    key = 2 + 1 + 44 + 38;
            }
            chars[index] = (char) (current ^ (shift ^ key));

            index++;
        }

        return new String(chars).intern();
    }
}
