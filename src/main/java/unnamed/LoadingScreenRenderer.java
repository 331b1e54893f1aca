package unnamed;

public class LoadingScreenRenderer
        implements IGuiListEntry {
    private final Minecraft game = Minecraft.getInstance();
    private static final String title;
    private static final String[] strings;

    static {
        // Decodes the string table in two passes with different seeds.
        final String[] strArr = new String[6];
        int index = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0005';
        int position = -1;

        outer:
        while (true) {
            int seed = 62;
            position++;
            String chunk = encoded.substring(position, position + chunkLength);
            int phase = -1;
            while (true) {
                String decoded = decodeString(decodeChars(chunk), seed);
                switch (phase) {
                    case 0:
                        strArr[index++] = decoded;
                        if ((position += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(position);
                            break;
                        }
                        break outer;
                    default:
                        strArr[index++] = decoded;
                        if ((position += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(position);
                            continue outer;
                        }
                        encoded = "";
                        encodedLength = "".length();
                        chunkLength = '\u0012';
                        position = 0 - 1;
                        break;
                }
                seed = 28;
                position++;
                chunk = encoded.substring(position, position + chunkLength);
                phase = 0;
            }
        }
        strings = strArr;
        title = strings[1];
        // Strings Decoded.
    }

    /**
     * Draws the row.
     */
    @Override
    public void drawEntry(int index, int x, int y, int listWidth, int slotHeight, VertexBatch tessellator, int mouseX, int mouseY, boolean selected) {
        final int textY = y + slotHeight / 2 - game.fontRenderer.lineHeight / 2;
        final int flag = GuiDrawUtils.getTextOffset();

        game.fontRenderer.drawStringIfEnabled(Translations.translate(strings[3], new Object[0]), new ScaledResolution(game, game.displayWidth, game.displayHeight).getWidth() / 2 - game.fontRenderer.getStringWidth(Translations.translate(strings[4], new Object[0])) / 2, textY, 0xFFFFFF);

        // Picks the suffix from the current time, in steps of 300 ms.
        String dots;
        chooseDots:
        {
            lastDots:
            {
                switch ((int) (Minecraft.getSystemTime() / 300L % 4L)) {
                    case 1:
                    case 3:
                        break;
                    case 2:
                        break lastDots;
                    default:
                        dots = strings[2];
                        if (flag == 0) {
                            break;
                        }
                        break chooseDots;
                }
                dots = strings[0];
                if (flag != 0) {
                    break chooseDots;
                }
            }
            dots = strings[5];
        }
        game.fontRenderer.drawStringIfEnabled(dots, new ScaledResolution(game, game.displayWidth, game.displayHeight).getWidth() / 2 - game.fontRenderer.getStringWidth(dots) / 2, textY + game.fontRenderer.lineHeight, 0x808080);

    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button, int arg3, int arg4, int arg5) {
        return false;

    }

    @Override
    public void mouseReleased(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
    }

    private static char[] decodeChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (0x65 ^ chars[0]);
        }
        return chars;
    }

    private static String decodeString(final char[] chars, final int seed) {
        final int length = chars.length;
        for (int i = 0; i < length; ++i) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 59;
                    break;
                case 1:
                    mask = 11;
                    break;
                case 2:
                    mask = 35;
                    break;
                case 3:
                    mask = 59;
                    break;
                case 4:
                    mask = 34;
                    break;
                case 5:
                    mask = 52;
                    break;
                default:
                    mask = 101;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (seed ^ mask));
        }
        return new String(chars).intern();
    }
}
