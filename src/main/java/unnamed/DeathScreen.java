package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.commons.io.Charsets;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public class DeathScreen extends WidgetScreen {
    private static final Logger LOGGER;
    private static final ResourceLocation ICONS_TEXTURE;
    private static final ResourceLocation BACKGROUND_TEXTURE;
    private int ticks;
    private List lines;
    private int totalHeight;

    private float scrollSpeed = 0.5F;

    private static final String title;
    private static final String[] strings;

    static {
        String[] s = new String[11];
        int index = 0;

        String s1 = "";
        int len = "".length();
        char c = '\n';
        int pos = -1;
        outer:
        while (true) {
            int key = 19;
            pos++;
            String chunk = s1.substring(pos, pos + c);
            int stage = -1;
            while (true) {
                String str = decryptString(key, toXorChars(chunk));
                switch (stage) {
                    case 0: {
                        s[index++] = str;
                        if ((pos += c) < len) {
                            c = s1.charAt(pos);
                            break;
                        }
                        break outer;
                    }
                    default: {
                        s[index++] = str;
                        if ((pos += c) < len) {
                            c = s1.charAt(pos);
                            continue outer;
                        }
                        s1 = "";
                        len = "".length();
                        c = '\u0004';
                        pos = -1;
                        break;
                    }
                }
                // the second block is decoded with another key
                key = 111;
                pos++;
                chunk = s1.substring(pos, pos + c);
                stage = 0;
            }
        }
        strings = s;
        title = strings[10];
        LOGGER = LogManager.getLogger();
        ICONS_TEXTURE = new ResourceLocation(strings[6]);
        BACKGROUND_TEXTURE = new ResourceLocation(strings[1]);
    }

    @Override
    public void updateScreen() {
        ticks++;
        float resetTick = (totalHeight + height + height + 24) / scrollSpeed;
        if (ticks > resetTick)
            respawn();
    }

    @Override
    protected void handleKeyTyped(char ch, int i) {
        if (i == 1)
            respawn();
    }

    private void respawn() {
        game.player.connection.sendPacket(new PacketChangeDifficulty(StatType.PERFORM_RESPAWN));
        game.setScreen(null);
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public void initGui() {
        boolean someSmallDecision = GuiDrawUtils.getRenderMode() == 0;
        if (lines == null) {
            lines = new ArrayList();
            try {
                String str = "";
                String header = "" + EnumChatFormatting.WHITE + EnumChatFormatting.OBFUSCATED +
                        EnumChatFormatting.GREEN + EnumChatFormatting.AQUA;
                int lineLen = 274;
                BufferedReader bufferedreader = new BufferedReader(
                        new InputStreamReader(game.getResourceManager().getResource(new ResourceLocation(strings[8])).getInputStream(), Charsets.UTF_8));
                Random rand = new Random(8124371L);
                boolean bool = someSmallDecision;

                // first text: every header marker is replaced by scrambled characters
                while (true) {
                    if (bool) {
                        if ((str = bufferedreader.readLine()) == null)
                            break;
                        bool = false;
                        continue;
                    }
                    String text = str.replaceAll(strings[3],
                            game.getLanguageManager().getCurrentLanguageCode());

                    boolean checkHeader = someSmallDecision;
                    while (true) {
                        if (checkHeader) {
                            if (!text.contains(header)) {
                                lines.addAll(game.fontRendererObj.splitLines(text, lineLen));
                                lines.add("");
                                bool = true;
                                break;
                            }
                            checkHeader = false;
                            continue;
                        }
                        int i1 = text.indexOf(header);
                        String s2 = text.substring(0, i1);
                        String s3 = text.substring(i1 + header.length());
                        text = s2 + EnumChatFormatting.WHITE + EnumChatFormatting.OBFUSCATED + strings[2]
                                .substring(0, rand.nextInt(4) + 3) + s3;
                        checkHeader = true;
                    }
                }

                // blank lines between the two texts
                int padding = 0;
                bool = someSmallDecision;
                while (true) {
                    if (bool) {
                        if (padding >= 8)
                            break;
                        bool = false;
                    } else {
                        try {
                            lines.add("");
                            padding++;
                        } catch (Exception exception) {
                            throw wrapException2(exception);
                        }
                        bool = true;
                    }
                }

                bufferedreader = new BufferedReader(
                        new InputStreamReader(game.getResourceManager().getResource(new ResourceLocation(strings[4])).getInputStream(),
                                Charsets.UTF_8));

                bool = someSmallDecision;
                while (true) {
                    if (bool) {
                        if ((str = bufferedreader.readLine()) == null) {
                            totalHeight = lines.size() * 12;
                            return;
                        }
                        bool = false;
                    } else {
                        String text = str.replaceAll(strings[0],
                                game.getLanguageManager().getCurrentLanguageCode());

                        text = text.replaceAll("\t", strings[9]);

                        lines.addAll(game.fontRendererObj.splitLines(text, lineLen));

                        lines.add("");
                        bool = true;
                    }
                }
            }
            catch (Exception exception) {
                LOGGER.error(strings[7], exception);
            }
        }
    }

    private void drawBackground(int i, int j, float f) {
        VertexBatch tessellator = VertexBatch.instance;
        game.getTextureManager().bindTexture(GuiDrawUtils.primaryTexture);
        tessellator.beginQuads();
        tessellator.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        int k = width;
        float f1 = 0.0F - (ticks + f) * 0.5F * scrollSpeed;
        float f2 = height - (ticks + f) * 0.5F * scrollSpeed;

        float f4 = 0.015625F;
        float f5 = ((ticks + f) - 0.0F) * 0.02F;
        float f6 = (((totalHeight + height + height + 24) / scrollSpeed - 20) - (ticks + f)) * 0.005F;
        if (f6 < f5)
            f5 = f6;
        if (f5 > 1.0F)
            f5 = 1.0F;
        f5 *= f5;
        float f7 = 96 * f5 / 255.F;
        tessellator.setColor(f7, f7, f7);
        tessellator.addVertexUV(0, height, zLevel, 0, f1 * f4);
        tessellator.addVertexUV(k, height, zLevel, k * f4, f1 * f4);
        tessellator.addVertexUV(k, 0, zLevel, k * f4, f2 * f4);
        tessellator.addVertexUV(0, 0, zLevel, 0, f2 * f4);
        tessellator.flush();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        int offset = GuiDrawUtils.getTextOffset();
        drawBackground(mouseX, mouseY, partialTicks);
        VertexBatch tessellator = VertexBatch.instance;
        int lineLen = 274;
        int x = width / 2 - lineLen / 2;
        int y = height + 50;
        float f2 = -(ticks + partialTicks) * scrollSpeed;

        GL11.glPushMatrix();
        GL11.glTranslatef(0, f2, 0);
        game.getTextureManager().bindTexture(ICONS_TEXTURE);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        drawTexturedRect(x, y, 0, 0, 155, 44);
        drawTexturedRect(x + 155, y, 0, 45, 155, 44);
        tessellator.setColorRgb(0XFFFFFF);
        y += 200;
        boolean checkEnd = offset != 0;

        int i1 = 0;
        while (true) {
            if (checkEnd) {
                if (i1 >= lines.size())
                    break;
                checkEnd = false;
                continue;
            }
            if (i1 == lines.size() - 1) {
                float f4 = y + f2 - (height / 2 - 6);
                if (f4 < 0.0F)
                    GL11.glTranslatef(0.0F, -f4, 0.0F);
            }
            if (y + f2 + 12 + 8 > 0 && y + f2 < height) {
                String s = (String) lines.get(i1);
                if (s.startsWith(strings[5])) {
                    fontRenderer.drawStringWithShadow(s.substring(3), x +
                            (lineLen - fontRenderer.getStringWidth(s.substring(3))) / 2, y, 0xffffff);

                    if (offset == 0) {
                        fontRenderer.random.setSeed(i1 * 4238972211L + ticks / 4);
                        fontRenderer.drawStringWithShadow(s, x, y, 0xffffff);
                    }
                }
                else {
                    fontRenderer.random.setSeed(i1 * 4238972211L + ticks / 4);
                    fontRenderer.drawStringWithShadow(s, x, y, 0xffffff);
                }
            }
            y += 12;
            i1++;
            checkEnd = true;
        }
        GL11.glPopMatrix();
        game.getTextureManager().bindTexture(BACKGROUND_TEXTURE);
        GL11.glEnable(3042);
        GL11.glBlendFunc(0, 769);
        tessellator.beginQuads();
        tessellator.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        int width2 = width;
        int j2 = height;
        tessellator.addVertexUV((double) 0, j2, zLevel, 0, 1);
        tessellator.addVertexUV((double) width2, j2, zLevel, 1, 1);
        tessellator.addVertexUV((double) width2, 0, zLevel, 1, 0);
        tessellator.addVertexUV((double) 0, 0, zLevel, 0, 0);
        tessellator.flush();
        GL11.glDisable(3042);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    private static Exception wrapException2(Exception e) {
        return e;
    }

    private static char[] toXorChars(String str) {
        char[] values = str.toCharArray();
        if (values.length < 2)
            values[0] ^= (char) 0x2f;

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
                    mask = 70;
                    break;
                case 1:
                    mask = 12;
                    break;
                case 2:
                    mask = 64;
                    break;
                case 3:
                    mask = 63;
                    break;
                case 4:
                    mask = 123;
                    break;
                case 5:
                    mask = 95;
                    break;
                default:
                    mask = 47;
                    break;
            }
            cds2[inc] = (char) (cds2[inc] ^ (id ^ mask));
            inc++;
        }
        return new String(cds2).intern();
    }
}
