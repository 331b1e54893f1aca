/*
 * Makes a minecart that carries a mob spawner. Each constructor gives the cart its own
 * PlayerStateView as spawner logic. Loading, saving, status bytes and ticks each let the
 * superclass act first where it takes part, then pass to that logic.
 */
package unnamed;

public class Minecart extends EntityMinecart {

    private final MobSpawnerLogic container;
    private static final String lookupName;

    public Minecart(World2 world) {
        super(world);
        // The field is final and set in both constructors, so later methods can use it without a
        // null check.
        container = new PlayerStateView(this);
    }

    public Minecart(World2 world, double x, double y, double z) {
        super(world, x, y, z);
        container = new PlayerStateView(this);
    }

    @Override
    public int getMinecartType() {
        return 4;
    }

    @Override
    public Block getDefaultDisplayTile() {
        return Blocks.MOB_SPAWNER;
    }

    @Override
    protected void readAdditional(NBTTagCompound t) {
        super.readAdditional(t);
        // The superclass reads first, then the spawner logic reads from the same compound. Its
        // keys therefore share one tag with the cart's own fields.
        container.readFromNBT(t);
    }

    @Override
    protected void writeAdditional(NBTTagCompound t) {
        super.writeAdditional(t);
        // Saving follows the same order as readAdditional, so the two stay in step.
        container.writeToNBT(t);
    }

    @Override
    public void handleStatusByte(byte status) {
        // The status byte goes only to the spawner logic; the superclass handler is not called.
        container.handleEvent(status);
    }

    @Override
    public void tick() {
        super.tick();
        // The spawner advances once per tick, after the superclass tick.
        container.update();
    }

    public MobSpawnerLogic getContainer() {
        // Returns the live field reference, so callers change this cart's spawner directly.
        return container;
    }

    static {
        lookupName = decodeString('a', stringToChars(""));
    }

    private static char[] stringToChars(String str) {
        char[] r = str.toCharArray();

        if (r.length < 2) {
            r[0] = (char) (r[0] ^ 'a');
        }

        return r;
    }

    // XORs each char with the key and a position-dependent mask
    private static String decodeString(int key, char[] cs0) {
        for (int off = 0; off < cs0.length; ++off) {
            char key1;

            switch (off % 7) {
                case 0:
                    key1 = 'z';
                    break;
                case 1:
                    key1 = 'e';
                    break;
                case 2:
                    key1 = '4';
                    break;
                case 3:
                    key1 = 'F';
                    break;
                case 4:
                    key1 = 'Q';
                    break;
                case 5:
                    key1 = '\u0015';
                    break;
                default:
                    key1 = 'a';
            }

            cs0[off] = (char) (cs0[off] ^ (key ^ key1));
        }

        return new String(cs0).intern();
    }
}
