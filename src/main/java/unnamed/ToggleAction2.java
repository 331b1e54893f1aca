/*
 * Task that switches particles on through the Client singleton when run, and reports encodedKey,
 * built at class load, as its name.
 */
package unnamed;

class ToggleAction2 implements Task 
{
    final OptionsScreen owner;
    /**
     * Built once at class load through xorChars and decodeString with key 0x2d; getName returns
     * this same interned string on every call.
     */
    private static final String encodedKey = decodeString(0x2d, xorChars(""));

    ToggleAction2(OptionsScreen owner) 
    {
        this.owner = owner;
    }
    
    @Override
    public String getName() 
    {
        return encodedKey;
    }
    
    @Override
    public void run() 
    {
        // Always passes true, so running this task never turns particles off.
        Client.getInstance().setParticlesEnabled(true);
    }
    
    /**
     * Copies the string to chars and, with fewer than two chars, XORs the first one with 63 in
     * place.
     */
    private static char[] xorChars(String str) 
    {
        char[] chars = str.toCharArray();
        if (chars.length < 2) chars[0] ^= 63;
        return chars;
    }
    /**
     * XORs each char with a value chosen by its index modulo 7 and with key, overwriting the input
     * array, and returns the interned result.
     */
    private static String decodeString(int key, char[] input) 
    {
        int len = input.length;
        char[] data = input;
        int iKey = key;
        int i = 0;

        while (len > i) 
        {
            char[] dataRef = data;
            int keyRef = iKey;
            int keyByte = 0;
            
            switch (i % 7) 
            {
                case 0:
                    keyByte = 17;
                    break;
                case 1:
                    keyByte = 98;
                    break;
                case 2:
                    keyByte = 114;
                    break;
                case 3:
                    keyByte = 59;
                    break;
                case 4:
                    keyByte = 92;
                    break;
                case 5:
                    keyByte = 112;
                    break;
                default:
                    keyByte = 63;
                    break;
            }
            int temp = dataRef[i] ^ keyByte ^ iKey;
            dataRef[i] = (char) temp;
            i++;
            iKey = keyRef;
            data = dataRef;
            len = data.length;
        }

        return new String(data).intern();
    }
}
