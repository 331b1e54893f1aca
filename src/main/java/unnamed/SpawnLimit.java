/*
 * Spawn quota for one entity class: a weight plus a counter compared against a cap, where a cap of
 * zero means no limit.
 */
package unnamed;

class SpawnLimit {

    public Class entityClass;
    /**
     * Set once in the constructor; count starts at 0 and only changes when callers change it.
     */
    public final int weight;
    public int count;
    public int limit;
    private static final String label = xorDecode(107, toXorChars(""));

    static {
        String s = SpawnLimit.label;
    }

    public SpawnLimit(Class entityClass, int weight, int limit) {
        this.entityClass = entityClass;
        this.weight = weight;
        this.limit = limit;
    }

    /**
     * Applies the same rule as canSpawn.
     */
    public boolean canSpawnFor(int i) {
        return this.limit == 0 ? true : this.count < this.limit;
    }

    /**
     * A limit of 0 always allows spawning; otherwise count must stay below limit, so limit 3
     * allows counts 0 to 2 and refuses at 3.
     */
    public boolean canSpawn() {
        return this.limit == 0 ? true : this.count < this.limit;
    }

    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();

        // A one-character input has its char xored with 1 before the positional mask.
        if (chars.length < 2) {
            chars[0] ^= 1;
        }

        return chars;
    }

    // xors each char with the key and a mask that repeats every seven chars
    private static String xorDecode(int key, char[] chars) {
        for (int n = 0; n < chars.length; ++n) {
            int mask;

            switch (n % 7) {
                case 0:
                    mask = 52;
                    break;
                case 1:
                    mask = 65;
                    break;
                case 2:
                    mask = 8;
                    break;
                case 3:
                    mask = 63;
                    break;
                case 4:
                    mask = 89;
                    break;
                case 5:
                    mask = 37;
                    break;
                default:
                    mask = 1;
                    break;
            }

            // Each position is xored in place with key ^ mask, and the result is interned.
            chars[n] = (char) (chars[n] ^ (key ^ mask));
        }

        return new String(chars).intern();
    }

}
