/*
 * Draws a stack of panels in the bottom-right corner, one for each timed entry returned by Game,
 * with up to ten panels. Each panel is a translucent box sized to its entry's text lines, and each
 * line is centred horizontally inside the box. The static mode value decides, through
 * getDefaultFlag, whether each iterator is checked with hasNext before its first element is read.
 */
package unnamed;

import java.util.Iterator;

import org.lwjgl.opengl.GL11;

public class ModuleListHud extends OverlayBase {
    private transient ScaledResolution bounds;
    /**
     * When false, render draws nothing at all.
     */
    public boolean visible = true;
    private static int mode;

    static {
        // At class load, mode is still 0, so getDefaultFlag returns 2 and setMode(21) is not
        // reached.
        if (getDefaultFlag() == 0) setMode(21);
    }

    public ModuleListHud() {
        bounds = new ScaledResolution(context, context.displayWidth, context.displayHeight);
    }

    @Override
    public void render(HudRenderer hud) {
        int flag = getDefaultFlag();
        if (visible) {
            int index = 0, height = 5;
            Iterator entries;
            ParsedEntry feature;
            int th, lineIndex;
            String ln;
            // Rebuilt every frame so that the panel positions follow the current window size.
            bounds = new ScaledResolution(context, context.displayWidth, context.displayHeight);
            GL11.glColor4f(1f, 1f, 1f, 1f);
            GL11.glPushMatrix();
            entries = Game.getInstance().getTimedEntries().iterator();
            // With a flag of 0 the first element of each list is read without a hasNext check.
            for (boolean checkNext = flag != 0; !checkNext || entries.hasNext(); checkNext = true) {
                feature = (ParsedEntry) entries.next();
                // Only drawn panels raise index, because entries with negative priority skip the
                // increment below.
                if (index == 10) break;
                if (feature.getPriority() < 0) continue;
                // Each text line takes 12 px; an entry with 3 lines gives th = 36.
                th = feature.getParts().size() * 12;
                int tHeight = height + th;
                // The box spans from width-115 to width-5, so its horizontal midpoint sits at
                // width-60. The text is centred on that same x.
                HudRenderer.drawRectColor(bounds.getWidth() - 115, bounds.getHeight() - height, bounds.getWidth() - 5, bounds.getHeight() - tHeight, 0x80000000);
                lineIndex = 0;
                Iterator parts = feature.getParts().iterator();
                for (boolean checkNextPart = flag != 0; !checkNextPart || parts.hasNext(); checkNextPart = true) {
                    ln = (String) parts.next();
                    context.fontRenderer.drawString(ln, bounds.getWidth() - 60 - context.fontRenderer.getStringWidth(ln) / 2, bounds.getHeight() - tHeight + lineIndex * 12 + 2, -1);
                    lineIndex++;
                }
                // Panels stack upward: the first starts 5 px above the bottom, and each later one
                // sits th + 2 px higher.
                height += th + 2;
                index++;
            }
            GL11.glPopMatrix();
        }
    }

    @Override
    public boolean isHidden() {
        return true;
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    public static void setMode(int mode) {
        ModuleListHud.mode = mode;
    }

    public static int getMode() {
        return mode;
    }

    public static int getDefaultFlag() {
        // Returns 2 for mode 0 and 0 for any other mode.
        return getMode() == 0 ? 2 : 0;
    }
}
