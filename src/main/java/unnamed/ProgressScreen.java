/*
 * Shows a level-progress overlay: a header with the player's name, the current level and a bar
 * filled in proportion to progressValue over progressTotal, a scrollable column of rank rows on
 * the left and a scrollable three-column grid of entry cards on the right. The constructor stores
 * the data and sorts the ranks, and initGui builds the two Slider objects that the input handlers,
 * drawScreen and updateScreen then read. Each frame, drawScreen draws only the items whose index
 * lies in a slider's window. Text prefixes come from the labels table filled once by the static
 * initializer.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class ProgressScreen extends OverlayScreen {
    /**
     * Starts as a texture built from a label, which is why labels must be ready before any
     * instance exists; initGui swaps in the player's skin texture when one is set.
     */
    private ResourceLocation icon = new ResourceLocation(labels[16]);
    private int currentLevel;
    private int progressValue;
    private int progressTotal;
    private List entries;
    private List ranks;
    private Slider leftScrollbar;
    private Slider rightScrollbar;
    private static final String[] labels;
    
    /**
     * Takes the current level, the progress numerator and denominator, the entry cards and the
     * rank rows, all used as given.
     */
    public ProgressScreen(final int n, final int n2, final int n3, final List entries, final List ranks) {
        this.currentLevel = n;
        this.progressValue = n2;
        this.progressTotal = n3;
        this.entries = entries;
        this.ranks = ranks;
        // Sorts the caller's own list in place, so the caller also sees the new order.
        this.ranks.sort(this.rankComparator());
    }
    
    @Override
    protected void handleMouseReleased(final int n, final int n2, final int n3) {
        // The null checks let clicks and releases arrive before initGui has created the sliders.
        if (this.leftScrollbar != null) {
            this.leftScrollbar.mouseReleased(n, n2);
        }
        if (this.rightScrollbar != null) {
            this.rightScrollbar.mouseReleased(n, n2);
        }
    }
    
    @Override
    protected void handleMouseClicked(final int n, final int n2, final int n3) {
        if (this.leftScrollbar != null) {
            this.leftScrollbar.mousePressed(n, n2);
        }
        if (this.rightScrollbar != null) {
            this.rightScrollbar.mousePressed(n, n2);
        }
    }
    
    @Override
    public void handleMouseInput() {
        final int[] sharedBuffer = LabeledBox.getSharedBuffer();
        // Wheel input goes to the left list while offsetX is in the left part of the screen, up to
        // width / 2.65 (about 301 when the width is 800); otherwise it goes to the right grid.
        // With no shared buffer, the right grid also scrolls from the left part.
        if (this.offsetX <= this.width / 2.65) {
            this.leftScrollbar.handleMouseWheel();
            if (sharedBuffer == null) {
                this.rightScrollbar.handleMouseWheel();
            }
        }
        else {
            this.rightScrollbar.handleMouseWheel();
        }
        // Called after the sliders so the base class still sees the event.
        super.handleMouseInput();
    }
    
    @Override
    public void initGui() {
        if (this.game.player.skinTexture != null) {
            this.icon = this.game.player.skinTexture;
        }
        // The left slider spans from height/2 - 99 to height/2 + 107 at x = width/2 - 203; the
        // right one mirrors it at width/2 + 203.
        this.leftScrollbar = new Slider(this.width / 2 - 203, this.height / 2 - 99, this.height / 2 + 107, 3.0f, 0, 0, 9);
        this.leftScrollbar.setVisible(true);
        // Starts the rank list at position ranks.size() - 9; with 20 ranks this is 11.
        this.leftScrollbar.setPosition(this.ranks.size() - 9);
        this.rightScrollbar = new Slider(this.width / 2 + 203, this.height / 2 - 99, this.height / 2 + 107, 3.0f, 0, 0, 12, 3);
        this.rightScrollbar.setVisible(true);
        super.initGui();
    }
    
    @Override
    public void drawScreen(final int n, final int n2, final float n3) {
        final int[] sharedBuffer = LabeledBox.getSharedBuffer();
        this.drawBackground();
        this.leftScrollbar.render(this, n, n2);
        this.rightScrollbar.render(this, n, n2);
        this.drawRectColor(this.width / 2 - 203, this.height / 2 - 128, this.width / 2 + 206, this.height / 2 - 104, Integer.MIN_VALUE);
        this.drawRectColor(this.width / 2 - 125, this.height / 2 - 117, this.width / 2 - 125 + 250, this.height / 2 - 109, Integer.MIN_VALUE);
        // Bar width is progressValue / progressTotal * 250 truncated to int; 30 of 120 gives a
        // 62-pixel green bar over the 250-pixel dark track.
        this.drawRectColor(this.width / 2 - 125, this.height / 2 - 117, this.width / 2 - 125 + (int)((double) this.progressValue / this.progressTotal * 250.0), this.height / 2 - 109, ChatColor.GREEN.toAwtColor().getRGB());
        this.drawScaledString(this.fontRenderer, ProgressScreen.labels[2] + this.game.player.getName(), this.width / 2 - 180, this.height / 2 - 121, -1, 0.75);
        this.drawScaledString(this.fontRenderer, ProgressScreen.labels[3] + this.currentLevel, this.width / 2 - 180, this.height / 2 - 114, -1, 0.65);
        this.drawScaledString(this.fontRenderer, ProgressScreen.labels[17] + this.currentLevel, this.width / 2 - 125, this.height / 2 - 124, -1, 0.65);
        // Right-aligns the next-level label: its x is shifted left by half the string width,
        // measured unscaled even though it is drawn at 0.65 scale.
        this.drawScaledString(this.fontRenderer, ProgressScreen.labels[17] + (this.currentLevel + 1), this.width / 2 - 129 + 250 - this.fontRenderer.getStringWidth(ProgressScreen.labels[17] + (this.currentLevel + 1)) / 2, this.height / 2 - 124, -1, 0.65);
        this.drawScaledString(this.fontRenderer, ProgressScreen.labels[15] + this.progressValue + "" + this.progressTotal, this.width / 2 + 130, this.height / 2 - 116, -1, 0.75);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        // Enables GL blending (GL_BLEND) with SRC_ALPHA / ONE_MINUS_SRC_ALPHA so the icon's alpha
        // is respected.
        GL11.glEnable(3042);
        GL11.glBlendFunc(770, 771);
        if (this.icon != null) {
            this.game.textureManager.bindTexture(this.icon);
            this.drawTexturedModalRect(this.width / 2 - 199, this.height / 2 - 124, 16, 16, 16, 16, 128, 64);
        }
        // Rank list on the left
        int n4 = 0;
        int n5;
        // The flag only decides whether the first pass checks the bound first; after each drawn
        // row it is set, so the next pass tests n4 against ranks.size() before fetching.
        if (sharedBuffer == null) {
            n5 = 0;
        }
        else {
            n5 = 1;
        }
        while (true) {
            if (n5 != 0) {
                if (n4 >= this.ranks.size()) {
                    break;
                }
                n5 = 0;
                continue;
            }
            final LabelledPosition labelledPosition = (LabelledPosition) this.ranks.get(n4);
            // Only indexes from the snapped position up to snapped + getValue() are drawn; each
            // row is 23 pixels tall, so with snapped 11, rank 13 sits 46 pixels below the top.
            if (n4 >= this.leftScrollbar.getSnappedPosition() && n4 < this.leftScrollbar.getSnappedPosition() + this.leftScrollbar.getValue()) {
                this.drawRectColor(this.width / 2 - 197, this.height / 2 - 99 + (n4 - this.leftScrollbar.getSnappedPosition()) * 23, this.width / 2 - 75, this.height / 2 - 100 + (n4 - this.leftScrollbar.getSnappedPosition()) * 23 + 23, Integer.MIN_VALUE);
                this.drawRectColor(this.width / 2 - 198, this.height / 2 - 99 + (n4 - this.leftScrollbar.getSnappedPosition()) * 23, this.width / 2 - 197, this.height / 2 - 100 + (n4 - this.leftScrollbar.getSnappedPosition()) * 23 + 23, ChatColor.RED.toAwtColor().getRGB());
                // The status suffix depends on the rank's X against the current level: equal gives
                // one label, lower another, higher a third.
                this.drawScaledString(this.fontRenderer, ProgressScreen.labels[7] + labelledPosition.getX() + " " + ((labelledPosition.getX() == this.currentLevel) ? ProgressScreen.labels[19] : ((labelledPosition.getX() <= this.currentLevel) ? ProgressScreen.labels[12] : ProgressScreen.labels[4])), this.width / 2 - 195, this.height / 2 - 100 + (n4 - this.leftScrollbar.getSnappedPosition()) * 23 + 4, -1, 0.625);
                // An extra label is inserted only for ranks above the current level.
                this.drawScaledString(this.fontRenderer, ProgressScreen.labels[14] + ((labelledPosition.getX() > this.currentLevel) ? ProgressScreen.labels[18] : "") + ProgressScreen.labels[1] + labelledPosition.getY(), this.width / 2 - 195, this.height / 2 - 100 + (n4 - this.leftScrollbar.getSnappedPosition()) * 23 + 11, -1, 0.55);
                this.drawScaledString(this.fontRenderer, ProgressScreen.labels[11] + labelledPosition.getLabel(), this.width / 2 - 195, this.height / 2 - 100 + (n4 - this.leftScrollbar.getSnappedPosition()) * 23 + 17, -1, 0.5);
            }
            ++n4;
            n5 = 1;
        }
        // Entry grid on the right, three per row
        int n6 = 0;
        int n7;
        if (sharedBuffer == null) {
            n7 = 0;
        }
        else {
            n7 = 1;
        }
        while (true) {
            if (n7 != 0) {
                if (n6 >= this.entries.size()) {
                    break;
                }
                n7 = 0;
                continue;
            }
            final LabeledBox entry = (LabeledBox) this.entries.get(n6);
            // Column comes from the absolute index and row from the offset into the window; cells
            // are 91 wide and 52 tall. With snapped 3 and index 7, the column is 1 and the row is
            // (7-3)/3 = 1.
            final int column = n6 % 3;
            final int row = (n6 - this.rightScrollbar.getSnappedPosition()) / 3;
            if (n6 >= this.rightScrollbar.getSnappedPosition() && n6 < this.rightScrollbar.getSnappedPosition() + this.rightScrollbar.getValue()) {
                this.drawRectColor(this.width / 2 - 70 + column * 91, this.height / 2 - 99 + row * 52, this.width / 2 - 70 + column * 91 + 89, this.height / 2 - 98 + row * 52, ChatColor.RED.toAwtColor().getRGB());
                this.drawRectColor(this.width / 2 - 70 + column * 91, this.height / 2 - 98 + row * 52, this.width / 2 - 70 + column * 91 + 89, this.height / 2 - 98 + row * 52 + 50 - 1, Integer.MIN_VALUE);
                this.drawRectColor(this.width / 2 - 70 + column * 91 + 15, this.height / 2 - 52 + row * 52 - 10 + 5, this.width / 2 - 70 + 15 + column * 91 + 60, this.height / 2 - 48 + row * 52 - 8 - 1 + 5, Integer.MIN_VALUE);
                Label_bar: {
                    // A visible entry gets a full 60-pixel green bar. With no shared buffer,
                    // control falls through and the partial bar is also drawn over it.
                    if (entry.isVisible()) {
                        this.drawRectColor(this.width / 2 - 70 + column * 91 + 15, this.height / 2 - 52 + row * 52 - 10 + 5, this.width / 2 - 70 + 15 + column * 91 + 60, this.height / 2 - 48 - 1 + row * 52 - 8 + 5, ChatColor.GREEN.toAwtColor().getRGB());
                        if (sharedBuffer != null) {
                            break Label_bar;
                        }
                    }
                    // Partial bar width is getWidth / getOriginX * 60 truncated; 15 of 30 gives 30
                    // pixels.
                    this.drawRectColor(this.width / 2 - 70 + column * 91 + 15, this.height / 2 - 52 + row * 52 - 10 + 5, this.width / 2 - 70 + 15 + column * 91 + (int)((double) entry.getWidth() / entry.getOriginX() * 60.0), this.height / 2 - 48 - 1 + row * 52 - 8 + 5, ChatColor.GREEN.toAwtColor().getRGB());
                }
                // Wraps the label at width 130, and each wrapped line is drawn 6 pixels below the
                // one before it.
                final List lines = TextWrapper.wrap(entry.getLabel(), 130);
                int n8 = 0;
                int n9;
                if (sharedBuffer == null) {
                    n9 = 0;
                }
                else {
                    n9 = 1;
                }
                while (true) {
                    if (n9 != 0) {
                        if (n8 >= lines.size()) {
                            this.drawCenteredScaledString(this.fontRenderer, ProgressScreen.labels[6] + entry.getOriginY() + "" + entry.getHeight(), this.width / 2 - 70 + column * 91 + 45, this.height / 2 - 99 + row * 52 + 21, -1, 0.65);
                            // When getOriginY reaches getHeight, a completion label is drawn at
                            // the +28 line. With a shared buffer, this replaces the percentage
                            // line; without one, the percentage is drawn at the same spot.
                            if (entry.getOriginY() >= entry.getHeight()) {
                                this.drawCenteredScaledString(this.fontRenderer, ProgressScreen.labels[0], this.width / 2 - 70 + column * 91 + 45, this.height / 2 - 99 + row * 52 + 28, -1, 0.55);
                                if (sharedBuffer != null) {
                                    break;
                                }
                            }
                            // The percentage is getWidth / getOriginX * 100 passed to
                            // RenderUtil2.roundTo with 2.0.
                            this.drawCenteredScaledString(this.fontRenderer, ProgressScreen.labels[20] + entry.getWidth() + "" + entry.getOriginX() + ProgressScreen.labels[13] + RenderUtil2.roundTo((float) entry.getWidth() / entry.getOriginX() * 100.0F, 2.0) + ProgressScreen.labels[10], this.width / 2 - 70 + column * 91 + 45, this.height / 2 - 99 + row * 52 + 28, -1, 0.55);
                            this.drawCenteredScaledString(this.fontRenderer, ProgressScreen.labels[8] + entry.getDepth() + ProgressScreen.labels[5], this.width / 2 - 70 + column * 91 + 45, this.height / 2 - 99 + row * 52 + 37, -1, 0.4);
                            break;
                        }
                        n9 = 0;
                    }
                    else {
                        this.drawCenteredScaledString(this.fontRenderer, ProgressScreen.labels[9] + (String) lines.get(n8), this.width / 2 - 70 + column * 91 + 45, this.height / 2 - 99 + row * 52 + 5 + n8 * 6 + 1, -1, 0.65);
                        ++n8;
                        n9 = 1;
                    }
                }
            }
            ++n6;
            n7 = 1;
        }
        super.drawScreen(n, n2, n3);
        // Once Entity.getState() returns 0, a one-element shared buffer is installed, and later
        // frames and wheel events take the non-null branches.
        if (Entity.getState() == 0) {
            LabeledBox.setSharedBuffer(new int[1]);
        }
    }
    
    @Override
    public void updateScreen() {
        // Re-lays out both sliders every tick from the current list sizes, stepping 1 item for
        // ranks and 3 (one grid row) for entries.
        this.leftScrollbar.updateLayout(this.width / 2 - 203, this.height / 2 - 99, this.height / 2 + 107, this.ranks.size(), 1);
        this.rightScrollbar.updateLayout(this.width / 2 + 203, this.height / 2 - 99, this.height / 2 + 107, this.entries.size(), 3);
        super.updateScreen();
    }
    
    /**
     * Returns 1 when the first X is smaller and -1 when it is larger; equal X values compare as 0,
     * so List.sort keeps their input order.
     */
    public Comparator rankComparator() {
        // Highest level first
        return (Comparator<LabelledPosition>) (comparator1, comparator2) -> comparator1.getX() < comparator2.getX() ? 1 : ((comparator1.getX() == comparator2.getX()) ? 0 : -1);
    }
    
    // XORs each char with the seed and a key cycling over seven values
    private static String decryptString(final int n, final char[] array) {
        // Changes the given array in place, then interns the resulting string, so equal labels
        // share one instance.
        final int length = array.length;
        int i = 0;
        while (i < length) {
            switch (i % 7) {
                case 0: {
                    array[i] ^= (char)(n ^ 0x6A);
                    break;
                }
                case 1: {
                    array[i] ^= (char)(n ^ 0x47);
                    break;
                }
                case 2: {
                    array[i] ^= (char)(n ^ 0x38);
                    break;
                }
                case 3: {
                    array[i] ^= (char)(n ^ 0x77);
                    break;
                }
                case 4: {
                    array[i] ^= (char)(n ^ 0x75);
                    break;
                }
                case 5: {
                    array[i] ^= (char)(n ^ 0x6F);
                    break;
                }
                default: {
                    array[i] ^= (char)(n ^ 0xA);
                    break;
                }
            }
            ++i;
        }
        return new String(array).intern();
    }
    
    private static char[] toXorCharArray(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            // A one-character piece gets an extra XOR with 10 before decryptString runs.
            charArray[0] ^= 10;
        }
        return charArray;
    }
    
    // Decodes the label table from two length-prefixed data strings
    static {
        // Reads pieces from a data string: the character at n2 gives a piece length, the next that
        // many characters form the piece, and the decoded piece is stored in order.
        final String[] array = new String[21];
        int n = 0;
        String s = "";
        int length = "".length();
        char c = '\t';
        int n2 = -1;
    Label_0008:
        while (true) {
            // Pieces from the first data string are decoded with seed 115.
            int n3 = 115;
            ++n2;
            String s2 = s.substring(n2, n2 + c);
            int n4 = -1;
            while (true) {
                final String decryptString = decryptString(n3, toXorCharArray(s2));
                switch (n4) {
                    case 0: {
                        array[n++] = decryptString;
                        if ((n2 += c) < length) {
                            c = s.charAt(n2);
                            break;
                        }
                        break Label_0008;
                    }
                    default: {
                        array[n++] = decryptString;
                        if ((n2 += c) < length) {
                            c = s.charAt(n2);
                            continue Label_0008;
                        }
                        // When the first string runs out, parsing switches to the second string,
                        // with a first piece length of 10 and, from the assignment below, seed
                        // 121.
                        s = "";
                        length = "".length();
                        c = '\n';
                        n2 = -1;
                        break;
                    }
                }
                // The second string's pieces use case 0, which ends the whole loop once its end is
                // passed.
                n3 = 121;
                ++n2;
                s2 = s.substring(n2, n2 + c);
                n4 = 0;
            }
        }
        labels = array;
    }
}
