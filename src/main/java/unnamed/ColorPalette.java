package unnamed;

import java.awt.Color;

/** Hands out colours for the slices of a chart: each next one far in hue from the ones before, from the start again after reset. */
public class ColorPalette {
    private static int count;

    public static void reset() {
        count = 0;
    }

    public static Color next() {
        float hue = (count++ * 0.618034F) % 1.0F;
        return Color.getHSBColor(hue, 0.7F, 0.9F);
    }
}
