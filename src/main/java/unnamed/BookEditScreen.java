package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class BookEditScreen extends WidgetScreen
{
    private static final Logger LOGGER;
    private static final ResourceLocation backgroundTexture;
    private final AbstractPlayer player;
    private final ItemStack bookItem;
    private final boolean editable;
    private boolean dirty;
    private boolean isSigning;
    private int tickCounter;
    private int bookWidth = 192;
    private int bookHeight = 192;
    private int pageCount = 1;
    private int currentPage;
    private ListTag pages;
    private String editText = "";
    private ToggleCheckbox nextPageButton;
    private ToggleCheckbox prevPageButton;
    private ButtonWidget2 signButton;
    private ButtonWidget2 doneButton;
    private ButtonWidget2 finalizeButton;
    private ButtonWidget2 cancelButton;
    private static final String extraText;
    private static final String[] strings;

    /**
     * Decodes the packed string table and sets up the static fields that depend on it.
     */
    static
    {
        String[] decoded = new String[18];
        int index = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '\u000e';
        int position = -1;
        outer:
        while (true)
        {
            int key = 61;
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

                        strings = decoded;
                        extraText = strings[15];
                        LOGGER = LogManager.getLogger();
                        backgroundTexture = new ResourceLocation(strings[4]);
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
                        chunkLength = '\u0014';
                        position = -1;
                        break;
                }

                key = 45;
                position++;
                chunk = packed.substring(position, position + chunkLength);
                stage = 0;
            }
        }
    }

    public BookEditScreen(AbstractPlayer player, ItemStack bookItem, boolean editable)
    {
        this.player = player;
        this.bookItem = bookItem;
        this.editable = editable;

        if (bookItem.hasTagCompound())
        {
            NBTTagCompound nbttagcompound = bookItem.getTagCompound();
            this.pages = nbttagcompound.getTagList(strings[6], 8);

            if (this.pages != null)
            {
                this.pages = (ListTag)this.pages.copy();
                this.pageCount = this.pages.size();

                if (this.pageCount < 1)
                {
                    this.pageCount = 1;
                }
            }
        }

        if (this.pages == null && editable)
        {
            this.pages = new ListTag();
            this.pages.add(new StringTag(""));
            this.pageCount = 1;
        }
    }

    /**
     * Called from the main game loop to update the screen.
     */
    @Override
    public void updateScreen()
    {
        super.updateScreen();
        ++this.tickCounter;
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public void initGui()
    {
        this.buttons.clear();
        Keyboard.enableRepeatEvents(true);

        if (this.editable)
        {
            this.buttons.add(this.signButton = new ButtonWidget2(3, this.width / 2 - 100, 4 + this.bookHeight, 98, 20, Translations.translate(strings[14], new Object[0])));
            this.buttons.add(this.doneButton = new ButtonWidget2(0, this.width / 2 + 2, 4 + this.bookHeight, 98, 20, Translations.translate(strings[7], new Object[0])));
            this.buttons.add(this.finalizeButton = new ButtonWidget2(5, this.width / 2 - 100, 4 + this.bookHeight, 98, 20, Translations.translate(strings[12], new Object[0])));
            this.buttons.add(this.cancelButton = new ButtonWidget2(4, this.width / 2 + 2, 4 + this.bookHeight, 98, 20, Translations.translate(strings[17], new Object[0])));
        }
        else
        {
            this.buttons.add(this.doneButton = new ButtonWidget2(0, this.width / 2 - 100, 4 + this.bookHeight, 200, 20, Translations.translate(strings[1], new Object[0])));
        }

        int i = (this.width - this.bookWidth) / 2;
        int j = 2;
        this.buttons.add(this.nextPageButton = new ToggleCheckbox(1, i + 120, j + 154, true));
        this.buttons.add(this.prevPageButton = new ToggleCheckbox(2, i + 38, j + 154, false));
        this.updateButtons();
    }

    /**
     * Called when the screen is unloaded. Used to disable keyboard repeat events
     */
    @Override
    public void onClose()
    {
        Keyboard.enableRepeatEvents(false);
    }

    /**
     * Updates the buttons based on current book state
     */
    private void updateButtons()
    {
        this.nextPageButton.visible = !this.isSigning && (this.currentPage < this.pageCount - 1 || this.editable);
        this.prevPageButton.visible = !this.isSigning && this.currentPage > 0;
        this.doneButton.visible = !this.editable || !this.isSigning;

        if (this.editable)
        {
            this.signButton.visible = !this.isSigning;
            this.cancelButton.visible = this.isSigning;
            this.finalizeButton.visible = this.isSigning;
            this.finalizeButton.enabled = this.editText.trim().length() > 0;
        }
    }

    private void saveBook(boolean sign)
    {
        if (!this.editable) return;
        if (!this.dirty) return;
        if (this.pages == null) return;

        while (this.pages.size() > 1)
        {
            String s = this.pages.getString(this.pages.size() - 1);

            if (s.length() != 0)
            {
                break;
            }

            this.pages.remove(this.pages.size() - 1);
        }

        if (this.bookItem.hasTagCompound())
        {
            NBTTagCompound nbttagcompound = this.bookItem.getTagCompound();
            nbttagcompound.setTag(strings[5], this.pages);
        }
        else
        {
            this.bookItem.setTagInfo(strings[6], this.pages);
        }

        String s1 = strings[9];

        if (sign)
        {
            s1 = strings[3];
            this.bookItem.setTagInfo(strings[13], new StringTag(this.player.getName()));
            this.bookItem.setTagInfo(strings[11], new StringTag(this.editText.trim()));
        }

        ByteBuf bytebuf = Unpooled.buffer();

        try
        {
            (new PacketBuffer(bytebuf)).writeItemStack(this.bookItem);
            this.game.getNetHandler().sendPacket(new PluginMessage(s1, bytebuf));
        }
        catch (Exception exception)
        {
            LOGGER.error(strings[8], exception);
        }
        finally
        {
            bytebuf.release();
        }
    }

    /**
     * Called when a button is focused
     */
    @Override
    protected void onFocusChanged(ButtonWidget2 button)
    {
        if (button.enabled)
        {
            if (button.id == 0)
            {
                this.game.displayScreen((WidgetScreen) null);
                this.saveBook(false);
            }
            else if (button.id == 3 && this.editable)
            {
                this.isSigning = true;
            }
            else if (button.id == 1)
            {
                if (this.currentPage < this.pageCount - 1)
                {
                    ++this.currentPage;
                }
                else if (this.editable)
                {
                    this.addPage();

                    if (this.currentPage < this.pageCount - 1)
                    {
                        ++this.currentPage;
                    }
                }
            }
            else if (button.id == 2)
            {
                if (this.currentPage > 0)
                {
                    --this.currentPage;
                }
            }
            else if (button.id == 5 && this.isSigning)
            {
                this.saveBook(true);
                this.game.displayScreen((WidgetScreen) null);
            }
            else if (button.id == 4 && this.isSigning)
            {
                this.isSigning = false;
            }

            this.updateButtons();
        }
    }

    /**
     * Adds a new page to the book.
     */
    private void addPage()
    {
        if (this.pages != null && this.pages.size() < 50)
        {
            this.pages.add(new StringTag(""));
            ++this.pageCount;
            this.dirty = true;
        }
    }

    /**
     * Handles a key typed into the screen.
     */
    @Override
    protected void handleKeyTyped(char typedChar, int keyCode)
    {
        super.handleKeyTyped(typedChar, keyCode);

        if (this.editable)
        {
            if (this.isSigning)
            {
                this.handleEditKey(typedChar, keyCode);
            }
            else
            {
                this.handleBrowseKey(typedChar, keyCode);
            }
        }
    }

    private void handleBrowseKey(char ch, int keyCode)
    {
        switch (ch)
        {
            case 22:
                appendText(WidgetScreen.getClipboardText());
                return;
        }

        switch (keyCode)
        {
            case 14:
                String s = this.getCurrentPageText();

                if (s.length() > 0)
                {
                    this.setCurrentPageText(s.substring(0, s.length() - 1));
                }

                return;
            case 28:
            case 156:
                appendText("\n");
                return;
            default:
                if (FileNameSanitizer.isPrintable(ch))
                {
                    appendText(Character.toString(ch));
                }

        }
    }

    private void handleEditKey(char ch, int keyCode)
    {
        switch (keyCode)
        {
            case 14:

                if (!this.editText.isEmpty())
                {
                    this.editText = this.editText.substring(0, this.editText.length() - 1);
                    this.updateButtons();
                }

                return;
            case 28:
            case 156:

                if (!this.editText.isEmpty())
                {
                    this.saveBook(true);
                    this.game.displayScreen((WidgetScreen) null);
                }

                return;
            default:

                if (this.editText.length() < 16 && FileNameSanitizer.isPrintable(ch))
                {
                    this.editText = this.editText + Character.toString(ch);
                    this.updateButtons();
                    this.dirty = true;
                }
        }
    }

    /**
     * Returns the text of the current page.
     */
    private String getCurrentPageText()
    {
        return this.pages != null && this.currentPage >= 0 && this.currentPage < this.pages.size() ? this.pages.getString(this.currentPage) : "";
    }

    private void setCurrentPageText(String text)
    {
        if (this.pages != null && this.currentPage >= 0 && this.currentPage < this.pages.size())
        {
            this.pages.set(this.currentPage, new StringTag(text));
            this.dirty = true;
        }
    }

    private void appendText(String text)
    {
        String s = this.getCurrentPageText();
        String s1 = s + text;
        int i = this.fontRenderer.getWrappedHeight(s1 + EnumChatFormatting.BLACK + "", 118);

        if (i <= 118 && s1.length() < 256)
        {
            this.setCurrentPageText(s1);
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.game.getTextureManager().bindTexture(backgroundTexture);
        int i = (this.width - this.bookWidth) / 2;
        int j = 2;
        this.drawTexturedRect(i, j, 0, 0, this.bookWidth, this.bookHeight);

        if (this.isSigning)
        {
            String s3 = this.editText;

            if (this.editable)
            {
                boolean flag = this.tickCounter / 6 % 2 == 0;

                if (flag)
                {
                    s3 = s3 + EnumChatFormatting.BLACK + "";
                }
                else
                {
                    s3 = s3 + EnumChatFormatting.GRAY + "";
                }
            }

            String s1 = Translations.translate(strings[0], new Object[0]);
            int l = this.fontRenderer.getStringWidth(s1);
            this.fontRenderer.drawString(s1, i + 36 + (116 - l) / 2, j + 16 + 16, 0);
            int k1 = this.fontRenderer.getStringWidth(s3);
            this.fontRenderer.drawString(s3, i + 36 + (116 - k1) / 2, j + 48, 0);
            String s2 = Translations.translate(strings[10], new Object[0]);
            int j1 = this.fontRenderer.getStringWidth(s2);
            this.fontRenderer.drawString(EnumChatFormatting.DARK_GRAY + s2, i + 36 + (116 - j1) / 2, j + 48 + 10, 0);
            String s4 = Translations.translate(strings[16], new Object[0]);
            this.fontRenderer.drawSplitString(s4, i + 36, j + 80, 116, 0);
        }
        else
        {
            String s = Translations.translate(strings[2], new Object[0]);
            String s5 = "";

            if (this.pages != null && this.currentPage >= 0 && this.currentPage < this.pages.size())
            {
                s5 = this.pages.getString(this.currentPage);
            }

            if (this.editable)
            {
                if (this.fontRenderer.isBidi())
                {
                    s5 = s5 + "";
                }
                else if (this.tickCounter / 6 % 2 == 0)
                {
                    s5 = s5 + EnumChatFormatting.BLACK + "";
                }
                else
                {
                    s5 = s5 + EnumChatFormatting.GRAY + "";
                }
            }

            int i1 = this.fontRenderer.getStringWidth(s);
            this.fontRenderer.drawString(s, i - i1 + this.bookWidth - 44, j + 16, 0);
            this.fontRenderer.drawSplitString(s5, i + 36, j + 16 + 16, 116, 0);
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    static ResourceLocation getBackgroundTexture()
    {
        return backgroundTexture;
    }

    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 0x11;
        }

        return chars;
    }

    private static String decrypt(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int mask;

            switch (i % 7)
            {
                case 0:
                    mask = 92;
                    break;
                case 1:
                    mask = 54;
                    break;
                case 2:
                    mask = 114;
                    break;
                case 3:
                    mask = 121;
                    break;
                case 4:
                    mask = 33;
                    break;
                case 5:
                    mask = 44;
                    break;
                default:
                    mask = 17;
                    break;
            }

            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }

        return new String(chars).intern();
    }
}
