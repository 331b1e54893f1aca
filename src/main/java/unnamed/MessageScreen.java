/*
 * Shows a title and a message wrapped to the screen width, with one button that returns to the
 * parent screen. initGui adds the button and rewraps the message; drawScreen draws the title, then
 * the wrapped lines below it. setButtonsActive disables the buttons and stores a tick count, and
 * updateScreen counts it down and enables the buttons again when it reaches zero.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class MessageScreen extends WidgetScreen {
    public WidgetScreen parent;
    public String title;
    public String message;
    /**
     * Cleared and refilled in initGui, so setting the screen up again rewraps the message instead
     * of adding a second copy.
     */
    public final List wrappedLines = Lists.newArrayList();
    public String buttonText;
    public int timer;

    private static final String BUTTON_KEY = decryptString(65,
            toXorChars(""));

    public MessageScreen(WidgetScreen screen, String titleText, String messageText) {
        parent = screen;
        title = titleText;
        message = messageText;
        // The label is translated once here, and each initGui call reuses it.
        buttonText = Translations.translate(BUTTON_KEY, new Object[0]);
    }

    @Override
    public void initGui() {
        // On a 320 by 240 screen the button sits at x 86, y 136 (240 / 6 + 96).
        buttons.add(new ActionButton(0, width / 2 - 74, height / 6 + 96, buttonText));
        wrappedLines.clear();
        // Wraps to 50 pixels less than the screen width, for example 270 pixels on a 320-wide
        // screen.
        wrappedLines.addAll(fontRenderer.splitLines(message, width - 50));
    }

    @Override
    public void onFocusChanged(ButtonWidget2 button) {
        // The button argument is not checked, so any button press goes back to the parent screen.
        ArrayUtils2.getClient().setScreen(parent);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        render();
        drawCenteredString(fontRenderer, title, width / 2, 70, 0xffffff);
        // Message lines start 20 pixels below the title's y of 70.
        int y = 90;
        int[] state = ClassRef.toStringState();
        Iterator iter = wrappedLines.iterator();
        // without a state the first element is taken before checking hasNext
        boolean checkNext = state != null;

        while (true) {
            if (checkNext) {
                if (!iter.hasNext())
                    break;
                checkNext = false;
                continue;
            }
            drawCenteredString(fontRenderer, (String) iter.next(), width / 2, y, 0xffffff);
            y += fontRenderer.lineHeight;
            checkNext = true;
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    public void setButtonsActive(int ticks) {
        // With ticks of 3, the third later updateScreen call enables the buttons. With 0 or less,
        // the decrement moves past zero and the check does not fire.
        timer = ticks;
        int[] state = ClassRef.toStringState();
        Iterator iter = buttons.iterator();
        boolean checkNext = state != null;
        while (true) {
            if (checkNext) {
                if (!iter.hasNext())
                    return;
                checkNext = false;
                continue;
            }
            ButtonWidget2 button = (ButtonWidget2) iter.next();
            button.enabled = false;
            checkNext = true;
        }
    }

    @Override
    public void updateScreen() {
        int[] state = ClassRef.toStringState();
        super.updateScreen();
        // Later calls keep decrementing past zero, so the buttons are enabled only once.
        if (--timer == 0) {
            Iterator iter = buttons.iterator();
            boolean checkNext = state != null;
            while (true) {
                if (checkNext) {
                    if (!iter.hasNext())
                        return;
                    checkNext = false;
                } else {
                    ButtonWidget2 button = (ButtonWidget2) iter.next();
                    button.enabled = true;
                    checkNext = true;
                }
            }
        }
    }

    /**
     * Input of a single char gets an extra XOR before decryptString.
     */
    private static char[] toXorChars(String str) {
        char[] values = str.toCharArray();
        if (values.length < 2)
            values[0] ^= (char) 0x13;

        return values;
    }

    /**
     * XORs each char with i ^ mask, taking the mask by index mod 7, and returns the interned
     * result.
     */
    private static String decryptString(int i, char[] cds) {
        char[] cds2 = cds;
        int len = cds2.length;
        int inc = 0;
        int id = i;
        while (len > inc) {
            int mask;
            switch (inc % 7) {
                case 0:
                    mask = 54;
                    break;
                case 1:
                    mask = 122;
                    break;
                case 2:
                    mask = 43;
                    break;
                case 3:
                    mask = 117;
                    break;
                case 4:
                    mask = 73;
                    break;
                case 5:
                    mask = 32;
                    break;
                default:
                    mask = 19;
                    break;
            }
            cds2[inc] = (char) (cds2[inc] ^ (id ^ mask));
            inc++;
        }
        return new String(cds2).intern();
    }
}
