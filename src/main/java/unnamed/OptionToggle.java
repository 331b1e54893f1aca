package unnamed;

class OptionToggle implements Task
{
    final Screen owner;
    private static final String label = decodeString(111, toCharArrayX(""));
    
    OptionToggle(final Screen par2) {
        this.owner = par2;
    }
    
    @Override
    public String getName() {
        return OptionToggle.label;
    }
    
    @Override
    public void run() {
        Client.getInstance().setToggleEnabled(false);
    }
    
    private static char[] toCharArrayX(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0x79;
        }
        return charArray;
    }
    
    // XORs every character with the key and a mask chosen by its position
    private static String decodeString(final int n, final char[] array) {
        for (int index = 0; index < array.length; index++) {
            final char c = array[index];
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 108;
                    break;
                case 1:
                    mask = 67;
                    break;
                case 2:
                    mask = 28;
                    break;
                case 3:
                    mask = 34;
                    break;
                case 4:
                    mask = 112;
                    break;
                case 5:
                    mask = 44;
                    break;
                default:
                    mask = 121;
                    break;
            }
            array[index] = (char)(c ^ (n ^ mask));
        }
        return new String(array).intern();
    }
}
