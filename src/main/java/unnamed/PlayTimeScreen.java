/*
 * Shows a panel with a title, the remaining play time and a note, plus one textured button whose
 * clicks go to OptionsClickHandler. The wording switches when secondsLeft is at least 7200, and
 * the time line switches between minutes and seconds. All visible text comes from localizedText,
 * which the static block fills once from packed chunks, so the indexes used in initGui and
 * drawScreen follow the order in which the entries are decoded. initGui and drawScreen also read
 * and update the shared EntityCache and Trader state.
 */
package unnamed;

import java.awt.Color;

public class PlayTimeScreen extends OverlayScreen {
    /**
     * Set only by the constructor and never changed here, so the screen shows a fixed value.
     */
    private int secondsLeft;
    private static final String[] localizedText;

    public PlayTimeScreen(int secondsLeft) {
        this.secondsLeft = secondsLeft;
    }

    @Override
    public void initGui() {
        EntityCache.getEntities();
        super.initGui();
        // Centres a 62x62 button horizontally, with its top 40 pixels above the screen middle; the
        // two ResourceLocations come from the decoded table.
        this.addWidget((new TextureButtonWidget(this.width / 2 - 31, this.height / 2 - 40, 62, 62, new ResourceLocation(localizedText[9]), new ResourceLocation(localizedText[6]))).setClickHandler(new OptionsClickHandler(this)));
        if (Trader.getTicks() != 0) {
            EntityCache.setEntities(new Trader[3]);
        }

    }

    /**
     * Static accessor so a handler holding this screen can reach its minecraft instance.
     */
    static Minecraft getHost(PlayTimeScreen screen) {
        return screen.minecraft;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.renderBackground();
        Trader[] traders = EntityCache.getEntities();
        // Thin accent bar two pixels tall, from 97 to 95 above the middle, drawn just over the top
        // edge of the 350-wide panel.
        this.drawRectColor(this.width / 2 - 175, this.height / 2 - 95, this.width / 2 + 175, this.height / 2 - 97, new Color(194, 54, 22).getRGB());
        // -2147483648 is 0x80000000 in ARGB, a half-transparent black backing.
        this.drawRectColor(this.width / 2 - 175, this.height / 2 - 95, this.width / 2 + 175, this.height / 2 + 80, -2147483648);
        this.drawOverlay(mouseX, mouseY);
        this.drawCenteredScaledString(this.fontRenderer, this.secondsLeft >= 7200 ? localizedText[4] : localizedText[1], this.width / 2, this.height / 2 - 75, -1, 1.5D);
        // Above 60 seconds the time is shown in whole minutes by integer division, so 125 shows 2;
        // at 60 or less the raw seconds are shown.
        this.drawCenteredString(this.fontRenderer, this.secondsLeft > 60 ? localizedText[8] + this.secondsLeft / 60 + localizedText[2] : localizedText[3] + this.secondsLeft + localizedText[0], this.width / 2, this.height / 2 + 45, -1);
        this.drawCenteredScaledString(this.fontRenderer, this.secondsLeft >= 7200 ? localizedText[5] : localizedText[7], this.width / 2, this.height / 2 + 55, -1, 0.75D);
        super.drawScreen(mouseX, mouseY, partialTicks);
        // The cache is read before drawing begins, so this test sees the state that was present at
        // the start of the frame.
        if (traders == null) {
            Trader.setCounter(Trader.getTicks() + 1);
        }

    }

    // Decodes the string table
    static {
        // Ten slots; each decoded entry fills the next one through count.
        String[] decoded = new String[10];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\r';
        int position = -1;
        outer:
        while (true) {
            // The first pass decodes with key 120 and runs with stage -1, so each chunk goes
            // through the default branch; the first chunk length comes from the initial char.
            int key = 120;
            position++;
            String chunk = data.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                String value = decodeString(key, toXorChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        // In the second pass, once the position moves past the end of the data,
                        // the filled array is published as localizedText and decoding ends.
                        if ((position += chunkLength) < dataLength) {
                            chunkLength = data.charAt(position);
                            break;
                        }
                        localizedText = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        // In the first pass, each length char read after a chunk gives the size of
                        // the next chunk; at the end the data, length and position are reset for
                        // the second pass.
                        if ((position += chunkLength) < dataLength) {
                            chunkLength = data.charAt(position);
                            continue outer;
                        }
                        data = "";
                        dataLength = "".length();
                        chunkLength = '\u001e';
                        position = -1;
                        break;
                }
                // The second pass uses key 84 and stage 0.
                key = 84;
                position++;
                chunk = data.substring(position, position + chunkLength);
                stage = 0;
            }
        }
    }


    private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();

        // A single-char string gets an extra XOR with 9 before decodeString applies its own masks.
        if (chars.length < 2) {
            chars[0] ^= 9;
        }

        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        int length = chars.length;

        for (int index = 0; length > index; ++index) {
            int mask;

            switch (index % 7) {
                case 0:
                    mask = 38;
                    break;
                case 1:
                    mask = 45;
                    break;
                case 2:
                    mask = 4;
                    break;
                case 3:
                    mask = 28;
                    break;
                case 4:
                    mask = 102;
                    break;
                case 5:
                    mask = 32;
                    break;
                default:
                    mask = 9;
                    break;
            }

            chars[index] = (char) (key ^ mask ^ chars[index]);
        }

        return (new String(chars)).intern();
    }
}
