package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The formatting codes of chat text: colours and styles, written as the section sign and one character.
 */
public enum EnumChatFormatting {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), DARK_GRAY('8'),
    BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
    OBFUSCATED('k', true), BOLD('l', true), STRIKETHROUGH('m', true), UNDERLINE('n', true), ITALIC('o', true), RESET('r');

    private static final Pattern FORMATTING_CODE = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");
    private final char code;
    private final boolean fancyStyling;
    private final String text;

    EnumChatFormatting(char code) {
        this(code, false);
    }

    EnumChatFormatting(char code, boolean fancyStyling) {
        this.code = code;
        this.fancyStyling = fancyStyling;
        this.text = "\u00a7" + code;
    }

    public char getFormattingCode() {
        return this.code;
    }

    public boolean isFancyStyling() {
        return this.fancyStyling;
    }

    /** Whether it is no colour that a team can take: a style (ScoreboardCommand refuses the team colour then). */
    public boolean isColor() {
        return this.fancyStyling;
    }

    public String getFriendlyName() {
        return this.name().toLowerCase();
    }

    @Override
    public String toString() {
        return this.text;
    }

    public static String stripFormatting(String text) {
        return text == null ? null : FORMATTING_CODE.matcher(text).replaceAll("");
    }

    public static EnumChatFormatting fromName(String name) {
        if(name == null) {
            return null;
        }
        for(EnumChatFormatting formatting : values()) {
            if(formatting.getFriendlyName().equals(name.toLowerCase())) {
                return formatting;
            }
        }
        return null;
    }

    /** The names of the colours (when colors) and of the styles (when fancy). */
    public static Collection<String> getColorNames(boolean colors, boolean fancy) {
        List<String> names = new ArrayList<String>();
        for(EnumChatFormatting formatting : values()) {
            if(formatting.isFancyStyling() ? fancy : colors || formatting == RESET) {
                names.add(formatting.getFriendlyName());
            }
        }
        return names;
    }
}
