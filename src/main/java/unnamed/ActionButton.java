/*
 * A button widget that can carry a GameOption handler alongside its id, position and label, and
 * hands drawing straight to ButtonWidget2. Of its three constructors, the text-only one and the
 * action one give a fixed 150 by 20 size; the width/height one attaches no action. A static
 * initializer builds defaultText once at class load by passing a char array through two private
 * helpers.
 */
package unnamed;

public class ActionButton extends ButtonWidget2
{    
    private final GameOption action;
     
    private static final String defaultText;
    
    public ActionButton(int id, int x, int y, String text)
    {
        // Chaining to the action constructor with a null action gives the fixed-size button with
        // no handler attached.
        this(id, x, y, null, text);
    }

    public ActionButton(int id, int x, int y, int width, int height, String text)
    {
        super(id, x, y, width, height, text);
        this.action = null;
    }

    public ActionButton(int id, int x, int y, GameOption action, String text)
    {
        // 0x96 and 0x14 are 150 and 20, the width and height used whenever no size is passed.
        super(id, x, y, 0x96, 0x14, text);
        this.action = action;
    }
    
    /**
     * Draws this button to the screen.
     */
    @Override
    public void drawButton(Minecraft mc, int mouseX, int mouseY)
    {
        
        super.drawButton(mc, mouseX, mouseY);
    }
    
    /**
     * Returns the action handler attached to this button.
     */
    public GameOption getAction()
    {
        return action;
    }
    
    static
    {
        // Runs once when the class loads, and any exception thrown here fails initialization of
        // the whole class.
        defaultText = transformChars2(58, toCharArrayPadded2(""));
    }
    
    private static char[] toCharArrayPadded2(String raw)
    {
        char[] chars = raw.toCharArray();
        
        if (chars.length < 2)
        {
            // Only arrays shorter than two chars get this extra flip of the first char with 0x7F
            // before the shared transform.
            chars[0] ^= 0x7F;
        }
        
        return chars;
    }
    
    private static String transformChars2(int key, char[] chars)
    {
        int offsetIndex = 0;
        
        while (offsetIndex < chars.length)
        {
            int i = offsetIndex++;
            char c = chars[i];
            int k = key;
            int offset = 0;
            
            // Each char at position i is XORed with key ^ a constant picked by i % 7, so the
            // constants repeat every seven chars; for example key 58 at i = 7 falls back to case 0
            // and uses 58 ^ 118.
            switch (i % 7)
            {
            case 0x00:
                offset = 118;
                break;
            case 0x01:
                offset = 66;
                break;
            case 0x02:
                offset = 20;
                break;
            case 0x03:
                offset = 109;
                break;
            case 0x04:
                offset = 91;
                break;
            case 0x05:
                offset = 103;
                break;
            default:
                offset = 127;
                break;
            }

            chars[i] = (char)(c ^ (k ^ offset));
        }
        
        String decoded = new String(chars);
        // Interning makes equal results share one String instance.
        decoded = decoded.intern();
        return decoded;
    }
}
