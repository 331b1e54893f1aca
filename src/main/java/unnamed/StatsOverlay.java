/*
 * Draws a stats panel for the player named by the title: an accent strip, a half-transparent
 * backdrop, that player's model, and five labelled boxes for title, attack, defense, speed and
 * price. The constructor stores the values, and each drawScreen call reads them together with the
 * labels table that the static initializer fills once.
 */
package unnamed;

import java.awt.Color;

public class StatsOverlay extends OverlayScreen
{
    private String title;
    private double attack;
    private double defense;
    private double speed;
    private double price;
    private double weight;
    private int accentColor = new Color(192, 57, 43).getRGB();
    /**
     * Filled once by the static block; drawScreen reads entries 0 to 7 as prefixes and suffixes
     * around the stat values.
     */
    private static final String[] labels;

    /**
     * Decodes the packed label table.
     */
    static
    {
        String[] decoded = new String[8];
        int index = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '\u0010';
        int position = -1;
        // Each pass cuts a chunk of chunkLength chars, runs it through toChars and decrypt, stores
        // it, then reads the next chunk length from the char at the new position; the inner loop
        // repeats this with key 27 and stage 0.
        outer:
        while (true)
        {
            int key = 13;
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            int stage = -1;

            while (true)
            {
                String value = decrypt(key, toChars(chunk));

                switch (stage)
                {
                    case 0:
                        decoded[index++] = value;

                        if ((position += chunkLength) < length)
                        {
                            chunkLength = packed.charAt(position);
                            break;
                        }

                        labels = decoded;
                        break outer;
                    default:
                        decoded[index++] = value;

                        if ((position += chunkLength) < length)
                        {
                            chunkLength = packed.charAt(position);
                            continue outer;
                        }

                        packed = "";
                        length = "".length();
                        chunkLength = '\u001c';
                        position = -1;
                        break;
                }

                key = 27;
                position++;
                chunk = packed.substring(position, position + chunkLength);
                stage = 0;
            }
        }
    }

    public StatsOverlay(String title, double attack, double defense, double speed, double price, double weight)
    {
        this.title = title;
        this.attack = attack;
        this.defense = defense;
        this.speed = speed;
        this.price = price;
        this.weight = weight;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        render();
        // Two-pixel accent strip just above the backdrop, from height/2 - 52 to height/2 - 50.
        drawRectColor(width / 2 - 26, height / 2 - 50, width / 2 - 95, height / 2 - 52, this.accentColor);
        // 0x80000000 is black at alpha 0x80, a half-transparent panel reaching down to height/2 +
        // 34.
        drawRectColor(width / 2 - 26, height / 2 - 50, width / 2 - 95, height / 2 + 34, 0x80000000);
        String checkValue = ConfigLoader.getValue();
        // Passes null when no player with the title's name is in the world.
        DrawUtils.drawEntity(width / 2 - 60, height / 2 + 28, 38, 0, 0, game.world.getPlayerByName(title) == null ? null : game.world.getPlayerByName(title));
        // The title box is sized from the price line's text plus 10, not from the title, so it
        // lines up with the price box; (int) price is cast before dividing, so 1234.9 becomes 1234
        // and then 12.
        drawLabel(width / 2 - 25, height / 2 - 48, title + labels[5], true, game.fontRenderer.getStringWidth(labels[6] + ((int) price / 100) + labels[1]) + 10);
        drawLabel(width / 2 - 25, height / 2 - 31, labels[0] + (int) attack, false);
        drawLabel(width / 2 - 25, height / 2 - 14, labels[2] + (int) defense, false);
        drawLabel(width / 2 - 25, height / 2 + 3, labels[3] + (int) speed, false);
        drawLabel(width / 2 - 25, height / 2 + 20, labels[4] + ((int) price / 100) + labels[7], false);
        super.drawScreen(mouseX, mouseY, partialTicks);
        // The counter goes up by one per frame, and only while ConfigLoader.getValue() returned a
        // non-null value.
        if(checkValue != null)
        {
            Entity.setCounter(Entity.getCounter() + 1);
        }
    }

    /**
     * The box width is the text width plus 6, which leaves 3 pixels of padding on each side;
     * highlight adds a 2-pixel accent strip above the box.
     */
    public void drawLabel(int x, int y, String text, boolean highlight)
    {
        if(highlight) drawRectColor(x, y - 4, x + game.fontRenderer.getStringWidth(text) + 6, y - 2, this.accentColor);
        drawRectColor(x, y - 2, x + game.fontRenderer.getStringWidth(text) + 6, y + game.fontRenderer.lineHeight + 5, 0x80000000);
        drawString(this.fontRenderer, text, x + 3, y + 2, 0xFFFFFFFF);
    }

    /**
     * Same as the other overload, but the caller gives the width, so several boxes can share one
     * width.
     */
    public void drawLabel(int x, int y, String text, boolean highlight, int textWidth)
    {
        if(highlight) drawRectColor(x, y - 4, x + textWidth + 6, y - 2, this.accentColor);
        drawRectColor(x, y - 2, x + textWidth + 6, y + game.fontRenderer.lineHeight + 5, 0x80000000);
        drawString(this.fontRenderer, text, x + 3, y + 2, 0xFFFFFFFF);
    }

    /**
     * Only a one-char string has its first char XORed with 0xe; longer strings pass through
     * unchanged.
     */
    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 0xe;
        }

        return chars;
    }

    /**
     * Each char is XORed with key ^ mask, where mask depends on the index modulo 7, so the pattern
     * repeats every 7 chars; for example, with key 13 at index 8, mask is 107 and the char is
     * XORed with 102.
     */
    private static String decrypt(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int mask;

            switch (i % 7)
            {
                case 0:
                    mask = 90;
                    break;
                case 1:
                    mask = 107;
                    break;
                case 2:
                    mask = 1;
                    break;
                case 3:
                    mask = 69;
                    break;
                case 4:
                    mask = 9;
                    break;
                case 5:
                    mask = 65;
                    break;
                default:
                    mask = 14;
                    break;
            }

            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }

        return new String(chars).intern();
    }
}
