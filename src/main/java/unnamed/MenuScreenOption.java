/*
 * Menu task built with its options screen that, when run, switches the game's display mode to
 * percentage; its name is the label stored on the class.
 */
package unnamed;

class MenuScreenOption implements Task
{
    private static final String label=(decodeString(97,decodeChars("")));
    final OptionsScreenInit parent;
    MenuScreenOption( OptionsScreenInit parent )
    {
        super();
        this.parent = parent;
    }
    
    @Override
    public String getName()
    {
        return label;
    }
    
    /**
     * Changes the options object returned by Game.getInstance() in place, so running the task
     * again leaves the same result.
     */
    @Override
    public void run()
    {
        Game.getInstance().getOptions().displayMode = DisplayMode.PERCENTAGE;
    }
    
    private static char[] decodeChars(String data)
    {
        char[] chars = data.toCharArray();
        if(chars.length < 2)
            chars[0] ^= 0x24;
        return chars;
    }
    private static String decodeString(int key, char[] chars)
    {
        int charsLength = chars.length;
        int i = 0;
        while(true)
        {
            if(charsLength <= i)
                return new String(chars).intern();
            // Each char is XORed with key combined with a constant chosen by position, and that
            // choice repeats every seven chars.
            chars[i] = (char) (chars[i] ^ (key ^ (i % 7 != 6 ? (i % 7 != 5 ? (i % 7 != 4 ? (i % 7 != 3 ? (i % 7 != 2 ? (i % 7 != 1 ? 49 : 36) : 84) : 55) : 74) : 98) : 36)));
            i += 1;
        }
    }
    
}
