/*
 * Shows a menu overlay of three texture buttons, wired to exit, disconnect and owner-action
 * listeners, that stays open only while the client is active and the menu key is held. A static
 * initializer fills the texture-name table at class load by splitting an encoded string into
 * length-prefixed chunks and decoding each through prepareChars and decrypt. initGui indexes that
 * table, so all six slots must be filled before any button is built. drawScreen polls the key
 * every frame and closes the screen on release.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

public class MenuScreen extends OverlayScreen {

    private static final String[] textureNames;

    // decodes the encoded string table once at class load
    static {
        String[] names = new String[6];
        int index = 0;
        String data = "";
        int dataLength = ""
                .length();
        // The first chunk's length comes from this char; each later length is read from data at
        // the offset just past the previous chunk.
        char chunkLength = '&';
        int offset = -1;
        outer:
        while (true) {
            int key = 25;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            int pass = -1;
            while (true) {
                String decoded = decrypt(key, prepareChars(chunk));
                switch (pass) {
                    case 0:
                        names[index++] = decoded;
                        if ((offset += chunkLength) < dataLength) {
                            chunkLength = data.charAt(offset);
                            break;
                        }
                        break outer;
                    default:
                        names[index++] = decoded;
                        if ((offset += chunkLength) < dataLength) {
                            chunkLength = data.charAt(offset);
                            continue outer;
                        }
                        // When the first string runs out, a second string is loaded and decoded
                        // with key 55 under pass 0, whose exhaustion leaves the outer loop.
                        data = "";
                        dataLength = ""
                                .length();
                        chunkLength = ' ';
                        offset = -1;
                        break;
                }
                key = 55;
                offset++;
                chunk = data.substring(offset, offset + chunkLength);
                pass = 0;
            }
        }
        textureNames = names;
    }

    @Override
    public void initGui() {
        if (!Client.getInstance().isActive()) {
            this.game.closeScreen();
            return;
        }
        int centerX = width / 2;
        int centerY = height / 2;
        // The three buttons sit at x offsets -120, -45 and +40 from the center, are 80 px square,
        // and each takes two textures from the table.
        this.addTextWidget(new TextureButtonWidget(centerX - 120, centerY - 32, 80, 80,
                new ResourceLocation(textureNames[0]), new ResourceLocation(textureNames[4])).setAction(new ExitToMenuListener(this)));
        this.addTextWidget(new TextureButtonWidget(centerX - 45, centerY - 32, 80, 80,
                new ResourceLocation(textureNames[3]), new ResourceLocation(textureNames[5])).setAction(new DisconnectListener(this)));
        this.addTextWidget(new TextureButtonWidget(centerX + 40, centerY - 32, 80, 80,
                new ResourceLocation(textureNames[1]), new ResourceLocation(textureNames[2])).setAction(new OwnerActionListener(this)));
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.render();

        try {
            // Releasing the menu key closes the menu, so it only shows while held; returning skips
            // drawing widgets of the closed screen.
            if (!Keyboard.isKeyDown(this.game.gameSettings.menuKey.getKeyCode())) {
                this.game.closeScreen();
                return;
            }
        } catch (IndexOutOfBoundsException ignored) {
            // key codes outside the keyboard range cannot be polled
        }

        // Widget positions are updated from this frame's mouse coordinates before super.drawScreen
        // draws them.
        super.setWidgetPosition(mouseX, mouseY);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    static Minecraft getGame(MenuScreen screen) {
        return screen.game;
    }

    private static char[] prepareChars(String text) {
        char[] chars = text.toCharArray();
        // Single-character chunks get an extra XOR with 0x51 before decrypt.
        if (chars.length < 2) {
            chars[0] ^= 0x51;
        }
        return chars;
    }

    private static String decrypt(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 14;
                    break;
                case 1:
                    mask = 30;
                    break;
                case 2:
                    mask = 123;
                    break;
                case 3:
                    mask = 110;
                    break;
                case 4:
                    mask = 95;
                    break;
                case 5:
                    mask = 60;
                    break;
                default:
                    mask = 81;
                    break;
            }
            // Each char is XORed with key^mask, the mask cycling on i%7; for key 25 at i=8, i%7=1
            // gives mask 30, so the char is XORed with 7.
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        // Interning makes equal decoded names share one String instance.
        return new String(chars).intern();
    }
}
