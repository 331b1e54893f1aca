/*
 * Resolves, once per shader program, the locations of 74 named uniforms through the ARB shader
 * objects API and keeps each in its own public field for later uniform uploads. The names come
 * from a static table filled at class load by decodeChars and decodeString, and each field's
 * number is the index of its name in that table. All lookups happen in the constructor, so an
 * instance must be built after the program is linked and while a GL context is current on the
 * calling thread. A name that is not an active uniform of the program yields -1 in its field, and
 * GL uniform calls ignore that location.
 */
package unnamed;

import org.lwjgl.opengl.ARBShaderObjects;

public class ShaderUniforms {

    /**
     * GL handle of the program the locations were queried from; each stored location is only
     * meaningful while this program is in use.
     */
    public int program;
    // Uniform locations, each named after the index of its name in the decoded string table.
    public int uniform70;
    public int uniform4;
    public int uniform16;
    public int uniform72;
    public int uniform15;
    public int uniform73;
    public int uniform60;
    public int uniform34;
    public int uniform1;
    public int uniform2;
    public int uniform63;
    public int uniform37;
    public int uniform59;
    public int uniform17;
    public int uniform42;
    public int uniform69;
    public int uniform30;
    public int uniform44;
    public int uniform31;
    public int uniform38;
    public int uniform32;
    public int uniform48;
    public int uniform54;
    public int uniform66;
    public int uniform10;
    public int uniform18;
    public int uniform51;
    public int uniform8;
    public int uniform20;
    public int uniform64;
    public int uniform40;
    public int uniform49;
    public int uniform19;
    public int uniform61;
    public int uniform12;
    public int uniform46;
    public int uniform13;
    public int uniform65;
    public int uniform0;
    public int uniform57;
    public int uniform23;
    public int uniform3;
    public int uniform29;
    public int uniform9;
    public int uniform67;
    public int uniform35;
    public int uniform68;
    public int uniform22;
    public int uniform36;
    public int uniform24;
    public int uniform11;
    public int uniform14;
    public int uniform53;
    public int uniform27;
    public int uniform26;
    public int uniform5;
    public int uniform43;
    public int uniform71;
    public int uniform33;
    public int uniform39;
    public int uniform50;
    public int uniform52;
    public int uniform58;
    public int uniform45;
    public int uniform56;
    public int uniform55;
    public int uniform25;
    public int uniform47;
    public int uniform62;
    public int uniform6;
    public int uniform28;
    public int uniform41;
    public int uniform7;
    public int uniform21;
    /**
     * Filled once by the static block and shared by every instance; the constructor reads entries
     * 0 through 73.
     */
    private static final String[] strings;

    // Decodes the table of uniform names.
    static {
        // Sized for 74 names, matching the indices 0 to 73 carried by the uniform fields.
        String[] decoded = new String[74];
        int index = 0;
        String encoded = "";
        int length = ""
                .length();
        char delim = '\t';
        int pos = -1;
        outer: while (true) {
            // In the first segment each chunk is decoded with seed 98. Its length is held in
            // delim, which starts at tab (9) and is then read from the character that follows each
            // chunk.
            int seed = 98;
            pos++;
            String chunk = encoded.substring(pos, pos + delim);
            // Starting at -1 sends the first-segment pieces to the default branch, which stores
            // the piece and restarts the outer loop with the seed reset to 98.
            int prev = -1;
            while (true) {
                int prevCopy = prev;
                String piece = decodeString(seed, decodeChars(chunk));
                switch (prev) {
                    case 0:
                        decoded[index++] = piece;
                        if ((pos += delim) < length) {
                            delim = encoded.charAt(pos);
                            break;
                        }
                        // Assigned only after the last chunk of the second segment is stored;
                        // leaving the loop here finishes class initialization.
                        strings = decoded;
                        break outer;
                    default:
                        decoded[index++] = piece;
                        if ((pos += delim) < length) {
                            delim = encoded.charAt(pos);
                            continue outer;
                        }
                        // When the first segment runs out, reading moves to a second segment whose
                        // first chunk length is backspace (8). Setting prev to 0 below then routes
                        // every later piece through case 0 with seed 18.
                        encoded = "";
                        length = ""
                                .length();
                        delim = '\b';
                        pos = -1;
                        break;
                }
                seed = 18;
                pos++;
                chunk = encoded.substring(pos, pos + delim);
                prev = 0;
            }
        }
    }

    /**
     * Each field receives exactly one glGetUniformLocationARB result for the given program. The
     * calls only query locations, so their order does not change the stored values.
     */
    public ShaderUniforms(int program) {
        this.program = program;
        // Local reference to the static table, used for all 74 lookups below.
        String[] strings = ShaderUniforms.strings;
        // strings[70] is the name whose location goes into uniform70, and the same pairing of
        // field number and table index holds on every line below. A field that is renamed or moved
        // must keep its number equal to its table index.
        this.uniform70 = ARBShaderObjects.glGetUniformLocationARB(program, strings[70]);
        this.uniform4 = ARBShaderObjects.glGetUniformLocationARB(program, strings[4]);
        this.uniform16 = ARBShaderObjects.glGetUniformLocationARB(program, strings[16]);
        this.uniform72 = ARBShaderObjects.glGetUniformLocationARB(program, strings[72]);
        this.uniform15 = ARBShaderObjects.glGetUniformLocationARB(program, strings[15]);
        this.uniform73 = ARBShaderObjects.glGetUniformLocationARB(program, strings[73]);
        this.uniform60 = ARBShaderObjects.glGetUniformLocationARB(program, strings[60]);
        this.uniform34 = ARBShaderObjects.glGetUniformLocationARB(program, strings[34]);
        this.uniform1 = ARBShaderObjects.glGetUniformLocationARB(program, strings[1]);
        this.uniform2 = ARBShaderObjects.glGetUniformLocationARB(program, strings[2]);
        this.uniform63 = ARBShaderObjects.glGetUniformLocationARB(program, strings[63]);
        this.uniform37 = ARBShaderObjects.glGetUniformLocationARB(program, strings[37]);
        String[] flags = ItemBase.getFlags();
        this.uniform59 = ARBShaderObjects.glGetUniformLocationARB(program, strings[59]);
        this.uniform17 = ARBShaderObjects.glGetUniformLocationARB(program, strings[17]);
        this.uniform42 = ARBShaderObjects.glGetUniformLocationARB(program, strings[42]);
        this.uniform69 = ARBShaderObjects.glGetUniformLocationARB(program, strings[69]);
        this.uniform30 = ARBShaderObjects.glGetUniformLocationARB(program, strings[30]);
        this.uniform44 = ARBShaderObjects.glGetUniformLocationARB(program, strings[44]);
        this.uniform31 = ARBShaderObjects.glGetUniformLocationARB(program, strings[31]);
        this.uniform38 = ARBShaderObjects.glGetUniformLocationARB(program, strings[38]);
        this.uniform32 = ARBShaderObjects.glGetUniformLocationARB(program, strings[32]);
        this.uniform48 = ARBShaderObjects.glGetUniformLocationARB(program, strings[48]);
        String[] flagsCopy = flags;
        this.uniform54 = ARBShaderObjects.glGetUniformLocationARB(program, strings[54]);
        this.uniform66 = ARBShaderObjects.glGetUniformLocationARB(program, strings[66]);
        this.uniform10 = ARBShaderObjects.glGetUniformLocationARB(program, strings[10]);
        this.uniform18 = ARBShaderObjects.glGetUniformLocationARB(program, strings[18]);
        this.uniform51 = ARBShaderObjects.glGetUniformLocationARB(program, strings[51]);
        this.uniform8 = ARBShaderObjects.glGetUniformLocationARB(program, strings[8]);
        this.uniform20 = ARBShaderObjects.glGetUniformLocationARB(program, strings[20]);
        this.uniform64 = ARBShaderObjects.glGetUniformLocationARB(program, strings[64]);
        this.uniform40 = ARBShaderObjects.glGetUniformLocationARB(program, strings[40]);
        this.uniform49 = ARBShaderObjects.glGetUniformLocationARB(program, strings[49]);
        this.uniform19 = ARBShaderObjects.glGetUniformLocationARB(program, strings[19]);
        this.uniform61 = ARBShaderObjects.glGetUniformLocationARB(program, strings[61]);
        this.uniform12 = ARBShaderObjects.glGetUniformLocationARB(program, strings[12]);
        this.uniform46 = ARBShaderObjects.glGetUniformLocationARB(program, strings[46]);
        this.uniform13 = ARBShaderObjects.glGetUniformLocationARB(program, strings[13]);
        this.uniform65 = ARBShaderObjects.glGetUniformLocationARB(program, strings[65]);
        this.uniform0 = ARBShaderObjects.glGetUniformLocationARB(program, strings[0]);
        this.uniform57 = ARBShaderObjects.glGetUniformLocationARB(program, strings[57]);
        this.uniform23 = ARBShaderObjects.glGetUniformLocationARB(program, strings[23]);
        this.uniform3 = ARBShaderObjects.glGetUniformLocationARB(program, strings[3]);
        this.uniform29 = ARBShaderObjects.glGetUniformLocationARB(program, strings[29]);
        this.uniform9 = ARBShaderObjects.glGetUniformLocationARB(program, strings[9]);
        this.uniform67 = ARBShaderObjects.glGetUniformLocationARB(program, strings[67]);
        this.uniform35 = ARBShaderObjects.glGetUniformLocationARB(program, strings[35]);
        this.uniform68 = ARBShaderObjects.glGetUniformLocationARB(program, strings[68]);
        this.uniform22 = ARBShaderObjects.glGetUniformLocationARB(program, strings[22]);
        this.uniform36 = ARBShaderObjects.glGetUniformLocationARB(program, strings[36]);
        this.uniform24 = ARBShaderObjects.glGetUniformLocationARB(program, strings[24]);
        this.uniform11 = ARBShaderObjects.glGetUniformLocationARB(program, strings[11]);
        this.uniform14 = ARBShaderObjects.glGetUniformLocationARB(program, strings[14]);
        this.uniform53 = ARBShaderObjects.glGetUniformLocationARB(program, strings[53]);
        this.uniform27 = ARBShaderObjects.glGetUniformLocationARB(program, strings[27]);
        this.uniform26 = ARBShaderObjects.glGetUniformLocationARB(program, strings[26]);
        this.uniform5 = ARBShaderObjects.glGetUniformLocationARB(program, strings[5]);
        this.uniform43 = ARBShaderObjects.glGetUniformLocationARB(program, strings[43]);
        this.uniform71 = ARBShaderObjects.glGetUniformLocationARB(program, strings[71]);
        this.uniform33 = ARBShaderObjects.glGetUniformLocationARB(program, strings[33]);
        this.uniform39 = ARBShaderObjects.glGetUniformLocationARB(program, strings[39]);
        this.uniform50 = ARBShaderObjects.glGetUniformLocationARB(program, strings[50]);
        this.uniform52 = ARBShaderObjects.glGetUniformLocationARB(program, strings[52]);
        this.uniform58 = ARBShaderObjects.glGetUniformLocationARB(program, strings[58]);
        this.uniform45 = ARBShaderObjects.glGetUniformLocationARB(program, strings[45]);
        this.uniform56 = ARBShaderObjects.glGetUniformLocationARB(program, strings[56]);
        this.uniform55 = ARBShaderObjects.glGetUniformLocationARB(program, strings[55]);
        this.uniform25 = ARBShaderObjects.glGetUniformLocationARB(program, strings[25]);
        this.uniform47 = ARBShaderObjects.glGetUniformLocationARB(program, strings[47]);
        this.uniform62 = ARBShaderObjects.glGetUniformLocationARB(program, strings[62]);
        this.uniform6 = ARBShaderObjects.glGetUniformLocationARB(program, strings[6]);
        this.uniform28 = ARBShaderObjects.glGetUniformLocationARB(program, strings[28]);
        this.uniform41 = ARBShaderObjects.glGetUniformLocationARB(program, strings[41]);
        this.uniform7 = ARBShaderObjects.glGetUniformLocationARB(program, strings[7]);
        this.uniform21 = ARBShaderObjects.glGetUniformLocationARB(program, strings[21]);
        // After all lookups, a nonzero Entity.getState() replaces the ItemBase flags with a fresh
        // two-element array of nulls.
        if (Entity.getState() != 0) {
            ItemBase.setFlags(new String[2]);
        }
    }

    /**
     * Converts a chunk to a char array. A one-character chunk is first XORed with 0x46 before
     * decodeString applies its own XOR over it.
     */
    private static char[] decodeChars(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x46;
        }
        return chars;
    }

    /**
     * Decodes in place: each character is XORed with key ^ mask, where the mask cycles through
     * seven values by index modulo 7, and the buffer is then returned as an interned String.
     */
    private static String decodeString(int key, char[] chars) {
        int length = chars.length;
        char[] buf = chars;
        int k = key;
        int idx = 0;
        while (true) {
            int len = length;
            char[] chars2 = buf;
            int key2 = k;
            length = len;
            // The loop ends once idx reaches the array length, so a zero-length chunk returns
            // immediately with no XOR applied.
            if (len <= idx) {
                // Interning makes equal names share one String instance.
                return new String(buf).intern();
            }
            char[] buf2 = buf;
            int key3 = k;
            int idx2 = idx;
            char c = buf2[idx2];
            int mask;
            // Example: with seed 98 at index 9, 9 % 7 = 2 selects mask 101 and the character is
            // flipped by 98 ^ 101 = 7. With seed 18, the same index is flipped by 18 ^ 101 = 119.
            switch (idx % 7) {
                case 0:
                    mask = 121;
                    break;
                case 1:
                    mask = 67;
                    break;
                case 2:
                    mask = 101;
                    break;
                case 3:
                    mask = 109;
                    break;
                case 4:
                    mask = 103;
                    break;
                case 5:
                    // Cases 3 and 5 share mask 109, so for a given key, positions 3 and 5 of each
                    // seven-character run are XORed with the same value.
                    mask = 109;
                    break;
                default:
                    mask = 70;
                    break;
            }
            buf2[idx2] = (char) (c ^ (key3 ^ mask));
            idx++;
        }
    }

}
