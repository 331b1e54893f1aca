/*
 * Abstract base for a named on/off feature: name is fixed at construction and enabled starts
 * false. Subclasses supply onEnable and onDisable, which take an NBTTagCompound. enable and
 * setEnabled only change the flag and call neither hook.
 */
package unnamed;

public abstract class ToggleFeature {
    public final String name;
    private boolean enabled;

    public ToggleFeature(String name) {
        this.name = name;
    }
    public abstract void onEnable(NBTTagCompound nbt);
    public abstract void onDisable(NBTTagCompound nbt);

    /**
     * Goes through setEnabled, so a subclass that overrides setEnabled also sees calls to enable.
     */
    public void enable() {
        setEnabled(true);
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    public boolean isEnabled() {
        return enabled;
    }
    private static final String CLASS_TAG = decrypt(76, prepare(""));

    static {
        String tag = CLASS_TAG;
    }

    private static char[] prepare(String str) {
        char[] chars = str.toCharArray();
        if (chars.length < 2) {
            // A one-character array gets its character XORed with 0x41 before decrypt; arrays of
            // two or more characters pass through unchanged.
            chars[0] ^= 0x41;
        }
        return chars;
    }

    // XOR decoding with the key and a repeating seven-value mask
    private static String decrypt(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 121;
                    break;
                case 1:
                    mask = 61;
                    break;
                case 2:
                    mask = 103;
                    break;
                case 3:
                    mask = 84;
                    break;
                case 4:
                    mask = 47;
                    break;
                case 5:
                    mask = 47;
                    break;
                default:
                    mask = 65;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
