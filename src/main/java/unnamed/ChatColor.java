package unnamed;

import java.awt.Color;
import java.util.regex.Pattern;

/**
 * The colours of the interface: each a base colour, with lighter and darker shades for fills and text.
 */
public enum ChatColor {
    BLUE(new Color(52, 152, 219)), DARK_GRAY(new Color(44, 62, 80)), DARK_PURPLE(new Color(142, 68, 173)), DARK_RED(new Color(192, 57, 43)),
    GRAY(new Color(149, 165, 166)), GRAY_BLUR(new Color(127, 140, 141, 127)), GREEN(new Color(46, 204, 113)), ORANGE(new Color(230, 126, 34)),
    RED(new Color(231, 76, 60)), WHITE(new Color(236, 240, 241)), YELLOW(new Color(241, 196, 15));

    private static final Pattern FORMATTING_CODE = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");
    private final Color color;

    ChatColor(Color color) {
        this.color = color;
    }

    /** Removes the formatting codes from a text. */
    public static String strip(String text) {
        return text == null ? null : FORMATTING_CODE.matcher(text).replaceAll("");
    }

    public static String stripColors(String text) {
        return strip(text);
    }

    public Color getColor() {
        return this.color;
    }

    public Color getBaseColor() {
        return this.color;
    }

    public Color getAwtColor() {
        return this.color;
    }

    public Color toAwtColor() {
        return this.color;
    }

    public Color toColor() {
        return this.color;
    }

    /** The fill behind a bar of this colour: the colour, half transparent. */
    public Color getBackgroundColor() {
        return new Color(this.color.getRed(), this.color.getGreen(), this.color.getBlue(), 127);
    }

    public Color getForegroundColor() {
        return this.color.brighter();
    }

    /** In chat text the colour stands as the formatting code of the same name (none for the interface-only shades). */
    @Override
    public String toString() {
        EnumChatFormatting formatting = EnumChatFormatting.fromName(this.name());
        return formatting == null ? "" : formatting.toString();
    }
}
