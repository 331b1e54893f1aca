package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import java.util.List;

/**
 * Draws the tooltip of the option button that the mouse has rested on for a while.
 * The text is the translation of "options.NAME.tooltip"; an option with no translation shows none.
 */
public class OptionTooltips {
    private static final long DELAY_MS = 700L;
    private final WidgetScreen screen;
    private int lastMouseX;
    private int lastMouseY;
    private long restingSince = System.currentTimeMillis();

    public OptionTooltips(WidgetScreen screen) {
        this.screen = screen;
    }

    public void drawTooltips(int mouseX, int mouseY, List buttons) {
        if (Math.abs(mouseX - this.lastMouseX) > 5 || Math.abs(mouseY - this.lastMouseY) > 5) {
            this.lastMouseX = mouseX;
            this.lastMouseY = mouseY;
            this.restingSince = System.currentTimeMillis();
            return;
        }
        if (System.currentTimeMillis() < this.restingSince + DELAY_MS) {
            return;
        }
        for (Object entry : buttons) {
            ButtonWidget2 button = (ButtonWidget2) entry;
            if (!button.visible || !(button instanceof ModelProvider)
                    || mouseX < button.x || mouseY < button.y || mouseX >= button.x + button.getWidth() || mouseY >= button.y + button.getHeight()) {
                continue;
            }
            GameOption option = ((ModelProvider) button).getModel();
            if (option == null) {
                return;
            }
            String key = "options." + option.getName() + ".tooltip";
            String text = Translations.translate(key);
            if (!key.equals(text)) {
                this.screen.drawTooltipBox(Lists.newArrayList(Splitter.on("\n").split(text)), mouseX, mouseY);
            }
            return;
        }
    }
}
