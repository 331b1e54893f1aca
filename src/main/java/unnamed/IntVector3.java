/*
 * A mutable integer triple x, y, z with getters, setters and a text form. Lombok's @Data adds
 * equals and hashCode over the three coordinates, and the methods written here are used in place
 * of generated ones. The text form comes from three decoded fragments stored once in a static
 * table, interleaved with the coordinate values.
 */
package unnamed;

import lombok.Data;

@Data
public class IntVector3 {
    /**
     * These fields feed the generated equals and hashCode, so changing a coordinate while the
     * object is a hash key makes it unfindable under its old hash.
     */
    private int x, y, z;
    /**
     * The static initializer fills this table with exactly three entries, and toString reads them
     * in the order 0, 2, 1.
     */
    private static final String[] STRINGS;

    // Fills the lookup table from length-prefixed packed chunks.
    static {
        String[] strings = new String[3];
        int count = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '\u0012';
        int pos = -1;
        // Each pass skips one position, reads chunkLength characters, and stops once pos reaches
        // the end; otherwise the character at pos is the next chunk's length. The first length is
        // the char 0x12, which is 18, so a following chunk's length sits at index 18 and that
        // chunk starts at index 19.
        while (true) {
            pos++;
            strings[count++] = decode(115, toChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        STRINGS = strings;
    }

    public IntVector3(int x, int y, int z){
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX(){
        return x;
    }
    public int getY(){
        return y;
    }
    public int getZ(){
        return z;
    }
    public void setX(int var){
        x = var;
    }
    public void setY(int var){
        y = var;
    }
    public void setZ(int var){
        z = var;
    }

    @Override
    public String toString() {
        // The output is fragment 0, x, fragment 2, y, fragment 1, z; the trailing empty literal
        // adds no characters.
        return STRINGS[0] +
                getX() + STRINGS[2] +
                getY() + STRINGS[1] +
                getZ() +
                "";
    }

    // Single characters get an extra mask before decoding.
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x46;
        }
        return chars;
    }

    // XORs each character with the key and a mask that repeats every seven positions.
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 69;
                    break;
                case 1:
                    mask = 77;
                    break;
                case 2:
                    mask = 101;
                    break;
                case 3:
                    mask = 111;
                    break;
                case 4:
                    mask = 34;
                    break;
                case 5:
                    mask = 119;
                    break;
                default:
                    mask = 70;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
