/*
 * Reports whether the OpenGL context has the ARB occlusion query extension by reading LWJGL's
 * capabilities object. A static string is also derived at class load by the XOR routine below.
 */
package unnamed;

import org.lwjgl.opengl.GLContext;

public class OcclusionQueryCheck {
    private static final String decodedText = decodeString(63, decodeChars(""));

    public static boolean supportsOcclusionQuery() {
        // Needs a GL context current on the calling thread. The flag is read fresh on each call
        // and is not cached.
        return GLContext.getCapabilities().GL_ARB_occlusion_query;
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] ^= 0x7f;
        return chars;
    }

    private static String decodeString(int k, char[] chars) {
        int imax = chars.length;
        int kj;
        // Each char is XORed with k ^ kj, where kj cycles every seven positions. For k 63 at index
        // 0, the mask is 63 ^ 20 = 43.
        for (int i = 0; imax > i; i++) {
            char c = chars[i];
            switch (i % 7) {
                case 0:
                    kj = 20;
                    break;
                case 1:
                    kj = ',';
                    break;
                case 2:
                    kj = ')';
                    break;
                case 3:
                    kj = 3;
                    break;
                case 4:
                    kj = '#';
                    break;
                case 5:
                    kj = 15;
                    break;
                default:
                    kj = 127;
                    break;
            }
            chars[i] = ((char) (c ^ (k ^ kj)));
        }
        return new String(chars).intern();
    }
}
