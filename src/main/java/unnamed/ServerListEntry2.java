package unnamed;

import com.google.common.base.Charsets;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.base64.Base64;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

import javax.imageio.ImageIO;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public class ServerListEntry2 implements IGuiListEntry
{
    private static final Logger logger;
    private static final ThreadPoolExecutor executor;
    private final DeckEditorScreen tooltipHandler;
    private final Minecraft game;
    private final ServerData serverData;
    private long lastClickTime;
    private String cachedIcon;
    private DynamicTexture iconTexture;
    private ResourceLocation iconLocation;
    private static final String storedMessage;
    private static final String[] messages;

    protected ServerListEntry2(DeckEditorScreen tooltipHandlerIn, ServerData serverDataIn)
    {
        this.tooltipHandler = tooltipHandlerIn;
        this.serverData = serverDataIn;
        this.game = Minecraft.getInstance();
        this.iconLocation = new ResourceLocation(messages[3] + serverDataIn.address + messages[12]);
        this.iconTexture = (DynamicTexture)this.game.getTextureManager().getTexture(this.iconLocation);
    }

    @Override
    public void drawEntry(int slotIndex, int x, int y, int listWidth, int slotHeight, VertexBatch batch, int mouseX, int mouseY, boolean isSelected)
    {
        int textOffset = GuiDrawUtils.getTextOffset();
        if (!this.serverData.selected)
        {
            this.serverData.selected = true;
            this.serverData.lastPing = -2L;
            this.serverData.label = "";
            this.serverData.description = "";
            executor.submit(new PingTask(this));
        }
        boolean versionTooHigh = this.serverData.protocolVersion > 5;
        boolean versionTooLow = this.serverData.protocolVersion < 5;
        boolean versionMismatch = versionTooHigh || versionTooLow;
        this.game.fontRenderer.drawString(this.serverData.name, x + 32 + 3, y + 1, 16777215);

        List<String> lines = this.game.fontRenderer.splitLines(this.serverData.label, listWidth - 32 - 2);
        // with a zero text offset the first line is drawn before the bound is checked
        for (int j = 0; (j == 0 && textOffset == 0) || j < Math.min(lines.size(), 2); ++j)
        {
            this.game.fontRenderer.drawString(lines.get(j), x + 32 + 3, y + 12 + this.game.fontRenderer.lineHeight * j, 8421504);
        }

        String statusText = versionMismatch ? EnumChatFormatting.DARK_RED + this.serverData.defaultValue : this.serverData.description;
        int statusWidth = this.game.fontRenderer.getStringWidth(statusText);
        this.game.fontRenderer.drawString(statusText, x + listWidth - statusWidth - 15 - 2, y + 1, 8421504);
        int iconColumn = 0;
        String statusTooltip = null;
        int iconRow;
        String pingTooltip;
        if (versionMismatch)
        {
            iconRow = 5;
            pingTooltip = versionTooHigh ? messages[7] : messages[4];
            statusTooltip = this.serverData.subtitle;
        }
        else if (this.serverData.selected && this.serverData.lastPing != -2L)
        {
            // a zero text offset always selects row 4 and the ping text
            if (this.serverData.lastPing < 0L && textOffset != 0)
            {
                iconRow = 5;
            }
            else if (this.serverData.lastPing < 150L && textOffset != 0)
            {
                iconRow = 0;
            }
            else if (this.serverData.lastPing < 300L && textOffset != 0)
            {
                iconRow = 1;
            }
            else if (this.serverData.lastPing < 600L && textOffset != 0)
            {
                iconRow = 2;
            }
            else
            {
                iconRow = this.serverData.lastPing < 1000L && textOffset != 0 ? 3 : 4;
            }

            if (this.serverData.lastPing >= 0L || textOffset == 0)
            {
                pingTooltip = this.serverData.lastPing + messages[0];
                statusTooltip = this.serverData.subtitle;
            }
            else
            {
                pingTooltip = messages[6];
            }
        }
        else
        {
            iconColumn = 1;
            iconRow = (int)(Minecraft.getSystemTime() / 100L + (long)(slotIndex * 2) & 7L);
            if (iconRow > 4)
            {
                iconRow = 8 - iconRow;
            }

            pingTooltip = messages[1];
        }

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.game.getTextureManager().bindTexture(GuiDrawUtils.quaternaryTexture);
        GuiDrawUtils.drawScaledTexture(x + listWidth - 15, y, iconColumn * 10, 176 + iconRow * 8, 10, 8, 256.0F, 256.0F);
        if (this.serverData.getIconData() != null && !this.serverData.getIconData().equals(this.cachedIcon))
        {
            this.cachedIcon = this.serverData.getIconData();
            this.loadIcon();
            this.tooltipHandler.getDeckModel().save();
        }

        if (this.iconTexture != null)
        {
            this.game.getTextureManager().bindTexture(this.iconLocation);
            GuiDrawUtils.drawScaledTexture(x, y, 0.0F, 0.0F, 32, 32, 32.0F, 32.0F);
        }

        int relX = mouseX - x;
        int relY = mouseY - y;
        if (relX >= listWidth - 15 && relX <= listWidth - 5 && relY >= 0 && relY <= 8)
        {
            this.tooltipHandler.setTooltip(pingTooltip);
            if (textOffset != 0)
            {
                return;
            }
        }

        if (relX >= listWidth - statusWidth - 15 - 2 && relX <= listWidth - 15 - 2 && relY >= 0 && relY <= 8)
        {
            this.tooltipHandler.setTooltip(statusTooltip);
        }
    }

    private void loadIcon()
    {
        int textOffset = GuiDrawUtils.getTextOffset();
        if (this.serverData.getIconData() == null)
        {
            this.game.getTextureManager().release(this.iconLocation);
            this.iconTexture = null;
            if (textOffset != 0)
            {
                return;
            }
        }
        ByteBuf encodedBuffer = Unpooled.copiedBuffer(this.serverData.getIconData(), Charsets.UTF_8);
        ByteBuf decodedBuffer = Base64.decode(encodedBuffer);
        BufferedImage image;
        try
        {
            image = ImageIO.read(new ByteBufInputStream(decodedBuffer));

            boolean precondition = image.getWidth() == 64;
            Validate.validState(precondition, messages[2], new Object[0]);
            precondition = image.getHeight() == 64;
            Validate.validState(precondition, messages[9], new Object[0]);
        }
        catch (Exception e)
        {
            logger.error(messages[10] + this.serverData.name + messages[5] + this.serverData.address, e);
            this.serverData.setIconData(null);
            return;
        }
        finally
        {
            encodedBuffer.release();
            decodedBuffer.release();
        }

        if (this.iconTexture == null)
        {
            this.iconTexture = new DynamicTexture(image.getWidth(), image.getHeight());
            this.game.getTextureManager().register(this.iconLocation, this.iconTexture);
        }
        image.getRGB(0, 0, image.getWidth(), image.getHeight(), this.iconTexture.getTextureData(), 0, image.getWidth());
        this.iconTexture.updateTexture();
    }

    @Override
    public boolean mouseClicked(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY)
    {
        this.tooltipHandler.setSelectedIndex(slotIndex);
        if (Minecraft.getSystemTime() - this.lastClickTime < 250L)
        {
            this.tooltipHandler.editSelected();
        }

        this.lastClickTime = Minecraft.getSystemTime();
        return false;
    }

    @Override
    public void mouseReleased(int slotIndex, int x, int y, int mouseEvent, int relativeX, int relativeY)
    {
    }

    public ServerData getServerData()
    {
        return this.serverData;
    }

    static DeckEditorScreen screenOf(ServerListEntry2 entry) {
        return entry.tooltipHandler;
    }

    static ServerData serverDataOf(ServerListEntry2 entry) {
        return entry.serverData;
    }

    // decodes the string table, then sets up the logger and the ping executor
    static {
        String[] decoded = new String[13];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0002';
        int offset = -1;
        decodeLoop:
        while (true) {
            int seed = 71;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                String value = decodeString(seed, toXorChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            break;
                        }
                        break decodeLoop;
                    default:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            continue decodeLoop;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u0011';
                        offset = -1;
                        break;
                }
                seed = 53;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
        messages = decoded;
        storedMessage = ServerListEntry2.messages[8];
        logger = LogManager.getLogger();
        executor = new ScheduledThreadPoolExecutor(5, new ThreadFactoryBuilder().setNameFormat(ServerListEntry2.messages[11]).setDaemon(true).build());
    }

    private static char[] toXorChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x4c;
        }
        return chars;
    }

    private static String decodeString(int seed, char[] chars) {
        for (int length = chars.length, index = 0; length > index; ++index) {
            chars[index] ^= seed ^ "105\u0015~/L".charAt(index % 7);
        }
        return new String(chars).intern();
    }
}
