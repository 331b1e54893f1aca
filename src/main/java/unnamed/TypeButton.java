/*
 * A button tied to one ItemType, using the type's ordinal as its id. Its label is the translated
 * type name, then tooltipSuffix, then the setting's current value. buildTooltip chooses a
 * formatter through ShaderOptionIndex.switchMap and reads the value from GLCapabilities. The label
 * is built only in the constructor and in refresh, so refresh must be called after the setting
 * changes for the button to show the new value.
 */
package unnamed;

public class TypeButton extends ButtonWidget2
{
    public ItemType type = null;
    private static final String tooltipSuffix = decodeString(1, decodeChars(""));

    public TypeButton(ItemType type, int x, int y, int width, int height)
    {
        // Calling buildTooltip before this.type is set works because it is static and takes the
        // type as its argument.
        super(type.ordinal(), x, y, width, height, buildTooltip(type));
        this.type = type;
    }

    public ItemType getType()
    {
        return type;
    }

    public static String buildTooltip(ItemType itemType)
    {
        String tooltip = Translations.translate(itemType.getTranslationKey(), new Object[0]) + tooltipSuffix;

        // switchMap turns the ordinal into a case number; any type not mapped to 1 through 11
        // falls to default and is formatted by GLCapabilities.formatSetting.
        switch (ShaderOptionIndex.switchMap[itemType.ordinal()])
        {
            case 1:
                tooltip += VideoSettingsScreen2.getModeLabel(GLCapabilities.antialiasingLevel);
                break;
            case 2:
                tooltip += VideoSettingsScreen2.getOnOffLabel(GLCapabilities.normalMaps);
                break;
            case 3:
                tooltip += VideoSettingsScreen2.getOnOffLabel(GLCapabilities.specularMaps);
                break;
            case 4:
                tooltip += VideoSettingsScreen2.getRenderScaleLabel(GLCapabilities.renderScale);
                break;
            case 5:
                tooltip += VideoSettingsScreen2.getRenderScaleLabel(GLCapabilities.shadowScale);
                break;
            case 6:
                tooltip += VideoSettingsScreen2.getHandScaleLabel(GLCapabilities.handDepthScale);
                break;
            case 7:
                tooltip += VideoSettingsScreen2.getOnOffLabel(GLCapabilities.cloudShadow);
                break;
            case 8:
                tooltip += VideoSettingsScreen2.getOnOffLabel(GLCapabilities.oldHandLight);
                break;
            case 9:
                tooltip += GLCapabilities.configStore.getDisplayText();
                break;
            case 10:
                tooltip += VideoSettingsScreen2.getOnOffLabel(GLCapabilities.shadowClipFrustrum);
                break;
            case 11:
                tooltip += VideoSettingsScreen2.getOnOffLabel(GLCapabilities.tweakBlockDamage);
                break;
            default:
                tooltip += GLCapabilities.formatSetting(itemType);
        }

        return tooltip;
    }

    /**
     * Rebuilds the label from the current GLCapabilities value; without this call the button keeps
     * the value from construction.
     */
    public void refresh() {
        this.label = buildTooltip(this.type);
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        // Only single-character input gets this extra XOR with 0x5b.
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 0x5b);
        }
        return chars;
    }

    // XOR-decodes an obfuscated string constant
    private static String decodeString(int version, char[] s) {
        int i = 0;
        char[] chars = s;
        int length = s.length;
        while (true) {
            if (length > i) {
                // The XOR combines version with the 7-entry table cycled by char position,
                // changing the array in place.
                chars[i] ^= version ^ new int[]{
                        50, 1, 31, 46, 125, 1,
                        91
                }[i % 7];
                i++;
            } else {
                break;
            }
        }

        return new String(s).intern();
    }
}
