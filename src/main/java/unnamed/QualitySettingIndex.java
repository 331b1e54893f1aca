package unnamed;

/** The case numbers that the shader settings screen's switch gives each option button, in the buttons' order. */
class QualitySettingIndex {
    static final int[] SETTING_INDEX_MAP = new int[ItemType.values().length];

    static {
        SETTING_INDEX_MAP[ItemType.ANTIALIASING.ordinal()] = 1;
        SETTING_INDEX_MAP[ItemType.NORMAL_MAP.ordinal()] = 2;
        SETTING_INDEX_MAP[ItemType.SPECULAR_MAP.ordinal()] = 3;
        SETTING_INDEX_MAP[ItemType.RENDER_RES_MUL.ordinal()] = 4;
        SETTING_INDEX_MAP[ItemType.SHADOW_RES_MUL.ordinal()] = 5;
        SETTING_INDEX_MAP[ItemType.HAND_DEPTH_MUL.ordinal()] = 6;
        SETTING_INDEX_MAP[ItemType.OLD_HAND_LIGHT.ordinal()] = 7;
        SETTING_INDEX_MAP[ItemType.OLD_LIGHTING.ordinal()] = 8;
    }
}
