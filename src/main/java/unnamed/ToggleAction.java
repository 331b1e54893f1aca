/*
 * Options-screen task whose run turns clouds on through the Client singleton. Its name is a label
 * decoded once at class load. The owning screen is kept in owner, which run does not use.
 */
package unnamed;

class ToggleAction implements Task {

    private static final String label = decodeString(38, toCharKeys(""));
    final OptionsScreen owner;
    ToggleAction(OptionsScreen optionsscreen)
    {
        owner = optionsscreen;
    }

    @Override
    public String getName()
    {
        return label;
    }

    @Override
    public void run()
    {
        // Always passes true, so repeated runs leave clouds on rather than switching them.
        Client.getInstance().setCloudsEnabled(true);
    }

    private static char[] toCharKeys(String s)
    {
        char ac[] = s.toCharArray();
        if(ac.length < 2)
            ac[0] = (char)(ac[0] ^ 0x75);
        return ac;
    }

    /**
     * XOR scheme with this class's masks: each char XORed with key XOR the mask for index mod 7,
     * result interned.
     */
    private static String decodeString(int key, char ac[])
    {
        for(int k = 0; k < ac.length; k++)
        {
            int mask;
            switch(k % 7)
            {
            case 0:
                mask = 0x6b;
                break;

            case 1:
                mask = 0x65;
                break;

            case 2:
                mask = 0x6f;
                break;

            case 3:
                mask = 1;
                break;

            case 4:
                mask = 0x52;
                break;

            case 5:
                mask = 1;
                break;

            default:
                mask = 0x75;
                break;
            }
            ac[k] = (char)(ac[k] ^ (key ^ mask));
        }
        return (new String(ac)).intern();
    }
}
