/*
 * A CreatureBase scaled to six times normal size, with fixed health, speed and attack damage,
 * whose path weighting favours brighter blocks. A private XOR decoder builds its static key once,
 * at class initialisation.
 */
package unnamed;

public class Giant extends CreatureBase {
    private static final String typeKey = decodeString(52, decodeChars(""));

    static {
        String key = typeKey;
    }

    public Giant(World2 world) {
        super(world);
        // The render offset and the collision box are both scaled by 6, so the offset stays in
        // proportion to the enlarged box.
        this.yOffset *= 6.0F;
        this.setSize(this.width * 6.0F, this.height * 6.0F);
    }

    @Override
    protected void initAttributes() {
        super.initAttributes();
        this.getAttributeInstance(AttributeNbt.HEALTH).setBaseValue(100.0D);
        this.getAttributeInstance(AttributeNbt.MOVEMENT_SPEED).setBaseValue(0.5D);
        this.getAttributeInstance(AttributeNbt.ATTACK_DAMAGE).setBaseValue(50.0D);
    }

    @Override
    public float getBlockPathWeight(int x, int y, int z)
    {
        // Brightness is shifted down by 0.5, so a block at 1.0 weighs 0.5 and one at 0.2 weighs
        // -0.3; a brighter block always scores higher.
        return this.world.getLightBrightness(x, y, z) - 0.5F;
    }

    private static char[] decodeChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            // A one-character input has that character XORed with 117; longer input is returned
            // unchanged.
            chars[0] = (char)(chars[0] ^ 117);
        }

        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        int length = chars.length;
        int mask = key;
        char[] buffer = chars;
        int index = 0;

        // The given array is rewritten in place: each char is XORed with the key and with a salt
        // chosen by index mod 7. For example, index 8 gives 8 mod 7 = 1, which picks salt 69.
        while(length > index) {
            char current = buffer[index];
            int salt;
            switch(index % 7) {
                case 0:
                    salt = 112;
                    break;
                case 1:
                    salt = 69;
                    break;
                case 2:
                    salt = 49;
                    break;
                case 3:
                    salt = 9;
                    break;
                case 4:
                    salt = 23;
                    break;
                case 5:
                    salt = 120;
                    break;
                default:
                    salt = 117;
            }

            buffer[index] = (char)(current ^ mask ^ salt);
            ++index;
        }

        return (new String(chars)).intern();
    }
}
