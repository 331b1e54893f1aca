package unnamed;

import org.lwjgl.opengl.GL11;

public class ProgressScreen4 extends BaseScreen {
    private static final ResourceLocation BAR_TEXTURE;
    private FurnaceBlockEntity progressSource;

    private static final String[] strings;

    static {
        String[] s = new String[3];
        int index = 0;

        String s1 = "";
        int len = "".length();
        char c = '\u000b';
        int pos = -1;
        while (true) {
            pos++;
            String str = decryptString(76,
                    toXorChars(s1.substring(pos, pos + c)));
            s[index++] = str;
            if ((pos += c) >= len) {
                break;
            }
            c = s1.charAt(pos);
        }
        strings = s;
    }

    private static final String title = strings[0];

    static {
        BAR_TEXTURE = new ResourceLocation(strings[2]);
    }

    public ProgressScreen4(PlayerInventory inventory, FurnaceBlockEntity source) {
        super(new FurnaceContainer3(inventory, source));
        progressSource = source;
    }

    @Override
    protected void drawForeground(int i, int j) {
        String s = progressSource.hasCustomName() ? progressSource.getName()
                : Translations.translate(progressSource.getName(), new Object[0]);
        fontRenderer.drawString(s, xSize / 2 - fontRenderer.getStringWidth(s) / 2, 6, 0x404040);
        fontRenderer.drawString(Translations.translate(strings[1], new Object[0]), 8, ySize - 96 + 2, 0x404040);
    }

    @Override
    protected void drawBackground(float f, int i, int j) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        int[] table = CreativeListener.getTable();
        game.getTextureManager().bindTexture(BAR_TEXTURE);
        int k = (width - xSize) / 2;
        int l = (height - ySize) / 2;
        drawTexturedRect(k, l, 0, 0, xSize, ySize);
        int burnTime = progressSource.getBurnTime();
        if (burnTime > 0) {
            int i1 = (int) (28.0F * (1.0F - burnTime / 400.0F));
            if (i1 > 0) {
                drawTexturedRect(k + 97, l + 16, 176, 0, 9, i1);
            }
            // without a table every case falls through to zero
            switch (burnTime / 2 % 7) {
                case 0: {
                    i1 = 29;
                    if (table != null) {
                        break;
                    }
                }
                case 1: {
                    i1 = 24;
                    if (table != null) {
                        break;
                    }
                }
                case 2: {
                    i1 = 20;
                    if (table != null) {
                        break;
                    }
                }
                case 3: {
                    i1 = 16;
                    if (table != null) {
                        break;
                    }
                }
                case 4: {
                    i1 = 11;
                    if (table != null) {
                        break;
                    }
                }
                case 5: {
                    i1 = 6;
                    if (table != null) {
                        break;
                    }
                }
                case 6: {
                    i1 = 0;
                    break;
                }
                default: {
                    break;
                }
            }
            if (i1 > 0) {
                drawTexturedRect(k + 65, (l + 14) + 29 - i1, 185, 29 - i1, 12, i1);
            }
        }
    }

    private static char[] toXorChars(String str) {
        char[] values = str.toCharArray();
        if (values.length < 2)
            values[0] ^= (char) (((int) '!'));

        return values;
    }

    private static String decryptString(int i, char[] cds) {
        char[] cds2 = cds;
        int len = cds2.length;
        int inc = 0;
        int id = i;
        while (len > inc) {
            int mask;
            switch (inc % 7) {
                case 0:
                    mask = 44;
                    break;
                case 1:
                    mask = 68;
                    break;
                case 2:
                    mask = 36;
                    break;
                case 3:
                    mask = 62;
                    break;
                case 4:
                    mask = 107;
                    break;
                case 5:
                    mask = 53;
                    break;
                default:
                    mask = 33;
                    break;
            }
            cds2[inc] = (char) (cds2[inc] ^ (id ^ mask));
            inc++;
        }
        return new String(cds2).intern();
    }
}
