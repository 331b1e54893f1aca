/*
 * Presents another PlayerData as a read-only view. Every getter returns the value of the wrapped
 * delegate, and every setter has an empty body, so writes made through the wrapper never reach the
 * delegate. Callers can pass this object where a PlayerData is expected and still see the
 * delegate's current state. That state includes changes the delegate receives from elsewhere,
 * while the view itself cannot modify it.
 */
package unnamed;

public class ForwardingWrapper extends PlayerData {

    /**
     * Source of every value this class reports; it is final and set once in the constructor.
     */
    private final PlayerData delegate;
    private static final String TEXT = decode(66, toChars(""));

    static {
        String text = TEXT;
    }

    /**
     * The delegate is stored as given; if it is null, the first getter call throws a
     * NullPointerException.
     */
    public ForwardingWrapper(PlayerData delegate) {
        this.delegate = delegate;
    }

    @Override
    public NBTTagCompound toTag() {
        // Returns whatever tag the delegate builds; no fields are added or removed here.
        return delegate.toTag();
    }

    @Override
    public NBTTagCompound toTag(NBTTagCompound tag) {
        // Hands the caller's tag to the delegate unchanged, so any filling of that tag happens in
        // the delegate.
        return delegate.toTag(tag);
    }

    @Override
    public long getLastPlayed() {
        return delegate.getLastPlayed();
    }

    @Override
    public int getSpawnX() {
        return delegate.getSpawnX();
    }

    @Override
    public int getSpawnY() {
        return delegate.getSpawnY();
    }

    @Override
    public int getSpawnZ() {
        return delegate.getSpawnZ();
    }

    @Override
    public long getGameTime() {
        return delegate.getGameTime();
    }

    @Override
    public long getDayTime() {
        return delegate.getDayTime();
    }

    @Override
    public long getLastSaveTime() {
        return delegate.getLastSaveTime();
    }

    @Override
    public NBTTagCompound getVehicleTag() {
        return delegate.getVehicleTag();
    }

    @Override
    public int getVehicleId() {
        return delegate.getVehicleId();
    }

    @Override
    public String getDimension() {
        return delegate.getDimension();
    }

    @Override
    public int getHealth() {
        return delegate.getHealth();
    }

    @Override
    public long getTotalTicks() {
        return delegate.getTotalTicks();
    }

    @Override
    public boolean isFlying() {
        return delegate.isFlying();
    }

    @Override
    public int getXpTotal() {
        return delegate.getXpTotal();
    }

    @Override
    public boolean isHardcore() {
        return delegate.isHardcore();
    }

    @Override
    public int getFoodLevel() {
        return delegate.getFoodLevel();
    }

    @Override
    public GameType getGameType() {
        return delegate.getGameType();
    }

    /**
     * Ignored: after setSpawnX(5), getSpawnX still returns the delegate's own value. The other
     * empty setters below behave the same way.
     */
    @Override
    public void setSpawnX(int value) {
    }

    @Override
    public void setSpawnY(int value) {
    }

    @Override
    public void setSpawnZ(int value) {
    }

    @Override
    public void setGameTime(long value) {
    }

    @Override
    public void setDayTime(long value) {
    }

    /**
     * Drops all three coordinates at once; it does not route through the single-axis setters.
     */
    @Override
    public void setSpawn(int x, int y, int z) {
    }

    @Override
    public void setDimension(String value) {
    }

    @Override
    public void setHealth(int value) {
    }

    @Override
    public void setFlying(boolean value) {
    }

    @Override
    public void setXpTotal(int value) {
    }

    @Override
    public void setHardcore(boolean value) {
    }

    @Override
    public void setFoodLevel(int value) {
    }

    @Override
    public boolean isActive() {
        return delegate.isActive();
    }

    @Override
    public boolean isSleeping() {
        return delegate.isSleeping();
    }

    @Override
    public EnumState getDifficulty() {
        return delegate.getDifficulty();
    }

    /**
     * The difficulty stays whatever the delegate reports, because this setter does nothing.
     */
    @Override
    public void setDifficulty(EnumState difficulty) {
    }

    @Override
    public boolean isInvulnerable() {
        return delegate.isInvulnerable();
    }

    @Override
    public boolean isVisible() {
        return delegate.isVisible();
    }

    /**
     * Visibility cannot be changed through the wrapper; isVisible keeps forwarding to the
     * delegate.
     */
    @Override
    public void setVisible(boolean value) {
    }

    @Override
    public GameRules getInventory() {
        return delegate.getInventory();
    }

    private static char[] toChars(String s) {
        // Copies the string into a new array, which decode then rewrites in place.
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            // Only strings shorter than two chars get this extra XOR of their first char, applied
            // before decode runs.
            chars[0] ^= 0x5b;
        }
        return chars;
    }

    // Reverses the XOR encoding of a string constant.
    private static String decode(int key, char[] chars) {
        // Position i is XORed with key ^ mask, where mask comes from a seven-step cycle on i % 7.
        // Positions 0, 7 and 14 therefore share a mask.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 60;
                    break;
                case 1:
                    mask = 47;
                    break;
                case 2:
                    mask = 41;
                    break;
                case 3:
                    mask = 7;
                    break;
                case 4:
                    mask = 15;
                    break;
                case 5:
                    mask = 50;
                    break;
                default:
                    mask = 91;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        // Interning makes equal results share a single String instance.
        return new String(chars).intern();
    }
}
