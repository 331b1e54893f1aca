package unnamed;

public class TypeButton extends ButtonWidget2
{
    public ItemType type = null;
    private static final String tooltipSuffix = decodeString(1, decodeChars(""));

    public TypeButton(ItemType type, int x, int y, int width, int height)
    {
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

        switch (ShaderOptionIndex.ordinals[itemType.ordinal()])
        {
            case 1:
                tooltip += TextFormatter.format(GLCapabilities.firstSetting);
                break;
            case 2:
                tooltip += TextFormatter.format(GLCapabilities.secondSetting);
                break;
            case 3:
                tooltip += TextFormatter.format(GLCapabilities.thirdSetting);
                break;
            case 4:
                tooltip += TextFormatter.format(GLCapabilities.fourthSetting);
                break;
            case 5:
                tooltip += TextFormatter.format(GLCapabilities.fifthSetting);
                break;
            case 6:
                tooltip += TextFormatter.formatAlternate(GLCapabilities.sixthSetting);
                break;
            case 7:
                tooltip += TextFormatter.format(GLCapabilities.seventhSetting);
                break;
            case 8:
                tooltip += GLCapabilities.eighthSetting.getDisplayText();
                break;
            case 9:
                tooltip += GLCapabilities.ninthSetting.getDisplayText();
                break;
            case 10:
                tooltip += TextFormatter.format(GLCapabilities.tenthSetting);
                break;
            case 11:
                tooltip += TextFormatter.format(GLCapabilities.eleventhSetting);
                break;
            default:
                tooltip += GLCapabilities.formatSetting(itemType);
        }

        return tooltip;
    }

    public void refresh() {
        this.label = buildTooltip(this.type);
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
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
