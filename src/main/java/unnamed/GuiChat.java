package unnamed;

import org.lwjgl.input.Keyboard;

/**
 * The chat line: typed text is sent as a chat message on enter; escape closes it.
 */
public class GuiChat extends WidgetScreen {
    protected Minecraft mc;
    protected GuiTextField inputField;

    @Override
    public void initComponents() {
        this.mc = this.game;
        Keyboard.enableRepeatEvents(true);
        this.inputField = new GuiTextField(this.fontRenderer, 4, this.height - 12, this.width - 4, 12);
        this.inputField.setMaxStringLength(100);
        this.inputField.setFocused(true);
        this.initGui();
    }

    public void initGui() {
    }

    @Override
    protected void handleKeyTyped(char typedChar, int keyCode) {
        if(keyCode == Keyboard.KEY_ESCAPE) {
            this.mc.displayGuiScreen((WidgetScreen)null);
        } else if(keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) {
            String text = this.inputField.getText().trim();
            if(!text.isEmpty() && this.mc.player != null) {
                this.mc.player.sendChatMessage(text);
            }
            this.mc.displayGuiScreen((WidgetScreen)null);
        } else {
            this.inputField.textboxKeyTyped(typedChar, keyCode);
        }
    }

    @Override
    protected void handleMouseClicked(int mouseX, int mouseY, int button) {
        this.inputField.mouseClicked(mouseX, mouseY, button);
        super.handleMouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void tickWidgets() {
        this.inputField.tick();
        super.tickWidgets();
    }

    @Override
    public void onClose() {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawRectColor(2, this.height - 14, this.width - 2, this.height - 2, Integer.MIN_VALUE);
        this.inputField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
