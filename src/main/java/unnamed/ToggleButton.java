package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class ToggleButton extends AbstractWidget
{
    private ServerEntry4 setting;
    private Color color;
    private static final String[] ENCODED_STRINGS;

    static {
        final String[] strings = new String[5];
        int count = 0;
        String packed = "";
        int length = "".length();
        char segmentLength = '\u0003';
        int index = -1;
        int key = 72;
        boolean secondPass = false;
        // Two packed sources of length-prefixed segments, decoded with different keys.
        while (true) {
            ++index;
            final String segment = packed.substring(index, index + segmentLength);
            strings[count++] = decode(key, toChars(segment));
            if ((index += segmentLength) < length) {
                segmentLength = packed.charAt(index);
                continue;
            }
            if (secondPass) {
                break;
            }
            packed = "";
            length = "".length();
            segmentLength = '\u0002';
            index = -1;
            key = 48;
            secondPass = true;
        }
        ENCODED_STRINGS = strings;
    }
    
    public ToggleButton(final int n, final int n2, final ServerEntry4 setting) {
        super("", n, n2, 32, 32);
        this.setting = setting;
        this.color = new Color(229, 142, 38, 125);
    }
    
    @Override
    public void render() {
        if (client.currentScreen == null) {
            return;
        }
        WidgetScreen.drawRectColor(this.x, this.y, this.x + this.width, this.y + this.height, Integer.MIN_VALUE);
        if (this.isHovered()) {
            WidgetScreen.drawRectColor(this.x, this.y + this.height, this.x + this.width, this.y + this.height + 2, this.color.getRGB());
        }
        client.currentScreen.drawScaledCenteredString(client.fontRenderer, new StringBuilder(ENCODED_STRINGS[3]).append(this.setting.isOnline() ? ENCODED_STRINGS[1] : ENCODED_STRINGS[4]).toString(), this.x + this.width / 2, this.y + this.height - 5, -1, 0.5);
        client.currentScreen.drawScaledCenteredString(client.fontRenderer, new StringBuilder(ENCODED_STRINGS[2]).append(this.setting.getPing()).append(ENCODED_STRINGS[0]).toString(), this.x + this.width / 2, this.y + this.height - 10, -1, 0.5);
        this.drawIcon();
    }
    
    @Override
    public boolean isHovered() {
        return this.mouseX >= this.x && this.mouseY >= this.y && this.mouseX < this.x + this.width && this.mouseY < this.y + this.height;
    }
    
    public void onClick() {
        if (this.mouseX >= this.x && this.mouseY >= this.y && this.mouseX <= this.x + this.width && this.mouseY <= this.y + this.height) {
            client.currentScreen.renderTooltip(this.setting.getServerInfo(), this.mouseX, this.mouseY);
            GL11.glEnable(3042);
            GL11.glBlendFunc(770, 771);
        }
    }
    
    public void drawIcon() {
        GlState2.enableItemLighting();
        WidgetScreen.sharedState.renderItemInInventory(client.fontRenderer, client.getTextureManager(), this.setting.getServerInfo(), this.x + this.width / 4, this.y + 3);
        WidgetScreen.sharedState.renderItemOverlay(client.fontRenderer, client.getTextureManager(), this.setting.getServerInfo(), this.x + this.width / 4, this.y + 3);
        GlState2.disableItemLighting();
        GL11.glEnable(3042);
        GL11.glBlendFunc(770, 771);
    }
    
    public ServerEntry4 getSetting() {
        return this.setting;
    }
    
    public Color getColor() {
        return this.color;
    }
    
    public void setSetting(final ServerEntry4 setting) {
        this.setting = setting;
    }
    
    public void setColor(final Color color) {
        this.color = color;
    }

    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x29;
        }
        return chars;
    }

    // Decodes a string constant stored in scrambled form.
    private static String decode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            int n;
            switch (i % 7) {
                case 0: {
                    n = 7;
                    break;
                }
                case 1: {
                    n = 60;
                    break;
                }
                case 2: {
                    n = 92;
                    break;
                }
                case 3: {
                    n = 23;
                    break;
                }
                case 4: {
                    n = 31;
                    break;
                }
                case 5: {
                    n = 65;
                    break;
                }
                default: {
                    n = 41;
                    break;
                }
            }
            chars[i] ^= (char)(key ^ n);
        }
        return new String(chars).intern();
    }
}
