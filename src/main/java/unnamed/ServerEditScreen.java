package unnamed;

import io.netty.buffer.Unpooled;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;

public class ServerEditScreen extends WidgetScreen {

    private static final Logger LOGGER;
    private GuiTextField nameField;
    private GuiTextField passwordField;
    private final AbstractSavedData context;
    private ButtonWidget2 doneButton;
    private ButtonWidget2 cancelButton;
    private static final String header;
    private static final String[] strings;

    static {
        String[] decoded = new String[11];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u000b';
        int offset = -1;
        outer:
        while(true) {
            int key = 17;
            offset++;
            String chunk = encoded.substring(offset, offset + chunkLength);
            int pass = -1;

            while(true) {
                String value = decode(key, toChars(chunk));
                switch(pass) {
                case 0:
                    decoded[count++] = value;
                    if((offset += chunkLength) < encodedLength) {
                        chunkLength = encoded.charAt(offset);
                        break;
                    }

                    strings = decoded;
                    header = strings[0];
                    LOGGER = LogManager.getLogger();
                    break outer;
                default:
                    decoded[count++] = value;
                    if((offset += chunkLength) < encodedLength) {
                        chunkLength = encoded.charAt(offset);
                        continue outer;
                    }

                    // second encoded block
                    encoded = "";
                    encodedLength = "".length();
                    chunkLength = '\u000f';
                    offset = -1;
                    break;
                }

                key = 110;
                offset++;
                chunk = encoded.substring(offset, offset + chunkLength);
                pass = 0;
            }
        }
    }

    public ServerEditScreen(AbstractSavedData context) {
        this.context = context;
    }

    @Override
    public void updateScreen() {
        this.nameField.tick();
    }

    @Override
    public void initGui() {
        Keyboard.enableRepeatEvents(true);
        this.buttons.clear();
        this.buttons.add(this.doneButton = new ButtonWidget2(0, this.width / 2 - 4 - 150, this.height / 4 + 120 + 12, 150, 20, Translations.translate(strings[3], new Object[0])));
        this.buttons.add(this.cancelButton = new ButtonWidget2(1, this.width / 2 + 4, this.height / 4 + 120 + 12, 150, 20, Translations.translate(strings[2], new Object[0])));
        (this.nameField = new GuiTextField(this.fontRenderer, this.width / 2 - 150, 50, 300, 20)).setMaxStringLength(32767);
        this.nameField.setFocused(true);
        this.nameField.setText(this.context.getCustomName());
        (this.passwordField = new GuiTextField(this.fontRenderer, this.width / 2 - 150, 135, 300, 20)).setMaxStringLength(32767);
        this.passwordField.setEnabled(false);
        this.passwordField.setText(this.context.getCustomName());
        if(this.context.getComponent() != null) {
            this.passwordField.setText(this.context.getComponent().getPlainText());
        }

        this.doneButton.enabled = this.nameField.getText().trim().length() > 0;
    }

    @Override
    public void onGuiClosed() {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    protected void actionPerformed(ButtonWidget2 button) {
        int renderMode = GuiDrawUtils.getRenderMode();
        if(!button.enabled) {
            return;
        }

        if(button.id == 1) {
            this.game.displayGuiScreen((WidgetScreen)null);
            if(renderMode == 0) {
                return;
            }
        }

        if(button.id != 0) {
            return;
        }

        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());

        try {
            buffer.writeByte(this.context.size());
            this.context.writeTo(buffer);
            buffer.writeString(this.nameField.getText());
            this.game.getNetHandler().addToSendQueue(new PluginMessage(strings[7], buffer));
        } catch (Exception e) {
            LOGGER.error(strings[8], e);
        } finally {
            buffer.release();
        }

        this.game.displayGuiScreen((WidgetScreen)null);
    }

    @Override
    protected void handleKeyTyped(char typedChar, int keyCode) {
        this.nameField.textboxKeyTyped(typedChar, keyCode);
        this.passwordField.textboxKeyTyped(typedChar, keyCode);
        int renderMode = GuiDrawUtils.getTextOffset();
        this.doneButton.enabled = this.nameField.getText().trim().length() > 0;
        if(keyCode != 28 && keyCode != 156) {
            if(keyCode != 1) {
                return;
            }

            this.actionPerformed(this.cancelButton);
            if(renderMode != 0) {
                return;
            }
        }

        this.actionPerformed(this.doneButton);
    }

    @Override
    protected void handleMouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.handleMouseClicked(mouseX, mouseY, mouseButton);
        this.nameField.mouseClicked(mouseX, mouseY, mouseButton);
        this.passwordField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.render();
        this.drawCenteredString(this.fontRenderer, Translations.translate(strings[6], new Object[0]), this.width / 2, 20, 16777215);
        this.drawString(this.fontRenderer, Translations.translate(strings[9], new Object[0]), this.width / 2 - 150, 37, 10526880);
        this.nameField.drawTextBox();
        int top = 75;
        byte firstLine = 0;
        int line = firstLine + 1;
        this.drawString(this.fontRenderer, Translations.translate(strings[4], new Object[0]), this.width / 2 - 150, top + firstLine * this.fontRenderer.lineHeight, 10526880);
        this.drawString(this.fontRenderer, Translations.translate(strings[10], new Object[0]), this.width / 2 - 150, top + line++ * this.fontRenderer.lineHeight, 10526880);
        this.drawString(this.fontRenderer, Translations.translate(strings[5], new Object[0]), this.width / 2 - 150, top + line++ * this.fontRenderer.lineHeight, 10526880);
        if(this.passwordField.getText().length() > 0) {
            int labelY = top + line * this.fontRenderer.lineHeight + 20;
            this.drawString(this.fontRenderer, Translations.translate(strings[1], new Object[0]), this.width / 2 - 150, labelY, 10526880);
            this.passwordField.drawTextBox();
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();
        if(chars.length < 2) {
            chars[0] = (char)(chars[0] ^ '\'');
        }

        return chars;
    }

    private static String decode(int key, char[] chars) {
        for(int index = 0; index < chars.length; index++) {
            int mask;
            switch(index % 7) {
            case 0:
                mask = 4;
                break;
            case 1:
                mask = 58;
                break;
            case 2:
                mask = 73;
                break;
            case 3:
                mask = 24;
                break;
            case 4:
                mask = 3;
                break;
            case 5:
                mask = 16;
                break;
            default:
                mask = 39;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
        }

        return (new String(chars)).intern();
    }
}
