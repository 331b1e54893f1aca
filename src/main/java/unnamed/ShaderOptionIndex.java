/*
 * Builds a table from ItemType ordinals to case numbers 1 to 11, the form a switch over ItemType
 * can use. Each entry is set in its own try block, so a constant missing from ItemType at run time
 * raises NoSuchFieldError only for that entry and the others are still filled.
 */
package unnamed;

public class ShaderOptionIndex {
    /**
     * Sized to the number of ItemType constants so every ordinal is a valid index; constants not
     * listed below keep 0.
     */
    public static final int[] switchMap = new int[ItemType.values().length];

    static {
        try {
            switchMap[ItemType.ANTIALIASING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[ItemType.NORMAL_MAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[ItemType.SPECULAR_MAP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[ItemType.RENDER_RES_MUL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[ItemType.SHADOW_RES_MUL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[ItemType.HAND_DEPTH_MUL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[ItemType.CLOUD_SHADOW.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[ItemType.OLD_HAND_LIGHT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[ItemType.OLD_LIGHTING.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[ItemType.SHADOW_CLIP_FRUSTRUM.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[ItemType.TWEAK_BLOCK_DAMAGE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
    }
}
