package unnamed;

import java.util.Iterator;

public class ConfirmScreen2 extends WidgetScreen {
    protected StateListener callback;
    protected String title;
    private String message;
    protected String yesText;
    protected String noText;
    protected int actionId;
    private static final String labelKey;
    private static final String[] labels;
    private int ticksLeft;

    // Decodes the label table.
    static {
        String[] temp = new String[3];
        int index = 0;
        String chars = "";
        int len = "".length();
        char separator = '\u000b';
        int i = -1;
        while (true) {
            i++;
            String dat = decryptString(60, toXorChars(chars.substring(i, i + separator)));
            temp[index++] = dat;
            if ((i += separator) >= len) {
                break;
            }
            separator = chars.charAt(i);
        }
        labels = temp;
        labelKey = labels[0];
    }

    public ConfirmScreen2(final StateListener callback, final String title, final String message, final int actionId) {
        this.callback = callback;
        this.title = title;
        this.message = message;
        this.actionId = actionId;
        this.yesText = Translations.translate(ConfirmScreen2.labels[2], new Object[0]);
        this.noText = Translations.translate(ConfirmScreen2.labels[1], new Object[0]);
    }

    public ConfirmScreen2(final StateListener callback, final String title, final String message, final String yesText, final String noText, final int actionId) {
        this.callback = callback;
        this.title = title;
        this.message = message;
        this.yesText = yesText;
        this.noText = noText;
        this.actionId = actionId;
    }

    @Override
    public void initScreen() {
        this.buttons.add(new ActionButton(0, this.width / 2 - 155, this.height / 6 + 96, this.yesText));
        this.buttons.add(new ActionButton(1, this.width / 2 - 155 + 160, this.height / 6 + 96, this.noText));
    }

    @Override
    protected void onFocusChanged(final ButtonWidget2 btn) {
        this.callback.onStateChanged(btn.id == 0, this.actionId);
    }

    @Override
    public void drawScreen(final int x, final int y, final float partialTicks) {
        this.render();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 70, 16777215);
        this.drawCenteredString(this.fontRenderer, this.message, this.width / 2, 90, 16777215);
        super.drawScreen(x, y, partialTicks);
    }

    public void startCountdown(final int ticksLeft) {
        this.ticksLeft = ticksLeft;
        int flag = GuiDrawUtils.getRenderMode();
        final Iterator buttonIterator = this.buttons.iterator();
        // A non-zero flag makes the first step skip the hasNext check.
        boolean skipCheck = flag != 0;
        while (skipCheck || buttonIterator.hasNext()) {
            skipCheck = false;
            ((ButtonWidget2)buttonIterator.next()).enabled = false;
        }
    }

    @Override
    public void tickScreen() {
        super.tickScreen();
        int flag = GuiDrawUtils.getTextOffset();
        if (--this.ticksLeft == 0) {
            final Iterator buttonIterator = this.buttons.iterator();
            // A zero flag makes the first step skip the hasNext check.
            boolean skipCheck = flag == 0;
            while (skipCheck || buttonIterator.hasNext()) {
                skipCheck = false;
                ((ButtonWidget2)buttonIterator.next()).enabled = true;
            }
        }
    }

    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= ',';
        }
        return charArray;
    }

    private static String decryptString(final int n, final char[] array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 23;
                    break;
                case 1:
                    mask = 127;
                    break;
                case 2:
                    mask = 103;
                    break;
                case 3:
                    mask = 20;
                    break;
                case 4:
                    mask = 121;
                    break;
                case 5:
                    mask = 7;
                    break;
                default:
                    mask = 44;
                    break;
            }
            array[i] ^= (char)(n ^ mask);
        }
        return new String(array).intern();
    }
}
