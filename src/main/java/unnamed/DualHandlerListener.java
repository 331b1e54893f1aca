package unnamed;

public class DualHandlerListener implements IGuiListEntry
{
    private final Minecraft sharedState = Minecraft.getInstance();
    private final ButtonWidget2 primary;
    private final ButtonWidget2 secondary;
    private static final String label = xorDecodeString(6, toXorChars2(""));

    static
    {
        String cached = label;
    }

    public DualHandlerListener(ButtonWidget2 primary, ButtonWidget2 secondary)
    {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void drawEntry(int index, int x, int y, int width, int height, VertexBatch vboTess, int mouseX, int mouseY, boolean selected)
    {
        if (this.primary != null)
        {
            this.primary.y = y;
            this.primary.drawButton(this.sharedState, mouseX, mouseY);
        }

        if (this.secondary != null)
        {
            this.secondary.y = y;
            this.secondary.drawButton(this.sharedState, mouseX, mouseY);
        }
    }

    @Override
    public boolean mouseClicked(int index, int mouseX, int mouseY, int button, int relativeX, int relativeY)
    {
        if (this.primary.mousePressed(this.sharedState, mouseX, mouseY))
        {
            if (this.primary instanceof ActionButton)
            {
                this.sharedState.gameSettings.adjustOption(((ActionButton)this.primary).getAction(), 1);
                this.primary.label = this.sharedState.gameSettings.getOptionValue(GameOption.lookup(this.primary.id));
            }

            return true;
        }
        else if (this.secondary != null && this.secondary.mousePressed(this.sharedState, mouseX, mouseY))
        {
            if (this.secondary instanceof ActionButton)
            {
                this.sharedState.gameSettings.adjustOption(((ActionButton)this.secondary).getAction(), 1);
                this.secondary.label = this.sharedState.gameSettings.getOptionValue(GameOption.lookup(this.secondary.id));
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public void mouseReleased(int index, int mouseX, int mouseY, int button, int relativeX, int relativeY)
    {
        if (this.primary != null)
        {
            this.primary.mouseReleased(mouseX, mouseY);
        }

        if (this.secondary != null)
        {
            this.secondary.mouseReleased(mouseX, mouseY);
        }
    }

    private static char[] toXorChars2(String str)
    {
        char[] encodedChars = str.toCharArray();

        if (encodedChars.length < 2)
        {
            encodedChars[0] = (char) (encodedChars[0] ^ '{');
        }

        return encodedChars;
    }

    private static String xorDecodeString(int key, char[] encodedChars)
    {
        String decoded;
        int i = 0;

        while(encodedChars.length > i)
        {
            int parity = i % 7;
            char decodedChar = encodedChars[i];

            char keyChar;

            switch (parity)
            {
                case 0:
                    keyChar =  '\u0003';
                    break;
                case 1:
                    keyChar =  '(';
                    break;
                case 2:
                    keyChar =  'u';
                    break;
                case 3:
                    keyChar =  14;
                    break;
                case 4:
                    keyChar =  'Z';
                    break;
                case 5:
                    keyChar =  'U';
                    break;
                default:
                    keyChar =  '{';
                    break;
            }

            encodedChars[i] = (char) (decodedChar ^ key ^ keyChar);
            i++;
        }

        decoded = new String(encodedChars);
        decoded = decoded.intern();

        return decoded;
    }
}
