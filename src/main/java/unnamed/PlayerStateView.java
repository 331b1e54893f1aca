/*
 * Adapts a Minecart to the MobSpawnerLogic callbacks. Events become entity status updates in the
 * owner's world, and the world and integer coordinates are read from the owner on each call, so
 * they follow the minecart as it moves.
 */
package unnamed;

class PlayerStateView extends MobSpawnerLogic {
    private static final String TAG = decode(67, toChars(""));
    final Minecart owner;

    static {
        String tag = TAG;
    }

    PlayerStateView(Minecart minecart) {
        this.owner = minecart;
    }

    @Override
    public void sendEvent(int i) {
        // The int is narrowed to a byte, so values outside -128..127 wrap; for example, 200
        // arrives as -56.
        this.owner.world.setEntityStatus(this.owner, (byte)i);
    }

    @Override
    public World2 getWorld() {
        return this.owner.world;
    }

    @Override
    public int getX() {
        // Each coordinate is taken from the owner's current position through
        // MathHelper2.floorDoubleInt rather than cached.
        return MathHelper2.floorDoubleInt(this.owner.posX);
    }

    @Override
    public int getY() {
        return MathHelper2.floorDoubleInt(this.owner.posY);
    }

    @Override
    public int getZ() {
        return MathHelper2.floorDoubleInt(this.owner.posZ);
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 3;
        }
        return chars;
    }

    /**
     * XORs each char in place with key ^ a per-position mask chosen by position modulo 7, then
     * interns the result.
     */
    private static String decode(int key, char[] chars) {
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 101;
                    break;
                case 1:
                    mask = 102;
                    break;
                case 2:
                    mask = 26;
                    break;
                case 3:
                    mask = 65;
                    break;
                case 4:
                    mask = 23;
                    break;
                case 5:
                    mask = 111;
                    break;
                default:
                    mask = 3;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
