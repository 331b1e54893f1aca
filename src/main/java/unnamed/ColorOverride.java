package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Text colours that a resource pack may change: the file {@value #LOCATION} maps {@code text.code.N} (N the
 * index of a formatting colour, 0 to 31) to a colour in hex. Without the file the font's own colours stay.
 */
public class ColorOverride {

    public static final String LOCATION = "color.properties";
    private static final String KEY = "text.code.";
    private static final int[] textColors = new int[32];

    static {
        clear();
    }

    private static void clear() {
        for (int i = 0; i < textColors.length; i++) {
            textColors[i] = -1;
        }
    }

    public static void reload() {
        clear();
        ResourceLocation location = new ResourceLocation(LOCATION);
        if (!ArrayUtils2.hasResource(location)) {
            return;
        }
        Properties properties = new Properties();
        try (InputStream in = ArrayUtils2.getResourceStream(location)) {
            properties.load(in);
        } catch (IOException e) {
            ArrayUtils2.warn("Could not read " + LOCATION + ": " + e.getMessage());
            return;
        }
        load(properties);
    }

    private static void load(Properties properties) {
        for (String name : properties.stringPropertyNames()) {
            if (name.startsWith(KEY)) {
                int index = ArrayUtils2.parseInt(name.substring(KEY.length()), -1);
                if (index >= 0 && index < textColors.length) {
                    try {
                        textColors[index] = Integer.parseInt(properties.getProperty(name).trim(), 16) & 0xFFFFFF;
                    } catch (NumberFormatException e) {
                        ArrayUtils2.warn("Bad colour for " + name + " in " + LOCATION);
                    }
                }
            }
        }
    }

    /** The colour that replaces the formatting colour of this index, or the given one when none does. */
    public static int getTextColor(int index, int color) {
        return index >= 0 && index < textColors.length && textColors[index] != -1 ? textColors[index] : color;
    }
}
