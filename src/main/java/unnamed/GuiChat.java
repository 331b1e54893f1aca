package unnamed;

import java.util.List;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * The chat line: typed text is sent as a chat message on enter; escape closes it. Up and down go through the lines
 * sent before, tab asks the server to complete the line, page up and down and the mouse wheel scroll the chat.
 */
public class GuiChat extends WidgetScreen {
    protected Minecraft mc;
    protected GuiTextField inputField;
    private int historyIndex;

    @Override
    public void initComponents() {
        this.mc = this.game;
        Keyboard.enableRepeatEvents(true);
        this.inputField = new GuiTextField(this.fontRenderer, 4, this.height - 12, this.width - 4, 12);
        this.inputField.setMaxStringLength(100);
        this.inputField.setFocused(true);
        this.historyIndex = this.mc.ingameGui.getChatGui().getSentMessages().size();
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
                this.mc.ingameGui.getChatGui().addToSentMessages(text);
                this.mc.player.sendChatMessage(text);
            }
            this.mc.displayGuiScreen((WidgetScreen)null);
        } else if(keyCode == Keyboard.KEY_TAB) {
            this.mc.sendPacket(new TextPacket(this.inputField.getText()));
        } else if(keyCode == Keyboard.KEY_UP || keyCode == Keyboard.KEY_DOWN) {
            List sent = this.mc.ingameGui.getChatGui().getSentMessages();
            this.historyIndex = Math.max(0, Math.min(sent.size(), this.historyIndex + (keyCode == Keyboard.KEY_UP ? -1 : 1)));
            this.inputField.setText(this.historyIndex < sent.size() ? (String)sent.get(this.historyIndex) : "");
        } else if(keyCode == Keyboard.KEY_PRIOR || keyCode == Keyboard.KEY_NEXT) {
            ChatGui chat = this.mc.ingameGui.getChatGui();
            chat.scroll((keyCode == Keyboard.KEY_PRIOR ? 1 : -1) * (chat.getLineCount() - 1));
        } else {
            this.inputField.textboxKeyTyped(typedChar, keyCode);
        }
    }

    /** The server's completions of the line: the first takes the place of the last word typed. */
    public void complete(String[] completions) {
        String text = this.inputField.getText();
        this.inputField.setText(text.substring(0, text.lastIndexOf(' ') + 1) + completions[0]);
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        int wheel = Mouse.getEventDWheel();
        if(wheel != 0) {
            this.mc.ingameGui.getChatGui().scroll(wheel > 0 ? 1 : -1);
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
        this.mc.ingameGui.getChatGui().resetScroll();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawRectColor(2, this.height - 14, this.width - 2, this.height - 2, Integer.MIN_VALUE);
        this.inputField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
