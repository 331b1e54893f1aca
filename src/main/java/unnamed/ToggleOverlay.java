/*
 * Draws a list of text lines in a panel that slides in from the left, holds once fully in, and
 * then slides back out and hides. show supplies the lines and restarts the timer. render advances
 * the slide and draws each frame. The static enabled flag, read through isDisabled, changes how
 * the line loop starts and whether a shared counter is bumped.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.lwjgl.opengl.GL11;

public class ToggleOverlay extends OverlayBase {
    private List entries;
    private long startTime;
    private boolean visible;
    private boolean fadingOut;
    private int offset;
    private boolean pinned;
    private static boolean enabled;

    static {
        // The flag starts false, so loading the class always leaves it true.
        if (isDisabled()) {
            setEnabled(true);
        }
    }

    public ToggleOverlay() {
        boolean disabled = isDisabled();
        entries = Lists.newArrayList();
        visible = false;
        fadingOut = false;
        pinned = false;
        offset = 0;
        if (Entity.readCounter() == 0)
            setEnabled(!disabled);
    }

    @Override
    public void render(HudRenderer hudRenderer) {
        boolean disabled = isDisabled();
        int baseX = -100;
        int baseY = 5;
        // The offset moves one pixel only on frames whose millisecond reading is even, so the
        // 200-pixel slide from -100 to 100 takes at least 200 frames.
        if (visible && System.currentTimeMillis() % 2L == 0L)
            offset = fadingOut ? offset - 1 : offset + 1;
        if (offset < baseX)
            offset = baseX;
        if (offset > Math.abs(baseX))
            offset = Math.abs(baseX);
        // The ten-second hold counts from show, but fading starts only after the panel has fully
        // slid in.
        if (offset >= Math.abs(baseX) && System.currentTimeMillis() - startTime >= 10000L)
            fadingOut = true;
        if (visible) {
            GL11.glPushMatrix();
            GL11.glTranslated((double) offset, 0.0D, 0.0D);
            // This draws a one-pixel red edge from x 0 to 1 and a background from -100 to 0.
            // Integer.MIN_VALUE as ARGB is alpha 0x80 with black RGB. The panel is 10 pixels tall
            // per line while lines sit 8 apart; for example, 3 lines give a 30-pixel panel with
            // text at y 8, 16 and 24.
            GuiDrawUtils.drawRectColor(baseX + Math.abs(baseX), baseY,
                    baseX + 1 + Math.abs(baseX), baseY + entries.size() * 10, ChatColor.RED.getColor().getRGB());
            GuiDrawUtils.drawRectColor(baseX, baseY, baseX + Math.abs(baseX), baseY + entries.size() * 10,
                    Integer.MIN_VALUE);
            int index = 0;
            // when disabled, the counter is bumped and the first line is drawn without the bounds check
            boolean skipCheck;
            if (disabled) {
                int counter = Entity.peekCounter();
                counter++;
                Entity.writeCounter(counter);
                skipCheck = true;
            } else {
                skipCheck = false;
            }
            while (skipCheck || index < entries.size()) {
                hudRenderer.drawCenteredScaledString(Minecraft.hudFont, (String) entries.get(index),
                        baseX + Math.abs(baseX) / 2, baseY + index * 8 + 3, -1, 0.75);
                ++index;
                skipCheck = false;
            }
            GL11.glPopMatrix();
        }
        // The panel hides only after a full slide out, which also clears fadingOut.
        if (offset <= -Math.abs(baseX) && fadingOut) {
            fadingOut = false;
            visible = false;
        }
        super.render(hudRenderer);
    }

    public void show(List entries, boolean pinned) {
        // A pinned call always replaces the content. An unpinned call is ignored while a pinned
        // list is still visible.
        if (pinned || !this.pinned || !visible) {
            this.pinned = pinned;
            this.entries = entries;
            visible = true;
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    public static void setEnabled(boolean enabled) {
        ToggleOverlay.enabled = enabled;
    }

    public static boolean getEnabled() {
        return enabled;
    }

    public static boolean isDisabled() {
        if (!getEnabled()) {
            return true;
        } else {
            return false;
        }
    }
}
