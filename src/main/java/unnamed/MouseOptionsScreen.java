package unnamed;

public class MouseOptionsScreen extends OverlayScreen
{
    private static final GameOption[] OPTIONS = new GameOption[] {GameOption.INVERT_MOUSE, GameOption.SENSITIVITY, GameOption.TOUCHSCREEN};

    /** Reference to the parent GUI screen */
    private WidgetScreen parentScreen;

    /** Reference to the game settings instance */
    private GameSettings options;

    private static final String TITLE;

    /**
     * A non-null value when the user has a binding selected, indicating we're waiting for a key or mouse button
     * to assign to the referenced binding.
     */
    public KeyedEntry draggedBinding = null;

    /**
     * The system time at which a key was last assigned to the selected binding.
     */
    public long pressTime;

    /** The button listing for this screen. */
    private GroupedListWidget touchHandler;
    private ButtonWidget2 touchButton;

    public MouseOptionsScreen(WidgetScreen parent, GameSettings mouseSensIn)
    {
        this.parentScreen = parent;
        this.options = mouseSensIn;
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public void initControls()
    {
        this.touchHandler = new GroupedListWidget(this, this.client);
        this.buttonList.add(new ButtonWidget2(200, this.width / 2 - 155, this.height - 29, 150, 20, STRINGS[2]));
        this.buttonList.add(this.touchButton = new ButtonWidget2(201, this.width / 2 - 155 + 160, this.height - 29, 150, 20, STRINGS[1]));
        int index = 0;
        final int r = GuiDrawUtils.getRenderMode();

        for (GameOption option : OPTIONS) {
            if (option.isSlider()) {
                this.buttonList.add(new SliderButton(option.getId(), this.width / 2 - 155 + index % 2 * 160, 18 + 24 * (index >> 1), option));

                if (r != 0) {
                    this.buttonList.add(new ActionButton(option.getId(), this.width / 2 - 155 + index % 2 * 160, 18 + 24 * (index >> 1), option, this.options.getOptionLabel(option)));
                }
            } else {
                this.buttonList.add(new ActionButton(option.getId(), this.width / 2 - 155 + index % 2 * 160, 18 + 24 * (index >> 1), option, this.options.getOptionLabel(option)));
            }

            ++index;
        }
    }

    /**
     * Fired when a control is clicked. This is the equivalent of ActionListener.actionPerformed(ActionEvent e).
     */
    @Override
    protected void onFocusChanged(ButtonWidget2 button)
    {
        final int r = GuiDrawUtils.getRenderMode();

        if (button.id == 200)
        {
            this.client.displayScreen(this.parentScreen);

            if (r != 0)
            {
                return;
            }
        }

        if (button.id == 201)
        {
            KeyedEntry[] bindings = this.client.settings.keyBindings;
            int count = bindings.length;

            for (int index = 0; index < count; ++index)
            {
                KeyedEntry binding = bindings[index];
                binding.setId(binding.getOriginalId());
            }

            KeyedEntry.rebuildIndex();

            if (r != 0)
            {
                return;
            }
        }

        if (button.id < 100 && button instanceof ActionButton)
        {
            this.options.setOptionValue(((ActionButton)button).getAction(), 1);
            button.label = this.options.getOptionLabel(GameOption.byId(button.id));
        }
    }

    /**
     * Called when the mouse is clicked.
     */
    @Override
    protected void handleMouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        final int r = GuiDrawUtils.getRenderMode();

        if (this.draggedBinding != null)
        {
            this.options.setKeyCode(this.draggedBinding, -100 + mouseButton);
            this.draggedBinding = null;
            KeyedEntry.rebuildIndex();

            if (r == 0)
            {
                return;
            }
        }

        if (mouseButton != 0 || !this.touchHandler.handleClick(mouseX, mouseY, mouseButton))
        {
            super.handleMouseClicked(mouseX, mouseY, mouseButton);
        }
    }

    /**
     * Called when a mouse button is released.
     */
    @Override
    protected void handleMouseReleased(int mouseX, int mouseY, int mouseButton)
    {
        if (mouseButton != 0 || !this.touchHandler.handleMouseMove(mouseX, mouseY, mouseButton))
        {
            super.handleMouseReleased(mouseX, mouseY, mouseButton);
        }
    }

    /**
     * Called when a key is typed.
     */
    @Override
    protected void handleKeyTyped(char par1, int keyCode)
    {
        final int r = GuiDrawUtils.getRenderMode();

        if (this.draggedBinding != null)
        {
            if (keyCode == 1)
            {
                this.options.setKeyCode(this.draggedBinding, 0);

                if (r != 0)
                {
                    this.options.setKeyCode(this.draggedBinding, keyCode);
                }
            }
            else
            {
                this.options.setKeyCode(this.draggedBinding, keyCode);
            }

            this.draggedBinding = null;
            this.pressTime = Minecraft.getSystemTime();
            KeyedEntry.rebuildIndex();

            if (r == 0)
            {
                return;
            }
        }

        super.handleKeyTyped(par1, keyCode);
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawBackground();
        this.touchHandler.handleMouse(mouseX, mouseY, partialTicks);
        boolean allDefault = true;
        final int r = GuiDrawUtils.getRenderMode();
        KeyedEntry[] bindings = this.options.keyBindings;
        int count = bindings.length;

        for (int index = 0; index < count; ++index)
        {
            KeyedEntry binding = bindings[index];

            if (binding.getId() != binding.getOriginalId())
            {
                allDefault = false;

                if (r == 0)
                {
                    break;
                }
            }
        }

        this.touchButton.enabled = !allDefault;
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
    private static final String[] STRINGS;
    static
    {
        String[] buffer = new String[3];
        int bufferIndex = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u000b';
        int pos = -1;

        // every chunk after the first is preceded by a character holding its length
        while (true)
        {
            pos++;
            String dec = buildString(87, xorChars(encoded.substring(pos, pos + chunkLength)));
            buffer[bufferIndex++] = dec;

            if ((pos += chunkLength) >= encodedLength)
            {
                break;
            }

            chunkLength = encoded.charAt(pos);
        }

        STRINGS = buffer;
        TITLE = STRINGS[0];
    }

    private static char[] xorChars(String input)
    {
        char[] inputChars = input.toCharArray();

        if (inputChars.length < 2)
        {
            inputChars[0] ^= 0x15;
        }

        return inputChars;
    }

    private static String buildString(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; ++i)
        {
            int mask = switch (i % 7)
            {
                case 0 -> 42;
                case 1 -> 46;
                case 2 -> 24;
                case 3 -> 19;
                case 4 -> 56;
                case 5 -> 84;
                default -> 17 + 4;
            };

            chars[i] ^= key ^ mask;
        }

        return (new String(chars)).intern();
    }
}
