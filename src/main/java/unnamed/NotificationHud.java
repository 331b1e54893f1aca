package unnamed;

import com.google.common.collect.Lists;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;

public class NotificationHud extends OverlayBase {

    private ScaledResolution screenBounds;
    private List notifications;
    private int barColor;
    private static boolean compact;
    private static final String[] TEXTS;

    static {
        String[] decoded = new String[5];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0004';
        setCompact(true);
        int index = -1;
        outer:
        while (true) {
            int key = 30;
            index++;
            String chunk = packed.substring(index, index + chunkLength);
            boolean secondPart = false;
            while (true) {
                String text = decode(key, toChars(chunk));
                decoded[count++] = text;
                if (secondPart) {
                    if ((index += chunkLength) >= packedLength) {
                        break outer;
                    }
                    chunkLength = packed.charAt(index);
                } else {
                    if ((index += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(index);
                        continue outer;
                    }
                    packed = "";
                    packedLength = "".length();
                    chunkLength = '\u0007';
                    index = -1;
                }
                key = 48;
                index++;
                chunk = packed.substring(index, index + chunkLength);
                secondPart = true;
            }
        }
        TEXTS = decoded;
    }

    public NotificationHud() {
        screenBounds = new ScaledResolution(context, context.displayWidth, context.displayHeight);
        barColor = new Color(39, 174, 96).getRGB();
        boolean notCompact = isNotCompact();
        notifications = Lists.newArrayList();
        if (RuntimeFlags.getFlag() != 0) {
            setCompact(!notCompact);
        }
    }

    @Override
    public void render(HudRenderer hud) {
        if (notifications.isEmpty()) return;
        PlayerRecord player;
        player = (PlayerRecord) notifications.get(0);
        screenBounds = new ScaledResolution(context, context.displayWidth, context.displayHeight);
        HudRenderer.drawRectColor(screenBounds.getWidth() / 2 - 100, screenBounds.getHeight() - 70, screenBounds.getWidth() / 2 + 100, screenBounds.getHeight() - 68, 0x80000000);
        float size = (float) ((player.getCount() / (double) player.getLimit()) * 200);
        if (context.ingameGui != null) context.ingameGui.drawCenteredScaledString(context.fontRenderer, TEXTS[1] + player.getName().replaceAll(TEXTS[2], String.valueOf(player.getLimit())) + TEXTS[3] + player.getValue() + TEXTS[0] + RenderUtil2.roundTo((float) player.getCount() / player.getLimit() * 100.0F, 2.0) + TEXTS[4], screenBounds.getWidth() / 2, screenBounds.getHeight() - 80, -1, 0.75);
        HudRenderer.drawRectColor(screenBounds.getWidth() / 2 - 100 + size, screenBounds.getHeight() - 70, screenBounds.getWidth() / 2 - 100, screenBounds.getHeight() - 68, barColor);
        if (!player.isRecent()) {
            notifications.remove(player);
            if (!notifications.isEmpty()) {
                ((PlayerRecord) notifications.get(0)).setTimestamp(System.currentTimeMillis());
            }
        }
    }

    public void addNotification(String value, int sm, int l, String name) {
        boolean checkNext = !isNotCompact();
        Iterator iterator = notifications.iterator();
        // Outside compact mode the first element is read without a hasNext check.
        while (true) {
            if (checkNext && !iterator.hasNext()) {
                notifications.add(new PlayerRecord(this, name, value, sm, l));
                return;
            }
            PlayerRecord player;
            player = (PlayerRecord) iterator.next();
            if (player.getName().equalsIgnoreCase(name)) {
                player.setValue(value);
                player.setCount(sm);
                player.setLimit(l);
                player.setTimestamp(System.currentTimeMillis());
                return;
            }
            checkNext = true;
        }
    }

    @Override
    public boolean isHidden() {
        return true;
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    public static void setCompact(boolean compact) {
        NotificationHud.compact = compact;
    }

    public static boolean isCompact() {
        return compact;
    }

    public static boolean isNotCompact() {
        return !isCompact();
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x4b;
        }
        return chars;
    }

    // Reverses the XOR encoding of a string constant.
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 120;
                    break;
                case 1:
                    mask = 73;
                    break;
                case 2:
                    mask = 56;
                    break;
                case 3:
                    mask = 79;
                    break;
                case 4:
                    mask = 2;
                    break;
                case 5:
                    mask = 6;
                    break;
                default:
                    mask = 75;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
