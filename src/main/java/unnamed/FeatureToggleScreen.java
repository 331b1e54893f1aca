/*
 * Shows a grid of toggle buttons, one per entry of the OptionSet's option map, plus two action
 * buttons along the bottom and a scaled, centered title over a dark bar. initGui builds the
 * widgets from the map and, in debug mode, raises a counter on Entity. drawScreen reads that
 * counter each frame and, when it is nonzero, rewrites the debug setting from the release setting.
 * The string table decoded in the static initializer supplies the two button captions and the
 * title.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FeatureToggleScreen extends BaseScreen {

    /**
     * Every TextButton built in initGui gets this same OptionSet, and optionsOf gives other
     * classes in the package access to it.
     */
    private OptionSet options;
    private List entries;
    private static final String[] strings;

    // decodes the string table from one packed segment
    static {
        // Holds the three decoded texts in segment order: index 2 is the wide left button caption,
        // index 0 the narrow right button caption and index 1 the title.
        final String[] array = new String[3];
        int b = 0;
        final String saveStrings = "";
        final int length = "".length();
        // Segments are length-prefixed: b2 starts as the first segment's length, and after each
        // segment the char at n gives the next length, until n reaches the end.
        char b2 = '\b';
        int n = -1;

        while (true) {
            ++n;
            array[b++] = decrypt(47, toXorKey(saveStrings.substring(n, n + b2)));
            n += b2;
            if (n >= length)
                break;
            b2 = saveStrings.charAt(n);
        }
        strings = array;
    }

    private static String decrypt(int key, final char[] array) {
        // Each char is XORed with key ^ mask, where the mask cycles with period 7 over the index
        // (index 8 takes the same mask as index 1, 18). The result is interned.
        for (int i = 0; i < array.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 95;
                    break;
                }
                case 1: {
                    mask = 18;
                    break;
                }
                case 2: {
                    mask = 63;
                    break;
                }
                case 3: {
                    mask = 109;
                    break;
                }
                case 4: {
                    mask = 115;
                    break;
                }
                case 5: {
                    mask = 82;
                    break;
                }
                default: {
                    mask = 52;
                    break;
                }
            }
            array[i] = (char) (array[i] ^ (key ^ mask));
        }
        return new String(array).intern();
    }

    private static char[] toXorKey(final String s) {
        final char[] charArray = s.toCharArray();
        // Only a one-character segment gets this extra XOR; longer segments pass through
        // unchanged.
        if (charArray.length < 2) {
            final int n = 0;
            charArray[n] ^= '4';
        }
        return charArray;
    }

    public FeatureToggleScreen(OptionSet options) {
        this.options = options;
        this.entries = Lists.newArrayList();
    }

    @Override
    public void initGui() {
        this.addWidget(new GuiButton(strings[2], width / 2 - 150, height / 2 + 55, 250, 20, null).setNoLabel(true).setListener(new ChatStatusHandler(this)));
        this.addWidget(new GuiButton(strings[0], width / 2 + 100, height / 2 + 55, 52, 20, null).setNoLabel(true).setListener(new SessionListener(this)));

        boolean debug = OptionSet.isDebug();
        int e = 0;
        Iterator it = options.getOptions().entrySet().iterator();
        if (debug) {
            // Each debug-mode initGui raises the Entity flag by one, and drawScreen reacts to any
            // nonzero value.
            int flag = Entity.getFlag();
            flag++;
            Entity.setFlag(flag);
        }
        // in debug mode the first entry is taken without a hasNext() check
        for (boolean first = debug; first || it.hasNext(); first = false, ++e) {
            Map.Entry next = (Map.Entry) it.next();
            String s = (String) next.getKey();
            boolean val = (Boolean) next.getValue();

            // Three columns 101 px apart and rows 19 px apart: entry e=4 lands in column 1, row 1,
            // at (width/2 - 49, height/2 - 21).
            int listX = width / 2 - 150 + (e % 3) * 101;
            int listY = height / 2 - 40 + (e / 3) * 19;

            // Each TextButton gets the map key as its text, along with the shared OptionSet.
            this.addWidget(new TextButton(listX, listY, s, options));
        }

        super.initGui();
    }

    @Override
    public void drawScreen(int x, int y, float partialTicks) {
        drawBackground();
        boolean release = OptionSet.isRelease();

        super.drawWidgets(x, y);

        boolean debug = release;
        // Integer.MIN_VALUE is 0x80000000, which is black at half alpha, so this draws a
        // translucent bar behind the title.
        drawRect(width / 2 - 150, height / 2 - 65, width / 2 + 152, height / 2 - 41, Integer.MIN_VALUE);

        drawCenteredScaledString(fontRenderer, strings[1], width / 2 + 8, height / 2 - 57, -1, 1.5);
        super.drawScreen(x, y, partialTicks);

        // Once any debug-mode initGui has raised the flag, every frame sets debug to the opposite
        // of the release setting read at the top.
        if (Entity.getFlag() != 0) {
            OptionSet.setDebug(!debug);
        }
    }

    /**
     * These static package-level accessors expose the private mc and options fields to other
     * classes in the package.
     */
    static Minecraft minecraftOf(FeatureToggleScreen s) {
        return s.mc;
    }

    static OptionSet optionsOf(FeatureToggleScreen s) {
        return s.options;
    }
}
