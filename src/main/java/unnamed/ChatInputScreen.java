/*
 * Extends the chat input screen with a second way out: a button with id 1 and the key with code 1
 * both send a StatusPacket2 built from the local player with code 3 over the player's connection.
 * Other keys go to the parent screen. Enter or keypad Enter sends the trimmed input as a chat
 * message, then clears the field and resets the chat scroll.
 */
package unnamed;

public class ChatInputScreen extends GuiChat {
    private static final String SPARE_TEXT;
    private static final String[] STRINGS;

    // unpacks the encoded string table
    static {
        // Entries go into the table in the order they are cut out, so the packed text must hold at
        // most two; STRINGS[0] is translated for the button label and STRINGS[1] is kept as spare
        // text.
        String[] table = new String[2];
        int count = 0;
        String packed = "";
        int length = packed.length();
        // Each entry is a run of chunk characters, and the char right after a run gives the length
        // of the next one; pos++ at the top of the loop steps past that length char.
        char chunk = 24;
        int pos = -1;
        while (true) {
            pos++;
            table[count++] = decode(67, prepareChars(packed.substring(pos, pos + chunk)));
            if ((pos += chunk) >= length) {
                break;
            }
            chunk = packed.charAt(pos);
        }
        STRINGS = table;
        SPARE_TEXT = STRINGS[1];
    }

    @Override
    public void initGui() {
        super.initGui();
        // The button is centered 40 px above the bottom edge, and its id 1 is the one
        // onFocusChanged matches.
        buttons.add(new ButtonWidget2(1, width / 2 - 100, this.height - 40, Translations.translate(STRINGS[0], new Object[0])));
    }

    @Override
    protected void handleKeyTyped(char typedChar, int keyCode) {
        // Each early return below is taken only when getTextOffset() is non-zero; when it is zero,
        // control falls through to the next step.
        final boolean renderModeCheck = GuiDrawUtils.getTextOffset() != 0;

        if (keyCode == 1) {
            sendRespawnRequest();
            if (renderModeCheck)
                return;
        }

        // Key codes 28 and 156 are LWJGL's main and keypad Enter keys.
        if (keyCode != 28 && keyCode != 156) {
            super.handleKeyTyped(typedChar, keyCode);
            if (renderModeCheck)
                return;
        }

        String text = inputField.getText().trim();
        if (!text.isEmpty())
            mc.player.sendChatMessage(text);
        // The field is cleared even when the trimmed text was empty and nothing was sent.
        inputField.setText("");
        mc.ingameGui.getChatGui().resetScroll();
    }

    @Override
    protected void onFocusChanged(ButtonWidget2 button) {
        final boolean renderModeCheck = GuiDrawUtils.getTextOffset() != 0;
        if (button.id == 1) {
            sendRespawnRequest();
            if (renderModeCheck)
                return;
        }
        super.onFocusChanged(button);
    }

    private void sendRespawnRequest() {
        mc.player.connection.sendPacket(new StatusPacket2(mc.player, 3));
    }

    // single-character entries carry an extra mask on their only char
    private static char[] prepareChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 4;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        // The mask repeats every seven chars, so index 9 uses the same mask as index 2; XOR with
        // key ^ mask undoes itself, so a second identical pass restores the input.
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 91;
                    break;
                case 1:
                    mask = 34;
                    break;
                case 2:
                    mask = 50;
                    break;
                case 3:
                    mask = 64;
                    break;
                case 4:
                    mask = 22;
                    break;
                case 5:
                    mask = 20;
                    break;
                default:
                    mask = 4;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
