package unnamed;

public enum ItemType {
    ANTIALIASING, HAND_DEPTH_MUL, NORMAL_MAP, OLD_HAND_LIGHT, OLD_LIGHTING, RENDER_RES_MUL, SHADOW_RES_MUL, SPECULAR_MAP, CLOUD_SHADOW, SHADOW_CLIP_FRUSTRUM, TWEAK_BLOCK_DAMAGE;

    /** The key of the option's name in the language files. */
    public String getTranslationKey() {
        return "options." + this.name().toLowerCase();
    }
}
