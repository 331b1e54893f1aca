package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Text laid out for the screens: words wrapped to a width in pixels of the game's font, numbers rounded. */
public class TextWrapper {

    /** The lines of the text, each as many whole words as fit in the width; a word wider than the width stands alone. */
    public static List<String> wrap(String text, int width) {
        GlyphTextRenderer font = Minecraft.getMinecraft().fontRenderer;
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                String candidate = line.length() == 0 ? word : line + " " + word;
                if (line.length() > 0 && font.getStringWidth(candidate) > width) {
                    lines.add(line.toString());
                    line = new StringBuilder(word);
                } else {
                    line = new StringBuilder(candidate);
                }
            }
            lines.add(line.toString());
        }
        return lines;
    }

    /** The value rounded to the given number of decimal places. */
    public static double round(double value, double places) {
        double scale = Math.pow(10.0D, places);
        return Math.round(value * scale) / scale;
    }
}
