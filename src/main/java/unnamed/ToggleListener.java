/*
 * On each event, relabels the owner screen's confirm button and then calls accept on the owner's
 * world data. ItemGridScreen's static accessors reach both objects. The two labels are decoded
 * once at class load from length-prefixed segments using key 51.
 */
package unnamed;

class ToggleListener implements PostProcessor {

    ToggleListener(ItemGridScreen screen) {
        super();
        this.owner = screen;
    }

    @Override
    public void handle(Stateful event) {
       // The label is chosen before accept runs: labels[1] if isLocalAccepted was already true,
       // labels[0] otherwise.
       ItemGridScreen.accessConfirmButton(this.owner).setLabel(ItemGridScreen.accessWorldData(this.owner).isLocalAccepted() ? labels[1] : labels[0]);
       ItemGridScreen.accessWorldData(this.owner).accept();
    }

   
    final ItemGridScreen owner;
	  private static final String[] labels;
    static {
        String[] lookup = new String[2];
        int index = 0;
        String values = "";
        int limit = values.length();
        char step = '\b';
        int offset = -1;
        do {
            offset++;
            String decoded = decodeChars(51, toXorChars(values.substring(offset, offset + step)));
            lookup[index++] = decoded;
            offset += step;
            if (offset >= limit) {
                break;
            }
            step = values.charAt(offset);
        } while (true);
        labels = lookup;
    }
    /**
     * XORs the first character with 0x59 only for single-character input.
     */
    private static char[] toXorChars(String s) {
        char ac[] = s.toCharArray();
        if (ac.length < 2 ) {
            ac[0] ^= 0x59;
        }
        return ac;
    }
    /**
     * Each character is XORed in place with i XOR a key chosen by position modulo 7; the interned
     * string is returned.
     */
    private static String decodeChars(int i, char ac[]) {
        int j = ac.length;
        for(int l = 0; j > l; l++) {
            char c = ac[l];
            int key;
            switch(l % 7) {
            case 0:
                key = 53;
                break;

            case 1:
                key = 38;
                break;

            case 2:
                key = 61;
                break;

            case 3:
                key = 117;
                break;

            case 4:
                key = 2;
                break;

            case 5:
                key = 67;
                break;

            default:
                key = 89;
                break;

            }
            ac[l] = (char)(c ^ (i ^ key));
        }

        return (new String(ac)).intern();
    }
}
