package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ItemTooltips {
    public ItemTooltips() {
    }

    public static final ResourceLocation iconLocation;
    private static Map<String, List<String>> aliases;
    private static final String[] STRINGS;

    public static void drawTooltip(WidgetScreen instance, int x, int y, int width, int height, String total) {
        List<String> lines = TextWrapper.wrap(total, width - 7);

        int[] sync = getFlags();
        WidgetScreen.drawRect(x, y, x + width, y + 2, ChatColor.RED.getColor().getRGB());
        WidgetScreen.drawRect(x, y + 2, x + width, y + height, Integer.MIN_VALUE);

        // With flags set, the first line is drawn before any bounds check.
        boolean checkBounds = true;
        if (sync != null) {
            int counter = Entity.getCounter();
            counter++;
            Entity.setCounter(counter);
            checkBounds = false;
        }

        for (int i = 0; !checkBounds || i < lines.size(); ++i) {
            checkBounds = true;
            String currentLine = lines.get(i);
            (instance).drawString(Minecraft.getInstance().fontRenderer, STRINGS[11] + currentLine, x + width / 2, y + 55 + i * 10, -1);
        }

        RenderUtil2.drawTexturedRect(iconLocation, x + width / 2 - 25, y + 8, 0, 0, 40, 40, 40, 40);
    }

    public static List<String> lookupTooltip(String item) {
        return aliases.get(item.toLowerCase());
    }

    // Decodes the string table from two packed sources, each a run of length-prefixed chunks.
    static {
        String[] decoded = new String[32];
        int index = 0;
        setFlags(null);
        String data = "";
        int length = data.length();
        char chunk = '\r';
        int pos = -1;
        int key = 96;
        boolean second = false;
        while (true) {
            pos++;
            decoded[index++] = decode(key, toChars(data.substring(pos, pos + chunk)));
            if ((pos += chunk) < length) {
                chunk = data.charAt(pos);
                continue;
            }
            if (second) {
                break;
            }
            second = true;
            data = "";
            length = data.length();
            chunk = '\u0007';
            pos = -1;
            key = 115;
        }
        STRINGS = decoded;

        iconLocation = new ResourceLocation(STRINGS[22]);
        aliases = Maps.newHashMap();
        aliases.put(STRINGS[29], Arrays.asList(STRINGS[18], STRINGS[19], STRINGS[3]));
        aliases.put(STRINGS[27], Arrays.asList(STRINGS[16], STRINGS[28], STRINGS[21]));
        aliases.put(STRINGS[17], Arrays.asList(STRINGS[14], STRINGS[0], STRINGS[1], STRINGS[23], STRINGS[12]));
        aliases.put(STRINGS[26], Arrays.asList(STRINGS[25], STRINGS[9]));
        aliases.put(STRINGS[15], Arrays.asList(STRINGS[8], STRINGS[10]));
        aliases.put(STRINGS[6], Arrays.asList(STRINGS[24]));
    }

    public static List<String> getItemTooltip(ArmorMaterial instance) {
        int[] d = getFlags();
        List<String> ret = Lists.newArrayList();

        TooltipCategory category = TooltipCategory.fromName(instance.toString());
        List<String> tooltip = lookupTooltip(instance.toString() + STRINGS[7]);
        if (tooltip != null) {
            ret.addAll(tooltip);
            ret.add(" ");
        }

        for (TooltipCategory c : TooltipCategory.values()) {
            if (category == c) {
                ret.add(STRINGS[20] + c.getColor() + STRINGS[31] + c.getDetail());
                if (d == null) continue;
            }
            ret.add(STRINGS[2] + c.getLabel());
        }

        return ret;
    }

    public static List<String> getEntityTooltip(ToolMaterial instance) {
        List<String> ret = Lists.newArrayList();
        int[] d = getFlags();

        TooltipCategory category = TooltipCategory.fromName(instance.toString());
        List<String> tooltip = lookupTooltip(instance.toString() + STRINGS[13]);
        if (tooltip != null) {
            ret.addAll(tooltip);
            ret.add(" ");
        }

        for (TooltipCategory c : TooltipCategory.values()) {
            if (category == c) {
                ret.add(STRINGS[30] + c.getColor() + STRINGS[5] + c.getDetail());
                if (d == null) continue;
            }
            ret.add(STRINGS[4] + c.getLabel());
        }

        if (Entity.getInitState() == 0) {
            setFlags(new int[3]);
        }

        return ret;
    }

    private static int[] flags = null;

    public static void setFlags(int[] d) {
        flags = d;
    }

    public static int[] getFlags() {
        return flags;
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x4c;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 95;
                    break;
                case 1:
                    mask = 51;
                    break;
                case 2:
                    mask = 37;
                    break;
                case 3:
                    mask = 20;
                    break;
                case 4:
                    mask = 52;
                    break;
                case 5:
                    mask = 35;
                    break;
                default:
                    mask = 76;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
