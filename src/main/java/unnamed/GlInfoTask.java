/*
 * Reports the active OpenGL driver as one string through the Callable interface. call delegates to
 * describeGl, which queries three GL strings and joins them with separators from the strings table
 * built by the static initializer. It must run on a thread with a current GL context, because
 * glGetString reads from that context.
 */
package unnamed;

import java.util.concurrent.Callable;

import org.lwjgl.opengl.GL11;

class GlInfoTask implements Callable {
    final Minecraft context;
    private static final String label;
    private static final String[] strings;

    GlInfoTask(Minecraft context) {
        this.context = context;
    }

    public String describeGl()
    {
        // 7936, 7937 and 7938 are GL_VENDOR, GL_RENDERER and GL_VERSION. The output order is
        // therefore renderer, strings[2], version, strings[0], vendor.
        return GL11.glGetString(7937) + strings[2] + GL11.glGetString(7938) + strings[0] + GL11.glGetString(7936);
    }

    @Override
    public Object call() throws Exception
    {
        return describeGl();
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        // Only single-character input gets this extra XOR with 0x34.
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 0x34);
        }
        return chars;
    }

    // XOR-decodes an obfuscated string constant
    private static String decodeString(int version, char[] s) {
        int i = 0;
        char[] chars = s;
        int length = s.length;
        while (true) {
            if (length > i) {
                // Each char is XORed in place with the version key and with the 7-entry table,
                // cycling by position.
                chars[i] ^= version ^ new int[]{
                        101, 42, 6, 59, 42, 33, 52
                }[i % 7];
                i++;
            } else {
                break;
            }
        }

        return new String(s).intern();
    }

    static {
        {
            // Fills three slots from length-prefixed chunks of source, in which the char after
            // each chunk sets the next length; label keeps slot 1.
            String[] result = new String[3];
            int count = 0;
            String source = "";
            int length = "".length();
            char chunkLength = 2;
            int pos = -1;
            while (true) {
                pos++;
                result[count++] = decodeString(109, decodeChars(source.substring(pos, pos + chunkLength)));
                if ((pos += chunkLength) >= length) {
                    break;
                }
                chunkLength = source.charAt(pos);
            }
            strings = result;
        }

        label = strings[1];
    }
}
