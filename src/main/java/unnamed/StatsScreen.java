package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class StatsScreen extends BaseRenderer implements ActionHandler3 {

    private List entries = Lists.newArrayList();

    public StatsScreen() {
        super(strings[9]);
    }

    @Override
    public void handle(JsonStore table) {
        List list = Lists.newArrayList();
        int[] cache = getCache2();
        int n = (int) table.getDouble(strings[1]);
        String keyPrefix;
        for (int index = 0; index < n; ++index) {
            ColorSample colorSample = new ColorSample(this);
            keyPrefix = strings[6];
            colorSample.setIndex((int)table.getDouble(keyPrefix + index));
            keyPrefix = strings[3];
            colorSample.setOffsetY(table.getDouble(keyPrefix + index));
            keyPrefix = strings[2];
            colorSample.setOffsetZ(table.getDouble(keyPrefix + index));
            keyPrefix = strings[4];
            colorSample.setOffsetX(table.getDouble(keyPrefix + index));
            list.add(colorSample);
        }
        entries.clear();
        entries.addAll(list);
    }

    @Override
    public void render(RenderEntity renderGl) {
        int[] cache = getCache2();
        drawColoredRect(0.0D, -24.0D, 0.25D, 400, 2, 0.75F, 0.22265625F, 0.16796875F, 1.0F);
        drawColoredRect(0.0D, -22.0D, 0.25D, 400, 21, 0.0F, 0.0F, 0.0F, 0.5F);
        for (int d = 0; d < entries.size(); ++d) {
            ColorSample colorSample2 = (ColorSample) entries.get(d);
            Item2 item = Item2.getItemById(colorSample2.getIndex());
            drawColoredRect(25.0D, (double) (d * 28 - 1), 0.25D, 375, 28, 0.0F, 0.0F, 0.0F, 0.5F);
            drawColoredRect(125.0D, (double) (d * 28 + 14), 0.009999999776482582D, (int) (250.0D * colorSample2.getOffsetX()), 2, 0.15234375F, 0.6796875F, 0.375F, 1.0F);
            drawItem(10, 0, d * 28 + 12, new ItemStack(item), 15.0F, ItemRenderType.CLASSIC);
            drawScaledString(renderGl.getFontRenderer(), strings[7] + RenderUtil2.roundTo(colorSample2.getOffsetY(), 2.0D) + "", 30, d * 28 + 2, 1.0D);
            drawScaledString(renderGl.getFontRenderer(), strings[10] + RenderUtil2.roundTo(colorSample2.getOffsetZ(), 2.0D) + "", 30, d * 28 + 12, 0.65D);
            drawScaledString(renderGl.getFontRenderer(), strings[5] + RenderUtil2.roundTo((1.0D - colorSample2.getOffsetX()) * 100.0D, 2.0D) + "", 30, d * 28 + 19, 0.65D);
        }
        drawColoredRect(124.0D, 0.0D, 0.019999999552965164D, 1, entries.size() * 28 - 5, 0.73828125F, 0.76171875F, 0.77734375F, 0.25F);
        drawScaledString(renderGl.getFontRenderer(), strings[8], 122, -15, 1.0D);
        drawScaledString(renderGl.getFontRenderer(), strings[0], 355, -15, 1.0D);
        if (ScreenState.getMode() != 0) {
            setCache(new int[5]);
        }
    }

    private static final String[] strings;

    // Splits the packed constant data into length-prefixed chunks and decodes each one.
    static {
        String[] decoded = new String[11];
        int count = 0;
        int[] cache = new int[4];
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\b';
        setCache(cache);
        int position = -1;
        outer:
        while (true) {
            int key = 36;
            position++;
            String chunk = encoded.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                String value = decode(key, decodeChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((position += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(position);
                            break;
                        }
                        strings = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((position += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(position);
                            continue outer;
                        }
                        encoded = "";
                        encodedLength = "".length();
                        chunkLength = '\u0004';
                        position = -1;
                        break;
                }
                key = 44;
                position++;
                chunk = encoded.substring(position, position + chunkLength);
                stage = 0;
            }
        }
    }

    public static void setCache(int[] c) {
        cache2 = c;
    }

    private static int[] cache2;

    public static int[] getCache2() {
        return cache2;
    }

    private static char[] decodeChars(String str) {
        char[] c = str.toCharArray();
        if(c.length < 2) {
            c[0] ^= 0x29;
        }
        return c;
    }

    // Reverses the position-dependent XOR applied to embedded string constants.
    private static String decode(int key, char[] c) {
        int n = c.length;
        for (int i = 0; n > i; ++i) {
            switch (i % 7) {
                case 0:
                    c[i] = (char) (c[i] ^ (key ^ 91));
                    break;
                case 1:
                    c[i] = (char) (c[i] ^ (key ^ 46));
                    break;
                case 2:
                    c[i] = (char) (c[i] ^ (key ^ 50));
                    break;
                case 3:
                    c[i] = (char) (c[i] ^ (key ^ 119));
                    break;
                case 4:
                    c[i] = (char) (c[i] ^ (key ^ 12));
                    break;
                case 5:
                    c[i] = (char) (c[i] ^ (key ^ 120));
                    break;
                default:
                    c[i] = (char) (c[i] ^ (key ^ 41));
                    break;
            }
        }
        return new String(c).intern();
    }

}
