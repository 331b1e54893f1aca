package unnamed;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public class ChatGui extends GuiDrawUtils
{
    private static final Logger logger;
    private final Minecraft minecraft;
    private final List sentMessages = new ArrayList();
    private final List chatLines = new ArrayList();
    private final List drawnChatLines = new ArrayList();
    private int scrollPos;
    private boolean isScrolled;
	private static final String logTag;
	private static final String[] decodedStrings;

	static {
		String[] strings = new String[2];
		int index = 0;
		String encoded = "";
		int length = encoded.length();
		char chunkLength = '\u0007';
		int offset = -1;
		while (true) {
			offset++;
			strings[index++] = decodeXorString(124, toXorChars(encoded.substring(offset, offset + chunkLength)));
			if ((offset += chunkLength) >= length) {
				break;
			}
			chunkLength = encoded.charAt(offset);
		}
		decodedStrings = strings;
		logTag = decodedStrings[1];
		logger = LogManager.getLogger();
	}

    public ChatGui(Minecraft par1Minecraft)
    {
        this.minecraft = par1Minecraft;
    }

    /**
     * Draws the chat
     */
    public void drawChat(int par1)
    {
    	final int debugRenderPrevention = GuiDrawUtils.getTextOffset();
        if (this.minecraft.gameSettings.chatVisibility != ChatVisibility.HIDDEN)
        {
            final int drawScrollbarPos = this.getLineCount();
            boolean flag = false;
            int drawnCount = 0;
            final int chatLineSize = this.drawnChatLines.size();
            float chatOpacity = this.minecraft.gameSettings.chatOpacity * 0.9F + 0.1F;

            if (chatLineSize > 0)
            {
                if (this.isChatOpen())
                {
                    flag = true;
                }

                final float chatScale = this.getChatScale();
                int totalMessageWidth = MathHelper2.ceilInt((float) this.getChatWidth() / chatScale);

                GL11.glPushMatrix();
                GL11.glTranslatef(2.0F, 20.0F, 0.0F);
                GL11.glScalef(chatScale, chatScale, 1.0F);

                // with a zero offset the first line is drawn before the bounds check
                boolean skipCheck = debugRenderPrevention == 0;
                for (int currentLine = 0; skipCheck || currentLine + this.scrollPos < this.drawnChatLines.size() && currentLine < drawScrollbarPos; currentLine++)
                {
                    skipCheck = false;
                    LocationInfo chatLine = (LocationInfo)this.drawnChatLines.get(currentLine + this.scrollPos);

                    if (chatLine != null)
                    {
                        int j2 = par1 - chatLine.getLevel();

                        if (j2 < 200 || flag)
                        {
                            double d1 = (double)j2 / 200.0D;
                            d1 = 1.0D - d1;
                            d1 *= 10.0D;

                            if (d1 < 0.0D)
                            {
                                d1 = 0.0D;
                            }

                            if (d1 > 1.0D)
                            {
                                d1 = 1.0D;
                            }

                            d1 *= d1;
                            int l2 = (int)(255.0D * d1);

                            if (flag)
                            {
                                l2 = 255;
                            }

                            l2 = (int)((float)l2 * chatOpacity);
                            ++drawnCount;

                            if (l2 > 3)
                            {
                                int i3 = 0;
                                int j3 = -currentLine * 9;
                                drawRectColor(i3, j3 - 9, i3 + totalMessageWidth + 4, j3, l2 / 2 << 24);
                                final String s = chatLine.getSource().getLegacyText();
                                this.minecraft.fontRenderer.drawString(s, i3, j3 - 8, 16777215 + (l2 << 24));
                                GL11.glDisable(GL11.GL_ALPHA_TEST);
                            }
                        }
                    }
                }

                if (flag)
                {
                    final int scrollHeight = this.minecraft.fontRenderer.lineHeight;
                    GL11.glTranslatef(-3.0F, 0.0F, 0.0F);
                    final int totalMessageHeight = chatLineSize * scrollHeight + chatLineSize;
                    final int displayedMessageHeight = drawnCount * scrollHeight + drawnCount;
                    final int srollbarMax = this.scrollPos * displayedMessageHeight / chatLineSize;
                    final int scrollbarHeight = displayedMessageHeight * displayedMessageHeight / totalMessageHeight;

                    if (totalMessageHeight != displayedMessageHeight)
                    {
                        final int k1 = srollbarMax > 0 ? 170 : 96;
                        final int l1 = this.isScrolled ? 13382451 : 3355562;
                        drawRectColor(0, -srollbarMax, 2, -srollbarMax - scrollbarHeight, l1 + (k1 << 24));
                        drawRectColor(2, -srollbarMax, 1, -srollbarMax - scrollbarHeight, 13421772 + (k1 << 24));
                    }
                }

                GL11.glPopMatrix();
            }
        }
    }

    /**
     * Clears the chat.
     */
    public void clearChat()
    {
        this.drawnChatLines.clear();
        this.chatLines.clear();
        this.sentMessages.clear();
    }

    public void printChatMessage(TextComponent par1IChatComponent)
    {
        this.printChatMessage(par1IChatComponent, 0);
    }

    /**
     * prints Chat message with the ID params as the second argument
     */
    public void printChatMessage(TextComponent par1IChatComponent, int par2)
    {
        this.addMessageInternal(par1IChatComponent, par2, this.minecraft.ingameGui.getTicks(), false);
        logger.info(new StringBuilder(decodedStrings[0]).append(par1IChatComponent.getFormattedText()).toString());
    }

    private String formatForDisplay(String par1)
    {
        return Minecraft.getMinecraft().gameSettings.chatColors ? par1 : ChatColor.stripColors(par1);
    }

    /**
     * Adds message to chat stuff
     */
    private void addMessageInternal(TextComponent par1IChatComponent, int par2, int par3, boolean par4)
    {
        final int il1 = GuiDrawUtils.getRenderMode();
        if (par2 != 0)
        {
            this.deleteChatLine(par2);
        }

        final int chatWidth = MathHelper2.floorInt((float)this.getChatWidth() / this.getChatScale());
        int currentWidth = 0;
        NamedCopyable copyable = new NamedCopyable("");
        final ArrayList arraylist = Lists.newArrayList();
        final ArrayList chatComponentList = Lists.newArrayList(par1IChatComponent);
        // with a non-zero render mode each loop runs its body once before the first check
        boolean skipCheck = il1 != 0;

        for (int i = 0; skipCheck || i < chatComponentList.size(); i++)
        {
            skipCheck = false;
            TextComponent baseComponent = (TextComponent)chatComponentList.get(i);
            String unformattedText = this.formatForDisplay(new StringBuilder(String.valueOf(baseComponent.getStyle().getFormattingCode())).append(baseComponent.getUnformattedText()).toString());
            int componentsSize = this.minecraft.fontRenderer.getStringWidth(unformattedText);
            NamedCopyable subComponent = new NamedCopyable(unformattedText);
            subComponent.setStyle(baseComponent.getStyle().createCopy());
            boolean flag = false;

            if (currentWidth + componentsSize > chatWidth)
            {
                String s1 = this.minecraft.fontRenderer.trimToWidthInternal(unformattedText, chatWidth - currentWidth, false);
                String s2 = s1.length() < unformattedText.length() ? unformattedText.substring(s1.length()) : null;

                if (s2 != null && s2.length() > 0)
                {
                    final int k = s1.lastIndexOf(" ");

                    if (k >= 0 && this.minecraft.fontRenderer.getStringWidth(unformattedText.substring(0, k)) > 0)
                    {
                        s1 = unformattedText.substring(0, k);
                        s2 = unformattedText.substring(k);
                    }

                    NamedCopyable chatComponentText = new NamedCopyable(s2);
                    chatComponentText.setStyle(baseComponent.getStyle().createCopy());
                    chatComponentList.add(i + 1, chatComponentText);
                }

                componentsSize = this.minecraft.fontRenderer.getStringWidth(s1);
                subComponent = new NamedCopyable(s1);
                subComponent.setStyle(baseComponent.getStyle().createCopy());
                flag = true;
            }

            if (currentWidth + componentsSize <= chatWidth)
            {
                currentWidth += componentsSize;
                copyable.appendSibling(subComponent);

                if (il1 != 0)
                {
                    flag = true;
                }
            }
            else
            {
                flag = true;
            }

            if (flag)
            {
                arraylist.add(copyable);
                currentWidth = 0;
                copyable = new NamedCopyable("");
            }
        }

        arraylist.add(copyable);
        final boolean isChatDrawn = this.isChatOpen();
        final Iterator iterator = arraylist.iterator();
        skipCheck = il1 != 0;

        while (skipCheck || iterator.hasNext())
        {
            skipCheck = false;
            final TextComponent linkedComponent = (TextComponent)iterator.next();

            if (isChatDrawn && this.scrollPos > 0)
            {
                this.isScrolled = true;
                this.scroll(1);
            }

            this.drawnChatLines.add(0, new LocationInfo(par3, linkedComponent, par2));
        }

        skipCheck = il1 != 0;
        while (skipCheck || this.drawnChatLines.size() > 100)
        {
            skipCheck = false;
            this.drawnChatLines.remove(this.drawnChatLines.size() - 1);
        }

        if (!par4)
        {
            this.chatLines.add(0, new LocationInfo(par3, par1IChatComponent, par2));

            skipCheck = il1 != 0;
            while (skipCheck || this.chatLines.size() > 100)
            {
                skipCheck = false;
                this.chatLines.remove(this.chatLines.size() - 1);
            }
        }
    }

    /**
     * Refreshes the chat.
     */
    public void refreshChat()
    {
        this.drawnChatLines.clear();
        int il1 = GuiDrawUtils.getRenderMode();
        this.resetScroll();
        boolean skipCheck = il1 != 0;

        for (int i = this.chatLines.size() - 1; skipCheck || i >= 0; i--)
        {
            skipCheck = false;
            final LocationInfo chatLine = (LocationInfo)this.chatLines.get(i);
            this.addMessageInternal(chatLine.getSource(), chatLine.getCount(), chatLine.getLevel(), true);
        }
    }

    /**
     * Gets the list of messages previously sent through the chat GUI
     */
    public List getSentMessages()
    {
        return this.sentMessages;
    }

    /**
     * Adds this string to the list of sent messages unless it repeats the last one.
     */
    public void addToSentMessages(String par1Str)
    {
        if (this.sentMessages.isEmpty() || !((String)this.sentMessages.get(this.sentMessages.size() - 1)).equals(par1Str))
        {
            this.sentMessages.add(par1Str);
        }
    }

    /**
     * Resets the chat scroll.
     */
    public void resetScroll()
    {
        this.scrollPos = 0;
        this.isScrolled = false;
    }

    /**
     * Scrolls the chat by the given number of lines.
     */
    public void scroll(int par1)
    {
        this.scrollPos += par1;
        final int i = this.drawnChatLines.size();

        if (this.scrollPos > i - this.getLineCount())
        {
            this.scrollPos = i - this.getLineCount();
        }

        if (this.scrollPos <= 0)
        {
            this.scrollPos = 0;
            this.isScrolled = false;
        }
    }

    /**
     * Gets the chat component under the specified point on screen.
     */
    public TextComponent getChatComponent(int par1, int par2)
    {
        int il1 = GuiDrawUtils.getRenderMode();
        if (!this.isChatOpen())
        {
            return null;
        }
        else
        {
            final ScaledResolution scaledresolution = new ScaledResolution(this.minecraft, this.minecraft.displayWidth, this.minecraft.displayHeight);
            final int i = scaledresolution.getScaleFactor();
            final float f1 = this.getChatScale();
            int j = par1 / i - 3;
            int k = par2 / i - 27;
            j = MathHelper2.floorInt((float)j / f1);
            k = MathHelper2.floorInt((float)k / f1);

            if (j >= 0 && k >= 0)
            {
                final int l = Math.min(this.getLineCount(), this.drawnChatLines.size());

                if (j <= MathHelper2.floorInt((float)this.getChatWidth() / this.getChatScale()) && k < this.minecraft.fontRenderer.lineHeight * l + l)
                {
                    final int j1 = k / this.minecraft.fontRenderer.lineHeight + this.scrollPos;

                    if (j1 >= 0 && j1 < this.drawnChatLines.size())
                    {
                        final LocationInfo chatLine = (LocationInfo)this.drawnChatLines.get(j1);
                        int k1 = 0;
                        final Iterator iterator = chatLine.getSource().iterator();
                        boolean skipCheck = il1 != 0;

                        while (skipCheck || iterator.hasNext())
                        {
                            skipCheck = false;
                            final TextComponent chatcomponent1 = (TextComponent)iterator.next();

                            if (chatcomponent1 instanceof NamedCopyable)
                            {
                                k1 += this.minecraft.fontRenderer.getStringWidth(this.formatForDisplay(((NamedCopyable)chatcomponent1).getName()));

                                if (k1 > j)
                                {
                                    return chatcomponent1;
                                }
                            }
                        }

                        return null;
                    }

                    return null;
                }
                else
                {
                    return null;
                }
            }
            else
            {
                return null;
            }
        }
    }

    /**
     * Returns true if the chat GUI is open
     */
    public boolean isChatOpen()
    {
        return this.minecraft.currentScreen instanceof GuiChat;
    }

    /**
     * finds and deletes a Chat line by ID
     */
    public void deleteChatLine(int par1)
    {
    	int imprecision = GuiDrawUtils.getRenderMode();
        final Iterator iterator = this.drawnChatLines.iterator();
        boolean skipCheck = imprecision != 0;

        while (skipCheck || iterator.hasNext())
        {
            skipCheck = false;
            final LocationInfo chatLine = (LocationInfo)iterator.next();

            if (chatLine.getCount() == par1)
            {
                iterator.remove();
            }
        }

        final Iterator iterator1 = this.chatLines.iterator();
        skipCheck = imprecision != 0;

        while (skipCheck || iterator1.hasNext())
        {
            skipCheck = false;
            final LocationInfo chatLine1 = (LocationInfo)iterator1.next();

            if (chatLine1.getCount() == par1)
            {
                iterator1.remove();

                if (imprecision == 0)
                {
                    break;
                }
            }
        }
    }

    /**
     * Gets the GUI's chat width.
     */
    public int getChatWidth()
    {
        return calculateChatWidth(this.minecraft.gameSettings.chatWidthSetting);
    }

    public int getChatHeight()
    {
        return calculateChatHeight(this.isChatOpen() ? this.minecraft.gameSettings.chatHeightFocused : this.minecraft.gameSettings.chatHeightUnfocused);
    }

    /**
     * Gets the GUI's chat scale.
     */
    public float getChatScale()
    {
        return this.minecraft.gameSettings.chatScale;
    }

    /**
     * Calculates the chat width from the width setting.
     */
    public static int calculateChatWidth(float par1)
    {
        final short short1 = 320;
        final byte b0 = 40;
        return MathHelper2.floorInt(par1 * (short1 - b0) + b0);
    }

    public static int calculateChatHeight(float par1)
    {
        final short short1 = 180;
        final byte b0 = 20;
        return MathHelper2.floorInt(par1 * (short1 - b0) + b0);
    }

    public int getLineCount()
    {
        return this.getChatHeight() / 9;
    }

	private static char[] toXorChars(String str) {
		char[] chars = str.toCharArray();
		if (chars.length < 2)
			chars[0] ^= 100;
		return chars;
	}

	private static String decodeXorString(int key, char[] str) {
		for (int i = 0; i < str.length; i++) {
			int salt;
			switch (i % 7) {
				case 0:
					salt = 1;
					break;
				case 1:
					salt = 104;
					break;
				case 2:
					salt = 124;
					break;
				case 3:
					salt = 39;
					break;
				case 4:
					salt = 7;
					break;
				case 5:
					salt = 24;
					break;
				default:
					salt = 100;
					break;
			}
			str[i] = (char) (str[i] ^ (key ^ salt));
		}
		return new String(str).intern();
	}
}
