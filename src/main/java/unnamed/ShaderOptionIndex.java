package unnamed;

public class ShaderOptionIndex {
    public static final int[] switchMap = new int[ShaderOption.values().length];

    static {
        try {
            switchMap[ShaderOption.ANTIALIASING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[ShaderOption.NORMAL_MAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[ShaderOption.SPECULAR_MAP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[ShaderOption.RENDER_RES_MUL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[ShaderOption.SHADOW_RES_MUL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[ShaderOption.HAND_DEPTH_MUL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[ShaderOption.CLOUD_SHADOW.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[ShaderOption.OLD_HAND_LIGHT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[ShaderOption.OLD_LIGHTING.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[ShaderOption.SHADOW_CLIP_FRUSTRUM.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[ShaderOption.TWEAK_BLOCK_DAMAGE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
    }
}
