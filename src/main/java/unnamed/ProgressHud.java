package unnamed;

import java.util.Arrays;

public class ProgressHud extends OverlayBase {

    private Minecraft game = Minecraft.getInstance();
    private ScaledResolution resolution;

    private int level;
    private int posX;
    private int posY;
    private int progress;
    private int maxProgress;
    private int extra;
    private int count;
    private String label;

    private long startTime = 0L;

    public ProgressHud() {
        this.resolution = new ScaledResolution(this.game, this.game.displayWidth, this.game.displayHeight);
    }

    @Override
    public void render(HudRenderer renderer) {
        if(this.resolution.getHeight() != this.game.displayHeight || this.resolution.getWidth() != this.game.displayWidth) {
            this.resolution = new ScaledResolution(this.game, this.game.displayWidth, this.game.displayHeight);
        }

        if(!Client.getInstance().isActive()) {
            return;
        }

        if(System.currentTimeMillis() - this.startTime >= 10000L) {
            return;
        }

        int centerX = this.resolution.getWidth() / 2;
        int top = this.resolution.getHeight() - 75;
        GuiDrawUtils.drawRectColor(centerX - 100, top - 1, centerX + 100, top, ChatColor.RED.getColor().getRGB());
        GuiDrawUtils.drawRectColor(centerX - 100, top, centerX + 100, top + 20, Integer.MIN_VALUE);
        GuiDrawUtils.drawRectColor(centerX - 100, top + 18, centerX + 100, top + 20, Integer.MIN_VALUE);
        GuiDrawUtils.drawRectColor(centerX - 100, top + 18, centerX - 100 + (float)this.progress / this.maxProgress * 180.0F, top + 20, ChatColor.GREEN.getBackgroundColor().getRGB());
        renderer.drawCenteredScaledString(this.game.fontRenderer, texts[7] + this.label + texts[0] + this.extra + "" + this.count + texts[5], centerX, top + 3, -1, 0.65D);
        renderer.drawCenteredScaledString(this.game.fontRenderer, texts[4] + this.progress + "" + this.maxProgress + texts[1] + RenderUtil2.roundTo((float)this.progress / (float)this.maxProgress * 100.0F, 2.0D) + texts[3], centerX, top + 10, -1, 0.75D);
    }

    public void update(int level, int posX, int posY, int progress, int maxProgress, int extra, int count, String label) {
        this.level = level;
        this.posX = posX;
        this.posY = posY;
        String key = getDecodeKey();
        this.progress = progress;
        this.maxProgress = maxProgress;
        this.extra = extra;
        this.count = count;
        String marker = key;
        this.label = label;
        this.startTime = System.currentTimeMillis();
        ToggleOverlay overlay = Game.getInstance().getOverlay();
        String[] lines = new String[2];
        lines[0] = texts[6] + this.level;
        lines[1] = texts[2] + this.posX + "" + this.posY;

        overlay.show(Arrays.asList(lines), false);
        if(marker == null) {
            Entity.setCounter(Entity.getStoredCount() + 1);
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

    private static String decodeKey;
    private static final String[] texts;

    // Builds the string table from the packed data.
    static {
        String[] decoded = new String[8];
        int slot = 0;
        String data = "";
        int length = "".length();
        char chunkLength = '\u000b';
        int index = -1;
        setDecodeKey((String)"");
        String[] result;

        outer:
        while(true) {
            int mask = 90;
            index++;
            String chunk = data.substring(index, index + chunkLength);
            int state = -1;
            while(true) {
                String value = decodeString(mask, toXoredChars(chunk));
                switch(state) {
                    case 0:
                        decoded[slot++] = value;
                        if((index += chunkLength) < length) {
                            chunkLength = data.charAt(index);
                            break;
                        }
                        result = decoded;
                        break outer;
                    default:
                        decoded[slot++] = value;
                        if((index += chunkLength) < length) {
                            chunkLength = data.charAt(index);
                            continue outer;
                        }
                        data = "";
                        length = "".length();
                        chunkLength = '\t';
                        index = -1;
                        break;
                }
                mask = 24;
                index++;
                chunk = data.substring(index, index + chunkLength);
                state = 0;
            }
        }

        texts = result;
    }

    public static void setDecodeKey(String decodeKeyy) {
        decodeKey = decodeKeyy;
    }

    public static String getDecodeKey() {
        return decodeKey;
    }

    private static char[] toXoredChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ BLANK_STRING);
        }
        return chars;
    }

    private static String decodeString(int bitMask, char[] chars) {
        for (int i = 0, len = chars.length; i < len; ++i) {
            chars[i] = (char) (chars[i] ^ bitMask ^ specificBitMask(i));
        }
        return new String(chars).intern();
    }

    private static int specificBitMask(int index) {
        switch (index % 7) {
            case 0:
                return BITMASK_0;
            case 1:
                return BITMASK_1;
            case 2:
                return BITMASK_2;
            case 3:
                return BITMASK_3;
            case 4:
                return BITMASK_4;
            case 5:
                return BITMASK_5;
            default:
                return BITMASK_DEFAULT;
        }
    }

    private static final int BLANK_STRING = 0x13;
    private static final int BITMASK_0 = 42;
    private static final int BITMASK_1 = 81;
    private static final int BITMASK_2 = 13;
    private static final int BITMASK_3 = 97;
    private static final int BITMASK_4 = 125;
    private static final int BITMASK_5 = 115;
    private static final int BITMASK_DEFAULT = 19;

}
