package unnamed;

import java.awt.Color;

/**
 * The screen that starts a countdown: a number field and a button whose {@link ChatCountdownAction} sends
 * the countdown's time and the entered number through the chat while no countdown runs (state -1).
 */
public class Countdown extends BaseScreen {

    private int state = -1;
    private int timeLeft;
    private IntTextField entry;

    @Override
    public void initGui() {
        this.addWidget(this.entry = new IntTextField(this.width / 2 - 95, this.height / 2 - 10, 190, 18, true, new Color(0, 0, 0, 125)));
        this.entry.getTextField().setFocused(true);
        this.addWidget(new GuiButton("", this.width / 2 - 100, this.height / 2 + 12, 200, 18, null).setNoLabel(true).setListener(new ChatCountdownAction(this)));
    }

    @Override
    public void updateScreen() {
        if (this.entry != null) {
            this.entry.update();
        }
        super.updateScreen();
    }

    static int getState(Countdown screen) {
        return screen.state;
    }

    static IntTextField getEntry(Countdown screen) {
        return screen.entry;
    }

    static void setTimeLeft(Countdown screen, int timeLeft) {
        screen.timeLeft = timeLeft;
    }

    static int getTimeLeft(Countdown screen) {
        return screen.timeLeft;
    }

    static Minecraft getMinecraft(Countdown screen) {
        return screen.minecraft;
    }
}
